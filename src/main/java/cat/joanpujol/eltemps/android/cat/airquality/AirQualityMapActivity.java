/*
 * Shows air-quality observations on a map as clustered markers and refreshes them from the
 * service. onStart requests the map once and starts a refresh. onMapReady positions the camera,
 * wires a ClusterManager with AirQualityClusterRenderer into the map's events, and starts an
 * asynchronous Realm query. That query's listener turns every stored observation into a map item
 * and reclusters. The refresh callback itself only toggles the toolbar spinner, so markers and the
 * "updated" text change only when the Realm results change.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.ElTempsPreferences;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.util.MapShare;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AirQualityMapActivity extends ElTempsBaseActivity implements OnMapReadyCallback, ClusterManager.OnClusterItemInfoWindowClickListener, ClusterManager.OnClusterClickListener {

    /**
     * Intent extra holding a LatLng; when present, the map opens centred there at zoom 12 instead
     * of the default view.
     */
    public static String EXTRA_CENTER_AT = "centerAt";

    private ProgressBar progressBar;
    private MenuItem satelliteMenuItem;

    @BindView(R.id.adview)
    AdView mAdView;
    /**
     * Set by AirQualityMapActivity_MembersInjector during activityComponent.inject in initViews,
     * as are airQualityService, realm, premiumVersionInfo and newOptionsStats.
     */
    String adUnitId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    RecyclerView drawerList;
    PremiumVersionInfo premiumVersionInfo;
    NewOptionsStats newOptionsStats;

    @BindView(R.id.updated_info)
    TextView updateInfo;

    AirQualityService airQualityService;
    Realm realm;

    private ActivityComponent activityComponent;
    private GoogleMap googleMap;
    /**
     * Kept as a field so the change listener can be removed in onDestroy, and so the query results
     * stay referenced while the listener is registered.
     */
    private RealmResults<MSAirObservation> observations;
    private ClusterManager<AirObservationMapItem> clusterManager;
    private AirQualityClusterRenderer clusterRenderer;
    /**
     * Called when the async query first completes and on each later change. It re-adds every
     * observation, not only the changed ones.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<MSAirObservation>> observationsListener = new OrderedRealmCollectionChangeListener<RealmResults<MSAirObservation>>() {
        @Override
        public void onChange(RealmResults<MSAirObservation> observations, OrderedCollectionChangeSet changes) {
            Timber.d("Observations changed. Main Thread %b", Looper.getMainLooper() == Looper.myLooper());

            // The manager exists only after onMapReady has run.
            if(clusterManager != null) {
                // Obtain the newest date

                Date latestDate = null;

                for(MSAirObservation observation : observations) {
                    Timber.d("Adding observation %s", observation.fetchCode());
                    // copyFromRealm makes a detached copy, so the map item's data doesn't depend
                    // on the open Realm or on later updates to the stored row.
                    MSAirObservation savedObservation = realm.copyFromRealm(observation);
                    AirObservationMapItem item = new AirObservationMapItem(savedObservation);
                    // Removing first drops any earlier item equal to the new one, so repeated
                    // deliveries replace markers instead of stacking them, as far as
                    // AirObservationMapItem's equality identifies the same station.
                    clusterManager.removeItem(item);
                    clusterManager.addItem(item);
                    // The first observation always sets latestDate, even to null; after that, only
                    // a later non-null date replaces it. Dates null, 10:00, 09:00 give null, then
                    // 10:00, then stay at 10:00.
                    if(latestDate == null || (observation.fetchDate() != null && latestDate.before(observation.fetchDate()))) {
                        latestDate = observation.fetchDate();
                    }
                }

                // Update the date
                if(latestDate != null) {
                    updateInfo.setText("Dades Departament de Territori i Sostenibilitat " + DateUtils.formatDate(latestDate, AirQualityMapActivity.this));
                }

                // Reclusters once after the whole batch rather than once per item.
                clusterManager.cluster();
            }
        }
    };

    /**
     * Only AirObservationMapItem items react. The detail screen receives a one-element array with
     * the station code, plus the quality type's enum name.
     */
    @Override
    public void onClusterItemInfoWindowClick(ClusterItem item) {
        Timber.d("Clicked on %s", item);
        if(item instanceof AirObservationMapItem) {
            AirObservationMapItem observationItem = (AirObservationMapItem) item;
            Intent intent = new Intent(this, AirQualityActivity.class);
            intent.putExtra("stationCodes", new String[]{observationItem.getObservation().fetchCode()});
            intent.putExtra("airQuality", observationItem.getQualityType().name());
            startActivity(intent);
        }
    }

    @Override
    protected void initViews() {
        activityComponent = DaggerActivityComponent.builder()
                .setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent())
                .setActivityModule(new ActivityModule(this))
                .build();

        // Injection comes first because updateAdVisibility below reads premiumVersionInfo and
        // adUnitId.
        activityComponent.inject(this);

        setContentView(R.layout.activity_airquality_map);

        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        drawerList.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        // The spinner lives inside the toolbar layout, and updateObservations relies on it being
        // found here.
        progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        setSupportActionBar(toolbar);

        updateAdVisibility();
    }

    @Override
    public boolean onNavigationItemSelected(int item) {
        // Any other drawer entry navigates away; selecting the air-quality entry itself just
        // reports the selection as handled.
        if(item != ElTempsDrawerHelper.airQualityIndex) {
            return MainActivity.navigateToOption(item, getApplicationContext(), this);
        }
        else {
            return true;
        }
    }

    @Override
    protected DrawerParams createDrawerParams() {
        DrawerParams result = new DrawerParams();
        result.setActivity(this);
        result.setDrawerLayout(drawerLayout);
        result.setRecyclerView(drawerList);
        result.setNavigationListener(this);
        result.setTitleBarProvider(this);
        result.setToolbar(toolbar);
        result.setPremiumVersionInfo(premiumVersionInfo);
        result.setNewOptionsStats(newOptionsStats);
        return result;
    }

    /**
     * Non-premium users get the ad view from the base activity's helper, 90dp tall on tablets
     * (180px at density 2). Premium users have ads hidden and the field cleared.
     */
    public void updateAdVisibility() {
        float scale = getResources().getDisplayMetrics().density;
        if (!premiumVersionInfo.isPremium()) {
            mAdView = ElTempsBaseFragmentActivity.showAds(this, adUnitId);
            if (BaseApplication.getInstance().isTablet()) {
                mAdView.getLayoutParams().height = (int) (90 * getResources().getDisplayMetrics().density);
            }
        }
        else {
            ElTempsBaseFragmentActivity.hideAds(this);
            mAdView = null;
        }
    }

    @OnClick(R.id.zoom_in)
    public void zoomInClick() {
        if(googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    @OnClick(R.id.zoom_out)
    public void zoomOutClick() {
        if(googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d("onMapReady");

        this.googleMap = googleMap;

        // Enable location
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    50);
        }
        else {
            this.googleMap.setMyLocationEnabled(true);
        }

        // Center camera
        float zoom;
        LatLng center = getIntent().getParcelableExtra(EXTRA_CENTER_AT);
        // Without the extra, the camera opens on a fixed point at zoom 7; with it, zoom 12.
        if(center == null) {
            center = new LatLng(41.8292, 1.6828);
            zoom = 7;
        }
        else {
            zoom = 12;
        }

        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));

        this.googleMap.setBuildingsEnabled(false);
        this.googleMap.setIndoorEnabled(false);
        this.googleMap.setTrafficEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The built-in zoom and location buttons are off because the layout supplies its own
        // zoom_in, zoom_out and go_to_location buttons.
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);

        clusterManager = new ClusterManager<>(this, googleMap);
        // Grid-based clustering groups items by the screen grid cell they fall in.
        clusterManager.setAlgorithm(new GridBasedAlgorithm());
        clusterRenderer = new AirQualityClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemInfoWindowClickListener((ClusterManager.OnClusterItemInfoWindowClickListener) this);
        clusterManager.setOnClusterClickListener((ClusterManager.OnClusterClickListener) this);

        // The manager handles the map's info-window, camera-idle and marker-click events. It
        // reclusters when the camera stops and passes clicks on to the listeners set above.
        googleMap.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) clusterManager);
        googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) clusterManager);
        googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) clusterManager);

        // The query starts only after clusterManager exists, so the listener can add items
        // straight away.
        observations = realm.where(MSAirObservation.class).findAllAsync();
        observations.addChangeListener(observationsListener);
    }

    /**
     * Zooms into the cluster's position at one whole level above the current zoom: 7.4 becomes
     * floor(8.4) = 8, animated over 300 ms. Returning true consumes the click so the default
     * marker handling doesn't also run.
     */
    @Override
    public boolean onClusterClick(Cluster cluster) {
        // Zoom one level into the cluster, centered on it
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), (float) Math.floor(googleMap.getCameraPosition().zoom + 1)), 300, null);

        return true;
    }

    @OnClick(R.id.go_to_location)
    public void gotoLocationClick() {
        // getMyLocation is null while the location layer is off or has no fix; in that case the
        // button does nothing.
        if(googleMap != null && googleMap.getMyLocation() != null) {
            Location location = googleMap.getMyLocation();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraPosition.Builder builder = CameraPosition.builder();
            builder.target(latLng);
            builder.zoom(12);
            CameraPosition position = builder.build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @OnClick(R.id.map_legend)
    public void onClickLegend(View view) {
        hideLegend();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_activity_menu, menu);

        this.satelliteMenuItem = menu.findItem(R.id.showSatellite);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if(observations != null) {
            // The listener is detached before its Realm is closed.
            observations.removeChangeListener(observationsListener);
        }

        if(realm  != null) {
            realm.close();
        }

        super.onDestroy();
    }

    /**
     * Until the map is ready, every item is ignored and false is returned, including items the
     * base class would handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if(googleMap != null) {
            result = true;

            if (item.getItemId() == R.id.refresh) {
                updateObservations();
            } else if (item.getItemId() == R.id.showSatellite) {
                // Toggles between normal and satellite maps, stores the choice in preferences, and
                // sets the menu title to the other option.
                if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    ElTempsPreferences.setMapBackgroundMode(GoogleMap.MAP_TYPE_SATELLITE, this);
                    this.satelliteMenuItem.setTitle("Mostrar mapa");
                } else {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    ElTempsPreferences.setMapBackgroundMode(GoogleMap.MAP_TYPE_NORMAL, this);
                    this.satelliteMenuItem.setTitle("Mostrar satèl·lit");
                }
            } else if (item.getItemId() == R.id.legend) {
                showLegend();
            }
            else if (item.getItemId() == R.id.share) {
                MapShare mapShare = new MapShare();
                mapShare.shareMap(googleMap, this);
            }
            else {
                result = super.onOptionsItemSelected(item);
            }
        }
        else {
            Timber.d("Ignoring optinosItemSelected because map not set");
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();

        ApplicationStats.logPageOpened(this, "airObservations");

        LeaveTrace.log("AirQualityMapActivity:start()");

        // The map is requested only on the first start, and later starts reuse it. Observations
        // are refreshed on every start.
        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync((OnMapReadyCallback) this);
        }

        updateObservations();
    }

    /**
     * Fades the legend in over 500 ms and makes it clickable only when the fade ends, so a tap
     * during the fade can't start hiding it.
     */
    private void showLegend() {
        final View legend = findViewById(R.id.map_legend);
        legend.setAlpha(0);
        legend.setVisibility(View.VISIBLE);
        legend.setClickable(false);

        legend.animate().alpha(1.0f).setDuration(500)
        .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                legend.setClickable(true);
            }
        }).start();
    }

    private void hideLegend() {
        final View legend = findViewById(R.id.map_legend);

        // After the 1 s fade, the legend is set to GONE so it no longer covers the map.
        legend.animate().alpha(0.0f).setDuration(1000)
        .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                legend.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Runs saveObservations on the io scheduler and delivers the outcome on the main thread.
     * bindToLifecycle ends the subscription with the activity's lifecycle. The spinner is hidden
     * on both success and error.
     */
    private void updateObservations() {
        progressBar.setVisibility(View.VISIBLE);

        airQualityService.saveObservations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle().forCompletable())
                .subscribe(() -> {
                    Timber.i("Air observations updated");
                    progressBar.setVisibility(View.GONE);
                }, error -> {
                    Timber.e(error, "Error updating air observations");
                    progressBar.setVisibility(View.GONE);
                });
    }
}
