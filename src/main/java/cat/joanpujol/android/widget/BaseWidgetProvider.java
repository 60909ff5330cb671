/*
 * Base app widget provider that turns widget broadcasts into prediction-update scheduling.
 * Deletions fan out per id to the subclass's onWidgetDeleted. A user-present broadcast may start a
 * fast update and checks whether a global update is due, while every other action goes to
 * AppWidgetProvider's own dispatch.
 */
package cat.joanpujol.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;

import java.util.Arrays;

import timber.log.Timber;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		
		// Called once per id, in array order; an empty array calls nothing.
		for(int appWidgetId:appWidgetIds){
			onWidgetDeleted(appWidgetId, context);
		}
	}
	
	/**
	 * Called when a widget is deleted
	 * @param appWidgetId id of the deleted widget
	 */
	protected abstract void onWidgetDeleted(int appWidgetId, Context context);
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Timber.d("AppWidgetProvider onReceive");
		
		String action = intent.getAction();
		// ACTION_USER_PRESENT is handled here and not passed to super, so it never reaches
		// onUpdate or the other AppWidgetProvider callbacks.
		if (Intent.ACTION_USER_PRESENT.equals(action)) {
			Timber.d("User present");
			
			if (Preferences.hasFastUpdateWidgets(context)) {
				Timber.d("Scheduling fast update due to user present");
				
				BasePredictionServiceScheduler.startFastUpdate(context);
			}
			
			if (Preferences.hasWidgets(context)) {
				Timber.d("Checking if global update is needed due to user present");
				
				BasePredictionServiceScheduler.scheduleUpdateIfNeeded(context);
			} else {
				Timber.d("Ignoring user present because no widgets present");
			}
		} else {
			// let AppWidgetProvider handle all the other intents
			super.onReceive(context, intent);
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Timber.i("AppWidgetProvider onUpdate. AppWidgetsIds=" + Arrays.toString(appWidgetIds));
		
		// Every system update request schedules with 0L, whatever widget ids were passed.
		BasePredictionServiceScheduler.schedule(context, 0L);
	}

}
