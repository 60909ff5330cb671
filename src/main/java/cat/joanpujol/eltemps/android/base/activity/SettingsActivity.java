/*
 * Drawer-based settings screen that hosts a PreferenceFragment built from the settings XML.
 * initViews builds the layout, gives the toolbar, drawer and list to ElTempsDrawerHelper through
 * createDrawerParams, adds the settings fragment unless it already exists, and records in the
 * "main" preferences that the settings offer should no longer be shown. Every stop asks the
 * application to update extended error reporting, and every start is logged as "settings".
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;
import cat.joanpujol.eltemps.android.base.activity.extra.OnDrawerNavigationListener;
import cat.joanpujol.eltemps.android.base.activity.extra.TitleBarProvider;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import timber.log.Timber;

public abstract class SettingsActivity extends ElTempsBaseActivity
{
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ProgressBar progressSpinner;
    private RecyclerView leftDrawer;

    /**
     * Built in initViews only after the views are assigned, then passed to the drawer helper.
     */
    private DrawerParams drawerParams2;

    @Inject PremiumVersionInfo premiumVersionInfo;
    @Inject BaseApplication application;
    @Inject NewOptionsStats newOptionsStats;

    /**
     * The default preferences screen; subclasses can supply a different one through
     * createSettingsFragment.
     */
    public static class SettingsFragment extends PreferenceFragment
    {
        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        }
    }

    /**
     * Sets "show_offer_settings" to false in the private "main" file. apply writes in the
     * background, and because the same value is written each time, calling this repeatedly is
     * harmless.
     */
    private void hideSettingsOffer()
    {
        final SharedPreferences.Editor preferences = getSharedPreferences("main", MODE_PRIVATE).edit();
        preferences.putBoolean("show_offer_settings", false);
        preferences.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Only results with request code 5000 go to the shared invite handler; all others are just
        // logged.
        if (requestCode == 5000)
        {
            ElTempsBaseFragmentActivity.handleInviteResult(resultCode, data, this);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        ApplicationStats.logPageOpened(this, "settings");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Runs on every stop, after the user may have changed preferences in the fragment.
        application.updateExtendedErrorReporting();
    }

    @Override
    protected DrawerParams createDrawerParams()
    {
        // The casts require the concrete subclass to implement OnDrawerNavigationListener and
        // TitleBarProvider, or a ClassCastException is thrown.
        DrawerParams params = new DrawerParams();
        params.setNavigationListener((OnDrawerNavigationListener) this);
        params.setPremiumVersionInfo(premiumVersionInfo);
        params.setTitleBarProvider((TitleBarProvider) this);
        params.setToolbar(toolbar);
        params.setActivity((AppCompatActivity) this);
        params.setDrawerLayout(drawerLayout);
        params.setRecyclerView(leftDrawer);
        params.setNewOptionsStats(newOptionsStats);
        return params;
    }

    @Override
    protected void initViews()
    {
        setContentView(R.layout.settings_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressSpinner = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (RecyclerView) findViewById(R.id.left_drawer);
        leftDrawer.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        // The params are built only after the views are looked up; built earlier, the toolbar,
        // drawer and list would all be null.
        drawerParams2 = createDrawerParams();
        ElTempsDrawerHelper.setUpDrawer(drawerParams2);

        // Create and show the fragment. Only if it is not yet created
        if (getFragmentManager().findFragmentByTag("settings") == null)
        {
            // When the activity is recreated, the fragment manager restores the tagged fragment by
            // itself, so the tag lookup prevents a second copy from being added.
            Fragment settingsFragment = createSettingsFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, settingsFragment, "settings").commit();
        }

        // Stop showing the settings offer
        hideSettingsOffer();
    }

    /**
     * Whatever this returns is added under the "settings" tag, which is the tag the lookup in
     * initViews checks for.
     */
    protected Fragment createSettingsFragment()
    {
        return new SettingsFragment();
    }
}
