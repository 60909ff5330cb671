/*
 * Shows one beach under a collapsing header with three tabbed pages: state, photos and
 * characteristics. The beach and its forecast are held by a state fragment that has no view. That
 * fragment is found by tag or created from the intent's "beachCode" and "forecastPlace" extras.
 * Child fragments reach this data through the BeachDetailController methods here, which forward to
 * the state fragment. A Dagger ActivityComponent built in onCreate injects the state and main
 * fragments on request. Page selections are logged as page views, and the header title and back
 * icon follow the app bar's collapse state.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.joanpujol.android.util.AppBarStateChangeListener;
import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.BaseActivity;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.error.BugException;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import rx.Observable;

import timber.log.Timber;

public class BeachDetailActivity extends BaseActivity implements BeachDetailController {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.headerImage)
    ImageView headerImage;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    private BeachDetailStateFragment stateFragment;

    private ActivityComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationStats.logPageOpened(this, "beachDetailEstat");

        // The component is built before the state fragment is added or the layout inflated. A
        // fragment that calls injectStateFragment or injectMainFragment therefore finds it already
        // set.
        DaggerActivityComponent.Builder componentBuilder = DaggerActivityComponent.builder();
        componentBuilder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        componentBuilder.setActivityModule(new ActivityModule(this));
        component = componentBuilder.build();

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Looking the fragment up by tag first means one already held by the fragment manager is
        // reused, for example after the activity is recreated, rather than created a second time
        // from the intent.
        stateFragment = (BeachDetailStateFragment) fragmentManager.findFragmentByTag("BeachDetailStateFragment");
        if (stateFragment == null) {
            // Create the fragment that holds the activity state
            stateFragment = BeachDetailStateFragment.newInstance(getIntent().getStringExtra("beachCode"),
                    (Place) getIntent().getParcelableExtra("forecastPlace"));
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(stateFragment, "BeachDetailStateFragment");
            transaction.commit();
        }

        // ButterKnife.bind must follow setContentView because it looks the bound views up in the
        // inflated layout. The adapter and listeners below depend on those fields.
        setContentView(R.layout.activity_beach_detail);
        ButterKnife.bind(this);

        BeachPageAdapter adapter = new BeachPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabs.setupWithViewPager(viewPager);

        // track each page opened
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The id is built from the tab title, so selecting position 1 logs
                // "beachDetailFotos".
                String pageId = "beachDetail" + viewPager.getAdapter().getPageTitle(position);
                ApplicationStats.logPageOpened(BeachDetailActivity.this, pageId);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When the bar is collapsed or idle, the title and back arrow are cleared. In any
                // other state the beach name is shown if a beach is available, and the back arrow
                // is restored.
                if (state == State.COLLAPSED || state == State.IDLE) {
                    collapsingToolbarLayout.setTitle(null);
                    toolbar.setNavigationIcon(null);
                } else {
                    Platja beach = getBeach();
                    if (beach != null) {
                        collapsingToolbarLayout.setTitle(beach.getNom());
                    }
                    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                }
            }
        });

        // The toolbar's back arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so the title and header image are set again each time the
        // activity becomes visible. fit and centerCrop scale the image to the header view's size.
        Platja beach = getBeach();
        collapsingToolbarLayout.setTitle(beach.getNom());
        Picasso.with(this).load(beach.getImatgePaths()).fit().centerCrop().into(headerImage);
    }

    /**
     * Gets the current visualized beach
     *
     * @return current visualized beach
     */
    @Override
    public Platja getBeach() {
        // stateFragment is assigned in onCreate, so this exception is thrown only if the method is
        // called before onCreate has run.
        if (stateFragment == null) {
            throw new BugException("State fragment no inicialitzat");
        }

        return stateFragment.getBeach();
    }

    /**
     * Gets the forecast of the current beach
     *
     * @return observable with the forecast
     */
    @Override
    public Observable<MSForecast> getForecast() {
        // Same guard as getBeach; the Observable is returned straight from the state fragment.
        if (stateFragment == null) {
            throw new BugException("State fragment no inicialitzat");
        }

        return stateFragment.getForecast();
    }

    @Override
    public void injectStateFragment(BeachDetailStateFragment beachDetailStateFragment) {
        // component stays null until onCreate builds it, so injection must come after that.
        component.inject(beachDetailStateFragment);
    }

    @Override
    public void injectMainFragment(BeachDetailMainFragment beachDetailMainFragment) {
        component.inject(beachDetailMainFragment);
    }

    /**
     * The pages are fixed. getCount is the number of titles, and getItem maps position 0 to the
     * main fragment, 1 to photos and any other position to characteristics. A fourth title added
     * without a new branch would therefore show characteristics again.
     */
    private class BeachPageAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public BeachPageAdapter(FragmentManager fm) {
            super(fm);
            this.titles = new String[]{"Estat", "Fotos", "Característiques"};
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page listener in onCreate also uses this title to build the logged page id.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            Timber.d("Inflating fragment for position %d", position);

            if (position == 0) {
                return new BeachDetailMainFragment();
            } else if (position == 1) {
                return new BeachDetailPhotosFragment();
            } else {
                return new BeachDetailCharacteristicsFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


}
