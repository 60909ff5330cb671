/*
 * Wraps the list view built by ListFragment in a SwipeRefreshLayout subclass so the list supports
 * pull-to-refresh. onCreateView assigns the refreshLayout field. setRefreshing, isRefreshing and
 * setOnRefreshListener all call that field, so they must run after onCreateView. The inner layout
 * lets a swipe start a refresh only when canChildScrollUp reports that the list cannot scroll
 * further up.
 */
package cat.joanpujol.android.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Has a ListView which is child of SwipeRefreshLayout
 */
public class SwipeRefreshListFragment extends ListFragment
{
    private SwipeRefreshLayout refreshLayout;

    private static boolean canChildScrollUp(ListView view)
    {
        // From API 14 the compat call checks upward scrolling, where direction -1 means up; older
        // versions inspect child positions instead.
        if (Build.VERSION.SDK_INT >= 14)
        {
            return ViewCompat.canScrollVertically(view, -1);
        }
        else
        {
            // The list can scroll up if it is past its first item or its first child's top lies
            // above the top padding; a list with no children reports false.
            return view.getChildCount() > 0 &&
                    (view.getFirstVisiblePosition() > 0 || view.getChildAt(0).getTop() < view.getPaddingTop());
        }
    }

    public void setRefreshing(boolean refreshing)
    {
        refreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing()
    {
        return refreshLayout.isRefreshing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Uses the container's context, so container must be non-null when this runs.
        refreshLayout = new ListFragmentSwipeRefreshLayout(container.getContext());
        refreshLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return refreshLayout;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener)
    {
        refreshLayout.setOnRefreshListener(listener);
    }

    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout
    {
        public ListFragmentSwipeRefreshLayout(Context context)
        {
            super(context);
        }

        @Override
        public boolean canChildScrollUp()
        {
            ListView listView = SwipeRefreshListFragment.this.getListView();
            // A list that is not visible reports false, so the swipe gesture can still start a
            // refresh.
            if (listView.getVisibility() == View.VISIBLE)
            {
                return SwipeRefreshListFragment.canChildScrollUp(listView);
            }
            else
            {
                return false;
            }
        }
    }
}
