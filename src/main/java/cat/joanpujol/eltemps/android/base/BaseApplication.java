/*
 * Base application that sets up logging, crash reporting and device hooks, and leaves the
 * dependency graph to subclasses through initDependencies and createComponent. onCreate stores the
 * static instance and plants either a file-logging debug tree or a production tree that forwards
 * to Crashlytics. It then builds the component, tracks the app version, computes the tablet flag
 * and registers screen and idle receivers. Static fields such as instance and tablet are shared
 * process-wide and read through getInstance and isTablet. setClockTickEnabled adds or removes the
 * minute tick receiver on demand and keeps its own registration flag.
 */
package cat.joanpujol.eltemps.android.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cat.joanpujol.android.util.ExtendedDebugTimberTree;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.VersionTracker;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;
import cat.joanpujol.error.BaseException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * Turns on the debug logging path in onCreate even when debugBuild is false; it is read once
     * there, so it has to be set before onCreate runs.
     */
    public static boolean forceDebug = false;
    protected static boolean debugBuild;
    /**
     * Tag for the attachBaseContext log line and for the debug file-logging tree.
     */
    protected static String appTag = "meteobase";
    public static String appName;
    /**
     * Assigned at the very start of onCreate, so getInstance returns null before then.
     */
    protected static BaseApplication instance;
    /**
     * Built by createComponent in onCreate; getComponent returns null until that step has run.
     */
    private BaseApplicationComponent component;
    protected static boolean tablet;
    /**
     * Boxed and guarded against null by its readers; it starts false and is reloaded from
     * Preferences in onCreate and updateExtendedErrorReporting.
     */
    private Boolean extendedErrorReporting = false;
    /**
     * Tracks whether timeTickReceiver is registered, so setClockTickEnabled neither registers it
     * twice nor unregisters it when absent.
     */
    private boolean clockTickRegistered;

    /**
     * Release logging tree: only INFO and above reach log(), and where a message and its throwable
     * go depends on extendedErrorReporting.
     */
    private class ProductionLoggingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, final Throwable t) {
            // Groups as (non-null and true) || priority >= WARN. With extended reporting on, an
            // INFO message goes to Crashlytics; with it off, INFO goes to logcat and WARN or ERROR
            // to Crashlytics. A message sent to Crashlytics is not also printed to logcat.
            if (extendedErrorReporting != null && extendedErrorReporting || priority >= Log.WARN) {
                FirebaseCrashlytics.getInstance().log(message);
            } else {
                Log.println(priority, tag, message);
            }

            if (extendedErrorReporting != null && extendedErrorReporting) {
                // The throwable is passed as is and may be null when the log call carried none.
                ExtendedDebugTimberTree.reportToCrashlytics(t);
            } else {
                // Without extended reporting, only BaseException is forwarded. Its details go to
                // the log, and it is recorded as a non-fatal only when isReportable() says so.
                // Other throwables are not recorded.
                if (t instanceof BaseException) {
                    BaseException be = (BaseException) t;
                    // StringUtils.isNotBlank treats null as blank, so a missing or whitespace-only
                    // detailed report is skipped.
                    if (StringUtils.isNotBlank(be.getDetailedReport())) {
                        FirebaseCrashlytics.getInstance().log("Detailed Exception report:" + be.getDetailedReport());
                    }

                    if (be.isReportable()) {
                        FirebaseCrashlytics.getInstance().recordException(t);
                    }

                }
            }
        }

        @Override
        protected boolean isLoggable(int priority) {
            // DEBUG and VERBOSE calls are dropped before log() is reached.
            return priority >= Log.INFO;
        }
    }

    /**
     * The same instance must be used for register and unregister in setClockTickEnabled; on each
     * minute tick it requests a fast prediction update.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("Tick received");
            BasePredictionServiceScheduler.startFastUpdate(context);
        }
    };

    private void updateTabletFlag() {
        // Pixels are converted to dp by dividing by density. For example, 1080x2340 px at density
        // 2.625 gives about 411x891 dp, below 900 on both axes, so not a tablet. 1600x2560 px at
        // density 2 gives 800x1280 dp, which counts as a tablet.
        float screenWidthDp = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        float screenHeightDp = getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().density;

        // Either axis reaching 900 dp is enough, so rotating the screen, which only swaps the two,
        // does not change the result.
        if (screenWidthDp >= 900 || screenHeightDp >= 900) {
            tablet = true;
        } else {
            tablet = false;
        }

    }

    /**
     * Returns the object stored in onCreate, or null if called before that.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @SuppressLint("NewApi")
    private void registerReceivers() {
        BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Screen on");
                // A fast update runs only when hasWidgets and hasFastUpdateWidgets are both true;
                // without widgets, hasFastUpdateWidgets is not consulted.
                boolean needPerformFastUpdate = Preferences.hasWidgets(context) ? Preferences.hasFastUpdateWidgets(context) : false;

                if (needPerformFastUpdate) {
                    Timber.i("Scheduling fast update from screen on");
                    BasePredictionServiceScheduler.startFastUpdate(context);
                } else {
                    Timber.d("No fast update needed from screen on");
                }
            }
        };

        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));

        BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Screen off");
            }
        };

        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));


        // Widget presence is read once at startup, so the idle receiver is not added if widgets
        // appear later in this process.
        boolean needReceiver = Preferences.hasWidgets(this);
        if (needReceiver && Build.VERSION.SDK_INT >= 23) {
            Timber.i("Registered idle receiver");
            // BUT NEEDS API LEVEL 23
            BroadcastReceiver receiverIdle = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    // isDeviceIdleMode exists from API 23, which the SDK check guarding this
                    // registration guarantees.
                    boolean isIdle = pm.isDeviceIdleMode();

                    Timber.i("Action device idle status changed. Idle %b", isIdle);

                    // Only leaving idle triggers work: scheduleUpdateIfNeeded runs when the device
                    // wakes, and entering idle is just logged.
                    if (!isIdle) {
                        BasePredictionServiceScheduler.scheduleUpdateIfNeeded(BaseApplication.this);
                    }
                }
            };

            registerReceiver(receiverIdle, new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Uses android.util.Log directly because no Timber tree is planted until onCreate.
        Log.i(appTag, "Real BaseApplication start at attachBaseContext");
    }

    public boolean isTablet() {
        return tablet;
    }

    /**
     * Reloads the preference. Only when it differs from the current value does it store it, record
     * it as a crash-report custom key and log the change.
     */
    public void updateExtendedErrorReporting() {
        boolean newValue = Preferences.isExtendedErrorLogEnabled(this);

        if (extendedErrorReporting != newValue) {
            extendedErrorReporting = newValue;
            LeaveTrace.recordCustomKey("extendedErrorReporting", extendedErrorReporting);
            Timber.i("Extended error reporting changed to %b", extendedErrorReporting);
        }
    }

    @Override
    public void onCreate() {
        // Set first so getInstance works for everything onCreate calls afterwards.
        instance = this;

        // Debug mode comes from the build flag or forceDebug; it chooses the logging tree and
        // later enables file logging.
        boolean debug = debugBuild || forceDebug;
        ExtendedDebugTimberTree extendedDebugTimberTree = null;
        if (debug) {
            // Writes to applog.txt, but file logging is switched on only after initDependencies
            // has run, further down.
            extendedDebugTimberTree = new ExtendedDebugTimberTree(this, appTag, "applog.txt");
            Timber.plant(extendedDebugTimberTree);
        } else {
            Timber.plant(new ProductionLoggingTree());
        }

        Timber.i("BaseApplication start. DEBUG is %b", debug);
        Timber.i("Device is %s sdk version %s", Build.DEVICE, Build.VERSION.SDK_INT);

        // Read before initDependencies, so the production tree already routes by the stored
        // preference while dependencies are set up.
        extendedErrorReporting = Preferences.isExtendedErrorLogEnabled(this);
        initDependencies();

        // Records the flag as a crash-report key, falling back to false when it is null.
        LeaveTrace.recordCustomKey("extendedErrorReporting", extendedErrorReporting != null ? extendedErrorReporting : false);

        if (debug) {
            if (extendedDebugTimberTree != null) {
                extendedDebugTimberTree.setFileLoggingEnabled(true);
            }
        }

        // Attaches the stored email to crash reports as a custom key.
        FirebaseCrashlytics.getInstance().setCustomKey("email", Preferences.getEmail(this));

        // super.onCreate runs after logging setup and initDependencies but before the component is
        // built.
        super.onCreate();

        long startTime = System.currentTimeMillis();
        // The subclass builds the dependency graph here; the time taken is logged in milliseconds.
        component = createComponent();
        Timber.d("App component created and app injected in %d ms", System.currentTimeMillis() - startTime);

        // The first log line shows the version injected into the tracker; the second shows the
        // static current version after track() has run.
        VersionTracker versionTracker = component.getVersionTracker();
        Timber.d("Current version %s %d", versionTracker.appVersionName, versionTracker.appVersionCode);
        versionTracker.track(this);
        Timber.d("Current version %s %d", VersionTracker.currentVersionName, VersionTracker.currentVersionCode);

        updateTabletFlag();
        registerReceivers();

        try {
            // Runs synchronously inside onCreate; either Play services failure is logged and
            // startup continues without the provider update.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            Timber.e(e, "Error installing security patches. Repairable exception");
        } catch (GooglePlayServicesNotAvailableException e) {
            Timber.e(e, "Error installing security patches. Play services not available");
        }
    }

    /**
     * This is called when the overall system is running low on memory,
     * and would like actively running processes to tighten their belts.
     * The default implementation does nothing.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Timber.i("Application onLowMemory()");
    }

    /**
     * <p>This method is for use in emulated process environments.  In these
     * environments, it will be called when the process has been completely torn
     * down.  The default implementation does nothing
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        Timber.i("Application onTermiate()");
    }

    /**
     * Null until onCreate has called createComponent.
     */
    public BaseApplicationComponent getComponent() {
        return component;
    }

    /**
     * Called once from onCreate after super.onCreate. It must return a non-null component, because
     * onCreate immediately calls getVersionTracker on it.
     */
    protected abstract BaseApplicationComponent createComponent();

    /**
     * Idempotent toggle: repeating the current state does nothing, and the flag keeps register and
     * unregister paired, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void setClockTickEnabled(boolean clockTickEnabled) {
        if (clockTickEnabled && !clockTickRegistered) {
            Timber.i("Enabling clock tick receiver");
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            clockTickRegistered = true;
        } else if (!clockTickEnabled && clockTickRegistered) {
            Timber.i("Disabling clock tick receiver");
            unregisterReceiver(timeTickReceiver);
            clockTickRegistered = false;
        }
    }

    /**
     * Called from onCreate after the logging tree is planted and the preference is read, and
     * before super.onCreate and createComponent.
     */
    protected abstract void initDependencies();

}
