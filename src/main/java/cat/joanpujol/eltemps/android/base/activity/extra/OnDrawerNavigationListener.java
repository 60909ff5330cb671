package cat.joanpujol.eltemps.android.base.activity.extra;

/**
 * Interface to be informed when a drawer item is selected.
 * <p>
 */
public interface OnDrawerNavigationListener {

    /**
     * Called when an item in the navigation drawer is selected
     */
    boolean onNavigationItemSelected(int position);
}
