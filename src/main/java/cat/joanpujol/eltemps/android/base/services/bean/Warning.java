/*
 * Lists five warning severities, each holding a textColor integer.
 */
package cat.joanpujol.eltemps.android.base.services.bean;

public class Warning
{
    public enum Severity
    {
        NONE(-1),
        GREEN(-1),
        /**
         * The only constant whose value differs from -1.
         */
        YELLOW(-16777216),
        AMBER(-1),
        RED(-1);

        private int textColor;

        private Severity(int textColor)
        {
            this.textColor = textColor;
        }

    }
}
