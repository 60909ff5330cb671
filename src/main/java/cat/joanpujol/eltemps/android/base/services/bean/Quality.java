/*
 * Result quality levels; isUsable accepts GOOD and ACCEPTABLE and rejects only NO_RESULT.
 */
package cat.joanpujol.eltemps.android.base.services.bean;

public enum Quality
{
    GOOD,
    ACCEPTABLE,
    NO_RESULT;

    public boolean isUsable()
    {
        return (this == GOOD || this == ACCEPTABLE);
    }
}
