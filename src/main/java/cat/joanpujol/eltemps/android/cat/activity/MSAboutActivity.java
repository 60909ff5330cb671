/*
 * Shows the about page from a bundled asset through AboutActivity. Before the base view setup it
 * builds a Dagger activity component and injects itself. Drawer selections are sent on to
 * MainActivity's navigation.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.AboutActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;

public class MSAboutActivity extends AboutActivity {

    private ActivityComponent component;

    public MSAboutActivity() {
        super("file:///android_asset/about/about.html");
    }

    @Override
    public boolean onNavigationItemSelected(int item) {
        // A selection equal to ElTempsDrawerHelper.menuSize is consumed without navigating; any
        // other index goes to MainActivity.navigateToOption.
        if (item != ElTempsDrawerHelper.menuSize) {
            return MainActivity.navigateToOption(item, getApplicationContext(), this);
        } else {
            return true;
        }
    }

    @Override
    protected void initViews() {
        // Initialize component for dependency injection
        DaggerActivityComponent.Builder daggerBuilder = DaggerActivityComponent.builder();
        daggerBuilder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        daggerBuilder.setActivityModule(new ActivityModule(this));

        // Injection runs before super.initViews, so the fields injected into this activity are
        // already set when the base class builds its views.
        component = daggerBuilder.build();
        component.inject(this);

        super.initViews();
    }

    @Override
    protected Class loadIntentExtras() {
        // Hands the base class the premium activity class to use.
        return MSPremiumVersionActivity.class;
    }
}
