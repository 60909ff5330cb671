/*
 * Shows beaches on a map as clustered flag markers, with a summary card for the tapped beach and a
 * button through to its detail screen. initViews injects dependencies, binds views and sets up
 * ads. onStart asks for the map, and onMapReady configures it and builds the ClusterManager and
 * BeachesClusterRenderer. onMapReady then starts an async Realm query whose change listener loads
 * every beach into the cluster manager. onStart re-attaches that listener, which onStop removes.
 * When the intent carries a "beachCode", the map zooms to that beach and selects its marker, or
 * hands the code to the renderer to select once the marker is drawn.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.eltemps.android.cat.util.MapShare;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BeachesActivity extends ElTempsBaseActivity implements OnMapReadyCallback, ClusterManager.OnClusterItemInfoWindowClickListener, ClusterManager.OnClusterItemClickListener, ClusterManager.OnClusterClickListener, GoogleMap.OnMapClickListener {

    @Inject
    PlatgesService platgesService;

    @Inject
    String adUnitId;

    @Inject
    PremiumVersionInfo premiumVersionInfo;

    /**
     * Injected Realm used for the beach query and for copying results; onDestroy closes it.
     */
    @Inject
    Realm realm;

    @Inject
    NewOptionsStats newOptionsStats;

    @BindView(R.id.adview)
    AdView mAdView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.left_drawer)
    RecyclerView drawerList;

    /**
     * Not bound by ButterKnife: initViews looks it up inside the toolbar, because the spinner is
     * part of the toolbar layout.
     */
    private ProgressBar progressBar;

    @BindView(R.id.itemCard)
    View itemCard;

    @BindView(R.id.beachImage)
    ImageView currentItemBeachImage;

    @BindView(R.id.beachName)
    TextView currentItemBeachName;

    @BindView(R.id.beachFlag)
    ImageView currentItemBeachFlag;

    @BindView(R.id.seaState)
    ImageView currentItemSeaState;

    @BindView(R.id.waterState)
    ImageView currentItemWaterState;

    @BindView(R.id.beachFlagName)
    TextView currentItemBeachFlagName;

    @BindView(R.id.waterStateText)
    TextView currentItemWaterStateText;

    @BindView(R.id.seaStateText)
    TextView currentItemSeaStateText;

    private GoogleMap map;

    /**
     * Kept from onCreateOptionsMenu so the satellite toggle can relabel itself.
     */
    private MenuItem satelliteMenuItem;

    private ActivityComponent activityComponent;

    /**
     * Live async query over all Platja rows; created once and reused across stop/start so only its
     * listener is swapped.
     */
    private RealmResults<Platja> beachResults;

    private ClusterManager<BeachMapItem> clusterManager;

    private MarkerManager markerManager;

    private BeachesClusterRenderer clusterRenderer;

    // The beach that is showing in the detail card
    private BeachMapItem currentItem;

    /**
     * Fires when the async query first loads and on each later change to the Platja table, and
     * always rebuilds every item before re-clustering.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<Platja>> changeListener =
            new OrderedRealmCollectionChangeListener<RealmResults<Platja>>() {
                @Override
                public void onChange(RealmResults<Platja> platges, OrderedCollectionChangeSet changeSet) {
                    Timber.d("Platges changed");
                    // The listener is only attached after onMapReady has built the cluster
                    // manager, so this null check guards a listener that outlives the map.
                    if (clusterManager != null) {
                        for (Platja item : platges) {
                            Timber.d("Adding platja %s", item.getCodi());
                            // copyFromRealm gives an unmanaged copy, so the item stays readable on
                            // the map independently of the live Realm object.
                            BeachMapItem clusterItem = new BeachMapItem(realm.copyFromRealm(item));
                            // Remove then add so a beach already on the map is replaced by its
                            // fresh copy before the single re-cluster below.
                            clusterManager.removeItem(clusterItem);
                            clusterManager.addItem(clusterItem);
                        }
                        clusterManager.cluster();
                    }
                }
            };

    // Open the beach detail if it has been passed one in the intent
    private boolean goAndMarkBeachIfNeeded() {
        // Needs map, clusterManager and clusterRenderer, so it is only called from onMapReady or
        // from onStart once the map exists.
        String beachCode = getIntent().getStringExtra("beachCode");
        Timber.d("goAndMarkBeachIfNeeded %s", beachCode);
        if (beachCode != null) {
            // The defaults are the same coordinates onMapReady uses for its Catalonia view, so a
            // code without coordinates still zooms somewhere sensible.
            double latitude = getIntent().getDoubleExtra("latitude", 41.8292D);
            double longitude = getIntent().getDoubleExtra("longitude", 1.6828D);

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));

            boolean foundMarker = false;
            // Markers carry the beach code as tag, set by BeachesClusterRenderer when each
            // single-beach marker is rendered.
            for (Marker marker : clusterManager.getMarkerCollection().getMarkers()) {
                if (beachCode.equals(marker.getTag())) {
                    // Routing the click through the cluster manager runs onClusterItemClick, which
                    // fills the summary card as a real tap would.
                    clusterManager.onMarkerClick(marker);
                    marker.showInfoWindow();
                    foundMarker = true;
                    break;
                }
            }

            if (!foundMarker) {
                // On cluster mode where beach is not visible yet, mark it for selection
                clusterRenderer.setSelectedBeachCode(beachCode);
            }

            // True tells onMapReady the camera has been placed, so it skips the default Catalonia
            // view.
            return true;
        } else {
            // Clears any pending selection left from an earlier intent, so a later render does not
            // select a stale beach.
            clusterRenderer.setSelectedBeachCode(null);
            return false;
        }
    }

    private void refreshBeaches() {
        progressBar.setVisibility(View.VISIBLE);
        // Network work runs on the io scheduler and results come back on the main thread;
        // bindToLifecycle ends the subscription with the activity. The spinner is hidden on
        // success and on error alike.
        platgesService.refreshAllBeaches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle().forCompletable())
                .subscribe(() -> {
                    Timber.i("Platges updated");
                    progressBar.setVisibility(View.GONE);
                }, throwable -> {
                    Timber.e(throwable, "Error updating platges");
                    progressBar.setVisibility(View.GONE);
                });
    }

    @Override
    public void onClusterItemInfoWindowClick(ClusterItem clusterItem) {
        BeachMapItem beachMapItem = (BeachMapItem) clusterItem;
        Intent intent = new Intent(this, BeachDetailActivity.class);
        // BeachDetailActivity receives only the code, not the beach object.
        intent.putExtra("beachCode", beachMapItem.getBeach().getCodi());
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(int position) {
        // Choosing the beaches entry again is accepted without navigating.
        if (position != ElTempsDrawerHelper.beachesIndex) {
            return MainActivity.navigateToOption(position, getApplicationContext(), this);
        } else {
            return true;
        }
    }

    @OnClick(R.id.go_to_location)
    public void gotoLocationClick() {
        // Does nothing until the map is ready and map.getMyLocation() returns a location.
        if (map != null && map.getMyLocation() != null) {
            Location location = map.getMyLocation();

            // Example: at 41.38, 2.17 the camera animates to that point at zoom 12, keeping the
            // current tilt and bearing defaults of the builder.
            LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

            CameraPosition.Builder cameraBuilder = CameraPosition.builder();
            cameraBuilder.target(currentLocation);
            cameraBuilder.zoom(12);
            CameraPosition cameraPosition = cameraBuilder.build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    // Open the beach detail when clicking on the beach summary card
    @OnClick({R.id.itemCard, R.id.detailedInfo})
    void onCardClick() {
        // currentItem is null until a beach marker has been tapped, so a tap on the card before
        // then does nothing.
        if (currentItem != null) {
            Intent intent = new Intent(this, BeachDetailActivity.class);
            intent.putExtra("beachCode", currentItem.getBeach().getCodi());
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_activity_menu_without_legend, menu);
        satelliteMenuItem = menu.findItem(R.id.showSatellite);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Realm instances must be closed by their owner; this one came from injection and lives as
        // long as the activity.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so goAndMarkBeachIfNeeded in the following onStart reads the
        // new beachCode and coordinates.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including refresh, is ignored until onMapReady has run.
        if (map != null) {
            if (item.getItemId() == R.id.refresh) {
                refreshBeaches();
            } else if (item.getItemId() == R.id.showSatellite) {
                if (map.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    // The choice is saved so onMapReady restores the same map type on the next
                    // open.
                    ElTempsPreferences.setMapBackgroundMode(GoogleMap.MAP_TYPE_SATELLITE, this);
                    satelliteMenuItem.setTitle("Mostrar mapa");
                } else {
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    ElTempsPreferences.setMapBackgroundMode(GoogleMap.MAP_TYPE_NORMAL, this);
                    satelliteMenuItem.setTitle("Mostrar sat\u00e8l\u00b7lit");
                }
            } else if (item.getItemId() == R.id.share) {
                new MapShare().shareMap(map, this);
            } else {
                return super.onOptionsItemSelected(item);
            }

            return true;

        } else {
            Timber.d("Ignoring optinosItemSelected because map not set");
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        ApplicationStats.logPageOpened(this, "beachesMainMap");

        LeaveTrace.log("BeachesActivity:start()");

        // On the first start the map is fetched asynchronously and onMapReady does the query and
        // listener setup; on later starts the map already exists, so that setup is repeated here.
        if (map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } else {
            if (beachResults == null) {
                beachResults = realm.where(Platja.class).findAllAsync();
            }
            // Re-attaches the listener that onStop removed; RealmResults delivers a fresh change
            // notification for data changed while stopped.
            beachResults.addChangeListener(changeListener);
            // Open specified beach if activity is called again from beach detail
            goAndMarkBeachIfNeeded();
        }

        // Runs on every start, whether or not the map is ready yet.
        refreshBeaches();
    }

    @Override
    protected void onStop() {
        if (beachResults != null) {
            // Detaching here stops marker rebuilding while the activity is not visible.
            beachResults.removeChangeListener(changeListener);
        }
        super.onStop();
    }

    @Override
    protected DrawerParams createDrawerParams() {
        DrawerParams params = new DrawerParams();
        params.setActivity(this);
        params.setDrawerLayout(drawerLayout);
        params.setRecyclerView(drawerList);
        params.setNavigationListener(this);
        params.setTitleBarProvider(this);
        params.setToolbar(toolbar);
        params.setPremiumVersionInfo(premiumVersionInfo);
        params.setNewOptionsStats(newOptionsStats);
        return params;
    }

    @Override
    protected void initViews() {
        // Init dagger
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        // Injection has to finish before setupAds, which reads premiumVersionInfo and adUnitId.
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        activityComponent = builder.build();
        activityComponent.inject(this);

        setContentView(R.layout.activity_beaches_map);
        // Binds the @BindView fields and click handlers; drawerList and toolbar are used right
        // after, so this must come first.
        ButterKnife.bind(this);

        drawerList.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        setSupportActionBar(toolbar);

        setupAds();

        // Show beta dialog
        if (getSharedPreferences("main", MODE_PRIVATE).getBoolean("show_platges_beta", true)) {
            WebViewDisplayFragment.newInstance("file:///android_asset/platgesbeta/platgesbeta.html", "show_platges_beta", false, null, true)
                    .show(getSupportFragmentManager(), "showBetaDialog");
        }
    }

    public void setupAds(){
        float density = this.getResources().getDisplayMetrics().density;

        if (!premiumVersionInfo.isPremium()) {
            mAdView = ElTempsBaseFragmentActivity.showAds(this, adUnitId);

            if (BaseApplication.getInstance().isTablet()) {
                // 90 density-independent pixels in physical pixels: at density 2.0 the ad view is
                // 180 px high.
                mAdView.getLayoutParams().height = (int) (90 * density);
            }
        } else {
            ElTempsBaseFragmentActivity.hideAds(this);
            // Premium users get no ad view, so mAdView is null from here on.
            mAdView = null;
        }
    }

    @OnClick(R.id.zoom_in)
    public void zoomInClick() {
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    @OnClick(R.id.zoom_out)
    public void zoomOutClick() {
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d("onMapReady");
        map = googleMap;

        // Ask for location permissions unless one of them is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISIONS);
        } else {
            map.setMyLocationEnabled(true);
        }

        map.setBuildingsEnabled(false);
        map.setIndoorEnabled(false);
        map.setTrafficEnabled(false);

        // The built-in location button is off because the layout has its own go_to_location
        // button.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);

        // Restores the type saved by the satellite menu toggle.
        map.setMapType(ElTempsPreferences.getMapBackgroundMode(this));

        markerManager = new MarkerManager(map);
        // The cluster manager shares this MarkerManager so it receives marker clicks through it.
        clusterManager = new ClusterManager<>(this, map, markerManager);
        clusterRenderer = new BeachesClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterClickListener(this);
        // The map's camera idle, marker and info window events all go to the cluster manager,
        // which re-clusters on idle and then calls this activity's cluster listeners.
        map.setOnInfoWindowClickListener(clusterManager);
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);

        map.setOnMapClickListener(this);

        // Open the beach detail if it has been passed one in the intent
        if (!goAndMarkBeachIfNeeded()) {
            // Position map over Catalonia
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.8292, 1.6828), 7));
        }

        // Started after the clustering setup so the change listener always finds a cluster
        // manager; the query result arrives asynchronously.
        beachResults = realm.where(Platja.class).findAllAsync();
        beachResults.addChangeListener(changeListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Enables location if either permission ended up granted; the map check covers a result
        // arriving after the map was lost.
        if (requestCode == REQUEST_LOCATION_PERMISIONS && map != null && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public boolean onClusterItemClick(ClusterItem clusterItem) {
        // Sets currentItem in the same step, so onCardClick opens whichever beach the card
        // currently shows.
        BeachMapItem beachMapItem = currentItem = (BeachMapItem) clusterItem;
        if (clusterItem != null) {
            Platja beach = beachMapItem.getBeach();

            itemCard.setVisibility(View.VISIBLE);

            // Populate beach data in current item detail card
            currentItemBeachName.setText(beach.getNom());
            currentItemBeachFlag.setImageResource(PlatgesUtils.getFlagIcon(beach));
            currentItemSeaState.setImageResource(PlatgesUtils.getSeaStateIcon(beach));
            currentItemWaterState.setImageResource(PlatgesUtils.getWaterQualityIcon(beach));
            currentItemBeachFlagName.setText(PlatgesUtils.getFlagDescription(beach));
            currentItemSeaStateText.setText(PlatgesUtils.getSeaStateText(beach));
            currentItemWaterStateText.setText(PlatgesUtils.getWaterQualityText(beach));
            // Picasso fits the image to the view and keeps its aspect ratio, showing a gray
            // placeholder while loading.
            RequestCreator requestCreator = Picasso.with(this).load(beach.getImatgePaths());
            requestCreator.placeholder(R.color.gray2);
            requestCreator.fit();
            requestCreator.centerInside();
            requestCreator.into(currentItemBeachImage);

        } else {
            // Hide beach summary card
            itemCard.setVisibility(View.INVISIBLE);
        }

        // False lets the cluster manager continue with its default marker behaviour, so the info
        // window still opens.
        return false;
    }

    @Override
    public boolean onClusterClick(Cluster cluster) {
        // Zoom in one level centered on the cluster
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), (float) Math.floor(map.getCameraPosition().zoom + 1)),
                300, null);
        // True consumes the click so the default cluster handling does not run as well.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Close beach summary card
        itemCard.setVisibility(View.INVISIBLE);
    }
}
