/*
 * Abstract drawer activity that shows one web page in a WebView. Subclasses pass the page address
 * and the page name that is logged on start through the two-argument constructor, and intent
 * extras read in initViews can override them and add a title. initViews builds the layout, lets
 * subclasses adjust the WebView through configureWebView, and loads the URL last.
 * createDrawerParams passes the views that initViews finds, so the toolbar, drawer and list it
 * hands on stay null until initViews has assigned them.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.activity.extra.OnDrawerNavigationListener;
import cat.joanpujol.eltemps.android.base.activity.extra.TitleBarProvider;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

/**
 * Activity to display a web page
 *
 */
public abstract class ElTempsSimpleWebViewDisplayActivity extends ElTempsBaseActivity
{
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ProgressBar progressSpinner;
    private RecyclerView leftDrawer;
    private WebView webView;

    /**
     * Start from the constructor arguments; a non-null intent extra with the same key replaces
     * each one, and title is only set from an extra.
     */
    private String url;
    private String pageName;
    private String title;

    @Inject PremiumVersionInfo premiumVersionInfo;
    @Inject NewOptionsStats newOptionsStats;

    public ElTempsSimpleWebViewDisplayActivity(String url, String pageName)
    {
        this.url = url;
        this.pageName = pageName;
    }

    /**
     * Leaves url and pageName null, so they come only from the "url" and "pageName" extras of the
     * launching intent.
     */
    public ElTempsSimpleWebViewDisplayActivity()
    {
    }

    /**
     * Each extra overrides its field only when present. For example, an intent that carries only
     * "title" keeps the constructor's url and pageName and just adds the title.
     */
    private void loadIntentExtras()
    {
        final String url = getIntent().getStringExtra("url");
        if (url != null)
        {
            this.url = url;
        }

        final String pageName = getIntent().getStringExtra("pageName");
        if (pageName != null)
        {
            this.pageName = pageName;
        }

        final String title = getIntent().getStringExtra("title");
        if (title != null)
        {
            this.title = title;
        }
    }

    /**
     * Runs after the WebView is found and before loadUrl, so settings or clients set by a subclass
     * already apply to the first page; it does nothing here.
     */
    protected void configureWebView(final WebView webView)
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown, and the field is cleared so the
        // activity no longer refers to the destroyed view.
        webView.destroy();
        webView = null;
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Logs on every start, including each return from the background, under pageName; that is
        // the constructor value unless a "pageName" extra replaced it.
        ApplicationStats.logPageOpened(this, pageName);
    }

    @Override
    protected DrawerParams createDrawerParams()
    {
        // The casts require the concrete subclass to implement OnDrawerNavigationListener and
        // TitleBarProvider, or a ClassCastException is thrown.
        DrawerParams params = new DrawerParams();
        params.setNavigationListener((OnDrawerNavigationListener) this);
        params.setPremiumVersionInfo(premiumVersionInfo);
        params.setTitleBarProvider((TitleBarProvider) this);
        params.setToolbar(toolbar);
        params.setActivity((AppCompatActivity) this);
        params.setDrawerLayout(drawerLayout);
        params.setRecyclerView(leftDrawer);
        params.setNewOptionsStats(newOptionsStats);
        return params;
    }

    @Override
    protected void initViews()
    {
        // Extras are read first so that the overridden url and title are the ones used further
        // down.
        loadIntentExtras();

        setContentView(R.layout.simple_webdisplay);

        webView = (WebView) findViewById(R.id.webView);
        // Called before the URL is loaded at the end of this method, so subclass configuration
        // covers the initial page.
        configureWebView(webView);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The progress spinner lives inside the toolbar layout, so it is looked up from the
        // toolbar view.
        progressSpinner = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (RecyclerView) findViewById(R.id.left_drawer);
        // A RecyclerView lays out nothing without a layout manager, so the drawer list gets a
        // vertical linear one.
        leftDrawer.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);

        // Without a "title" extra the activity keeps its default title.
        if (title != null)
        {
            setTitle(title);
        }

        webView.loadUrl(url);
    }
}
