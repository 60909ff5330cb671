/*
 * Binds the six views of BeachDetailActivity by id from the given root view and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, which fails if a view is missing or has
 * another type and names the field in its message.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class BeachDetailActivity_ViewBinding implements Unbinder {
    private BeachDetailActivity target;

    public BeachDetailActivity_ViewBinding(BeachDetailActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", ImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar,
                "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind return early. Setting each field to null
        // drops the activity's references to the views.
        BeachDetailActivity target = this.target;
        if (target == null)
            return;
        this.target = null;

        target.viewPager = null;
        target.tabs = null;
        target.toolbar = null;
        target.headerImage = null;
        target.collapsingToolbarLayout = null;
        target.appbar = null;
    }
}
