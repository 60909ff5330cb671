package com.getbase.floatingactionbutton;

/**
 * Listener for knowing when FloatingActionsMenu is expanded or colapsed.
 */
public interface FloatingMenuExpandedListener extends FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

  @Override default void onMenuExpanded() { onMenuExpandedChanged(true); }

  @Override default void onMenuCollapsed() { onMenuExpandedChanged(false); }

  /**
   * Called when FloatingActionsMenu is expanded or collapsed.
   *
   * @param expanded true if the menu is shown, false if it has collapsed
   */
  void onMenuExpandedChanged(boolean expanded);
}
