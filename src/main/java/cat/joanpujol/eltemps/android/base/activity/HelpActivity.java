/*
 * Help-page variant of the simple web display activity. Subclasses pass the help URL, and every
 * page is logged under the fixed name "paginaHelp". It enables JavaScript, turns off file access,
 * and keeps link navigation inside the same WebView. It also forwards results with request code
 * 5000 to the shared invite handler.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

public abstract class HelpActivity extends ElTempsSimpleWebViewDisplayActivity
{
    public HelpActivity(String url)
    {
        super(url, "paginaHelp");
    }

    @Override
    protected void configureWebView(final WebView webView)
    {
        super.configureWebView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading the link in this view and returning true stops the WebView from passing
                // the URL to another app, so browsing stays inside the activity.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (requestCode == 5000)
        {
            ElTempsBaseFragmentActivity.handleInviteResult(resultCode, data, this);
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }
}
