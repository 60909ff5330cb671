/*
 * Holds int ids for XML resources as compile-time constants, which javac copies into every reader;
 * values rise with the names, from 2132082693 to 2132082700.
 */
package cat.joanpujol.eltemps.android.base;

public final class R$xml {
    public static final int settings = 2132082693;
    public static final int standalone_badge = 2132082696;
    public static final int standalone_badge_gravity_bottom_end = 2132082697;
    public static final int standalone_badge_gravity_bottom_start = 2132082698;
    public static final int standalone_badge_gravity_top_start = 2132082699;
    public static final int standalone_badge_offset = 2132082700;
}
