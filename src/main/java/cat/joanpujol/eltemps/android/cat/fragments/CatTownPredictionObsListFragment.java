/*
 * Shows a town forecast as a scrolling list: for each day in the list model it merges a header
 * adapter and a rows adapter into one list, then adds a source credit line, or two no-data rows
 * when there are no days. Dependencies come from the main activity's component and are injected in
 * whichever of onCreate or onActivityCreated first finds an attached activity. showPrediction
 * inflates or reuses the list content, resets the observation list model held by the state
 * fragment, refreshes the outdated-data bar and installs a new adapter. Coordinates and usable
 * width are fed into the model before its days are read.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.list.TownPredictionHeaderListAdapter;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.list.TownPredictionListAdapter;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionBaseListModel;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionObsListModel;
import cat.joanpujol.eltemps.android.cat.view.CatMainViewHelper;

import com.commonsware.cwac.merge.MergeAdapter;

import javax.inject.Inject;

public class CatTownPredictionObsListFragment extends CatTownPredictionBaseFragment {

    /**
     * Inflated list content; it is created in showPrediction and reused on later calls while the
     * hour layout is present.
     */
    private View contentView;

    /**
     * List inside contentView; it stays null until the first showPrediction, which forces the
     * inflate branch.
     */
    private ListView listView;

    @Inject
    LayoutInflater layoutInflater;

    @Inject
    UnitsSerializer unitsSerializer;

    @Inject
    ViewCustomizer viewCustomizer;

    /**
     * Fallback coordinates, used when the forecast place lacks a latitude or a longitude.
     */
    @Inject
    Location location;

    /**
     * Injects when layoutInflater is still null, which serves as the not-yet-injected marker;
     * skipped while getActivity() is null. The same check in onCreate lets whichever runs first with getActivity() non-null
     * do the injection.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (layoutInflater == null && getActivity() != null) {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection casts the host to MainActivity, so any other host activity throws
        // ClassCastException here.
        if (layoutInflater == null && getActivity() != null) {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }

    private boolean hasHourLayout() {
        // True when the content frame already holds a view with the hour-layout id; showPrediction
        // treats this as list content already being inflated.
        return getContentFrame().findViewById(R.id.mo_list_hour_layout) != null;
    }

    /**
     * Fill the view with prediction info
     */
    @Override
    protected void showPrediction(MSForecast predictionServer) {
        // Reuse path: it reapplies customisation to the existing content instead of inflating
        // again, and the listView check is required because listView is used below.
        if (hasHourLayout() && listView != null) {
            viewCustomizer.customizeView(R.layout.prediction_list_content, contentView, getActivity());
        }
        else {
            // Clears any earlier content before inflating fresh list content and taking its list
            // view by the platform list id.
            getContentFrame().removeAllViewsInLayout();

            contentView = viewCustomizer.createViewInParent(R.layout.prediction_list_content, getContentFrame(), layoutInflater, getActivity());

            getContentFrame().addView(contentView);

            listView = (ListView) contentView.findViewById(android.R.id.list);
        }

        // The model is cleared before buildListAdapter refills it through update, so days from an
        // earlier forecast cannot remain.
        getStateFragment().getObsListModel().clear();

        // Runs after the branch above because it reads contentView.
        updateOutdatedBar(predictionServer);

        // A new adapter is built on every call instead of updating the old one.
        listView.setAdapter(buildListAdapter(predictionServer));

        setLoading(false, true);
    }

    private ListAdapter buildListAdapter(MSForecast predictionServer) {
        MergeAdapter adapter = new MergeAdapter();

        MSTownPredictionObsListModel model = getStateFragment().getObsListModel();

        // Both coordinates must be present on the place; if either is null, both come from the
        // injected location, so latitude and longitude always form a pair from one source. Each is
        // stored in its decimal string form.
        if (predictionServer.getPlace() != null && predictionServer.getPlace().getLatitude() != null
                && predictionServer.getPlace().getLongitude() != null) {
            model.setLatitude("" + predictionServer.getPlace().getLatitude());
            model.setLongitude("" + predictionServer.getPlace().getLongitude());
        }
        else {
            model.setLatitude("" + location.getLatitude());
            model.setLongitude("" + location.getLongitude());
        }

        // find width of list view
        float t = getActivity().getResources().getDisplayMetrics().density;
        // Pixel width is turned into density-independent units by dividing by density, so a
        // 1080-pixel screen at density 3.0 gives 360. On tablets the pixel width is halved first
        // for two columns, so 1600 pixels at density 2.0 gives 800 and then 400.
        float listViewWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        if (((MainActivity) getActivity()).isTablet()) {
            // for 2 columns
            listViewWidth /= 2;
        }
        model.update(listViewWidth / t, predictionServer);

        // build all item views

        for (MSTownPredictionBaseListModel.DayState day : model.getDayStates()) {
            // Each day adds a header adapter and then a rows adapter, so the merged list
            // alternates header and rows in day order; the rows adapter also receives the list
            // view.
            adapter.addAdapter(new TownPredictionHeaderListAdapter(model, day, layoutInflater, getActivity()));
            adapter.addAdapter(new TownPredictionListAdapter(getActivity(), day.getDate(), model, listView));
        }

        // With no days, a blank row and then a no-data message row are appended; otherwise a
        // single source credit row ends the list.
        if (model.getDayStates().isEmpty()) {
            // Add ""
            TextView noData = (TextView) viewCustomizer.createView(R.layout.mo_list_row_nodata, getActivity());
            noData.setText("");
            adapter.addView(noData);

            // Add "dades no disponibles"
            noData = (TextView) viewCustomizer.createView(R.layout.mo_list_row_nodata, getActivity());
            noData.setText("Dades no disponibles");
            adapter.addView(noData);
        }
        else {
            // copyright
            TextView noData = (TextView) viewCustomizer.createView(R.layout.mo_list_row_copyright, getActivity());
            noData.setText("Font: Meteoclimàtic");
            adapter.addView(noData);
        }


        return adapter;
    }

    private void updateOutdatedBar(MSForecast predictionServer) {
        // Age is the time from the server's last update to now, in milliseconds, so an update 90
        // minutes old gives 5,400,000. When the result is not outdated the bar is hidden
        // explicitly, so reused content does not keep an old warning visible.
        if (getStateFragment().getFragmentState().getPredictionResult().isOutdated()) {
            long lastUpdatedMillis = System.currentTimeMillis() - predictionServer.getLastUpdateFromServer().getTime();
            CatMainViewHelper.showOutdatedWarning(getStateFragment().getFragmentState().getPredictionResult(), lastUpdatedMillis, contentView, R.id.prediction_list_content_outdated_bar, unitsSerializer);
        }
        else {
            contentView.findViewById(R.id.prediction_list_content_outdated_bar).setVisibility(View.GONE);
        }
    }

}
