/*
 * Shows the forecast as an hour list grouped by day. showPrediction builds or re-customizes the
 * prediction_list_content layout in the content frame, clears and refills the hour list model held
 * by the state fragment, shows or hides the outdated bar, and sets a merged adapter on the list
 * view. createAdapter fills the model with coordinates and the available width and turns each day
 * state into a header adapter followed by a row adapter, ending with a source footer. The injected
 * fields must be set before showPrediction runs, and onCreate and onActivityCreated inject them
 * when they are still missing.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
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
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionHourListModel;
import cat.joanpujol.eltemps.android.cat.view.CatMainViewHelper;

import com.commonsware.cwac.merge.MergeAdapter;

import javax.inject.Inject;

/**
 * Fragment to show a list of weather hours.
 */
public class CatTownPredictionHourListFragment extends CatTownPredictionBaseFragment {

  /**
   * Injected dependencies; location supplies the coordinates when the forecast place lacks them.
   */
  @Inject
  LayoutInflater layoutInflater;
  @Inject
  UnitsSerializer unitsSerializer;
  @Inject
  ViewCustomizer viewCustomizer;
  @Inject
  Location location;
  /**
   * contentView and listView keep the inflated layout between calls, so later forecasts reuse it.
   */
  private View contentView;
  private ListView listView;

  @Override protected void showPrediction(MSForecast forecast) {
    // The layout is rebuilt when the hour layout id is absent from the content frame or no list
    // view is kept yet. Otherwise only the texts and images are customized again.
    if (!(hasHourLayout() && listView != null)) {

      // just create the view
      getContentFrame().removeAllViewsInLayout();
      contentView = viewCustomizer.createViewInParent(R.layout.prediction_list_content, getContentFrame(), layoutInflater, getActivity());
      getContentFrame().addView(contentView);
      listView = (ListView) contentView.findViewById(android.R.id.list);
    } else {

      // view already created and added to content frame, just re-customize image & texts
      viewCustomizer.customizeView(R.layout.prediction_list_content, contentView, getActivity());
    }

    TextView source = (TextView) contentView.findViewById(R.id.prediction_list_forecast_source);
    if (source != null) {
      source.setText("Font: Meteoclimàtic");  //TODO externalize
    }

    // The model is cleared before createAdapter updates it, so rows from the previous forecast do
    // not remain.
    getStateFragment().getHourListModel().clear();

    // This call must follow view creation, because it reads the outdated bar from contentView.
    updateOutdatedBar(forecast);

    listView.setAdapter(createAdapter(forecast));

    // Loading is turned off only after the adapter is set.
    setLoading(false, true);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection runs once, only while fields are still unset and getActivity() is non-null. onCreate() repeats the
    // check, so whichever call comes first with a non-null getActivity() injects.
    if (layoutInflater == null && getActivity() != null) {
      ((MainActivity) getActivity()).getComponent().inject(this);
    }
  }

  /**
   * @return true if the content frame contains the hour list layout
   */
  private boolean hasHourLayout() {
    return getContentFrame().findViewById(R.id.mo_list_hour_layout) != null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (layoutInflater == null && getActivity() != null) {
      ((MainActivity) getActivity()).getComponent().inject(this);
    }
  }

  /**
   * Coordinates come from the forecast place only when both latitude and longitude exist;
   * otherwise they come from the injected location. Either way they are stored as strings.
   */
  private ListAdapter createAdapter(MSForecast forecast) {
    MSTownPredictionHourListModel listModel = getStateFragment().getHourListModel();
    if (forecast.getPlace() != null && forecast.getPlace().getLatitude() != null
            && forecast.getPlace().getLongitude() != null) {
      listModel.setLatitude(forecast.getPlace().getLatitude() + "");
      listModel.setLongitude(forecast.getPlace().getLongitude() + "");
    } else {
      listModel.setLatitude(location.getLatitude() + "");
      listModel.setLongitude(location.getLongitude() + "");
    }
    DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    // Width in dp is pixels divided by density, so 1080 px at density 3.0 gives 360 dp. On a
    // tablet it is halved, so 1600 px at density 2.0 gives 400 dp.
    float screenDp = (float) display.getWidth() / displayMetrics.density;
    if (((MainActivity) getActivity()).isTablet()) {
      // on tablet it may be two columns
      screenDp /= 2;
    }
    listModel.update(screenDp, forecast);

    MergeAdapter adapter = new MergeAdapter();
    // Each day's header adapter is added right before its row adapter, so the merged list
    // alternates header and rows in day order.
    for (MSTownPredictionBaseListModel.DayState dayState : listModel.getDayStates()) {
      adapter.addAdapter(new TownPredictionHeaderListAdapter(listModel, dayState, layoutInflater, getActivity()));
      adapter.addAdapter(new TownPredictionListAdapter(getActivity(), dayState.getDate(), listModel, listView));
    }

    // The footer is added last, after every day.
    TextView tv = (TextView) viewCustomizer.createView(R.layout.mo_list_row_copyright, getActivity());
    tv.setText("Font: AEMET"); //TODO externalize
    adapter.addView(tv);

    return adapter;
  }

  private void updateOutdatedBar(MSForecast forecast) {
    if (getStateFragment().getFragmentState().getPredictionResult().isOutdated()) {
      // The age is the number of milliseconds since the last server update. A result that is not
      // outdated hides the bar instead.
      long outdatedTime = System.currentTimeMillis() - forecast.getLastUpdateFromServer().getTime();
      CatMainViewHelper.showOutdatedWarning(getStateFragment().getFragmentState().getPredictionResult(), outdatedTime, contentView, R.id.prediction_list_content_outdated_bar, unitsSerializer);
    } else {
      contentView.findViewById(R.id.prediction_list_content_outdated_bar).setVisibility(View.GONE);
    }
  }
}
