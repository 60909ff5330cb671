/*
 * Shows a radar map over a GoogleMap and lets the user step through, animate, share and reload its
 * radar layers. initViews builds the activity component and injects dependencies, restores the
 * widget state, binds the views and sets up ads. onStart asks for the map asynchronously, and
 * onMapReady configures it and attaches radarManager, which reports back through the
 * MapUserInterface methods (hour label, next/previous buttons, progress, errors). Expanding the
 * floating menu starts the layer animation and collapsing it stops it. onPause stops a running
 * animation and onResume restarts it. The widgetId in state survives configuration changes through
 * the retained non-configuration instance.
 */
package cat.joanpujol.eltemps.android.cat.radar;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import cat.joanpujol.eltemps.android.base.activity.extra.OnDrawerNavigationListener;
import cat.joanpujol.eltemps.android.base.activity.extra.TitleBarProvider;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.fragments.ConfirmDialogFragment;
import cat.joanpujol.eltemps.android.base.fragments.ErrorDialogFragment;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity;
import cat.joanpujol.eltemps.android.cat.maps.meteocat.MeteocatRadarMapManager;
import cat.joanpujol.eltemps.android.cat.util.MapShare;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.getbase.floatingactionbutton.FloatingMenuExpandedListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Aquesta activitat mostra el mapa de radar de Meteocat.
 */
public class MapActivity extends ElTempsBaseActivity implements MapUserInterface,
        ErrorDialogFragment.ErrorDialogUserResponse,
        ConfirmDialogFragment.ConfirmDialogResponse,
        FloatingMenuExpandedListener,
        TitleBarProvider,
        OnDrawerNavigationListener,
        OnMapReadyCallback {

    /**
     * Request code given to the share confirmation dialog and matched again in onConfirmed, so the
     * answer is applied to sharing only.
     */
    private static final int CONFIRM_DIALOG_SHARE_IMAGE_REQUEST_CODE = 1;

    /**
     * Request code passed to requestPermissions in onMapReady and checked in
     * onRequestPermissionsResult to pick out the location request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 50;

    /**
     * Injected in initViews, attached to the map in onMapReady and suspended in onStop; the click,
     * menu and lifecycle handlers drive its layer position and animation.
     */
    MeteocatRadarMapManager radarManager;

    /**
     * Read by configureAds to choose between showing and hiding the banner, and passed on to the
     * drawer parameters.
     */
    PremiumVersionInfo premiumInfo;

    /**
     * Ad unit identifier handed to showAds when the user is not premium.
     */
    String adUnitId;

    NewOptionsStats newOptionsStats;

    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;

    @BindView(R.id.left_drawer) RecyclerView drawerList;

    /**
     * Resume a mostrar o passar al següent radar
     */
    @BindView(R.id.floating_menu) FloatingActionsMenu floatingMenu;

    /**
     * Spinner de progrés per quan es carrega el radar
     */
    private ProgressBar progressBar;

    /**
     * Botó de menu per a cambiar a vista satèl.lit
     */
    private MenuItem satelliteMenuItem;

    /**
     * Label that showHora fills with the time of the displayed timestep.
     */
    @BindView(R.id.hora) TextView hora;

    /**
     * Null until onMapReady runs, so the handlers that check it ignore input while the map is
     * still loading.
     */
    private GoogleMap googleMap;

    /**
     * Replaced in restoreWidgetState by the retained instance after a configuration change, so the
     * widgetId outlives the activity object.
     */
    private MapActivityState state = new MapActivityState();

    /**
     * Built and used for injection in initViews.
     */
    private ActivityComponent activityComponent;

    @BindView(R.id.map_legend) ImageView legend;

    @BindView(R.id.adview) AdView mAdView;

    @BindView(R.id.next) FloatingActionButton nextButton;

    @BindView(R.id.previous) FloatingActionButton previousButton;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Set by onPause only when an animation was running, and cleared by onResume after the
     * animation and the menu are restored.
     */
    private boolean resumeRadarPending = false;

    /**
     * Gestiona la compartició de la imatge del mapa
     */
    private void shareMap() {
        // Used directly when the newest layer is shown, and otherwise only after the user confirms
        // in onConfirmed.
        new MapShare().shareMap(googleMap, MapActivity.this);
    }

    /**
     * Amaga la imatge amb la llegenda de l'escala de pluviometria
     */
    private void hideLegend() {
        final ImageView legendImage = (ImageView) MapActivity.this.findViewById(R.id.map_legend);
        // Fades out over 1000 ms, then sets GONE so the legend no longer takes space or receives
        // clicks.
        legendImage.animate().alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                legendImage.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Gestiona el widgetId rebut per Intent quan es l'activity regenerada
     */
    private void restoreWidgetState() {
        // A null retained instance means a fresh start, so widgetId is read from the intent;
        // otherwise the retained state object replaces the default one.
        if (getLastCustomNonConfigurationInstance() == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                int widgetId = extras.getInt("widgetId");
                if (widgetId != 0) { // Integer value at appWidgetId parameter is 0 by default
                    Timber.i("received widgetId intent parameter %d", widgetId);
                }
                // getInt gives 0 when the key is absent, so a zero id leaves any earlier widgetId
                // untouched; only an intent with no extras at all clears it.
                if (widgetId != 0) {
                    state.setWidgetId(widgetId);
                }
            } else {
                state.setWidgetId(null);
            }
        } else {
            // Object returned earlier by onRetainCustomNonConfigurationInstance, carrying the
            // widgetId across the configuration change.
            state = (MapActivityState) getLastCustomNonConfigurationInstance();
        }
    }

    /**
     * Controla la compartició d'imatge tenint en compte si cal demanar confirmació a l'usuari
     * abans de compartir la imatge
     */
    private void shareCurrentImage() {
        // Stops the animation so the displayed layer stays fixed while the dialog is open or the
        // image is captured; closing the menu keeps it in step with the animation.
        if (radarManager.isAnimating()) {
            radarManager.setAnimating(false);
            setFloatingMenuOpen(false);
        }
        // The newest layer has index count - 1. With 6 timesteps only layer 5 is shared at once,
        // and layers 0 to 4 first show the confirmation dialog.
        if (radarManager.getDisplayedLayer() != radarManager.getTimestepCount() - 1) {
            String msg = "Vols compartir una imatge que no és la més actual?";
            showConfirmDialog(msg, CONFIRM_DIALOG_SHARE_IMAGE_REQUEST_CODE);
        } else {
            shareMap();
        }
    }

    /**
     * Fa visible la imatge amb la llegenda de l'escala de pluviometria
     */
    private void showLegend() {
        final ImageView legendImage = (ImageView) findViewById(R.id.map_legend);
        // Starts transparent and not clickable, so a tap during the 500 ms fade-in cannot call
        // hideLegend; the listener makes it clickable again when the fade ends.
        legendImage.setAlpha(0f);
        legendImage.setVisibility(View.VISIBLE);
        legendImage.setClickable(false);
        legendImage.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                legendImage.setClickable(true);
            }
        }).start();
    }

    /**
     * Obre o tanca el menú flotant
     *
     * @param open
     *         si es true obre el menú si es false el tanca
     */
    private void setFloatingMenuOpen(boolean open) {
        // Guards against floatingMenu being null, because this is called from lifecycle handlers
        // as well as from clicks.
        if (floatingMenu != null) {
            if (open){
                floatingMenu.expand();
            } else {
                floatingMenu.collapse();
            }
        }
    }

    /**
     * Inicialitza el mapa i la imatge del radar un cop el mapa està preparat
     *
     * @param googleMap GoogleMap que podem fer servir
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        // Storing the map here lets the click and menu handlers act from now on.
        this.googleMap = googleMap;

        // Location counts as granted when either fine or coarse permission is held; both
        // permissions are requested only when both are missing.
        boolean locationPermissionsGranted = true;
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            locationPermissionsGranted = false;
        }

        if (locationPermissionsGranted) { // tenim els permisos => activar
            this.googleMap.setMyLocationEnabled(true);
        } else { // no tenim els permisos => demanar
            // The answer arrives in onRequestPermissionsResult, which turns on the my-location
            // layer.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }

        // Initial view at fixed coordinates with zoom 7, animated so that it also applies when the
        // map is attached again after a restart.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.8292, 1.6828), 7));
        this.googleMap.setBuildingsEnabled(false);
        this.googleMap.setIndoorEnabled(false);
        this.googleMap.setTrafficEnabled(false);
        // The built-in location and zoom buttons are hidden because the layout has its own
        // go_to_location, zoom_in and zoom_out buttons, wired to the click methods below.
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);

        // Restores the background type that the satellite toggle in onOptionsItemSelected saved.
        this.googleMap.setMapType(ElTempsPreferences.getMapBackgroundMode(this));
        // Attached last, once the map is configured; from here the manager updates this screen
        // through the MapUserInterface methods.
        radarManager.attach(this.googleMap, this);
    }

    /**
     * Called back by the radar manager; the button may be null after views are unbound, hence the
     * check.
     */
    @Override public void setNextEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
    }

    /**
     * Disables the floating menu while loading, so the user cannot start the animation before the
     * layers are ready.
     */
    @Override public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        floatingMenu.setEnabled(!show);
    }

    /**
     * Retry chosen in the error dialog opened by showError reloads the radar data.
     */
    @Override public void onRetry() {
        if (radarManager != null) {
            radarManager.refresh();
        }
    }

    @OnClick(R.id.go_to_location) public void gotoLocationClick() {
        // getMyLocation is null while no fix is known or the location layer is off; in that case
        // the click does nothing.
        if (googleMap != null && googleMap.getMyLocation() != null) {
            Location loc = googleMap.getMyLocation();
            LatLng current = new LatLng(loc.getLatitude(), loc.getLongitude());
            CameraPosition.Builder builder = CameraPosition.builder();
            builder.target(current);
            // Zoom 14 is much closer than the initial zoom 7 that onMapReady sets.
            builder.zoom(14f);
            CameraPosition position = builder.build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @OnClick(R.id.map_legend) public void legendClick() {
        hideLegend();
    }

    /**
     * Handed back by getLastCustomNonConfigurationInstance in restoreWidgetState after the
     * activity is recreated.
     */
    @Override public Object onRetainCustomNonConfigurationInstance() {
        return state;
    }

    @OnClick(R.id.next) public void nextClick() {
        Timber.d("Next click");
        if (radarManager != null) {
            radarManager.moveToNextLayer();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);

        // Results with request code 5000 are passed to the shared invite handler; other codes are
        // left to the base class.
        if (requestCode == 5000) {
            ElTempsBaseFragmentActivity.handleInviteResult(resultCode, data, this);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.map_activity_menu, menu);
        // Kept so that onOptionsItemSelected can change its title when the map type is toggled.
        satelliteMenuItem = menu.findItem(R.id.showSatellite);
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onDestroy() {
        LeaveTrace.log("MapActivity:destroy()");

        super.onDestroy();

        // Null for premium users, because configureAds clears it when it hides the ads.
        if (mAdView != null) {
            mAdView.destroy();
        }

        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if (radarManager != null) {
            radarManager.hasTimesteps();
        }

        // While the map is not ready every item, including unknown ones, returns false without
        // reaching the base class.
        if (googleMap != null) { // procedim només si el mapa està preparat
            if (item.getItemId() == R.id.refresh) { // refresca el mapa
                radarManager.refresh();

            } else if (item.getItemId() == R.id.showSatellite) { // commuta de vista mapa a satèl.lit i viceversa
                // Normal switches to satellite and any other type switches to normal. The choice
                // is saved for onMapReady, and the title shows what the next tap will do.
                if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    ElTempsPreferences.setMapBackgroundMode(GoogleMap.MAP_TYPE_SATELLITE, this);
                    satelliteMenuItem.setTitle("Mostrar mapa");
                } else {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    ElTempsPreferences.setMapBackgroundMode(GoogleMap.MAP_TYPE_NORMAL, this);
                    satelliteMenuItem.setTitle("Mostrar sat\u00e8l\u00b7lit");
                }

            } else if (item.getItemId() == R.id.legend) {
                showLegend();

            } else if (item.getItemId() == R.id.share) { // gestiona la compartició d'imatge
                shareCurrentImage();

            } else {
                // Items this screen does not handle are left to the base activity.
                return super.onOptionsItemSelected(item);
            }
            return true;
        }

        Timber.d("Ignoring optinosItemSelected because map not set");
        return false;
    }

    @Override protected void onPause() {
        super.onPause();

        // Stops a running animation while the activity is hidden and records that onResume must
        // restart it.
        if (radarManager != null && radarManager.isAnimating()) {
            resumeRadarPending = true;
            radarManager.setAnimating(false);
            setFloatingMenuOpen(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Make sure it's our location permission request
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // grantResults are only logged; enabling is always attempted.
            Timber.d("requestLocationPermissionsResult %s = %s", Arrays.toString(permissions), Arrays.toString(grantResults));

            // If the permission was denied, setMyLocationEnabled throws SecurityException, which
            // is caught and logged so the activity keeps running.
            try {
                Timber.d("Enabling map location");

                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                }
            } catch (SecurityException e) {
                Timber.e(e, "Security error setting location when we must have it");
            }
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Reads the widget state again when the stopped activity comes back to the front.
        restoreWidgetState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the animation only if onPause stopped it; reopening the menu keeps the menu and
        // the animation in step.
        if (resumeRadarPending) {
            radarManager.setAnimating(true);
            setFloatingMenuOpen(true);
            resumeRadarPending = false;
        }
    }

    @Override protected void onStart() {
        super.onStart();
        ApplicationStats.logPageOpened(this, "maps");

        LeaveTrace.log("MapActivity:start()");

        // The map is requested on every start; onMapReady then configures it again and reattaches
        // radarManager, which onStop suspends.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(this);
    }

    @Override protected void onStop() {
        super.onStop();

        LeaveTrace.log("MapActivity:stop()");
        // Suspends the radar while the screen is not visible; the next onStart attaches it again
        // through onMapReady.
        radarManager.suspend();
    }

    @OnClick(R.id.previous) public void previousClick() {
        Timber.d("Previous click");
        if (radarManager != null) {
            radarManager.moveToPreviousLayer();
        }
    }

    /**
     * Reads views bound and objects injected in initViews, so it is valid only after they have
     * run.
     */
    @Override
    protected DrawerParams createDrawerParams() {
        DrawerParams drawerParams = new DrawerParams();
        drawerParams.setActivity(this);
        drawerParams.setDrawerLayout(drawerLayout);
        drawerParams.setRecyclerView(drawerList);
        drawerParams.setNavigationListener(this);
        drawerParams.setTitleBarProvider(this);
        drawerParams.setToolbar(toolbar);
        drawerParams.setPremiumVersionInfo(premiumInfo);
        drawerParams.setNewOptionsStats(newOptionsStats);
        return drawerParams;
    }

    @Override protected void initViews() {
        // Injection must come first, because configureAds below reads premiumInfo and adUnitId.
        activityComponent = DaggerActivityComponent.builder()
                .setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent())
                .setActivityModule(new ActivityModule(this))
                .build();
        activityComponent.inject(this);

        // Runs before setContentView, so state holds the right widgetId before any view exists.
        restoreWidgetState();

        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // Controls start disabled; the radar manager enables them through setNextEnabled,
        // setPreviousEnabled and showProgress once layers are loaded.
        nextButton.setEnabled(false);
        previousButton.setEnabled(false);
        floatingMenu.setEnabled(false);

        // set a LinearLayoutManager to handle scrolling and positioning
        drawerList.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        // The progress spinner sits inside the toolbar, so it is looked up there and not bound
        // with the other views.
        progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        setSupportActionBar(toolbar);

        if (floatingMenu != null) {
            // Expanding and collapsing are reported to onMenuExpandedChanged, which starts or
            // stops the animation.
            floatingMenu.setOnFloatingActionsMenuUpdateListener(this);
        }

        configureAds();
    }

    public void configureAds() {
        float density = getResources().getDisplayMetrics().density;

        // For non-premium users showAds returns the AdView that is kept here. On tablets the
        // height becomes 90 dp in pixels, for example 180 px at density 2.0.
        if (!premiumInfo.isPremium()) {
            mAdView = ElTempsBaseFragmentActivity.showAds(this, adUnitId);

            // en tauletes el bàner passa a tenir 90dp d'alçada
            if (BaseApplication.getInstance().isTablet()) {
                mAdView.getLayoutParams().height = (int) (90 * getResources().getDisplayMetrics().density);
            }

        } else { // version premium de pagament
            ElTempsBaseFragmentActivity.hideAds(this);
            // Null tells onDestroy that no banner needs destroying.
            mAdView = null;
        }
    }

    @OnClick(R.id.zoom_in) public void zoomInClick() {
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    @OnClick(R.id.zoom_out) public void zoomOutClick() {
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override public void showError(String errorMessage) {
        // The dialog's retry answer comes back through onRetry.
        ErrorDialogFragment.newInstance(errorMessage, true).show(getSupportFragmentManager(), "errorDialog");
    }

    /**
     * Si es demanda obrir qualsevol opció del menú que no és la pròpia pantalla es canvia a la
     * pantalla principal i se selecciona l'opció desitjada
     *
     * @param id
     *         identificador de l'opció seleccionada
     */
    @Override
    public boolean onNavigationItemSelected(int id) {

        // The radar screen is already shown, so the item is consumed with no action.
        if (id == ElTempsDrawerHelper.mapIndex) { // clic sobre elemento de radar
            // aquesta opció no fa cap acció perquè ja s'està visualitzant el radar
            return true;

        } else if (id == ElTempsDrawerHelper.settingsIndex) { // opció de configuració
            Intent intent = new Intent(getApplicationContext(), MSSettingsActivity.class);
            // The widget id is forwarded only when one is known, so settings can act on that
            // widget.
            if (state.getWidgetId() != null) {
                intent.putExtra("widgetId", state.getWidgetId());
            }
            // REORDER_TO_FRONT brings an existing settings activity forward when one is already in
            // the task, instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

            return true;
        }

        // no és una opció a gestionar per aquesta pàgina => passar a main perquè la gestioni
        return MainActivity.navigateToOption(id, getApplicationContext(), this);
    }

    /**
     * The open menu means the animation is running, so other code opens or closes the menu through
     * setFloatingMenuOpen to change it.
     */
    @Override public void onMenuExpandedChanged(boolean expanded) {
        if (expanded) {
            radarManager.setAnimating(true);
        } else {
            radarManager.setAnimating(false);
        }
    }

    @Override public void showHora(String hora) {
        if (this.hora != null) {
            this.hora.setText(hora);
        }
    }

    @Override
    public void setPreviousEnabled(boolean enabled) {
        if (previousButton != null) {
            previousButton.setEnabled(enabled);
        }
    }

    /**
     * Holds only the widget id, retained across configuration changes; null means the screen was
     * not opened for a widget.
     */
    public static class MapActivityState {
        private Integer widgetId;

        public Integer getWidgetId() {
            return widgetId;
        }

        public void setWidgetId(Integer widgetId) {
            this.widgetId = widgetId;
        }
    }

    /**
     * Mostra un diàleg de confirmació amb el missatge i el codi de petició indicats
     */
    public void showConfirmDialog(String message, int requestCode) {
        // The user's answer arrives in onConfirmed with the same request code.
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(message, requestCode);
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Actua segons la resposta de l'usuari al diàleg de confirmació
     */
    @Override
    public void onConfirmed(boolean confirm, int requestCode) {
        // Declining or any other request code does nothing.
        if (requestCode == CONFIRM_DIALOG_SHARE_IMAGE_REQUEST_CODE) { // confirmada la compartició de la imatge
            if (confirm) {
                shareMap();
            }
        }
    }

    /**
     * Closing the dialog without an answer leaves everything as it is.
     */
    @Override
    public void onDismissed() {

    }
}
