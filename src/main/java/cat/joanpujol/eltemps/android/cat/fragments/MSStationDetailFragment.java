/*
 * Shows a dialog with the weather station currently used for a place, plus a list of nearby
 * stations the user can pick instead. newInstance supplies the place, the station and a distance
 * calculator centred on the place, and onCreate restores these after recreation, injects
 * dependencies, makes sure the shared state fragment exists and starts loading nearby stations.
 * Loading runs on an IO thread and delivers on the main thread to setStations, which precomputes
 * distances and fills the list once the view exists. Picking a different station updates the
 * header, stores it as the place's preferred station and asks the state fragment to reload.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.joanpujol.android.location.FastDistanceCalculator;
import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.recyclerview.DividerItemDecoration;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;
import cat.joanpujol.eltemps.android.cat.data.observables.MSStationsObservable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Estacio meteorologica a utilitzar per a les dades de predicció meteorológica.
 * L'estació està associada geogràficament a la localitat (es mostren les estacions properes)
 */
public class MSStationDetailFragment extends DialogFragment {
    @BindView(R.id.station_detail_stations)
    RecyclerView stationsView;
    @BindView(R.id.station_detail_station_name)
    TextView stationName;
    @BindView(R.id.station_detail_station_location)
    TextView stationLocation;
    @BindView(R.id.station_detail_station_distance)
    TextView stationDistance;
    @BindView(R.id.station_detail_station_link)
    View stationHomepageLink;
    @BindView(R.id.station_detail_station_link2)
    View stationMeteoclimaticLink;
    @BindView(R.id.station_detail_select_text)
    TextView stationSelectText;

    /**
     * Set by the component's inject call in onCreate, so they are null before that point and must
     * not be used earlier.
     */
    MSStationsObservable stationsObservable;
    UnitsSerializer unitsSerializer;
    PlacesManager placesManager;

    /**
     * Parallel to distances: entry i of distances belongs to entry i of stations, and the adapter
     * reads both by the same index.
     */
    private List<MSStationInfo> stations;
    private List<Double> distances;
    /**
     * Station shown in the header; replaced by stationSelectedListener when the user picks another
     * one.
     */
    private MSStationInfo station;
    private Place place;
    /**
     * Not written to the saved-state bundle, so onCreate rebuilds it from the restored place.
     */
    private FastDistanceCalculator distanceCalculator;
    private Subscription subscription;
    private CatTownPredictionStateFragment stateFragment;


    /**
     * place must be non-null, because its coordinates are read at once to centre the distance
     * calculator.
     */
    public static MSStationDetailFragment newInstance(Place place, MSStationInfo station) {
        MSStationDetailFragment fragment = new MSStationDetailFragment();
        fragment.place = place;
        fragment.station = station;
        fragment.distanceCalculator = new FastDistanceCalculator(place.getLatitude(), place.getLongitude());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When recreated from saved state, the fields set by newInstance are gone and are read
        // back under the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            place = savedInstanceState.getParcelable("forecastLocation");
            station = savedInstanceState.getParcelable("station");
            distanceCalculator = new FastDistanceCalculator(place.getLatitude(), place.getLongitude());
        }

        // A retained instance survives configuration changes, so the running subscription and the
        // loaded lists are kept while only the view is rebuilt.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, R.style.Theme_eltempsDialog);

        ((MainActivity)getActivity()).getComponent().inject(this);

        // Reuses the fragment tagged "state_fragment" if present; otherwise it obtains one from
        // the component and adds it under that tag, so later lookups find the same instance that
        // forceReload is later called on.
        FragmentManager fm = getFragmentManager();
        stateFragment = (CatTownPredictionStateFragment) fm.findFragmentByTag("state_fragment");
        if (stateFragment == null) {
            stateFragment = ((MainActivity)getActivity()).getComponent().getStateFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(stateFragment, "state_fragment");
            transaction.commit();
        }

        // Coordinates are passed as strings built by concatenation, e.g. latitude 41.5 becomes
        // "41.5". Results are observed on the main thread because setStations may touch views. The
        // subscription is kept so onDestroy can cancel it.
        subscription = stationsObservable.loadStations("" + place.getLatitude(), "" + place.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stations -> setStations(stations), error -> showLoadError(error));
    }

    /**
     * The error may arrive after the fragment has detached, so the toast is only shown while an
     * activity is present; the log entry is always written.
     */
    private void showLoadError(Throwable error) {
        Timber.e(error, "Error loading near stations");
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Error carregant estacions properes", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keys must match the ones read back in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("forecastLocation", place);
        outState.putParcelable("station", station);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.station_detail, container, false);

        ButterKnife.bind(this, rootView);

        // Relies on station, place and unitsSerializer already being set by newInstance and
        // onCreate.
        updateStationViews();

        // Add divider line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        stationsView.addItemDecoration(dividerItemDecoration);

        // Use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        stationsView.setLayoutManager(layoutManager);

        // Stations may arrive before or after the view exists; whichever happens second fills the
        // list, here or in setStations.
        if (stations != null) updateStationsList();

        return rootView;
    }

    /**
     * Distances are computed once here so binding a row only looks them up.
     */
    private void setStations(List<MSStationInfo> stations) {
        this.stations = stations;

        // pre-calculate distances, one entry per station (null when it has no coordinates)
        distances = new ArrayList<Double>(stations.size());
        // Exactly one entry is added per station, null when a coordinate is missing, keeping the
        // indices aligned with stations.
        for (MSStationInfo s: this.stations) {
            if (s.getLatitude() != null && s.getLongitude() != null) {
                distances.add(distanceCalculator.distanceTo(s.getLatitude(), s.getLongitude()));
            } else {
                distances.add(null);
            }
        }

        // if view is already created
        if (this.getView() != null && stationsView != null) {
            updateStationsList();
        }
    }

    private void updateStationsList() {
        // A new adapter is built for each update, sharing the one selection listener.
        stationsView.setAdapter(new NearStationsAdapter(stations, distances, unitsSerializer, stationSelectedListener));
    }

    /**
     * Fills the header from the current station; called when the view is created and again after
     * every selection.
     */
    private void updateStationViews() {
        stationName.setText(station.getName());

        stationLocation.setText(describeStation(station));

        stationSelectText.setText(getString(R.string.station_detail_select_text, place.getName()));

        // Text stays null unless both coordinates exist and the calculator returns a distance.
        // Setting null then clears the view, so switching to a station without coordinates does
        // not leave the previous distance shown.
        boolean hasStationCoordinates = station.getLatitude() != null & station.getLongitude() != null;
        String text = null;
        if (hasStationCoordinates) {
            Double distance = distanceCalculator.distanceTo(station.getLatitude(), station.getLongitude());

            if (distance != null) {
                text = "A " + unitsSerializer.format(distance) + " de distància";
            }
        }
        stationDistance.setText(text);

        // remove link button when there is no link to show
        stationHomepageLink.setVisibility(StringUtils.isNotEmpty(station.getHomePage()) ? View.VISIBLE : View.GONE);
        stationMeteoclimaticLink.setVisibility(StringUtils.isNotEmpty(station.getMeteoclimaticPage()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Both link views are routed here, and the clicked view is told apart by identity with the
     * bound fields.
     */
    @OnClick({R.id.station_detail_station_link2, R.id.station_detail_station_link})
    void onClickLink(View view) {
        // Each link view is only visible when its page string is non-empty, so a parsed address
        // normally exists when the view can be clicked.
        if (view == stationHomepageLink) {
            if (station != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(station.getHomePage()));
                startActivity(intent);
            }
        } else if (view == stationMeteoclimaticLink) {
            if (station != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(station.getMeteoclimaticPage()));
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the location line from the description and altitude: with both, "desc, a 250 metres
     * altitud"; only altitude, "250 metres altitud"; only description, the description; neither,
     * null. Package-visible and static so the list adapter can reuse it.
     */
    static String describeStation(MSStationInfo station) {
        String text = station.getLocationDescription();
        if (text == null) {
            if (station.getAltitude() != null) {
                text = station.getAltitude() + " metres altitud";
            }
        } else {
            text = station.getLocationDescription();
            if (station.getAltitude() != null) {
                text += ", a " + station.getAltitude() + " metres altitud";
            }
        }

        return text;
    }

    /**
     * Reselecting the station already shown does nothing; notEqual also handles null. A change
     * updates the header, persists the choice under the place's key, logs the event and forces the
     * state fragment to reload so the forecast uses the new station.
     */
    private StationSelectedListener stationSelectedListener = new StationSelectedListener() {
        @Override
        public void onStationSelected(MSStationInfo station) {
            if (ObjectUtils.notEqual(MSStationDetailFragment.this.station, station)) {
                MSStationDetailFragment.this.station = station;
                updateStationViews();
                placesManager.setPreferredStation(place.getKey(), MSStationDetailFragment.this.station.getKey());
                Timber.i("Preferred station for %s changed to %s", place.getKey(), MSStationDetailFragment.this.station.getKey());
                ApplicationStats.logEvent(getContext(), "changeStation");
                ApplicationStats.logCategoryEvent("applicationActions", "changeStation", null, null);
                stateFragment.forceReload();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // keep a retained dialog from being dismissed when its view is destroyed
        if (getDialog() != null && getRetainInstance()) getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribed here rather than in onDestroyView because the retained instance keeps
        // loading across view rebuilds; afterwards no more setStations or showLoadError callbacks
        // arrive.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        ApplicationStats.logPageOpened(getActivity(), "stationDetail");
    }
}
