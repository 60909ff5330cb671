/*
 * Attaches the header row's station TextView to AereobiologiaActivity.HeaderVH.stationInfo.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class AereobiologiaActivity$HeaderVH_ViewBinding implements Unbinder {
  public AereobiologiaActivity$HeaderVH_ViewBinding(AereobiologiaActivity.HeaderVH target, View source) {
    // The lookup fails at once if R.id.station is missing or is not a TextView.
    target.stationInfo = Utils.findRequiredViewAsType(source, R.id.station, "field 'stationInfo'", TextView.class);
  }

  @Override public void unbind() {
  }
}
