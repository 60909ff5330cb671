/*
 * Connects the footer row to AereobiologiaActivity.FotterVH. It stores the forecast-date TextView
 * and makes a tap on the appPlantesBox view call the holder's no-argument onClick.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class AereobiologiaActivity$FotterVH_ViewBinding implements Unbinder {
  private View appPlantesBoxView;

  public AereobiologiaActivity$FotterVH_ViewBinding(final AereobiologiaActivity.FotterVH target,
      View source) {
    target.forecastDateText = Utils.findRequiredViewAsType(source, R.id.forecastDate, "field 'forecastDateText'", TextView.class);
    // The box is looked up only to receive the click handler and is not stored on the holder, so
    // the holder has no field for it.
    appPlantesBoxView = Utils.findRequiredView(source, R.id.appPlantesBox, "method 'onClick'");
    appPlantesBoxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Unbinding leaves the text field and the click listener as they are.
   */
  @Override public void unbind() {
  }
}
