/*
 * Holds one Activity and hands it out both as the Context and as the source of its LayoutInflater,
 * which ActivityModule_ProvidesLayoutInflaterFactory reads through getLayoutInflater.
 */
package cat.joanpujol.eltemps.android.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Context getContext() {
        return activity;
    }

    LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }
}
