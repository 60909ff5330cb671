/*
 * Abstract hooks for creating views from a layout id, given an inflater, a parent or only a
 * context, and for adjusting an already created view of that layout; subclasses implement all
 * four.
 */
package cat.joanpujol.eltemps.android.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewCustomizer {
    public abstract View createViewWithInflater(int layoutId, LayoutInflater inflater, Context context);
    public abstract View createViewInParent(int layoutId, ViewGroup parent, LayoutInflater inflater, Context context);
    public abstract View createView(int layoutId, Context context);
    public abstract void customizeView(int layoutId, View view, Context context);
}
