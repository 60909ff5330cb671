/*
 * Hosts the main forecast screen: it sets up the prediction pager, the retained state fragment, a
 * search action and a refresh action, and drawer navigation to the app's other screens. Dagger
 * injection is done in onCreate before super.onCreate, so activityComponent and the injected
 * fields are set before the base class's setup runs. Location permission is checked in onStart,
 * and a grant triggers a manual refresh through the state fragment. A Google Play Services
 * location client is auto-managed by this activity, and connection failures get one resolution
 * attempt before the activity finishes. Pending delayed Rx work is tracked in runningObservables
 * and cancelled in onStop.
 */
package cat.joanpujol.eltemps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import cat.joanpujol.android.observables.RunningObservables;
import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.IntentUtils;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;
import cat.joanpujol.eltemps.android.base.fragments.ConfirmDialogFragment;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.PlaceView;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.activity.MSAboutActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSHelpActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSPremiumVersionActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityMapActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesActivity;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionMainFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionStateFragment;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.ObjectUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class MainActivity extends ElTempsBaseFragmentActivity implements
        GoogleApiClient.OnConnectionFailedListener, ConfirmDialogFragment.ConfirmDialogResponse {

    /**
     * Set in onCreateOptionsMenu and null until the menu is built, which is why onBackPressed
     * checks it for null.
     */
    private MenuItem searchMenuItem;
    /**
     * Set in onCreateOptionsMenu; onOptionsItemSelected compares clicked items against it by
     * identity.
     */
    private MenuItem refreshMenuItem;

    /**
     * Built in onCreate before super.onCreate and used by injectDependencies and setupTablet to
     * obtain fragments.
     */
    private ActivityComponent activityComponent;
    /**
     * Retained non-UI fragment that owns place selection, refresh and location-provider state;
     * most actions here delegate to it.
     */
    private CatTownPredictionStateFragment stateFragment;
    private CatPredictionPageAdapter pageAdapter;
    /**
     * Location client created in onCreate; onActivityResult and onConnectionFailed may call
     * connect on it again.
     */
    private GoogleApiClient apiClient;

    /**
     * Package-private so the generated members injector can assign it; used to resolve a search
     * suggestion's key into a Place.
     */
    PlacesManager placesManager2;

    // rx observables that are running and needs to be cancelled on stop of the instance
    private RunningObservables runningObservables = new RunningObservables();

    /**
     * True while a Play Services resolution screen (request 6000) is open; a second connection
     * failure while it is set finishes the activity.
     */
    private boolean resolutionInProgress = false;

    @Override
    protected void injectDependencies() {
        // The state fragment is looked up by tag first, so that after recreation the fragment the
        // FragmentManager restored is reused and a second copy is not added.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        stateFragment = (CatTownPredictionStateFragment) supportFragmentManager.findFragmentByTag("state_fragment");
        if (stateFragment == null) {
            stateFragment = activityComponent.getStateFragment();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(stateFragment, "state_fragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void setupContent() {
        // The pager's adapter is the CatPredictionPageAdapter made in createPagerAdapter;
        // toPagerPosition turns a logical tab index (2 to 5 here) into the pager's item position.
        CatPredictionPageAdapter pagerAdapter = (CatPredictionPageAdapter) getPredictionViewPager().getAdapter();

        switch (openAtStart) {
            case BY_DAYS:
                getPredictionViewPager().setCurrentItem(pagerAdapter.toPagerPosition(2));
                return;
            case TEXTUAL:
                getPredictionViewPager().setCurrentItem(pagerAdapter.toPagerPosition(3));
                return;
            case OBS:
                getPredictionViewPager().setCurrentItem(pagerAdapter.toPagerPosition(4));
                return;
            case SOCIAL:
                getPredictionViewPager().setCurrentItem(pagerAdapter.toPagerPosition(5));
                return;
            // Any other start option leaves the pager on its current item.
            default:
                return;
        }
    }

    /**
     * Expands the search action view; searchMenuItem must already exist, so this may only run
     * after onCreateOptionsMenu.
     */
    public void cancelWeatherAlert() {
        searchMenuItem.expandActionView();
    }

    @Override
    public boolean onNavigationItemSelected(int id)
    {
        // The forecast entry is this screen, so it is consumed without starting anything.
        if (id == ElTempsDrawerHelper.forecastIndex) {
            return true;
        } else if (id == ElTempsDrawerHelper.settingsIndex) {
            // Notifies the state fragment before settings open, so location setting changes made
            // there can be picked up on return.
            this.stateFragment.handleLocationSettingChange(true);
            final Intent intent = new Intent(this.getApplicationContext(), MSSettingsActivity.class);
            // The widget id is forwarded only when present, so settings can tell a widget-driven
            // launch from a normal one.
            if (this.state.getWidgetId() != null) {
                intent.putExtra("widgetId", this.state.getWidgetId());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.startActivity(intent);
            return true;
        } else {
            // All other entries go through the shared static navigator, which this activity uses
            // as both the intent context and the starter.
            return navigateToOption(id, this.getApplicationContext(), this);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data2) {
        // Results for request 6000 come from the Play Services resolution started here and are
        // kept from the base class.
        if (requestCode != 6000) {
            super.onActivityResult(requestCode, resultCode, data2);
        }
        if (requestCode == 1000) {
            Timber.d("onActivityResult from REPAIR_LOCATION_SETTINGS");
            // After the user repairs location settings, the provider is marked enabled before the
            // refresh so that the refresh can use location.
            if (resultCode == RESULT_OK) {
                Timber.i("LocationSettings repaired correctly");
                this.stateFragment.markLocationProviderAsEnabled();
                this.stateFragment.requestManualRefresh();
            }
            else if (resultCode == RESULT_CANCELED) {
                Timber.i("Repair location settings cancelled by user");
            }
            else {
                Timber.i("Repair location settings unsuccefull");
            }
        }
        // result of the Google Play Services connection resolution
        else if (requestCode == 6000) {
            this.resolutionInProgress = false;
            // Reconnects only after a successful resolution, and only if the client is neither
            // connecting nor connected, to avoid a duplicate connect.
            if (resultCode == Activity.RESULT_OK && !(this.apiClient.isConnecting() || this.apiClient.isConnected())) {
                this.apiClient.connect();
            }
        }
        else {
            Timber.d("onActivityResult from unknow requestCode %d", requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then collapses an expanded search; only when neither is
        // open does it fall through to the default.
        if (this.isDrawerOpen()) {
            this.closeDrawer();
            return;
        }
        if (this.searchMenuItem != null && this.searchMenuItem.isActionViewExpanded()) {
            this.searchMenuItem.collapseActionView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate so that base-class setup such
        // as injectDependencies can use activityComponent and the injected fields.
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        activityComponent = builder.build();
        activityComponent.inject(this);

        FragmentManager.enableDebugLogging(true);
        super.onCreate(savedInstanceState);

        this.resolutionInProgress = false;

        final GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addApi(LocationServices.API);
        // Auto-management ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolved failures to this activity's onConnectionFailed.
        apiClientBuilder.enableAutoManage(this, 1000, this);
        this.apiClient = apiClientBuilder.build();
        // This extra listener only logs failures; the resolution and finishing logic is in
        // onConnectionFailed.
        this.apiClient.registerConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(final ConnectionResult connectionResult) {
                LeaveTrace.log("Problem connection to Google Play Services: " + connectionResult.toString());
                Timber.e("Problem connecting to Google Play Services: " + connectionResult.toString());
            }
        });
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchMenuItem = menu.add("Search");
        searchMenuItem.setIcon(R.drawable.ab_search);
        // The SearchView uses the action bar's themed context so that it matches the action bar
        // styling.
        final SearchView searchView = new SearchView(this.getSupportActionBar().getThemedContext());
        searchMenuItem.setActionView(searchView);
        // 9 is SHOW_AS_ACTION_IF_ROOM (1) combined with SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8),
        // so the search icon expands into the SearchView when tapped.
        searchMenuItem.setShowAsAction(9);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
                // After a collapse, waits 200 ms and then, on the main thread, shows the progress
                // bar only if active tags remain; the lifted operator registers the subscription
                // under "updateProgressBar" so onStop can cancel it.
                Observable.just("update").delay(200L, TimeUnit.MILLISECONDS).lift(MainActivity.this.runningObservables.createOperatorOfType("updateProgressBar")).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    MainActivity.this.setProgressBarVisible(!MainActivity.this.getActiveTags().isEmpty());
                });
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(final MenuItem menuItem) {
                return true;
            }
        });
        (this.refreshMenuItem = menu.add("Refresh")).setIcon(R.drawable.ab_refresh);
        this.refreshMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        final SearchManager searchManager = (SearchManager)this.getSystemService(Context.SEARCH_SERVICE);
        // Binds the SearchView to this activity's searchable configuration, so suggestions and
        // queries come back as intents to this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Timber.d("onNewIntent %s", IntentUtils.toDebugString(intent));
        }
        // A suggestion click carries the place key as its data string; the "placeNotFound" key
        // only collapses the search and selects nothing.
        if ("cat.joanpujol.eltemps.android.cat.SUGGEST_CLICKED".equals(intent.getAction())) {
            final String dataString = intent.getDataString();
            if (ObjectUtils.notEqual("placeNotFound", dataString)) {
                Timber.d("suggestion received with placeKey %s", dataString);
                final Place place = this.placesManager2.getPlace(dataString);
                this.stateFragment.selectPlace(place);
            }
            this.searchMenuItem.collapseActionView();
        }
        else {
            // Any other new intent marks the screen for reload on restart and becomes the
            // activity's current intent.
            this.reloadOnRestart = true;
            // A relaunch from the launcher drops a manually chosen place and refreshes, so the
            // forecast goes back to the default place.
            if (intent.getCategories() != null && intent.getCategories().contains("android.intent.category.LAUNCHER")) {
                this.stateFragment.clearManuallySelectedPlace();
                this.stateFragment.doRefresh();
            }
            this.setIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem refreshMenuItem) {
        // Refresh asks the state fragment for a manual refresh and then re-inflates the main view.
        if (refreshMenuItem == this.refreshMenuItem) {
            this.stateFragment.requestManualRefresh();
            this.inflateMainView();
            return true;
        }
        return super.onOptionsItemSelected(refreshMenuItem);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean enable = false;
        switch (requestCode) {
            case 50: {
                // Only request 50 (the location request) is handled; it counts as granted when the
                // first result is 0, PERMISSION_GRANTED. Empty results, such as from an
                // interrupted request, leave enable false.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    enable = true;
                    break;
                }
                break;
            }
        }
        // The state fragment may not exist yet when results arrive, so it is checked for null.
        if (enable && this.stateFragment != null) {
            this.stateFragment.markLocationProviderAsEnabled();
            this.stateFragment.requestManualRefresh();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A place handed over through state, for example by a widget, is selected once and then
        // cleared so that later restarts do not select it again.
        if (this.state.getPlace() != null) {
            Timber.i("Will load with widget place %s", this.state.getPlace());
            this.stateFragment.selectPlace(this.state.getPlace());
            this.state.setPlace(null);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStats.logPageOpened(this, "mainForecast", new Object[0]);
        // Permission is asked for only when both fine and coarse location are denied (not 0);
        // holding either one is enough to skip.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                // When the system suggests a rationale, a confirm dialog with code 10000 is shown
                // first, and onConfirmed then makes the actual request.
                ConfirmDialogFragment.newInstance(getString(R.string.app_location_permision_rationale_helper), 10000, true).show(getSupportFragmentManager(), "confirmDialog");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                }, 50);
            }
        }
    }

    @Override
    protected void onStop() {
        // Pending delayed observables are cancelled before stopping, so none updates the UI of a
        // stopped activity.
        runningObservables.cancelAll();
        super.onStop();
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // The adapter is kept in pageAdapter and built with the tablet flag, so it can lay out its
        // pages for tablets.
        pageAdapter = new CatPredictionPageAdapter(this, getSupportFragmentManager(), tablet);
        pageAdapter.setHasWarnings(false);
        return pageAdapter;
    }

    @Override
    protected void setupTablet(Bundle savedInstanceState) {
        Timber.d("initMainFragmentInTabletLandscapeMode()");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Same reuse-by-tag rule as injectDependencies: in tablet mode the main fragment is added
        // to its frame only if none was restored.
        CatTownPredictionMainFragment mainFragment = (CatTownPredictionMainFragment) supportFragmentManager.findFragmentByTag("mainFragmentLandscape");
        if (mainFragment == null) {
            mainFragment = activityComponent.getMainFragment();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.main_activity_mainfragment_frame, mainFragment, "mainFragmentLandscape");
            fragmentTransaction.commit();
        }
    }

    @Override
    public ActivityComponent getComponent() {
        return this.activityComponent;
    }

    /**
     * The title bar that shows the selected place's name.
     */
    public PlaceView getPlaceView() {
        // A new PlaceView is built on each call, so callers do not share an instance.
        return new PlaceView(this);
    }

    /**
     * context is used to build each intent and context2 to start it; for the share entry context2
     * must be an Activity because it is cast for startActivityForResult. An index matching no
     * entry starts nothing, and every path hides the offer menu and returns true.
     */
    public static boolean navigateToOption(final int index, final Context context, final Context context2) {
        if (index == ElTempsDrawerHelper.forecastIndex) {
            final Intent intent = new Intent(context, MainActivity.class);
            // REORDER_TO_FRONT brings an existing instance of the target activity forward instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context2.startActivity(intent);
        }
        else if (index == ElTempsDrawerHelper.mapIndex) {
            final Intent intent = new Intent(context, MapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context2.startActivity(intent);
        }
        else if (index == ElTempsDrawerHelper.beachesIndex) {
            // Records the beaches option as used, before it is opened.
            new NewOptionsStats(context2).markUsed("beachesOption");
            final Intent intent = new Intent(context, BeachesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context2.startActivity(intent);
        }
        else if (index == ElTempsDrawerHelper.airQualityIndex) {
            new NewOptionsStats(context2).markUsed("airQuality");
            final Intent intent = new Intent(context, AirQualityMapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context2.startActivity(intent);
        }
        else {
            if (index == ElTempsDrawerHelper.helpIndex) {
                final Intent intent = new Intent(context, MSHelpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context2.startActivity(intent);
            }
            else if (index == ElTempsDrawerHelper.aboutIndex) {
                final Intent intent = new Intent(context, MSAboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context2.startActivity(intent);
            }
            else if (index == ElTempsDrawerHelper.settingsIndex)
            {
                final Intent intent = new Intent(context, MSSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context2.startActivity(intent);
            }
            else if (index == ElTempsDrawerHelper.shareIndex) {
                // Builds an app-invite intent from the offer strings, logs a "share" analytics
                // event, and starts the invite with request code 5000.
                final AppInviteInvitation.IntentBuilder intentBuilder = new AppInviteInvitation.IntentBuilder(context2.getString(R.string.social_offer_title));
                intentBuilder.setMessage(context2.getString(R.string.social_offer_text));
                final Intent build = intentBuilder.build();
                final Bundle bundle = new Bundle();
                bundle.putString("method", "mainMenuShare");
                bundle.putString("content", "application");
                FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
                ((Activity)context2).startActivityForResult(build, 5000);
            }
            else if (index == ElTempsDrawerHelper.premiumIndex) {
                final Intent intent = new Intent(context, MSPremiumVersionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context2.startActivity(intent);
            }
        }
        // Opening any drawer option turns off the offer menu flag.
        hideOfferMenu(context2);
        return true;
    }

    private static void hideOfferMenu(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Writes only while the flag is still true (its default); apply saves asynchronously.
        if (sharedPreferences.getBoolean("show_offer_menu", true)) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("show_offer_menu", false);
            edit.apply();
        }
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        Timber.e("Not able to connect to Google Play Services: %s", result.toString());
        // Shown on every failure; 1 is Toast.LENGTH_LONG.
        Toast.makeText((Context)this, "No s'ha pogut connectar Google Play Services", 1).show();
        // A failure that arrives while a resolution is already in progress means the resolution
        // did not help, so the activity finishes.
        if (this.resolutionInProgress) {
            Timber.e("Finishing app due to not been able to use Google Services and not been able to find a solution");
            this.finish();
        }
        else if (result.hasResolution()) {
            // The flag is set before the resolution screen opens; onActivityResult clears it when
            // request 6000 returns.
            this.resolutionInProgress = true;
            try {
                result.startResolutionForResult(this, 6000);
            }
            catch (IntentSender.SendIntentException ex) {
                // If the resolution intent cannot be sent, the client simply tries to connect
                // again.
                this.apiClient.connect();
            }
        }
        else {
            Timber.e("Finishing app due to not been able to use Google Services and not been able to find a solution");
            this.finish();
        }
    }

    @Override
    public void onConfirmed(boolean confirmed, int requestCode)
    {
        // A response to the rationale dialog (code 10000) leads to the system location request
        // with code 50, whose answer is handled in onRequestPermissionsResult.
        if (requestCode == 10000)
        {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            }, 50);
        }
    }
}
