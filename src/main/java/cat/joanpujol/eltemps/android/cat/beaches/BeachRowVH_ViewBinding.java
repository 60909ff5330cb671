package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

/**
 * Assigns each BeachRowVH field from the view with the matching id. The id of waterTemperatureText
 * is spelled waterTempeatureText and has to stay in step with the layout and with BeachRowVH.
 */
public class BeachRowVH_ViewBinding implements Unbinder
{
    public BeachRowVH_ViewBinding(BeachRowVH target, View source)
    {
        // Ids follow the field names except for beachLocationName, which maps to beachLocation,
        // and beachFlagText, which maps to beachFlagName.
        target.beachImage = Utils.b(source, R.id.beachImage, "field 'beachImage'", ImageView.class);
        target.beachName = Utils.b(source, R.id.beachName, "field 'beachName'", TextView.class);
        target.beachLocationName = Utils.b(source, R.id.beachLocation, "field 'beachLocationName'", TextView.class);
        target.beachFlag = Utils.b(source, R.id.beachFlag, "field 'beachFlag'", ImageView.class);
        target.waterState = Utils.b(source, R.id.waterState, "field 'waterState'", ImageView.class);
        target.seaState = Utils.b(source, R.id.seaState, "field 'seaState'", ImageView.class);
        target.waterTemperature = Utils.b(source, R.id.waterTemperature, "field 'waterTemperature'", ImageView.class);
        target.beachFlagText = Utils.b(source, R.id.beachFlagName, "field 'beachFlagText'", TextView.class);
        target.waterStateText = Utils.b(source, R.id.waterStateText, "field 'waterStateText'", TextView.class);
        target.seaStateText = Utils.b(source, R.id.seaStateText, "field 'seaStateText'", TextView.class);
        target.waterTemperatureText = Utils.b(source, R.id.waterTempeatureText, "field 'waterTemperatureText'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // no bindings are cleared
    }
}
