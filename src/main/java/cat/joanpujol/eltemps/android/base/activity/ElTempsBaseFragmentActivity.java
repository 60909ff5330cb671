/*
 * Base activity for the weather screens. onCreate works out the starting place and tab from
 * retained state, the launch intent extras or preferences. It then inflates the customized main
 * layout and wires the toolbar, navigation drawer and prediction ViewPager, and subclasses fill in
 * the content through the abstract hooks. Once the Eula check passes and the cached consent status
 * is not REQUIRED, it loads server messages and offers. Each onStart shows or hides the banner ad
 * and rebuilds the drawer when the premium flag differs from the one the drawer was built with.
 * MainActivityState carries the widget, place and tab across configuration changes.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cat.joanpujol.android.activity.BaseFragmentActivity;
import cat.joanpujol.android.notify.Notifications;
import cat.joanpujol.android.notify.WeatherWarningNotifier;
import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.Eula;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.android.util.offer.OfferManager;
import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.eltemps.android.base.BaseActivityComponent;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerAdapter;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;
import cat.joanpujol.eltemps.android.base.activity.extra.OnDrawerNavigationListener;
import cat.joanpujol.eltemps.android.base.activity.extra.TitleBarProvider;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;
import cat.joanpujol.eltemps.android.base.services.MessagesService;
import cat.joanpujol.eltemps.android.base.services.bean.Message;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.viewpagerindicator.PageIndicator;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * onCreate calls the abstract hooks in this order: injectDependencies, createPagerAdapter,
 * setupTablet (only when the tablet layout is in use), then setupContent.
 */
public abstract class ElTempsBaseFragmentActivity extends BaseFragmentActivity
        implements Eula.OnEulaAgreedTo, DrawerAdapter.OnItemClickListener, OnDrawerNavigationListener,
        TitleBarProvider {

    /**
     * Set in onCreate: true when the inflated layout has no main_activity_phone view.
     */
    protected boolean tablet = false;
    /**
     * Replaced by the retained instance when the activity is recreated, and returned to the
     * framework from onRetainCustomNonConfigurationInstance.
     */
    protected MainActivityState state = new MainActivityState();
    /**
     * When true, onRestart recomputes the start state, calls setupContent again and then resets
     * this flag to false.
     */
    protected boolean reloadOnRestart = false;
    protected PlacesManager placesManager;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private AdView adView;
    private View mainView;
    private ViewPager predictionViewPager;
    /**
     * Ensures showAds runs only once while the user is not premium. It is cleared when premium
     * hides the ads, so a later return to non-premium loads them again.
     */
    private boolean adsLoaded = false;
    private DrawerLayout drawerLayout;
    private RecyclerView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Premium flag as read right after setUpDrawer in onCreate; updateDrawerPremium compares the
     * current flag against it.
     */
    private boolean drawerPremium;
    protected OpenAtApplicationStart openAtStart;
    /**
     * True from onStop until the next onStart; showServerMessage skips showing dialogs while it is
     * set.
     */
    private boolean stopped;
    /**
     * Holds the form most recently delivered to loadConsentForm's success callback.
     */
    ConsentForm consentForm;

    @Inject NotificationManager notificationManager;
    @Inject ViewCustomizer viewCustomizer;
    @Inject String adUnitId;
    @Inject StoreManager storeManager;
    /**
     * Static, so every instance and the static helpers share whatever value the injector assigned
     * last; updateAds and updateDrawerPremium read it on each start.
     */
    static PremiumVersionInfo premiumVersionInfo;
    @Inject OfferManager offerManager;
    @Inject MessagesService messagesService;
    @Inject NewOptionsStats newOptionsStats;

    /**
     * Process-wide and shared by every caller of showAds; it becomes true only inside the ads
     * SDK's initialization-complete callback.
     */
    private static AtomicBoolean adsInitialized = new AtomicBoolean(false);


    protected void closeDrawer() {
        drawerLayout.closeDrawer(drawerList);
    }

    public MainActivityState getState() {
        return state;
    }

    protected ViewPager getPredictionViewPager() {
        return predictionViewPager;
    }

    /**
     * Cancels the posted weather alert notification and marks all warnings as notified through
     * WeatherWarningNotifier using the store.
     */
    private void cancelWeatherAlert() {
        notificationManager.cancel(Notifications.WEATHER_ALERT.getCode());
        WeatherWarningNotifier.markAllNotified(storeManager);
    }

    /**
     * Fetches messages on the IO scheduler and hands each emitted message to showServerMessage on
     * the main thread; errors are only logged.
     */
    private void loadServerMessages() {
        messagesService.getMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Message message) -> showServerMessage(message),
                        (Throwable e) -> Timber.e(e, "Error loading server messages")
                );
    }

    /**
     * Once a form loads, it is shown only when the status is REQUIRED. Dismissing it calls this
     * method again, so the form keeps reappearing while the status stays REQUIRED. Load failures
     * do nothing.
     */
    private void loadConsentForm(final ConsentInformation consentInformation) {
        Timber.d("Loading form");
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm form) {
                consentForm = form;
                Timber.d("Consent status is %d", consentInformation.getConsentStatus());
                if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    Timber.d("Showing form");
                    form.show(ElTempsBaseFragmentActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            loadConsentForm(consentInformation);
                        }
                    });
                }
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {

            }
        });
    }

    /**
     * Starts an asynchronous consent update and returns straight away. The return value therefore
     * reflects the status the SDK already holds, not the result of this update. It is true unless
     * that status is REQUIRED.
     */
    private boolean requestConsentInfo() {
        // Debug settings request EEA geography for the listed test device.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(new ConsentDebugSettings.Builder(this)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId("YOUR_TEST_DEVICE_ID")
                        .build()
                )
                .build();

        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        Timber.i("Consent information updated: %d", consentInformation.getConsentStatus());
                        // A form is loaded only when the updated information reports one as
                        // available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm(consentInformation);
                        } else {
                            Timber.e("Consent form not available");
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Handle the error.
                    }
                });

        Timber.i("Consent information %d", consentInformation.getConsentStatus());
        return consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED;
    }

    /**
     * Shows the message as a dialog fragment unless the activity is stopped. It passes a
     * per-message key and the inverse of showAlways. For example, id 7 gives the key
     * "show_message_7" and the fragment tag "message7", so distinct messages use distinct tags.
     */
    private void showServerMessage(Message message) {
        if (!stopped) {
            WebViewDisplayFragment webViewDisplayFragment = WebViewDisplayFragment.newInstance(message.getTitle(),
                    message.getMessage(),
                    "show_message_" + message.getId(),
                    !message.getShowAlways(),
                    null,
                    false
            );

            webViewDisplayFragment.show(getSupportFragmentManager(), "message" + message.getId());
        }
    }

    protected boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerList);
    }
    public boolean isTablet() {
        return tablet;
    }

    /**
     * Inject dependencies in activity with Dagger
     */
    protected abstract void injectDependencies();

    /**
     * Called from onCreate only when tablet is true, after the pager adapter is set and before
     * setupContent.
     */
    protected abstract void setupTablet(Bundle savedInstanceState);

    /**
     * Called at the end of view setup in onCreate, and again from onRestart when reloadOnRestart
     * is set.
     */
    protected abstract void setupContent();

    /**
     * Called once in onCreate. The adapter's page titles must be Strings, because the page
     * listener casts getPageTitle to String.
     */
    protected abstract PagerAdapter createPagerAdapter();

    /**
     * Applies the view customization to the main view
     */
    public void inflateMainView() {
        viewCustomizer.customizeView(R.layout.main_activity, mainView, this);
    }

    /**
     * Makes the same call as inflateMainView: it reapplies the main_activity customization to the
     * existing mainView.
     */
    public void rebuildMainView() {
        viewCustomizer.customizeView(R.layout.main_activity, mainView, this);
    }

    /**
     * Host can set the progress spinner visible while doing some async work
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        Timber.d("setProgressBar visible %b", visible);
        // progressBar is null until onCreate looks it up in the toolbar, so earlier calls only
        // log.
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Load the activity state from the retained instance, from the intent extras or from the
     * default preferences
     */
    private void loadStartState() {
        // No retained instance means a fresh start. The extras are checked in priority order:
        // widget, warning, in-app link, otherwise preferences.
        if (getLastCustomNonConfigurationInstance() == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getInt returns 0 when the key is absent, and 0 equals
                // AppWidgetManager.INVALID_APPWIDGET_ID, so a missing widgetId falls through to
                // the later cases.
                int widgetId = extras.getInt("widgetId");
                boolean startedFromWarning = extras.getBoolean("startedFromWarning", false);
                boolean linkFromApp = extras.getBoolean("linkFromApp", false);
                if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    Timber.i("received widgetId intent parameter %d", widgetId);
                }
                if (startedFromWarning) {
                    Timber.i("received startedFromWarning parameter");
                }

                String placeKey = extras.getString("placeKey");
                if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    state.setWidgetId(widgetId);
                    // loadWidgetPlace returns null on any failure, which leaves the state with no
                    // place.
                    state.setPlace(loadWidgetPlace(widgetId));
                    state.setStartedFromWarning(false);
                    openAtStart = Preferences.getOpenAtStartWidget(this);
                }
                else if (startedFromWarning) {
                    state.setWidgetId(null);
                    // The place is looked up by the placeKey extra.
                    state.setPlace(placesManager.getPlace(placeKey));
                    state.setStartedFromWarning(true);
                    openAtStart = OpenAtApplicationStart.WARNINGS;

                    // cancel weather alert since user opened the warnings
                    cancelWeatherAlert();
                } else if (linkFromApp) {
                    state.setWidgetId(null);
                    state.setPlace(getIntent().getParcelableExtra("place"));
                    state.setStartedFromWarning(false);
                    // The extra must hold the exact name of a constant; for example, "WARNINGS"
                    // gives OpenAtApplicationStart.WARNINGS.
                    openAtStart = OpenAtApplicationStart.valueOf(getIntent().getStringExtra("what2OpenAtStart"));
                    // Only this branch stores openAt in the state immediately. In the other
                    // branches it is set later, when onRetainCustomNonConfigurationInstance copies
                    // openAtStart.
                    state.setOpenAt(openAtStart);

                } else {
                    // no widget, warning or link parameter: normal open at start Preference option
                    state.setWidgetId(null);
                    state.setPlace(null);
                    state.setStartedFromWarning(false);
                    openAtStart = Preferences.getOpenAtStartNormal(this);
                }
            } else {
                // Without extras, the state is reset to the normal-start defaults, the same as the
                // last extras branch.
                state.setWidgetId(null);
                state.setPlace(null);
                state.setStartedFromWarning(false);
                openAtStart = Preferences.getOpenAtStartNormal(this);
            }
        } else {
            // activity recreated: reuse the retained state and ignore the extras
            state = (MainActivityState)getLastCustomNonConfigurationInstance();
            // openAt was copied into the state when it was retained, so the start tab survives
            // recreation.
            openAtStart = state.getOpenAt();

        }
    }


    @Override // from Eula.OnEulaAgreedTo
    public void onEulaAgreed() {
        // Same gating as in onCreate: messages and offers load only when the cached consent status
        // is not REQUIRED.
        if (requestConsentInfo()) {
            loadServerMessages();
            refreshOffers();
        }
    }

    private void refreshOffers() {
        offerManager.showOffers();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Copies openAtStart into the state so that loadStartState can restore it after
        // recreation.
        state.setSaved(true);
        state.setOpenAt(openAtStart);
        return state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);

        // Only results with request code 5000 are routed to handleInviteResult.
        if (requestCode == 5000) {
            handleInviteResult(resultCode, data, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stopped = false;

        // Runs before any view or content setup, so state and openAtStart are ready when
        // setupContent runs.
        loadStartState();

        injectDependencies();

        Timber.d("inflating main view");
        // The layout is inflated through viewCustomizer, so injectDependencies must have run
        // before this line.
        mainView = viewCustomizer.createViewWithInflater(R.layout.main_activity, getLayoutInflater(), this);

        drawerList = (RecyclerView) mainView.findViewById(R.id.left_drawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));

        Timber.d("setContentView()");
        setContentView(mainView);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = toolbar.findViewById(R.id.progress_spinner);

        setSupportActionBar(toolbar);

        tablet = findViewById(R.id.main_activity_phone) == null;

        // set up the drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        DrawerParams drawerParams = new DrawerParams();
        drawerParams.setActivity(this);
        drawerParams.setDrawerLayout(drawerLayout);
        drawerParams.setRecyclerView(drawerList);
        drawerParams.setNavigationListener(this);
        drawerParams.setToolbar(toolbar);
        drawerParams.setTitleBarProvider(this);
        drawerParams.setPremiumVersionInfo(premiumVersionInfo);
        drawerParams.setNewOptionsStats(newOptionsStats);
        ElTempsDrawerHelper.setUpDrawer(drawerParams);
        // drawerToggle is read back from the params after setUpDrawer. onPostCreate,
        // onConfigurationChanged and onOptionsItemSelected all dereference it.
        drawerToggle = drawerParams.getDrawerToggle();
        drawerPremium = drawerParams.getPremiumVersionInfo().isPremium();

        predictionViewPager = (ViewPager) findViewById(R.id.prediction_view_pager_pager);
        predictionViewPager.setAdapter(createPagerAdapter());

        PageIndicator pageIndicator = (PageIndicator)findViewById(R.id.prediction_view_pager_indicator);
        pageIndicator.setViewPager(predictionViewPager);
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Logs the title of the page that was selected.
                ApplicationStats.logPageOpened(ElTempsBaseFragmentActivity.this,
                        (String) predictionViewPager.getAdapter().getPageTitle(i));
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
        });


        if (tablet) {
            setupTablet(savedInstanceState);
        }

        setupContent();

        offerManager.addAllOffers();

        // Only launcher starts (ACTION_MAIN) schedule the prediction service; opens from a widget,
        // warning or link do not.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            // schedule the prediction service when the activity is started via launcher
            Timber.d("Activity launched from MAIN action");
            BasePredictionServiceScheduler.schedule(this, 20000L);
        }

        if (Eula.checkEulaAccepted(this)) {
            if (requestConsentInfo()) {
                // Skipped when the activity is recreated from retained state, so a rotation does
                // not show messages and offers again.
                if (getLastCustomNonConfigurationInstance() == null) { // no state recreated
                    loadServerMessages();
                    refreshOffers();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null after premium hid the ads or if updateAds never loaded them. Looking the
        // view up again means an existing ad view is still destroyed.
        if (adView == null) {
            adView = (AdView) findViewById(R.id.adview);
        }

        if (adView != null) {
            adView.destroy();
            Timber.i("Destroying maView");
        }
        else {
            Timber.e("mAView is null¿?");
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // when user press go back arrow ActionBarDrawerToggle manages it in its hamburger fashion
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reapplies the view customization on every restart, whether or not a reload is pending.
        inflateMainView();

        if (reloadOnRestart) {
            loadStartState();
            setupContent();
            reloadOnRestart = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        stopped = false;

        // Runs on every start, so a change in premium status while the activity was stopped shows
        // or hides the ads and rebuilds the drawer.
        updateAds();
        updateDrawerPremium();
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();    // mandatory call after set stopped
    }

    /**
     * Makes the ad view visible and loads an ad. If the SDK was already initialized in this
     * process, it loads immediately. Otherwise it sets the test device configuration, initializes
     * MobileAds and loads from the completion callback. The flag is read once, on entry. It
     * returns the view found, or null when the layout has none.
     */
    public static AdView showAds(final Activity activity, String adUnitId) {
        final boolean adsWereInitialized = adsInitialized.get();

        final AdView adView = (AdView) activity.findViewById(R.id.adview);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        } else {
            Timber.e("Ads view not found");
        }

        if (adsWereInitialized) {
            if (adView != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        } else {
            Timber.d("Need to initialize ads");

            List<String> testDevices = Arrays.asList("YOUR_TEST_DEVICE_ID", "YOUR_SECOND_TEST_DEVICE_ID");
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
            MobileAds.setRequestConfiguration(configuration);

            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Timber.d("Ads Initialized");
                    if (adView != null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }

                    // init code finished
                    adsInitialized.set(true);
                }
            });
        }

        return adView;
    }

    /**
     * Only hides the view and does not destroy it; returns the view, or null when the layout has
     * none.
     */
    public static AdView hideAds(final Activity activity) {
        AdView adView = (AdView)activity.findViewById(R.id.adview);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        return adView;
    }

    /**
     * For non-premium users it shows the ads once until premium switches on. For premium users it
     * hides them and resets adsLoaded and adView, so a later return to non-premium loads them
     * again.
     */
    public void updateAds() {
        if (!premiumVersionInfo.isPremium()) {
            if (!adsLoaded) {
                adView = showAds(this, adUnitId);
                adsLoaded = true;
            }
        }
        else {
            hideAds(this);
            adsLoaded = false;
            adView = null;
        }
    }

    /**
     * On RESULT_OK it logs the number of invitation ids both to ApplicationStats and as a Firebase
     * "share" event; for example, three ids give count 3. Any other result code, including
     * cancellation, shows a failure toast.
     */
    public static void handleInviteResult(int resultCode, Intent data, Context context) {
        if (resultCode == RESULT_OK) {
            String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
            ApplicationStats.logCategoryEvent("sharing", "shareApplication", "appInvite", (long) ids.length);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("content", "application");
            bundle.putString("method", "offer");
            bundle.putInt("count", ids.length);
            firebaseAnalytics.logEvent("share", bundle);
            Timber.i("Application shared to %d contacts", ids.length);
        } else {
            // Sending failed or it was canceled, show failure message to the user
            Timber.i("Sending invitations failed");
            Toast.makeText(context, R.string.offer_invitations_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The tab to open at start. loadStartState takes it from preferences, sets WARNINGS for
     * warning launches, or reads it by constant name from the "what2OpenAtStart" extra.
     */
    public enum OpenAtApplicationStart {
        MAIN_TAB,
        BY_DAYS,
        TEXTUAL,
        OBS,
        WARNINGS,
        SOCIAL
    }

    /**
     * The object retained across configuration changes. Only widgetId, place and openAt are kept.
     */
    public static class MainActivityState {
        private Integer widgetId;
        private Place place;
        private OpenAtApplicationStart openAt;

        public MainActivityState() {

        }

        public void setWidgetId(Integer widgetId) {
            this.widgetId = widgetId;
        }

        public Integer getWidgetId() {
            return widgetId;
        }

        public OpenAtApplicationStart getOpenAt() {
            return openAt;
        }

        public Place getPlace() {
            return place;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public void setOpenAt(OpenAtApplicationStart openAt) {
            this.openAt = openAt;
        }

        // value is not kept
        public void setStartedFromWarning(Boolean startedFromWarning) {
        }

        // value is not kept
        public void setSaved(boolean saved) {
        }
    }

    /**
     * Loads the stored widget data by a key built from the widget id and clones the place for its
     * town key. It replaces the coordinates only when both parse as doubles. If the latitude
     * parses but the longitude throws, the longitude stays null, so both original coordinates are
     * kept. Any exception, such as missing widget data, returns null.
     */
    private Place loadWidgetPlace(Integer widgetId) {
        // Find the town key for the widgetId
        try {
            String widgetDataKey = PredictionWidgetData.buildKey(widgetId);
            PredictionWidgetData widgetData = storeManager.load(widgetDataKey, PredictionWidgetData.class);
            String townKey = widgetData.getTownKey();

            Place widgetPlace = placesManager.getPlace(townKey).clone();

            // use the widget's own coordinates when it has valid ones
            Double widgetPlaceLatitude = null;
            Double widgetPlaceLongitude = null;

            if (widgetData.getLatitude() != null && widgetData.getLongitude() != null) {
                try {
                    widgetPlaceLatitude = Double.parseDouble(widgetData.getLatitude());
                    widgetPlaceLongitude = Double.parseDouble(widgetData.getLongitude());
                } catch (NumberFormatException e) {
                    // keep the place's own coordinates
                }
            }

            if (widgetPlaceLatitude != null && widgetPlaceLongitude != null) {
                widgetPlace.setLatitude(widgetPlaceLatitude);
                widgetPlace.setLongitude(widgetPlaceLongitude);
            }
            return widgetPlace;
        } catch (Exception e) {
            Timber.e(e, "Error loading widget place");
            return null;
        }
    }

    /**
     * Drawer item clicks take the same path as OnDrawerNavigationListener selections.
     */
    @Override // from DrawerAdapter.OnItemClickListener
    public void onItemClick(View view, int position) {
        onNavigationItemSelected(position);

        Timber.i("onClick %s pos=%d", view, position);
    }

    private void updateDrawerPremium() {
        // drawerPremium is only set in onCreate, so the comparison is always against the flag the
        // activity started with.
        if (premiumVersionInfo.isPremium() != drawerPremium) {
            // refresh drawer
            Timber.d("Updating drawer premium status");
            drawerList.setAdapter(ElTempsDrawerHelper.createAdapter(premiumVersionInfo.isPremium(), this, drawerLayout, drawerList, newOptionsStats));
        }
    }

    public abstract BaseActivityComponent getComponent();
}
