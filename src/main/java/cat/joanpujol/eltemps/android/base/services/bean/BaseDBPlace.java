/*
 * Lists three place kinds, each paired with its own integer code.
 */
package cat.joanpujol.eltemps.android.base.services.bean;

public class BaseDBPlace
{
    public enum PlaceType
    {
        GLOBAL(1),
        SITE(2),
        TOWN(3);

        /**
         * Assigned only by the constructor.
         */
        private int typeValue;

        PlaceType(int typeValue)
        {
            this.typeValue = typeValue;
        }

    }
}
