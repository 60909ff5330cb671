// Stand-in for cwac-merge's com.commonsware.cwac.merge.MergeAdapter: one list adapter showing, in
// the order added, the rows of several adapters and single views, each piece keeping its own view
// types. Add all pieces before handing it to the list (the list reads the type count once).
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

    private final List<ListAdapter> pieces = new ArrayList<>();

    private final DataSetObserver pieceObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(pieceObserver);
        notifyDataSetChanged();
    }

    /** Adds one row showing the view itself; the row cannot be selected. */
    public void addView(View view) {
        pieces.add(new SingleViewAdapter(view));
        notifyDataSetChanged();
    }

    /** A position inside one piece, with the first merged view type of that piece. */
    private static final class PiecePosition {
        final ListAdapter piece;
        final int position;
        final int typeOffset;

        PiecePosition(ListAdapter piece, int position, int typeOffset) {
            this.piece = piece;
            this.position = position;
            this.typeOffset = typeOffset;
        }
    }

    private PiecePosition locate(int position) {
        int start = 0;
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            int count = piece.getCount();
            if (position < start + count) {
                return new PiecePosition(piece, position - start, typeOffset);
            }
            start += count;
            typeOffset += piece.getViewTypeCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        PiecePosition at = locate(position);
        return at.piece.getItem(at.position);
    }

    @Override
    public long getItemId(int position) {
        PiecePosition at = locate(position);
        return at.piece.getItemId(at.position);
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getViewTypeCount();
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        PiecePosition at = locate(position);
        int type = at.piece.getItemViewType(at.position);
        // A row its piece does not recycle stays unrecycled.
        return type < 0 ? type : at.typeOffset + type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PiecePosition at = locate(position);
        return at.piece.getView(at.position, convertView, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        PiecePosition at = locate(position);
        return at.piece.isEnabled(at.position);
    }

    /** One fixed view as a one-row piece. */
    private static final class SingleViewAdapter extends BaseAdapter {
        private final View view;

        SingleViewAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
