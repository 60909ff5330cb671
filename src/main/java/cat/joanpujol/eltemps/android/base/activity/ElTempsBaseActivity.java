/*
 * Adds an optional navigation drawer to BaseActivity. In onCreate, after initViews, a subclass
 * whose shouldShowDrawer returns true gets its createDrawerParams result set up by
 * ElTempsDrawerHelper. The drawer toggle is then synced after creation, told of configuration
 * changes and given the first chance to handle menu items. When the drawer is off, drawerParams
 * stays null and each of these hooks skips it.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;
import cat.joanpujol.eltemps.android.base.activity.extra.OnDrawerNavigationListener;
import cat.joanpujol.eltemps.android.base.activity.extra.TitleBarProvider;

public abstract class ElTempsBaseActivity extends BaseActivity implements OnDrawerNavigationListener, TitleBarProvider {

    private DrawerParams drawerParams;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Null when the drawer is not shown.
        if (drawerParams != null) {
            drawerParams.getDrawerToggle().onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // initViews runs before createDrawerParams, so views it creates already exist there.
        if (shouldShowDrawer()) {
            drawerParams = createDrawerParams();
            ElTempsDrawerHelper.setUpDrawer(drawerParams);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the toggle handles the item, true is returned and normal menu handling is skipped.
        if (drawerParams != null && drawerParams.getDrawerToggle().onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerParams != null) {
            // Synced after onPostCreate so the toggle's indicator matches the drawer state
            // restored during creation.
            drawerParams.getDrawerToggle().syncState();
        }
    }

    /**
     * By default always true. Override to hide drawer.
     */
    protected boolean shouldShowDrawer() {
        return true;
    }

    protected void initViews() {}

    /**
     * Called only when shouldShowDrawer returns true.
     */
    protected abstract DrawerParams createDrawerParams();
}
