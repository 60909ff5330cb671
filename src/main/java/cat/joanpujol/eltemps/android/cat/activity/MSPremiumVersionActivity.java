/*
 * Supplies PremiumVersionActivity with its dependencies by building a Dagger activity component
 * from the application component and injecting this activity into it.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.PremiumVersionActivity;

public class MSPremiumVersionActivity extends PremiumVersionActivity {

    private ActivityComponent component;

    @Override
    protected void initDependencies() {
        // Initialize component for dependency injection
        DaggerActivityComponent.Builder daggerBuilder = DaggerActivityComponent.builder();
        daggerBuilder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        daggerBuilder.setActivityModule(new ActivityModule(this));

        component = daggerBuilder.build();
        // Injection must finish before super.initDependencies so the base class sees the injected
        // fields.
        component.inject(this);
        super.initDependencies();
    }
}
