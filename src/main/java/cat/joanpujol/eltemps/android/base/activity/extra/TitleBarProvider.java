package cat.joanpujol.eltemps.android.base.activity.extra;

/**
 * Marker interface for providers of a title bar
 * <p>
 */
public interface TitleBarProvider {

}
