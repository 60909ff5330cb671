/*
 * A dialog that shows a web page, loaded from a URL or from in-memory HTML, with an OK button and
 * a "don't show again" checkbox. Its settings live in plain fields set by the newInstance
 * overloads, not in arguments, so onSaveInstanceState and restoreArguments keep them across
 * recreation. The optional WebView configurer cannot be saved that way, so the instance is
 * retained instead. On OK, the checkbox state is written to a boolean in the "main" shared
 * preferences under the key the caller supplied.
 */
package cat.joanpujol.eltemps.android.base.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import cat.joanpujol.eltemps.android.base.R;

public class WebViewDisplayFragment extends DialogFragment {

    // controls
    private WebView webView;

    // extres
    private String title;
    private String url;
    private String content;

    /**
     * The preference key for "show this next time". If it is null, the checkbox is not saved.
     */
    private String showNextTimePreference;

    // si no tenim aquesta informacio segons el showNextTimePreference decidim si es pot veure o no
    private Boolean showNextTime = null;
    /**
     * When true, the checkbox is invisible, and OK always stores false.
     */
    private boolean hideShowMore;

    private String statsEvent;

    // per si volem configurar el WebView (p.e. a traves d'un Object, javascryptInterface)
    private ConfigureWebView configureWebView;


    public static interface ConfigureWebView {
        void configure(WebView webView);
    }



    /**
     * Keys must match those written in onSaveInstanceState. showNextTime and configureWebView are not saved,
     * so after recreation the checkbox follows the stored preference and the WebView is left as
     * created.
     */
    private void restoreArguments(Bundle savedInstanceState) {
        title = savedInstanceState.getString("title");
        url = savedInstanceState.getString("url");
        content = savedInstanceState.getString("content");
        showNextTimePreference = savedInstanceState.getString("showNextTimePreference");
        statsEvent = savedInstanceState.getString("statsEvent");
        hideShowMore = savedInstanceState.getBoolean("hideShowMore", false);
    }

    // region Lifecycle


    @Override
    public void onDestroyView() {

        // A retained dialog has its dismiss message cleared, so destroying the view on a
        // configuration change does not dismiss it.
        if (getDialog() != null && getRetainInstance()) {
            // treu el missatge de tancament del dialeg
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These fields are not fragment arguments, so saved state is the only way they come back
        // after the system recreates the fragment.
        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);
        }

        // Only the title-and-content overload sets a title, so fragments built from a URL always
        // use the no-title style.
        if (title == null) {
            setStyle(STYLE_NO_TITLE, R.style.Theme_eltempsDialog);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("url", url);
        outState.putString("content", content);
        outState.putString("showNextTimePreference", showNextTimePreference);
        outState.putString("statsEvent", statsEvent);
        outState.putBoolean("hideShowMore", hideShowMore);
    }

    public static WebViewDisplayFragment newInstance(String url, String showNextTimePreference, String title) {
        // Passes showNextTime as false and no stats event or configurer.
        return newInstance(url, showNextTimePreference, false, null);
    }


    public static WebViewDisplayFragment newInstance(String url, String showNextTimePreference, boolean showNextTime, String statsEvent) {
        return newInstance(url, showNextTimePreference, showNextTime, statsEvent, false);
    }


    public static WebViewDisplayFragment newInstance(String url, String showNextTimePreference, boolean showNextTime, String statsEvent, boolean hideShowMore) {
        return newInstance(url, showNextTimePreference, showNextTime, statsEvent, hideShowMore, null);
    }


    /**
     * Same as the six-argument URL overload, with showNextTime forced to false.
     */
    public static WebViewDisplayFragment newInstance(String url, String showNextTimePreference, String statsEvent, boolean hideShowMore, ConfigureWebView configureWebView) {
        return newInstance(url, showNextTimePreference, false, statsEvent, hideShowMore, configureWebView);
    }



    /**
     *
     * @param configureWebView Si es null no configura el webView
     */
    public static WebViewDisplayFragment newInstance(String url, String showNextTimePreference, boolean showNextTime, String statsEvent, boolean hideShowMore, ConfigureWebView configureWebView) {
        WebViewDisplayFragment fragment = new WebViewDisplayFragment();

        fragment.url = url;

        fragment.showNextTimePreference = showNextTimePreference;
        fragment.showNextTime = showNextTime;


        fragment.statsEvent = statsEvent;
        fragment.configureWebView = configureWebView;
        fragment.hideShowMore = hideShowMore;


        // The configurer is a live object that the Bundle cannot hold, so the fragment is retained
        // to keep it when the activity is recreated.
        if (configureWebView != null) {
            fragment.setRetainInstance(true);
        }


        return fragment;
    }


    /**
     * In this variant url stays null, so onCreateView loads the HTML content instead of a page.
     */
    public static WebViewDisplayFragment newInstance(String title, String content, String showNextTimePreference, boolean showNextTime, String statsEvent, boolean hideShowMore) {
        WebViewDisplayFragment fragment = new WebViewDisplayFragment();

        fragment.title = title;
        fragment.content = content;

        fragment.showNextTimePreference = showNextTimePreference;
        fragment.showNextTime = showNextTime;

        fragment.statsEvent = statsEvent;

        fragment.hideShowMore = hideShowMore;

        return fragment;
    }

    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.webdisplay, container, false);

        if (title != null) {
            getDialog().setTitle(title);
        }

        webView = (WebView) layout.findViewById(R.id.webView);

        if (configureWebView != null) {
            // Runs before any load call, so settings such as JavaScript interfaces take effect for
            // the first page.
            configureWebView.configure(webView);
        }

        final SharedPreferences preferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);



        // A URL takes priority. content is used only when url is null.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // carreguem una pàgina HTML de memòria
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }

        final CheckBox noMoreCheckBox = (CheckBox) layout.findViewById(R.id.webdisplay_intro_nomore);
        // INVISIBLE rather than GONE, so the layout keeps its space.
        noMoreCheckBox.setVisibility(hideShowMore ? View.INVISIBLE : View.VISIBLE);

        // A checked box means "don't show again". With showNextTime null, a missing key defaults
        // to true, which leaves the box unchecked. A stored false leaves it checked. Otherwise the
        // explicit value is used directly, so true gives a checked box.
        noMoreCheckBox.setChecked(showNextTime == null ? !preferences.getBoolean(showNextTimePreference, true) : showNextTime);


        Button okButton = (Button) layout.findViewById(R.id.webdisplay_intro_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The value is saved only when a preference key was given, and only when OK is
                // pressed. Closing the dialog any other way saves nothing.
                if (showNextTimePreference != null) {
                    // Guardem que no es torni a ensenyar si no es vol. Tb es fa si hideShowMore per guardar la marca
                    boolean showNextTime2 = !noMoreCheckBox.isChecked() && !hideShowMore;
                    // For example, unchecked with hideShowMore false stores true. Checked, or
                    // hideShowMore true, stores false.
                    preferences.edit().putBoolean(showNextTimePreference, showNextTime2).apply();
                }

                dismiss();
            }

        });

        return layout;
    }


    /**
     * Passing null makes the checkbox follow the stored preference again. This value is not saved
     * across recreation.
     */
    public void setShowNextTime(Boolean showNextTime) {
        this.showNextTime = showNextTime;
    }

}
