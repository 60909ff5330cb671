package cat.joanpujol.eltemps.android.base.view;

import android.app.Activity;

/**
 * Shows the name of the selected place in the activity's title bar.
 */
public class PlaceView {

    private final Activity activity;

    public PlaceView(Activity activity) {
        this.activity = activity;
    }

    public void setPlaceName(String placeName) {
        activity.setTitle(placeName);
    }
}
