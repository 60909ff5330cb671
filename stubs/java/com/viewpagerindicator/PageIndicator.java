// Stand-in for viewpagerindicator's com.viewpagerindicator.PageIndicator: an indicator that
// follows a ViewPager and passes the pager's page events on to one listener.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
