/*
 * Grid item decoration that works out each item's row and column from its adapter position. It
 * gives a space-sized offset on every side that faces another cell.
 */
package cat.joanpujol.android.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Adds space between the cells of a grid with spanCount columns, but not at its outer edges
public class OnlySpaceBetweenItemsItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public OnlySpaceBetweenItemsItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // Rows round up: 7 items with spanCount 3 give 3 rows. Item 6 is then row 2, col 0, so it
        // gets top and right offsets but no bottom or left.
        int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);

        int row = position / spanCount;
        int col = position % spanCount;

        if (col != 0) {
            outRect.left = space;
        }
        if (row != 0) {
            outRect.top = space;
        }
        if (col != spanCount - 1) {
            outRect.right = space;
        }
        if (row != rowCount - 1) {
            outRect.bottom = space;
        }
    }
}
