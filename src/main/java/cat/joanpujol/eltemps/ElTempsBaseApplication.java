/*
 * Android application class that records when the process attaches its context, builds the
 * ElTempsAppComponent graph from two modules, injects itself, then rewrites static settings on
 * shared scheduler and content provider classes. onCreate registers a job creator with JobManager
 * and logs startup timing, which depends on attachBaseContext having set startTime first.
 */
package cat.joanpujol.eltemps;

import android.content.Context;

import cat.joanpujol.android.provider.AssetsContentProvider;
import cat.joanpujol.android.provider.ResourcesContentProvider;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.BaseApplicationComponent;
import cat.joanpujol.eltemps.android.base.BaseApplicationModule;
import cat.joanpujol.eltemps.android.base.BasePremiumApplication;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;
import cat.joanpujol.eltemps.android.cat.background.MSUpdatePredictionService;

import com.evernote.android.job.JobManager;
import com.twitter.sdk.android.core.Twitter;

import timber.log.Timber;

public class ElTempsBaseApplication extends BasePremiumApplication {

    /**
     * Milliseconds at the start of attachBaseContext; static so onCreate can measure total startup
     * from it.
     */
    private static long startTime;

    public ElTempsBaseApplication() {
        super();
        BaseApplication.appName = "eltemps";
    }

    public static ElTempsBaseApplication getInstance() {
        // Casts the shared base instance: gives null if it is not yet set and throws
        // ClassCastException if another BaseApplication subclass set it.
        return (ElTempsBaseApplication) BaseApplication.instance;
    }

    // Points the shared scheduler and content providers at this flavour's service and URIs
    private void registerReceivers() {
        BasePredictionServiceScheduler.serviceClass = MSUpdatePredictionService.class;
        ResourcesContentProvider.authority = "content://cat.exampledev.eltemps.android.cat.providers.resources/";
        AssetsContentProvider.authority = "content://cat.exampledev.eltemps.android.cat.providers.assets/";
    }

    @Override protected void attachBaseContext(Context base) {
        BaseApplication.appName = "eltemps";
        // Set before super.attachBaseContext, so these statics already hold this app's values
        // while the base class attaches.
        BaseApplication.tablet = false;
        startTime = System.currentTimeMillis();
        super.attachBaseContext(base);
    }

    @Override protected BaseApplicationComponent createComponent() {

        ElTempsAppComponent component = DaggerElTempsAppComponent.builder()
                .setBaseApplicationModule(new BaseApplicationModule(this))
                .setElTempsBaseApplicationModule(new ElTempsBaseApplicationModule(this))
                .build();
        // Injection runs before registerReceivers, so anything read during injection still sees
        // the previous service class and authorities.
        component.injectApplication(this);
        registerReceivers();

        return component;
    }

    @Override protected void initDependencies() {
        Twitter.initialize(this);
    }

    @Override public void onCreate() {
        long time = System.currentTimeMillis();
        super.onCreate();
        // JobManager only builds jobs through registered creators, so ElTempsJobCreator is added
        // each time the process starts.
        JobManager.create(this).addJobCreator(new ElTempsJobCreator());
        long endTime = System.currentTimeMillis();
        long onCreateTime = endTime - time;
        // Example: attach at 1000 ms and onCreate from 1050 to 1200 logs a start time of 200 and
        // an onCreateTime of 150.
        Timber.d("Application start time is %d. onCreateTime is %d", endTime - startTime, onCreateTime);
    }

    @Override public ElTempsAppComponent getComponent() {
        // The cast holds only while the base class returns the object built by createComponent.
        return (ElTempsAppComponent) super.getComponent();
    }
}
