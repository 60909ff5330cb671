/*
 * Abstract base for town prediction screens that share one state fragment holding the forecast and
 * its loading state. onCreate finds that state fragment by the "state_fragment" tag, or obtains
 * one from the MainActivity component and adds it. isContentReady then registers messageHandler
 * with its fragment state and shows data, a loading error or a location error at once if one is
 * already known. Later state changes arrive as messages and lead to the same views, with
 * subclasses drawing the forecast in showPrediction. onDestroy unregisters the handler, and
 * isContentReady and the handler rely on onCreate having set stateFragment.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cat.joanpujol.android.fragment.BaseLoadingFragment;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResultChangedEvent;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Base fragment to show a town prediction kept by a shared state fragment.
 */
public abstract class CatTownPredictionBaseFragment extends BaseLoadingFragment {

  /**
   * Holds a Provider rather than a helper, so each use calls get() on it.
   */
  @Inject
  protected Provider<LoadingErrorViewHelper> loadingErrorViewHelper;
  /**
   * Set in onCreate, it supplies the forecast and the fragment state that sends messages to this
   * fragment.
   */
  private CatTownPredictionStateFragment stateFragment;


  /**
   * Main message handler for this component
   */
  private Handler messageHandler = new Handler() {

    // Dispatches on message.what. Messages 5 and 10001 carry a LoadingResultChangedEvent for the
    // prediction and message 3 one for the location; any other value is only logged.
    @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);
      Timber.d("Received message %d: %s on %s", message.what, message.obj, CatTownPredictionBaseFragment.this);
      // Messages arriving while getActivity() is null are dropped, because the branches below cast getActivity() to
      // MainActivity.
      if (getActivity() == null) {
        Timber.e("getActivity() is null, ignoring message %d: %s", message.what, message.obj);
        return;
      }
      switch (message.what) {
        // With data, the forecast is read from the state fragment rather than from the event. With
        // an error, the error view replaces the content and loading stops. A value that is neither
        // leaves the screen as it is.
        case 5:
          // show the forecast when data is available, or the loading error
          LoadingResultChangedEvent event = (LoadingResultChangedEvent) message.obj;
          if (event.getNewValue().hasData()) {
            showPrediction(stateFragment.getForecast());
          } else if (event.getNewValue().isError()) {
            loadingErrorViewHelper.get().showLoadingError(event.getNewValue(), getContentFrame(), stateFragment, (MainActivity) getActivity());
            setLoading(false, true);
          }
          break;
        case 3:
          LoadingResultChangedEvent eventLocation = (LoadingResultChangedEvent) message.obj;
          // if contentFrame is null means this message arrived before the content view was created
          if (getContentFrame() != null) {
            loadingErrorViewHelper.get().showLocationError(getContentFrame(), stateFragment, (MainActivity) getActivity());
            setLoading(false, true);
          }
          break;
        // Only a new value with data reaches the onResultChanged hook, which does nothing unless a
        // subclass overrides it.
        case 10001:
          if (((LoadingResultChangedEvent) message.obj).getNewValue().hasData()) {
            CatTownPredictionBaseFragment.this.onResultChanged();
          }
          break;
      }
    }
  };

  @Override
  public void onDestroy() {
    // Unregistering stops the state fragment from delivering more messages here.
    // removeCallbacksAndMessages(null) also drops any messages already queued, because a null
    // token matches all of them.
    if (stateFragment != null) stateFragment.getFragmentState().removeHandler(messageHandler);
    messageHandler.removeCallbacksAndMessages(null); // safety cleanup of handler
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This fragment is not retained; the forecast state lives in the tagged state fragment, which
    // every fragment of this type looks up by the same tag.
    setRetainInstance(false);
    FragmentManager fm = getFragmentManager();
    stateFragment = (CatTownPredictionStateFragment) fm.findFragmentByTag("state_fragment");
    // When no fragment carries the tag yet, a new one from the activity component is added under
    // it. The commit is asynchronous, so that fragment cannot be found by tag until the
    // transaction runs.
    if (stateFragment == null) {
      stateFragment = ((MainActivity) getActivity()).getComponent().getStateFragment();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(stateFragment, "state_fragment");
      transaction.commit();
    }
  }

  protected CatTownPredictionStateFragment getStateFragment() {
    return stateFragment;
  }

  @Override
  protected boolean isContentReady(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    super.isContentReady(inflater, container, savedInstanceState);
    Timber.d("onCreateDetailView");
    // Registering here means messages start once the content frame can be filled. The checks below
    // then render whatever state is already known, in the order data, loading error, no place.
    stateFragment.getFragmentState().addHandler(messageHandler);
    LoadingResult result = stateFragment.getFragmentState().getPredictionResult();
    if (stateFragment != null && result.hasData()) {
      showPrediction(stateFragment.getForecast());
      return true;
    } else if (stateFragment != null && result.isError()) {
      loadingErrorViewHelper.get().showLoadingError(result, getContentFrame(), stateFragment, (MainActivity) getActivity());
      setLoading(false, true);
      return true;
    } else if (stateFragment != null && stateFragment.getFragmentState().isNoPlaceAvailable()) {
      loadingErrorViewHelper.get().showLocationError(getContentFrame(), stateFragment, (MainActivity) getActivity());
      setLoading(false, true);
      return true;
    }
    // False means none of those states is known yet.
    return false;
  }

  /**
   * Called with the state fragment's forecast whenever data is available, either when the content
   * is created or on message 5.
   */
  protected abstract void showPrediction(MSForecast forecast);

  protected void onResultChanged() {

  }
}
