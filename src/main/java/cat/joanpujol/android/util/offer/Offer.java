package cat.joanpujol.android.util.offer;

/**
 * Interface to implement by an offer
 */
public interface Offer {
    /**
     * @return true if this offer should be shown to the user
     */
    boolean shouldShow();

    /**
     * Should show the offer to the user, supposing that shouldShow returns true
     */
    void show();

    /**
     * @return true if this offer is shown even when another offer has already been shown
     */
    boolean isExclusive();

    /**
     * @return the name of this offer
     */
    String getName();
}
