/*
 * Attaches the ad row's layout to AereobiologiaActivity.AdVH by looking up its AdView and storing
 * it in the holder's adview field when the holder is built.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.gms.ads.AdView;

public class AereobiologiaActivity$AdVH_ViewBinding implements Unbinder {
  public AereobiologiaActivity$AdVH_ViewBinding(AereobiologiaActivity.AdVH target, View source) {
    // findRequiredViewAsType fails at once if R.id.adview is missing from the inflated row or is
    // not an AdView, so a layout mismatch shows up when the holder is created.
    target.adview = Utils.findRequiredViewAsType(source, R.id.adview, "field 'adview'", AdView.class);
  }

  /**
   * Unbinding does nothing here, and the holder keeps its adview reference.
   */
  @Override public void unbind() {
  }
}
