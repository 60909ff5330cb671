/*
 * Draws a divider drawable from the theme between RecyclerView children and reserves space for it.
 * The constructor reads the drawable from the theme's listDivider attribute and checks the
 * orientation. getItemOffsets then adds the divider's intrinsic height below each item
 * (orientation 1) or its intrinsic width to its right (orientation 0), and onDraw paints the
 * divider into that gap.
 */
package cat.joanpujol.android.util.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Single-entry attribute array, so index 0 of the TypedArray in the constructor is
	 * listDivider.
	 */
	private static final int[] LIST_DIVIDER_ATTRS = new int[]{
			android.R.attr.listDivider
	};

	// Orientation values, matching LinearLayoutManager
	private static final int HORIZONTAL = 0;
	private static final int VERTICAL = 1;

	private Drawable divider;
	private int orientation;


 	public DividerItemDecoration(Context context, int orientation) {
		final TypedArray a = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
		divider = a.getDrawable(0);
		a.recycle();
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		// Only 0 and 1 are accepted and any other value throws, so orientation always holds one of
		// the two constants.
		if (orientation != HORIZONTAL && orientation != VERTICAL) {
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	public void drawVertical(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
					child.getLayoutParams();
			// Each strip starts after the child's right margin and is as wide as the drawable. It
			// spans the parent's height minus its top and bottom padding.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + divider.getIntrinsicWidth();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	public void drawHorizontal(Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
			// Example: a child with bottom 200 and bottomMargin 8, drawn with a 2-pixel-high
			// drawable, gets a strip from y 208 to 210 across the padded width.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		if (orientation == VERTICAL) {
			drawHorizontal(c, parent);
		} else {
			drawVertical(c, parent);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		if (orientation == VERTICAL) {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}
}
