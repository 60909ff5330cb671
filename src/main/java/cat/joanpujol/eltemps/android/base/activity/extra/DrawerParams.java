/*
 * Carries the activity, views and services that the drawer setup needs; the caller fills it
 * through setters before setup. The setup step reads every input from this object and writes the
 * drawer toggle it creates back into it. The caller can then reach that toggle through the same
 * object.
 */
package cat.joanpujol.eltemps.android.base.activity.extra;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

/**
 * Parameters for drawer initialization.
 * <p>
 */
public class DrawerParams {

    /**
     * Source of resources, the support action bar and the layout manager context; its action bar
     * must already exist before setup runs.
     */
    private AppCompatActivity activity;
    private Toolbar toolbar;
    /**
     * The list shown inside the drawer; it is also the drawer view that is closed after an item is
     * clicked.
     */
    private RecyclerView recyclerView;
    private DrawerLayout drawerLayout;
    /**
     * Left empty by callers and filled in during setup.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Decides whether the premium entry is added to the menu.
     */
    private PremiumVersionInfo premiumVersionInfo;
    /**
     * Told the adapter position of each clicked entry.
     */
    private OnDrawerNavigationListener navigationListener;
    /**
     * Decides which entries show the new-option badge.
     */
    private NewOptionsStats newOptionsStats;

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
    public void setPremiumVersionInfo(PremiumVersionInfo premiumVersionInfo) {
        this.premiumVersionInfo = premiumVersionInfo;
    }

    public PremiumVersionInfo getPremiumVersionInfo() {
        return premiumVersionInfo;
    }

    public void setNavigationListener(OnDrawerNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public OnDrawerNavigationListener getNavigationListener() {
        return navigationListener;
    }

    public void setNewOptionsStats(NewOptionsStats newOptionsStats) {
        this.newOptionsStats = newOptionsStats;
    }

    public NewOptionsStats getNewOptionsStats() {
        return newOptionsStats;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    public void setDrawerToggle(ActionBarDrawerToggle drawerToggle) {
        this.drawerToggle = drawerToggle;
    }

    public void setTitleBarProvider(TitleBarProvider titleBarProvider) {
    }
}
