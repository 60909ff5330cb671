/*
 * Runs the pollen flow end to end on top of DataServerTest. It accepts the EULA, launches
 * MainActivity as the launcher would, and clicks the aerobiology box, which must start an activity
 * carrying the code "BCN#PIA". AereobiologiaActivity is opened with that intent and its allergen
 * rows are read. Ticking one allergen moves it to the top, and a freshly built activity keeps that
 * order and tick. settle() is called after each step that starts work, before any view is read.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import static cat.joanpujol.eltemps.Launch.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.Launch;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AereobiologiaJobTest extends DataServerTest {

    @Test
    public void thePollenBoxListsTheAllergensSortedAndTrackingOneKeepsItFirst() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
        Launch.setDeviceLocation(application, "41.3879,2.16992");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        // Clicking the box starts an activity that the shadow records instead of launching.
        main.findViewById(R.id.mo_detail_aerebiologiaBox).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("BCN#PIA", intent.getStringExtra("code"));

        ActivityController<AereobiologiaActivity> first = Robolectric.buildActivity(AereobiologiaActivity.class, intent).setup();
        settle();
        List<String> rows = rows(first.get().recyclerView);
        // The expected order lists the levels from Alt down to Desconegut.
        assertEquals(List.of("Xiprer Alt", "Plàtan Baix", "Olivera Nul", "Gramínies Desconegut"), rows);

        ((CheckBox) row(first.get().recyclerView, 3).findViewById(R.id.checkBox)).performClick();
        settle();
        // Adapter position 3 is Olivera, because position 0 is the header. Ticking it moves it to
        // the top.
        assertEquals("Olivera Nul", rows(first.get().recyclerView).get(0));
        // The first activity is fully destroyed, so the second one can only show the choice if it
        // was kept.
        first.pause().stop().destroy();

        AereobiologiaActivity again = Robolectric.buildActivity(AereobiologiaActivity.class, intent).setup().get();
        settle();
        // Olivera leads and the others keep their earlier order.
        assertEquals(List.of("Olivera Nul", "Xiprer Alt", "Plàtan Baix", "Gramínies Desconegut"), rows(again.recyclerView));
        // Position 1 is now Olivera, and its box is still ticked.
        assertTrue(((CheckBox) row(again.recyclerView, 1).findViewById(R.id.checkBox)).isChecked());
    }

    /** The allergen rows (between the header and the footer): name and current level. */
    private static List<String> rows(RecyclerView list) {
        // Only laid-out children are read. Rows without a checkbox, such as the header and footer,
        // are skipped.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (row.findViewById(R.id.checkBox) != null) {
                rows.add(((TextView) row.findViewById(R.id.name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.currentText)).getText());
            }
        }
        return rows;
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Returns the row at an adapter position. It fails if that position has no laid-out view,
        // since the view holder is then null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
