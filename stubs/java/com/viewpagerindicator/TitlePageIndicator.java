// Stand-in for viewpagerindicator's com.viewpagerindicator.TitlePageIndicator: a horizontal strip
// of the pager's page titles; the current one is marked (bold, coloured, underlined) and kept in
// sight, a tap on a title opens its page. Can be declared in a layout.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends HorizontalScrollView implements PageIndicator, ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.rgb(0x21, 0x96, 0xF3);
    private static final int NORMAL_COLOR = Color.GRAY;

    private final LinearLayout titles;
    private final Paint underline = new Paint();
    private final int underlineHeight;

    private ViewPager pager;
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    private int selected;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTitles();
        }
    };

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go to HorizontalScrollView only and no indicator attribute (colours,
     * footer style, bold selection) is read; the library's TitlePageIndicator is a View that draws
     * its titles itself and styles them from such attributes.
     */
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        underlineHeight = dp(3);
        underline.setColor(SELECTED_COLOR);
        setWillNotDraw(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        pager = view;
        // Adds to the pager's listener list, whereas the library's indicator replaces the pager's
        // single listener through setOnPageChangeListener, so listeners set on the pager directly
        // keep working with this stub.
        pager.addOnPageChangeListener(this);
        // A pager with no adapter is accepted and leaves the strip empty, while the library's
        // setViewPager throws IllegalStateException in that case.
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(adapterObserver);
        }
        buildTitles();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void buildTitles() {
        titles.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pad = dp(16);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, dp(10), pad, dp(10));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            titles.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView tab = (TextView) titles.getChildAt(i);
            boolean current = i == position;
            tab.setSelected(current);
            tab.setTextColor(current ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        final View tab = titles.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = titles.getChildAt(selected);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - underlineHeight, tab.getRight(), getHeight(), underline);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        markSelected(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
