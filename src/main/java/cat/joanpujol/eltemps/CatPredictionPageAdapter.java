/*
 * Supplies the pages of the town prediction pager: main, warnings, next days, textual,
 * observations and social. The warnings page appears only while hasWarnings is set, and the main
 * page is dropped when showTempsActual is set. Every method first converts a pager position to an
 * unshifted position by adding one when showTempsActual holds. It then applies a
 * warnings-dependent layout. getItem records each built page's type and position in pageIds and
 * realPosition. setHasWarnings rewrites realPosition and calls notifyDataSetChanged, so that
 * getItemPosition can report where each existing fragment has moved.
 */
package cat.joanpujol.eltemps;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionHourListFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionMainFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionObsListFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionTextualFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownWarningsFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTwitterFragment;
import cat.joanpujol.error.BugException;

import timber.log.Timber;

class CatPredictionPageAdapter extends FragmentPagerAdapter {
    /**
     * Source of the main, hour list, textual and observation list fragments returned by getItem.
     */
    private ActivityComponent activityComponent;

    /**
     * Changed only through setHasWarnings, which also renumbers realPosition to match.
     */
    private boolean hasWarnings = false;

    /**
     * When true the main page is absent, so each pager position is one less than the unshifted
     * position used by the mappings below.
     */
    private boolean showTempsActual = false;

    /**
     * Indexed by unshifted position and holding the page type built there.
     */
    private long[] pageIds = new long[6];  // not necessary the same as pagePositions!!!
    /**
     * Indexed by page type (0 main, 1 warnings, 2 hour list, 3 textual, 4 observations, 5 social).
     * Each slot holds that page's unshifted position, or POSITION_NONE until getItem first builds
     * it.
     */
    private int[] realPosition = new int[6];

    private Context context;

    public CatPredictionPageAdapter(MainActivity activity, FragmentManager fm, boolean showTempsActual) {
        super(fm);
        this.context = activity;
        this.activityComponent = activity.getComponent();
        this.showTempsActual = showTempsActual;

        // Every slot starts at POSITION_NONE, so a page type that was never built is reported as
        // removed.
        for (int i =0;i<6;i++) {
            pageIds[i]  = POSITION_NONE;
            realPosition[i] = POSITION_NONE;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Timber.d("CatPredictionPageAdapter getItem(%d)", position);

        if (showTempsActual) {  // the first (current) page is skipped
            position += 1;
        }

        // From here positions are unshifted. With warnings the order is 0 main, 1 warnings, 2 hour
        // list, 3 textual, 4 observations, 5 social. Without warnings each page after main moves
        // down one.
        if (position == 0) {
            pageIds[0] = 0;
            realPosition[0] = 0;
            return activityComponent.getMainFragment();

        } else {
            // offset is the unshifted position of the hour list, 1 or 2, and the later pages
            // follow it. Example: with warnings and showTempsActual, pager position 2 becomes 3,
            // which is offset+1, the textual page, so pageIds[3]=3 and realPosition[3]=3.
            int offset = hasWarnings ? 2 : 1;
            if (position == 1 && hasWarnings) {
                pageIds[1] = 1;
                realPosition[1] = 1;
                return new CatTownWarningsFragment();

            } else if (position == offset) {
                pageIds[offset] = 2;
                realPosition[2] = offset;
                return activityComponent.getHourListFragment();

            } else if (position == offset+1) {
                pageIds[offset+1] = 3;
                realPosition[3] = offset+1;
                return activityComponent.getTextualFragment();

            } else if (position == offset+2) {
                pageIds[offset+2] =  4;
                realPosition[4] = offset+2;
                return activityComponent.getObsListFragment();

            } else if (position == offset+3) {
                pageIds[offset+3] =  5;
                realPosition[5] = offset+3;
                return new CatTwitterFragment();

            } else {
                // Reached for positions past the last page, for example 5 without warnings.
                throw new BugException("Value not expected");
            }
        }
    }

    @Override
    public long getItemId(int position) {
        Timber.i("getItemId(%d)=%d", position, pageIds[position]);

        if (showTempsActual) {  // the first (current) page is skipped
            position += 1;
        }

        // Returns the page type, which FragmentPagerAdapter uses as the fragment's key, so a page
        // keeps its fragment when the warnings page is inserted before it. Example: unshifted
        // position 1 yields type 2 (hour list) without warnings and type 1 with warnings.
        if (position == 0) {
            return 0;

        } else if (position == 1) {
            return hasWarnings ? 1 : 2;

        } else if (position == 2) {
            return hasWarnings ? 2 : 3;

        } else if (position == 3) {
            return hasWarnings ? 3 : 4;

        } else if (position == 4) {
            return hasWarnings ? 4 : 5;

        } else if (position == 5) {
            return hasWarnings ? 5 : POSITION_NONE;

        } else {
            throw new BugException("Value not expected");
        }
    }

    /**
     * Maps a page type index to its position in the pager.
     */
    public int toPagerPosition(int position) {
        int pagerPosition;
        // Inverse of getItemId: the warnings type has no position without warnings, and each later
        // type moves down one. Example: textual (3) without warnings gives 2, and 1 when
        // showTempsActual also holds.
        if (position == 0) {
            pagerPosition = 0;
        } else if (position == 1) {
            pagerPosition = hasWarnings ? 1 : POSITION_NONE;
        } else if (position == 2) {
            pagerPosition = hasWarnings ? 2 : 1;
        } else if (position == 3) {
            pagerPosition = hasWarnings ? 3 : 2;
        } else if (position == 4) {
            pagerPosition = hasWarnings ? 4 : 3;
        } else if (position == 5) {
            pagerPosition = hasWarnings ? 5 : 4;
        } else {
            throw new BugException("Value not expected");
        }

        // POSITION_NONE is negative, so it is not shifted.
        if (showTempsActual && pagerPosition >= 0) {
            pagerPosition -= 1;
        }
        return pagerPosition;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = POSITION_NONE;
        // Looks up the position recorded for the fragment's class; any other fragment class throws
        // BugException.
        if (object instanceof CatTownPredictionMainFragment) {
            position = realPosition[0];

        } else if (object instanceof CatTownPredictionHourListFragment) {
            position = realPosition[2];

        } else if (object instanceof CatTownWarningsFragment) {
            position = realPosition[1];

        } else if (object instanceof CatTownPredictionTextualFragment) {
            position = realPosition[3];

        } else if (object instanceof CatTownPredictionObsListFragment) {
            position = realPosition[4];
        } else if (object instanceof CatTwitterFragment) {
            position = realPosition[5];

        } else {
            throw new BugException("Value not expected");
        }

        // For example, the hour list at unshifted 2 with warnings is reported at pager position 1.
        // The POSITION_NONE and POSITION_UNCHANGED sentinels are not positions and are not shifted.
        if (showTempsActual && position >= 0) {  // the first (current) page is skipped
            position -= 1;
        }

        Timber.i("getItemPosition for " + String.valueOf( object.getClass() ) + " is " + position + " (hasWarnings=" + hasWarnings +")");

        return position;
    }

    @Override
    public int getCount() {
        int itemCount;
        if (showTempsActual) {  // the first (current) page is skipped
            // Example: with warnings, dropping the main page from six pages leaves five.
            itemCount = hasWarnings ? 5 : 4;
        } else {
            itemCount = hasWarnings ? 6 : 5;
        }
        return itemCount;
    }

    @Override
    public String getPageTitle(int position) {

        if (showTempsActual) {  // the first (current) page is skipped
            position += 1;
        }

        // Titles follow the same unshifted order as getItem, so each tab label matches its page.
        if (position == 0) {
            return context.getString(R.string.current);
        } else if (position == 1) {
            return hasWarnings ? context.getString(R.string.warnings) : context.getString(R.string.next_days);
        } else if (position == 2) {
            return hasWarnings ? context.getString(R.string.next_days) : context.getString(R.string.textual);
        } else if (position == 3) {
            return hasWarnings ? context.getString(R.string.textual) : context.getString(R.string.observations);
        } else if (position == 4) {
            return hasWarnings ? context.getString(R.string.observations) : context.getString(R.string.social);
        } else if (position == 5) {
            return hasWarnings ? context.getString(R.string.social) : "";
        } else {
            throw new BugException("Value not expected");
        }
    }

    /**
     * Update page positions to position future notifyDataSetChange call
     */
    public void setHasWarnings(boolean hasWarnings) {
        boolean oldHasWarnings = this.hasWarnings;
        this.hasWarnings = hasWarnings;

        // When the flag is unchanged, nothing is renumbered or notified.
        if (oldHasWarnings != hasWarnings) {
            Timber.i("setHasWarnings(%b)  old value is %b", hasWarnings, oldHasWarnings);

            // -1 is PagerAdapter.POSITION_UNCHANGED, since the main page stays at position 0 in
            // both layouts.
            realPosition[0] = realPosition[0] == POSITION_NONE ? POSITION_NONE : -1;

            // Pages already built move to their new unshifted positions, so getItemPosition
            // reports the move during notifyDataSetChanged; pages not yet built stay
            // POSITION_NONE. Example: an hour list at 1 moves to 2 when warnings appear.
            if (hasWarnings) {
                realPosition[1] = POSITION_NONE;
                realPosition[2] = realPosition[2] == POSITION_NONE ? POSITION_NONE : 2;
                realPosition[3] = realPosition[3] == POSITION_NONE ? POSITION_NONE : 3;
                realPosition[4] = realPosition[4] == POSITION_NONE ? POSITION_NONE : 4;
                realPosition[5] = realPosition[5] == POSITION_NONE ? POSITION_NONE : 5;

            } else {
                // The warnings page is marked POSITION_NONE so the pager drops its fragment.
                realPosition[1] = POSITION_NONE;
                realPosition[2] = realPosition[2] == POSITION_NONE ? POSITION_NONE : 1;
                realPosition[3] = realPosition[3] == POSITION_NONE ? POSITION_NONE : 2;
                realPosition[4] = realPosition[4] == POSITION_NONE ? POSITION_NONE : 3;
                realPosition[5] = realPosition[5] == POSITION_NONE ? POSITION_NONE : 4;
            }

            // Runs after the renumbering, because the pager calls getCount and getItemPosition
            // while handling this call.
            notifyDataSetChanged();
        }
    }
}
