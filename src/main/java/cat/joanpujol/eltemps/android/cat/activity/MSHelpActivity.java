/*
 * Shows the help page from a bundled asset through HelpActivity. Before the base view setup it
 * builds a Dagger activity component and injects itself. Drawer selections are forwarded to
 * MainActivity's navigation.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.HelpActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.ElTempsDrawerHelper;

/**
 * Help activity
 */
public class MSHelpActivity extends HelpActivity {

    private ActivityComponent component;

    public MSHelpActivity() {
        // Asset URL handed to HelpActivity to display.
        super("file:///android_asset/help/help.html");
    }

    /**
     * Selecting ElTempsDrawerHelper.helpIndex is consumed here without navigating. Every other
     * item goes to MainActivity.navigateToOption.
     */
    @Override
    public boolean onNavigationItemSelected(int item) {
        if (item != ElTempsDrawerHelper.helpIndex) {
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

        // The component joins the application-wide component with an ActivityModule bound to this
        // activity. It is injected before super.initViews, so injected fields are ready when the
        // base class sets up its views.
        component = daggerBuilder.build();
        component.inject(this);

        super.initViews();
    }

}
