/*
 * Holds integer resource ids for dimension values as public static final fields that other code
 * reads by name; the class has no methods.
 */
package androidx.browser;

public final class R$dimen
{
    /**
     * Blank final with no initializer, assigned once in the static block below, so it is not a
     * compile-time constant and referencing code reads the field at run time instead of inlining
     * it.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * Initialized with a constant expression, so this and the fields below are compile-time
     * constants that javac copies into the classes that reference them.
     */
    public static final int compat_button_inset_horizontal_material = 2131165273;
    public static final int compat_button_inset_vertical_material = 2131165274;
    public static final int compat_button_padding_horizontal_material = 2131165275;
    public static final int compat_button_padding_vertical_material = 2131165276;
    public static final int compat_control_corner_material = 2131165277;
    public static final int compat_notification_large_icon_max_height = 2131165278;
    public static final int compat_notification_large_icon_max_width = 2131165279;
    public static final int notification_action_icon_size = 2131165536;
    public static final int notification_action_text_size = 2131165537;
    public static final int notification_big_circle_margin = 2131165538;
    public static final int notification_content_margin_start = 2131165539;
    public static final int notification_large_icon_height = 2131165540;
    public static final int notification_large_icon_width = 2131165541;
    public static final int notification_main_column_padding_top = 2131165542;
    public static final int notification_media_narrow_margin = 2131165543;
    public static final int notification_right_icon_size = 2131165544;
    public static final int notification_right_side_padding_top = 2131165545;
    public static final int notification_small_icon_background_padding = 2131165546;
    public static final int notification_small_icon_size_as_large = 2131165547;
    public static final int notification_subtext_size = 2131165548;
    public static final int notification_top_pad = 2131165549;
    public static final int notification_top_pad_large_text = 2131165550;

    /**
     * Runs once when the class is initialized and must assign each blank final above exactly once,
     * or the class does not compile.
     */
    static
    {
        browser_actions_context_menu_max_width = 2131165268;
        browser_actions_context_menu_min_padding = 2131165269;
    }
}
