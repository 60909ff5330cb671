/*
 * Builds the navigation drawer from a DrawerParams. It sets up the list, fills it with menu
 * entries and wires an ActionBarDrawerToggle into the drawer layout and toolbar. While it builds
 * the entries, it records the adapter position of each option in public static fields, so other
 * code can map a clicked position back to an option. These fields hold the positions from the most
 * recent build and are shared by every caller.
 */
package cat.joanpujol.eltemps.android.base.activity.extra;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.android.adapters.MenuEntry;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to set up the navigation drawer.
 * <p>
 */
public class ElTempsDrawerHelper {

    public static void setUpDrawer(final DrawerParams params) {

        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // relaying out the list itself when items change.
        params.getRecyclerView().setHasFixedSize(true);

        // use a linear layout manager
        if (params.getRecyclerView().getLayoutManager() == null) {
            // Only reached when no layout manager is set, so one the caller already set is kept.
            params.getRecyclerView().setLayoutManager(new LinearLayoutManager(params.getActivity()));
        }

        final String[] titles = params.getActivity().getResources().getStringArray(R.array.maindrawer_array);

        // Premium info, the listener, the drawer layout and the new-options stats must all be set
        // in params. Each is dereferenced here or when an item is clicked.
        params.getRecyclerView().setAdapter(createAdapter(
                params.getPremiumVersionInfo().isPremium(), params.getNavigationListener(),
                params.getDrawerLayout(), params.getRecyclerView(), params.getNewOptionsStats()));

        final ActionBar supportActionBar = params.getActivity().getSupportActionBar();
        // These calls need the activity to already have a support action bar; they show the home
        // button that the toggle uses as the drawer indicator.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);

        // The toggle is stored back into params so the caller can pass lifecycle and menu events
        // on to it.
        params.setDrawerToggle(new ActionBarDrawerToggle(params.getActivity(), params.getDrawerLayout(),
                params.getToolbar(), R.string.open_drawer, R.string.close_drawer));

        params.getDrawerToggle().setDrawerIndicatorEnabled(true);
        // Registering the toggle as the drawer listener keeps the indicator moving in step with
        // the drawer as it opens and closes.
        params.getDrawerLayout().setDrawerListener(params.getDrawerToggle());
        params.getDrawerLayout().setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    }

    public static DrawerAdapter createAdapter(boolean isPremium, final OnDrawerNavigationListener navigationListener,
            final DrawerLayout drawerLayout, final RecyclerView recyclerView, NewOptionsStats newOptionsStats) {

        DrawerAdapter drawerAdapter = new DrawerAdapter(buildMenuEntries(isPremium, newOptionsStats),
                new DrawerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The listener receives the adapter position, which counts the header and
                        // so matches the index fields; its boolean result is not used here. The
                        // drawer is then closed, with the list as the drawer view.
                        navigationListener.onNavigationItemSelected(position);
                        drawerLayout.closeDrawer(recyclerView);
                    }
                }
        );
        return drawerAdapter;
    }

    /**
     * Adds entries in display order and sets each index field to that entry's adapter position.
     * Example: without premium the positions run forecast 1, map 2, beaches 3, air quality 4,
     * premium 5, help 6, settings 7, share 8 and about 9, with menuSize 9. With premium the
     * premium entry is skipped, premiumIndex is -1, help to about become 5 to 8, and menuSize is
     * 8.
     */
    private static List<MenuEntry> buildMenuEntries(boolean isPremium, NewOptionsStats newOptionsStats) {
        List<MenuEntry> result = new ArrayList<MenuEntry>();

        // Adapter position 0 is the header, so menu entries start at 1
        int menuEntry = 1;

        result.add(new MenuEntry(R.string.nav_menu_forecast, R.drawable.me_forecast));

        forecastIndex = menuEntry++; //1
        result.add(new MenuEntry(R.string.nav_menu_map, R.drawable.me_maps));

        mapIndex = menuEntry++; //2

        MenuEntry beachMenuItem = new MenuEntry(R.string.nav_menu_beaches, R.drawable.ic_beach_color);
        // The beaches and air quality entries show the badge while their option key still counts
        // as new in the stats.
        beachMenuItem.setChecked(newOptionsStats.isNew("beachesOption"));
        result.add(beachMenuItem);

        beachesIndex = menuEntry++; //3

        MenuEntry airQualityMenuItem = new MenuEntry(R.string.nav_menu_air_quality, R.drawable.air_ok);
        airQualityMenuItem.setChecked(newOptionsStats.isNew("airQuality"));
        result.add(airQualityMenuItem);

        airQualityIndex = menuEntry++; //4

        if (!isPremium) {
            result.add(new MenuEntry(R.string.nav_menu_premium, R.drawable.me_premium));
            premiumIndex = menuEntry++;
        } else {
            // -1 is stored so that no clicked position can match the premium option.
            premiumIndex = -1;
        }

        result.add(new MenuEntry(R.string.nav_menu_help, R.drawable.me_help));

        helpIndex = menuEntry++;

        settingsIndex = menuEntry++;
        result.add(new MenuEntry(R.string.nav_menu_settings, R.drawable.me_settings));

        shareIndex = menuEntry++;
        result.add(new MenuEntry(R.string.nav_menu_share, R.drawable.me_share));

        aboutIndex = menuEntry++;
        result.add(new MenuEntry(R.string.nav_menu_about, R.drawable.me_about));

        // Counts entries only, without the header, so it is one less than the adapter's item
        // count.
        menuSize = result.size();

        return result;
    }

    /**
     * Rewritten on every build; read these only after setUpDrawer or createAdapter has run.
     */
    public static int forecastIndex;
    public static int mapIndex;
    public static int beachesIndex;
    public static int airQualityIndex;
    public static int premiumIndex;
    public static int helpIndex;
    public static int settingsIndex;
    public static int shareIndex;
    public static int aboutIndex;
    public static int menuSize;

}
