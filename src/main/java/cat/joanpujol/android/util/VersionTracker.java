/*
 * On each track call, compares the version code saved in the private "main" preferences with the
 * injected current one and runs onVersionChanged or onFirstRun to match. It then records the
 * previous version in the application state and saves the current name and code. The injected
 * fields must be set before track runs, and the static copies it fills are what
 * getCurrentVersionName returns.
 */
package cat.joanpujol.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import java.io.File;

import timber.log.Timber;

/**
 * Detects version and releases states.
 */
public class VersionTracker {

    public static int currentVersionCode;
    public static String currentVersionName;

    public String appVersionName;
    public int appVersionCode;
    CurrentApplicationState applicationState;
    protected File dataDir;

    public VersionTracker() {
    }

    public void track(Context context) {
        VersionTracker.currentVersionCode = appVersionCode;
        VersionTracker.currentVersionName = appVersionName;

        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean first;

        // -1 marks a version that was never saved, so a first run is detected by the missing key.
        if (prefs.getInt("current_version_internal", -1) == -1) {
            first = true;
        } else {
            first = false;
        }

        // Defaulting to the current code makes a first run compare equal, so it reaches the
        // first-run branch instead of the version-changed one.
        int previousVersion = prefs.getInt("current_version_internal", appVersionCode);
        if (previousVersion != appVersionCode) {
            Timber.i("version changed from " + previousVersion + " to " + appVersionCode);
            onVersionChanged(previousVersion, context);
        } else if (first) {
            Timber.i("First run from version %d", appVersionCode);
            onFirstRun(appVersionCode, context);
        } else {
            Timber.v("Same version than previous run (%d)", appVersionCode);
        }

        // A first run reports -1 as the previous version.
        applicationState.setPreviousVersion(first ? -1 : previousVersion);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_version", appVersionName);
        editor.putInt("current_version_internal", appVersionCode);
        editor.commit();
    }

    protected void onFirstRun(int version, Context context) {
    }

    protected void onVersionChanged(int previousVersion, Context context) {
        showReleaseNotesIfNeeded(previousVersion, context);

        // flags the options added after the previous version as new
        if (previousVersion <= 43) {
            NewOptionsStats newOptionsStats = new NewOptionsStats(context);
            newOptionsStats.markNew("airQuality");
            newOptionsStats.markNew("beachesOption");
        }

        // The checks add up: upgrading from 40 marks all three options as new, while upgrading
        // from 45 marks only the last one.
        if (previousVersion <= 49) {
            NewOptionsStats newOptionsStats = new NewOptionsStats(context);
            newOptionsStats.markNew("aereobiologia");
        }
    }

    protected void showReleaseNotesIfNeeded(int previousVersion, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Release notes are flagged for any change from a version below 58.
        if (previousVersion < 58) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_release_notes", true);
            editor.commit();
        }
    }

    public static String getCurrentVersionName() {
        return currentVersionName;
    }
}
