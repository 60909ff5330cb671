/*
 * Formats either a double or a long value as text.
 */
package cat.joanpujol.android.util;

public interface UnitsSerializer {

    String format(double value);

    String format(long milis);
}
