/*
 * Three weather categories, GOOD, REGULAR and BAD, with no attached data.
 */
package cat.joanpujol.eltemps.android.base.services.bean;

public enum WeatherType
{
    GOOD,
    REGULAR,
    BAD;
}
