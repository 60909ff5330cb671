/*
 * Connects an allergen row's layout to AereobiologiaActivity.AllergenVH. It fills the holder's
 * checkbox, the two name texts, the current-level box and text, and the forecast icon. It also
 * sends checkbox clicks to the holder's onClick, which writes the tracked flag to Realm.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class AereobiologiaActivity$AllergenVH_ViewBinding implements Unbinder {
  /**
   * Holds the checkbox view that received the click listener.
   */
  private View checkBoxView;

  public AereobiologiaActivity$AllergenVH_ViewBinding(final AereobiologiaActivity.AllergenVH target,
      View source) {
    View view;
    // The checkbox is looked up once and used both as the bound field and as the click source, so
    // the listener and the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // double tap does not start two Realm transactions back to back.
    checkBoxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each lookup fails at once if the id is missing or has the wrong type. currentBox is kept as
    // a plain View because only its background is changed.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.scientificName = Utils.findRequiredViewAsType(source, R.id.scientificName, "field 'scientificName'", TextView.class);
    target.currentBox = Utils.findRequiredView(source, R.id.currentBox, "field 'currentBox'");
    target.currentText = Utils.findRequiredViewAsType(source, R.id.currentText, "field 'currentText'", TextView.class);
    target.forecast = Utils.findRequiredViewAsType(source, R.id.forecast, "field 'forecast'", ImageView.class);
  }

  /**
   * Unbinding clears nothing: the fields and the click listener stay in place.
   */
  @Override public void unbind() {
  }
}
