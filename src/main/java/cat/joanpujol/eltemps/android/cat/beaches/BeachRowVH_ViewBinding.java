/*
 * Looks up every view of a beach row by id and assigns it to the matching BeachRowVH field,
 * checking each lookup for presence and type. The constructor does all of this work once per row
 * view.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class BeachRowVH_ViewBinding implements Unbinder
{
    public BeachRowVH_ViewBinding(BeachRowVH target, View source)
    {
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given type; the quoted field name goes into that error message.
        target.beachImage = Utils.findRequiredViewAsType(source, R.id.beachImage, "field 'beachImage'", ImageView.class);
        target.beachName = Utils.findRequiredViewAsType(source, R.id.beachName, "field 'beachName'", TextView.class);
        // Field and id names differ here: beachLocationName comes from beachLocation,
        // beachFlagText from beachFlagName, and waterTemperatureText from waterTempeatureText.
        target.beachLocationName = Utils.findRequiredViewAsType(source, R.id.beachLocation, "field 'beachLocationName'", TextView.class);
        target.beachFlag = Utils.findRequiredViewAsType(source, R.id.beachFlag, "field 'beachFlag'", ImageView.class);
        target.waterState = Utils.findRequiredViewAsType(source, R.id.waterState, "field 'waterState'", ImageView.class);
        target.seaState = Utils.findRequiredViewAsType(source, R.id.seaState, "field 'seaState'", ImageView.class);
        target.waterTemperature = Utils.findRequiredViewAsType(source, R.id.waterTemperature, "field 'waterTemperature'", ImageView.class);
        target.beachFlagText = Utils.findRequiredViewAsType(source, R.id.beachFlagName, "field 'beachFlagText'", TextView.class);
        target.waterStateText = Utils.findRequiredViewAsType(source, R.id.waterStateText, "field 'waterStateText'", TextView.class);
        target.seaStateText = Utils.findRequiredViewAsType(source, R.id.seaStateText, "field 'seaStateText'", TextView.class);
        target.waterTemperatureText = Utils.findRequiredViewAsType(source, R.id.waterTempeatureText, "field 'waterTemperatureText'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // no bindings are cleared
    }
}
