/*
 * Shows either a remote page or an inline HTML string in a WebView, with an OK button and an
 * optional "don't show again" checkbox stored as a boolean in the "main" shared preferences. All
 * inputs come from intent extras read at the start of onCreate. The preference key named by the
 * showNexttimePreference extra is read to preset the checkbox and written when OK is pressed. Each
 * start logs the page under the flurryEvent extra.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.android.base.R;

public class WebViewDisplayActivity extends BaseActivity
{
    private WebView webView;

    private boolean showAlways;
    private String flurryEvent;

    private String url;
    private String showNexttimePreference;
    private String content;
    private String title;
    /**
     * While this is null, the checkbox's initial state comes from the stored preference.
     */
    private Boolean nextTimeChecked = null;

    private void readIntentExtras()
    {
        final String url = getIntent().getStringExtra("url");
        if (url != null)
        {
            this.url = url;
        }

        final String showNexttimePreference = getIntent().getStringExtra("showNexttimePreference");
        if (showNexttimePreference != null)
        {
            this.showNexttimePreference = showNexttimePreference;
        }

        final String flurryEvent = getIntent().getStringExtra("flurryEvent");
        if (flurryEvent != null)
        {
            this.flurryEvent = flurryEvent;
        }

        final String content = getIntent().getStringExtra("content");
        if (content != null)
        {
            this.content = content;
        }

        final String title = getIntent().getStringExtra("title");
        if (title != null)
        {
            this.title = title;
        }

        // If the extra is absent, showAlways keeps its current value, which starts as false.
        this.showAlways = getIntent().getBooleanExtra("showAlways", this.showAlways);
    }

    protected void configureWebView(final WebView webView)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        setContentView(R.layout.webdisplay);

        webView = (WebView) findViewById(R.id.webView);
        configureWebView(webView);

        if (title != null)
        {
            setTitle(title);
        }

        final SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);

        // A url extra takes priority; content is used only when there is no url, loaded as UTF-8
        // HTML with no base URL.
        if (url != null)
        {
            webView.loadUrl(url);
        }
        else
        {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }

        final CheckBox nextTimeCheckBox = (CheckBox) findViewById(R.id.webdisplay_intro_nomore);
        // When showAlways is true the checkbox is hidden but still takes up its space.
        nextTimeCheckBox.setVisibility(showAlways ? View.INVISIBLE : View.VISIBLE);
        // The preference stores whether to show the page again, and a checked box means "don't
        // show", so the value is inverted. For example, a missing key defaults to true, so the
        // checkbox starts unchecked.
        nextTimeCheckBox.setChecked(nextTimeChecked == null ? !preferences.getBoolean(showNexttimePreference, true) : nextTimeChecked);

        final Button btnOK = (Button) findViewById(R.id.webdisplay_intro_ok);
        btnOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (showNexttimePreference != null)
                {
                    // Saves the inverse of the checkbox, so a checked box stores false. Without a
                    // preference key nothing is saved, and the button only closes the screen.
                    preferences.edit().putBoolean(showNexttimePreference, !nextTimeCheckBox.isChecked()).apply();
                }

                finish();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Logs on every start under the flurryEvent extra; the value stays null when the intent
        // did not supply it.
        ApplicationStats.logPageOpened(this, flurryEvent);
    }

}
