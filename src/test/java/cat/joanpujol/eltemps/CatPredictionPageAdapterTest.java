/*
 * Builds MainActivity and a CatPredictionPageAdapter on its fragment manager, then checks that
 * getItemPosition keeps the adapter's own first page at 0 and returns POSITION_NONE for an
 * unrelated CatTwitterFragment.
 */
package cat.joanpujol.eltemps;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.PagerAdapter;

import cat.joanpujol.eltemps.android.cat.fragments.CatTwitterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatPredictionPageAdapterTest {

    @Test
    public void withoutTheCurrentPageCreatedPagesMoveUpAndOthersStayNone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CatPredictionPageAdapter adapter = new CatPredictionPageAdapter(activity, activity.getSupportFragmentManager(), true);

        assertEquals(0, adapter.getItemPosition(adapter.getItem(0)));
        // POSITION_NONE tells a ViewPager to remove that page and recreate it.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(new CatTwitterFragment()));
    }
}
