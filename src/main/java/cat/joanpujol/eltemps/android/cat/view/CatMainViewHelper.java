/*
 * Reveals the outdated-data warning inside the main layout and adds a bottom margin to it. It
 * fills two text views, one of them with the age of the shown data, formatted through the given
 * UnitsSerializer.
 */
package cat.joanpujol.eltemps.android.cat.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;

public class CatMainViewHelper {

    /**
     * Shows a warning that the displayed data is outdated, with its age.
     */
    public static void showOutdatedWarning(LoadingResult loadingResult, long holderAgeTimeMillis, View mainLayout, int warningMessageLayout, UnitsSerializer serializer) {
        // Shows outdated warning
        LinearLayout actionWarningLayout = (LinearLayout) mainLayout.findViewById(warningMessageLayout);
        actionWarningLayout.setVisibility(View.VISIBLE);
        // The layout params object is changed in place; the margin is 10 dp converted to pixels,
        // so a density of 2.0 gives 20 px.
        LinearLayout.LayoutParams actionWarningLayoutParams = (LinearLayout.LayoutParams) actionWarningLayout.getLayoutParams();
        float density = mainLayout.getResources().getDisplayMetrics().density;
        actionWarningLayoutParams.bottomMargin = (int) (10 * density);

        String message1 = loadingResult.getErrorMessage();
        ((TextView) mainLayout.findViewById(R.id.outdated_warning_message)).setText(message1);

        // The age is formatted by the serializer, e.g. 5,400,000 ms gives "Mostrant dades de fa 1
        // hores".
        String message2 = "Mostrant dades de fa " + serializer.format(holderAgeTimeMillis);
        ((TextView) mainLayout.findViewById(R.id.outdated_warning_message)).setText("Problema carregant dades actualitzades");
        ((TextView) mainLayout.findViewById(R.id.outdated_warning_message2)).setText(message2);

    }

}
