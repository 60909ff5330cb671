/*
 * Shows the beaches of one town as a list, with a progress spinner in the toolbar while loading.
 * In onCreate, Dagger injects the activity, then ButterKnife binds the views. A single Rx chain
 * then refreshes the town's beach codes on an IO thread and queries the matching records through
 * the injected Realm on the main thread. The results go into a BeachListAdapter. A one-time HTML
 * dialog may also be shown, and onDestroy closes the Realm that was injected in onCreate.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.BaseActivity;
import cat.joanpujol.eltemps.android.base.fragments.WebViewDisplayFragment;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import io.realm.Realm;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BeachesListActivity extends BaseActivity {

    /**
     * Intent extra key for the town code passed to refreshBeachesByTown; a missing extra yields
     * null.
     */
    public static String EXTRA_TOWN_CODE = "townCode";
    /**
     * Intent extra key for a parcelable Place, handed unchanged to every BeachListAdapter this
     * activity creates.
     */
    public static String EXTRA_FORECAST_PLACE = "forecastPlace";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Injected in onCreate by BeachesListActivity_MembersInjector, so it is only usable after that
     * call.
     */
    PlatgesService platgesService;

    /**
     * Injected alongside the service, used in the query step on the main thread, and closed in
     * onDestroy.
     */
    Realm realm;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the Rx chain below, which dereferences platgesService and
        // realm.
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        builder.build().inject(this);

        setContentView(R.layout.activity_beaches_list);

        // Must follow setContentView, because the bindings look up recyclerView and toolbar in the
        // inflated layout.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The spinner lives inside the toolbar layout, so it is looked up from the toolbar rather
        // than bound by ButterKnife.
        progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        String townCode = getIntent().getStringExtra(EXTRA_TOWN_CODE);
        Place forecastPlace = getIntent().getParcelableExtra(EXTRA_FORECAST_PLACE);

        progressBar.setIndeterminate(true);

        // subscribeOn puts the refresh on an IO thread, and observeOn moves the query and both
        // callbacks to the main thread, the thread this Realm was obtained on. The lifecycle
        // transformer ties the subscription to the activity, so callbacks do not reach views after
        // teardown.
        platgesService
                .refreshBeachesByTown(townCode)
                .observeOn(AndroidSchedulers.mainThread())
                .map(codes -> platgesService.queryBeachesByCodes(codes, realm))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle().forSingle())
                .subscribe(results -> {
                    recyclerView.setAdapter(new BeachListAdapter(results, recyclerView, forecastPlace, this));
                    progressBar.setIndeterminate(false);
                    Timber.d("Adapter loaded with data %s", results);
                }, throwable -> {
                    // On failure the list stays without an adapter; only the spinner is stopped
                    // and the error logged.
                    progressBar.setIndeterminate(false);
                    Timber.e(throwable,"Error carregant llista");
                });

        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // Defaults to true, so the beta dialog appears until something stores false under this
        // key, which is also the key passed to the fragment.
        boolean showPlatgesBeta = preferences.getBoolean("show_platges_beta", true);
        if (showPlatgesBeta) {
            WebViewDisplayFragment webViewDisplayFragment =
                    WebViewDisplayFragment.newInstance("file:///android_asset/platgesbeta/platgesbeta.html", "show_platges_beta", false, null, true);
            webViewDisplayFragment.show(getSupportFragmentManager(), "showBetaDialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where injection supplied no Realm.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        ApplicationStats.logPageOpened(this, "beachesList");
    }
}
