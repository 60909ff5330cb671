/*
 * Severity levels, each carrying an integer textColor; four of the five constants share the value
 * -1.
 */
package cat.joanpujol.eltemps.android.base.services.bean;

public enum Warning$Severity
{
    NONE(-1),
    GREEN(-1),
    YELLOW(-16777216),
    AMBER(-1),
    RED(-1);

    private int textColor;

    private Warning$Severity(int textColor)
    {
        this.textColor = textColor;
    }

}
