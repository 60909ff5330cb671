/*
 * Shows a detail screen for the air-quality stations whose codes arrive in the intent, themed and
 * titled by an overall quality also read from the intent. initViews queries the stored
 * observations for those codes, orders them as the codes are ordered and hands that list to
 * AirStationsAdapter, which draws one card per station plus a final row with the newest
 * observation date. The location callback adds distance text to the same list, and
 * observationsListener redraws cards whose data changes. onStart requests fresh data when stored
 * data is missing or over an hour old; onDestroy releases ads, listener, location client and
 * Realm.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.joanpujol.android.location.CurrentLocationObservable;
import cat.joanpujol.android.location.FastDistanceCalculator;
import cat.joanpujol.android.location.LocationRequest;
import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Displays air quality data for the stations received in the intent
 */
public class AirQualityActivity extends ElTempsBaseActivity {

    //region ButterKnife bindings

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    RecyclerView drawerList;
    @BindView(R.id.container)
    RecyclerView recyclerView;
    @BindView(R.id.headerImage)
    ImageView headerImage;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.airHeaderImage)
    ImageView airHeaderImage;
    @OnClick(R.id.fab)
    void onFABClick() {
        Intent intent = new Intent(this, AirQualityMapActivity.class);
        if (observations.size() > 0) {
            MSAirObservation observation = observations.get(0);
            Double lat = observation.fetchLat();
            Double lng = observation.fetchLng();
            if (lat != null && lng != null) {
                LatLng latLng = new LatLng(lat, lng);
                intent.putExtra(AirQualityMapActivity.EXTRA_CENTER_AT, latLng);
            }
            startActivity(intent);
        }
    }

    //endregion

    //region Injected

    @Inject
    PremiumVersionInfo premiumInfo;
    @Inject
    CurrentLocationObservable currentLocationObservable;
    @Inject
    Realm realm;
    @Inject
    AirQualityService airQualityService;
    @Inject
    UnitsSerializer unitsSerializer;
    @Inject
    String userLocale;
    @Inject
    ElTempsBaseApplication application;
    @Inject
    NewOptionsStats newOptionsStats;

    //endregion

    //region Members

    private ActivityComponent activityComponent;
    private ProgressBar progressBar;
    private String[] stationCodes;
    private MSAirQualityType airQualityType;
    private RealmResults<MSAirObservation> observations;
    private List<MSAirObservation> observationList;
    private AirStationsAdapter adapter;
    private GoogleApiClient googleApiClient;
    private Location location;
    /**
     * Every AdView created by a StationVH is added here, including hidden ones, so onDestroy can
     * destroy them all; the same set is passed to the adapter and its holders.
     */
    private Set<AdView> adViews = new HashSet<>();

    // display density, read by the static view holders
    private static float screenDensity;

    /**
     * Registered in onStart only when a refresh is requested, and removed in onDestroy. Only
     * modified ranges are handled; insertions and deletions are logged but not applied, and a null
     * change set ends the callback.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<MSAirObservation>> observationsListener = new OrderedRealmCollectionChangeListener<RealmResults<MSAirObservation>>() {
        @Override
        public void onChange(RealmResults<MSAirObservation> collection, OrderedCollectionChangeSet changeSet) {
            Timber.d("Observations changed");
            if (changeSet == null) {
                Timber.e("Not expected to receive null changeset");
                return;
            }
            if (changeSet.getDeletions().length > 0) {
                Timber.e("Not expected to receive deletions changeset");
            }
            if (changeSet.getInsertions().length > 0) {
                Timber.e("Not expected to receive insertions changeset");
            }

            OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
            // The ranges index the query results; the adapter lists the stations in the intent's
            // order, so each changed station is redrawn at its own row.
            for (OrderedCollectionChangeSet.Range range : modifications) {
                for (int i = range.startIndex; i < range.startIndex + range.length; i++) {
                    // indexOf looks the changed object up in observationList; the row position
                    // equals that index because station rows start at position 0 and the update
                    // row comes last.
                    adapter.notifyItemChanged(observationList.indexOf(collection.get(i)));
                }
            }
        }
    };

    //endregion

    //region Overrides ElTempsBaseActivity

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStats.logPageOpened(this, "airqualityDetail");

        // latestObservationDate returns null for an empty list, which counts as old. Example: if
        // the newest observation is 90 minutes old, the difference is 5,400,000 ms, above
        // 3,600,000, so a refresh is requested.
        Date lastObservationDate = latestObservationDate(observationList);
        boolean isObservationDateOld = lastObservationDate == null
                || System.currentTimeMillis() - lastObservationDate.getTime() > 3_600_000; // 1h

        // A refresh is also requested when there are no stored stations or the first listed
        // station has no lectures, even if the date is recent.
        boolean needUpdating = observationList.isEmpty() || observationList.get(0).fetchLectures().isEmpty() || isObservationDateOld;
        if (needUpdating) {
            updateAirQualityData();
            // The listener is attached only on this path, so when stored data is fresh, later
            // changes to the query results redraw no card.
            observations.addChangeListener(observationsListener);
        }
    }

    /**
     * Collects the drawer layout, its list, the toolbar and the injected premium and new-options
     * info; this activity is passed as both navigation listener and title bar provider.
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

    @Override
    public boolean onNavigationItemSelected(int id) {
        // Drawer selections go through the same routing as MainActivity, given the application
        // context and this activity.
        return MainActivity.navigateToOption(id, getApplicationContext(), this);
    }

    @Override
    protected void initViews() {
        // Stored in the static field before any holder is created, so StationVH.bind can turn its
        // 2 dp ad elevation into pixels; at density 3.0 that is 6 px.
        screenDensity = getResources().getDisplayMetrics().density;

        // perform DI
        activityComponent = DaggerActivityComponent.builder()
                .setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent())
                .setActivityModule(new ActivityModule(this))
                .build();
        // Injection must run before the Realm query, the adapter and the location request below,
        // which all use injected fields.
        activityComponent.inject(this);

        // get data from intent
        stationCodes = getIntent().getStringArrayExtra("stationCodes");
        String airQualityTypeString = getIntent().getStringExtra("airQuality");
        airQualityType = MSAirQualityType.fromName(airQualityTypeString);

        // setTheme affects only views inflated afterwards, so the theme is chosen before
        // setContentView.
        switch (airQualityType) {
            case GOOD:
                setTheme(R.style.Theme_eltemps_airOk);
                break;
            case REGULAR:
                setTheme(R.style.Theme_eltemps_airRegular);
                break;
            case POOR:
                setTheme(R.style.Theme_eltemps_airPoor);
                break;
            case UNKNOWN:
                setTheme(R.style.Theme_eltemps_airUnknown);
                break;
            default:
                setTheme(R.style.Theme_eltemps);
        }

        setContentView(R.layout.activity_airquality_detail);
        // Binding after setContentView fills the view fields and the FAB click from the inflated
        // layout.
        ButterKnife.bind(this);

        // perform DI
        activityComponent = DaggerActivityComponent.builder()
                .setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent())
                .setActivityModule(new ActivityModule(this))
                .build();
        activityComponent.inject(this);

        drawerList.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);

        // The spinner is looked up inside the toolbar rather than bound by ButterKnife.
        progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        setSupportActionBar(toolbar);

        // Unlike the theme switch, UNKNOWN has no case of its own here and falls to default with
        // the unknown header and title.
        switch (airQualityType) {
            case GOOD:
                headerImage.setImageResource(R.drawable.air_header_good);
                airHeaderImage.setImageResource(R.drawable.air_ok);
                collapsingToolbar.setTitle("Qualitat aire BONA");
                break;
            case REGULAR:
                headerImage.setImageResource(R.drawable.air_header_regular);
                airHeaderImage.setImageResource(R.drawable.air_regular);
                collapsingToolbar.setTitle("Qualitat aire REGULAR");
                break;
            case POOR:
                headerImage.setImageResource(R.drawable.air_header_poor);
                airHeaderImage.setImageResource(R.drawable.air_poor);
                collapsingToolbar.setTitle("Qualitat aire POBRE");
                break;
            default:
                headerImage.setImageResource(R.drawable.air_header_unknown);
                airHeaderImage.setImageResource(R.drawable.air_unknown);
                collapsingToolbar.setTitle("Qualitat aire DESCONEGUDA");
        }
        // Missing codes end the screen with a message; returning skips the query, adapter,
        // location request and super.initViews.
        if (stationCodes == null) {
            Toast.makeText(this, "No s'han trobat estacions", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        RealmQuery<MSAirObservation> observationsQuery = realm.where(MSAirObservation.class);
        // Matches observations whose code equals any of the given codes; the results come back in
        // Realm's order, not the intent's, which is why loadObservations reorders them.
        observationsQuery.in("code", stationCodes);
        observations = observationsQuery.findAll();

        // fill adapter
        observationList = loadObservations();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AirStationsAdapter(observationList, premiumInfo, userLocale, adViews);
        recyclerView.setAdapter(adapter);

        // start location services
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(application);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        // The client is connected here and disconnected in onDestroy.
        googleApiClient.connect();
        LocationRequest locationRequest = new LocationRequest.Builder().build();
        // Waits up to 10 seconds for a location; on timeout or any other error the handler only
        // logs, so distance boxes stay hidden. bindToLifecycle ends the subscription with the
        // activity's lifecycle.
        currentLocationObservable.getLocation(locationRequest, googleApiClient)
                .timeout(10, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(locationResult -> {
                    if (locationResult.hasLocation()) {
                        // when location has arrived, calculate distance to each station
                        location = locationResult.getLocation();
                        FastDistanceCalculator calculator = new FastDistanceCalculator(location.getLatitude(), location.getLongitude());
                        for (MSAirObservation observation : observationList) {
                            // The formatted distance is stored on the observation object itself,
                            // which StationVH.bind reads through getDistanceAsText.
                            double meters = calculator.distanceTo(observation.fetchLat(), observation.fetchLng());
                            String metersFormatted = unitsSerializer.format(meters);
                            observation.setDistanceAsText(metersFormatted);
                        }
                        // Redraws every station row but not the trailing update row, which sits at
                        // index size.
                        adapter.notifyItemRangeChanged(0, observationList.size());
                    }
                }, throwable -> Timber.e(throwable, "Error getting location"));

        // Called last, after the early-return check, so the base setup runs only when station
        // codes were present.
        super.initViews();
    }

    //endregion

    //region Internal

    /**
     * Reads observations from DB
     *
     * @return Observations read from DB, empty list if there are no observations
     */
    private List<MSAirObservation> loadObservations() {
        // responses that are in the same order as the codes in the query
        List<MSAirObservation> unorderedResponses = new ArrayList<>();
        // Walks the codes in the intent's order and, for each, scans all query results, so the
        // list follows the code order. Example: codes B, A with results A, B give the list B, A. A
        // code with no stored observation adds nothing, and a code given twice adds its
        // observation twice.
        for (String code : stationCodes) {
            for (MSAirObservation msAirObservation : observations) {
                if (msAirObservation.fetchCode().equals(code)) {
                    unorderedResponses.add(msAirObservation);
                }
            }
        }
        return unorderedResponses;
    }

    /**
     * Asks the air quality service to update the observations of the shown stations
     */
    private void updateAirQualityData() {
        Timber.d("Updating air quality data");

        // Only the part before the first '#' of each code is sent, and a code without '#' is sent
        // whole. Example: a code X#2 is sent as X.
        String[] codes = new String[stationCodes.length];
        int i = 0;
        for (String fullCode : stationCodes) {
            String[] splittedCode = fullCode.split("#");
            codes[i] = splittedCode[0];
            i++;
        }
        // The work runs on the io scheduler and results arrive on the main thread; the success
        // value is discarded and errors are only logged, so the screen changes only through
        // observationsListener.
        airQualityService.saveQuality(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle().forSingle())
                .subscribe(
                        afterUpdate -> {
                        },
                        throwable -> Timber.e(throwable, "Error updating air quality"));
    }

    /**
     * Returns the newest fetchDate among the observations, or null when the list is empty; the
     * first element seeds the maximum and later ones replace it only when strictly later. Example:
     * times 10:00, 12:00, 11:00 give 12:00.
     */
    private static Date latestObservationDate(List<MSAirObservation> observations) {
        Date latestObservationDate = null;

        for (MSAirObservation observation : observations) {
            if (latestObservationDate == null) {
                latestObservationDate = observation.fetchDate();
            } else {
                if (latestObservationDate.before(observation.fetchDate())) {
                    latestObservationDate = observation.fetchDate();
                }
            }
        }
        return latestObservationDate;
    }

    @Override
    protected void onDestroy() {
        // Destroys every ad view ever created by a holder, including those scrolled off screen or
        // hidden.
        for (AdView adView : adViews) {
            adView.destroy();
        }
        if (observations != null) {
            // The listener is removed before the Realm is closed; observations is still null when
            // initViews returned early.
            observations.removeChangeListener(observationsListener);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    //endregion

    //region ViewHolders

    public static class StationVH extends RecyclerView.ViewHolder {
        @BindView(R.id.airQuality_station_photo)
        ImageView stationPhoto;
        @BindView(R.id.airquality_station_name)
        TextView stationName;
        @BindView(R.id.airquality_station_quality_icon)
        ImageView qualityIcon;
        @BindView(R.id.airquality_station_quality_text)
        TextView qualityText;
        @BindView(R.id.airquality_station_address_text)
        TextView addressText;
        @BindView(R.id.airquality_station_distance_text)
        TextView distanceText;
        @BindView(R.id.airquality_station_distance_box)
        View distanceBox;
        @BindView(R.id.airquality_contaminants_container)
        LinearLayout contaminantsContainer;
        @BindView(R.id.adview)
        AdView adview;

        /**
         * Binds the card's views and records its AdView in the shared set so the activity can
         * destroy it later; defaultLocaleCode is not stored.
         */
        public StationVH(View v, String defaultLocaleCode, Set<AdView> adViews) {
            super(v);
            butterknife.ButterKnife.bind(this, v);
            adViews.add(adview);
        }

        /**
         * Fills a reused card from one observation. addAd shows the ad view and loads a new ad on
         * every bind, raised by 2 dp converted with screenDensity; otherwise the ad view is taken
         * out of layout with GONE.
         */
        public void bind(MSAirObservation observation, boolean addAd) {
            if (addAd) {
                adview.setVisibility(View.VISIBLE);
                ViewCompat.setElevation(adview, 2.0f * screenDensity);
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.loadAd(adRequest);
            } else {
                adview.setVisibility(View.GONE);
            }

            stationName.setText(observation.fetchStationName());

            RequestCreator imageRequest = Picasso.with(itemView.getContext())
                    .load(observation.fetchImage());
            // fit and centerCrop scale the station photo to the image view's size, cropping the
            // overflow.
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(stationPhoto);

            // A null distance, as before a location arrives, hides the whole distance box.
            if (observation.getDistanceAsText() != null) {
                distanceBox.setVisibility(View.VISIBLE);
                distanceText.setText("Distancia a l'estaci\u00f3: " + observation.getDistanceAsText());
            } else {
                distanceBox.setVisibility(View.GONE);
            }

            MSAirQualityType airQualityType = MSAirQualityType.fromName(observation.fetchQuality());
            // Observations not updated recently are shown as unknown whatever their stored
            // quality; this also hides their contaminant rows below.
            if (!observation.isUpdatedRecently()) {
                airQualityType = MSAirQualityType.UNKNOWN;
            }

            switch (airQualityType) {
                case GOOD:
                    qualityIcon.setImageResource(R.drawable.air_ok);
                    qualityText.setText("Qualitat aire BONA");
                    break;
                case REGULAR:
                    qualityIcon.setImageResource(R.drawable.air_regular);
                    qualityText.setText("Qualitat aire REGULAR");
                    break;
                case POOR:
                    qualityIcon.setImageResource(R.drawable.air_poor);
                    qualityText.setText("Qualitat aire POBRE");
                    break;
                default:
                    qualityIcon.setImageResource(R.drawable.air_unknown);
                    qualityText.setText("Qualitat aire DESCONEGUDA");
            }

            addressText.setText(observation.fetchAddressName());

            // Cleared on every bind because holders are reused; without this, contaminant rows
            // from earlier stations would pile up.
            contaminantsContainer.removeAllViews();
            if (airQualityType != MSAirQualityType.UNKNOWN) {
                // One row is inflated per lecture, with the value coloured by that lecture's own
                // quality rather than the station's.
                for (MSAirLecture lecture : observation.fetchLectures()) {
                    View contaminantView = LayoutInflater.from(itemView.getContext()).
                            inflate(R.layout.airquality_contaminant, contaminantsContainer, false);
                    contaminantsContainer.addView(contaminantView);

                    TextView nameView = (TextView) contaminantView.findViewById(R.id.airquality_contaminant_name);
                    TextView valueView = (TextView) contaminantView.findViewById(R.id.airquality_value);
                    TextView goodBoxView = (TextView) contaminantView.findViewById(R.id.airquality_good_box);
                    TextView regularBoxView = (TextView) contaminantView.findViewById(R.id.airquality_regular_box);
                    TextView poorBoxView = (TextView) contaminantView.findViewById(R.id.airquality_poor_box);

                    nameView.setText(lecture.fetchContaminant() + " " + lecture.fetchUnit());
                    valueView.setText("" + lecture.fetchValue());
                    // The good box shows the low margin and the poor box the regular margin.
                    goodBoxView.setText("" + lecture.fetchLowMargin());
                    poorBoxView.setText("" + lecture.fetchRegularMargin());

                    switch (MSAirQualityType.fromName(lecture.fetchQuality())) {
                        case GOOD:
                            valueView.setBackgroundResource(R.color.airQualityGOOD);
                            break;
                        case REGULAR:
                            valueView.setBackgroundResource(R.color.airQualityREGULAR);
                            break;
                        case POOR:
                            valueView.setBackgroundResource(R.color.airQualityPOOR);
                            break;
                        default:
                            valueView.setBackgroundResource(R.color.airQualityUNKNOWN);
                    }
                }
            }
        }
    }

    public static class UpdateInfoVH extends RecyclerView.ViewHolder {
        TextView infoText;

        /**
         * The layout's root view must be a TextView, since it is cast directly.
         */
        public UpdateInfoVH(View v) {
            super(v);
            // this item has only a simple text
            infoText = (TextView) v;
        }

        /**
         * Shows the data source and the newest observation time across all stations, formatted by
         * DateUtils.
         */
        public void bind(List<MSAirObservation> observations) {
            Date lastUpdateDate = latestObservationDate(observations);
            String lastUpdateDateString = DateUtils.formatDate(lastUpdateDate, itemView.getContext());
            infoText.setText("Dades qualitat aire provinents Departament Territori i Sostenibilitat.\nMostrant dades actualitzades "
                    + lastUpdateDateString);
        }
    }

    //endregion

    //region Adapter

    private static class AirStationsAdapter extends RecyclerView.Adapter {

        /**
         * The same list instance as the activity's observationList, so changes to its objects
         * appear after a notify call.
         */
        private List<MSAirObservation> observations;
        private PremiumVersionInfo premiumInfo;
        private String userLocale;
        private Set<AdView> adViews;

        public AirStationsAdapter(List<MSAirObservation> observations, PremiumVersionInfo premiumInfo, String userLocale, Set<AdView> adViews) {
            this.observations = observations;
            this.premiumInfo = premiumInfo;
            this.userLocale = userLocale;
            this.adViews = adViews;
        }

        @Override
        public int getItemCount() {
            // One extra row for the update info at the end; with no stations the list still shows
            // that single row.
            return observations.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder currentHolder;
            // View type 0 inflates a station card and any other value the update info row; the
            // types come from getItemViewType.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.airquality_station_card, parent, false);
                currentHolder = new StationVH(view, userLocale, adViews);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.airquality_update_info, parent, false);
                currentHolder = new UpdateInfoVH(view);
            }

            return currentHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to size minus 1 are stations.
            if (position < observations.size()) {
                return 0;
            } else {
                // the last item, used to show update date, is of different type
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                // Non-premium users get an ad on every third station, at positions 0, 3, 6 and so
                // on. With seven stations that is three ads, and position 7 is the update row.
                boolean addAd = !premiumInfo.isPremium() && (position % 3) == 0;
                ((StationVH) holder).bind(observations.get(position), addAd);
            } else {
                ((UpdateInfoVH) holder).bind(observations);
            }
        }
    }

    //endregion

}
