/*
 * Holds the data for one beach's detail screen in a retained fragment. It looks up the beach in
 * Realm by its code, starts a background refresh of that beach, and builds a shared forecast
 * stream for either the given place or the beach's own municipality. The realm and service fields
 * are read right after the activity's controller is asked to inject this fragment, so they must be
 * set by then. getBeach and getForecast return nothing useful until onActivityCreated has run.
 * onDestroy closes the Realm, and the DESTROY binding ends both streams.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Context;
import android.os.Bundle;

import cat.joanpujol.android.fragment.BaseFragment;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;

import com.trello.rxlifecycle.android.FragmentEvent;

import io.realm.Realm;
import io.realm.RealmQuery;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BeachDetailStateFragment extends BaseFragment
{
    /**
     * Package-private, like the two services, so BeachDetailStateFragment_MembersInjector can
     * assign it; it is closed and cleared in onDestroy.
     */
    Realm realm;

    MSForecastService forecastService;

    PlatgesService platgesService;

    private Platja beach;
    private Place  forecastPlace;

    private Observable<MSForecast> forecast;

    /**
     * The keys "beachCode" and "forecastPlace" are the same ones read back in onActivityCreated. forecastPlace may
     * be null, and the beach's municipality is then used instead.
     */
    public static BeachDetailStateFragment newInstance(String beachCode, Place forecastPlace)
    {
        BeachDetailStateFragment fragment = new BeachDetailStateFragment();
        Bundle                   args     = new Bundle();
        Timber.d("Bundle %s", args);

        args.putString("beachCode", beachCode);
        args.putParcelable("forecastPlace", forecastPlace);
        // Retaining the instance keeps this fragment and its Realm across activity recreation, so
        // onDestroy runs only when the fragment is really removed.
        fragment.setRetainInstance(true);
        fragment.setArguments(args);
        return fragment;
    }

    private BeachDetailController getController()
    {
        return (BeachDetailController) getActivity();
    }

    @Override
    public void onDestroy()
    {
        realm.close();
        realm = null;
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The realm and service fields used below are read after this call, so they must be set by
        // the time it returns.
        getController().injectStateFragment(this);

        // load the beach by its code
        RealmQuery<Platja> query = realm.where(Platja.class);
        query.equalTo("codi", getArguments().getString("beachCode"));
        // The first Platja whose codi equals the stored code; both the fallback place below and
        // getBeach use this object.
        beach = query.findFirst();

        forecastPlace = getArguments().getParcelable("forecastPlace");
        if (forecastPlace == null)
        {
            // without a given place, forecast for the beach's municipality
            forecastPlace = new Place(beach.realmGet$codiICM(), beach.getMunicipi());

            forecastPlace.setLatitude(beach.getLatitude());
            forecastPlace.setLongitude(beach.getLongitude());
        }

        // Refreshes the beach off the main thread, only logs the outcome, and drops the
        // subscription when the fragment is destroyed.
        platgesService.refreshBeach(beach)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(bindUntilEvent(FragmentEvent.DESTROY).forCompletable())
                      .subscribe(() -> Timber.d("Beach updated"), e -> Timber.e(e, "Error updating beach"));

        // replay(1).refCount() shares one forecast request among all current subscribers and hands
        // the latest forecast to late ones; once every subscriber has left, the upstream is
        // released and the next subscription requests again.
        forecast = forecastService.getForecast(forecastPlace, MSForecastService.LoadMode.NORMAL)
                                  .map(result -> result.getForecast())
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                  .replay(1)
                                  .refCount();

    }


    /**
     * Null until onActivityCreated has run.
     */
    public Observable<MSForecast> getForecast()
    {
        return forecast;
    }

    public Platja getBeach()
    {
        return beach;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

    }
}
