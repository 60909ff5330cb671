/*
 * Identifies one radar tile image by map position (x, y, zoom z) and timestamp, and derives from
 * those fields both its server URL and its disk-cache key. Fields are private and have no setters;
 * withPosition returns a copy with the same time at other coordinates.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

public class MeteocatTile {

    private int x;
    private int y;
    private int z;
    private int day;
    private int month;
    private int year;
    private int minute;
    private int hour;

    /**
     * Arguments come as day, month, year, hour, minute, with a 1-based month.
     */
    MeteocatTile(int x, int y, int z, int day, int month, int year, int hour, int minute) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
        this.day = day;
        this.year = year;
        this.month = month;
        this.minute = minute;
        this.hour = hour;
    }

    public MeteocatTile withPosition(int x, int y, int z) {
        return new MeteocatTile(x, y, z, day, month, year, hour, minute);
    }

    /**
     * Each date and coordinate field is zero-padded to a fixed width; x=5, y=12, z=7 end the path
     * in 07/000/000/005/000/000/012.png.
     */
    public String getUrl() {
        return "http://static-m.meteo.cat/tiles/radar/"
                + year
                + "/"
                + padLeft("" + month, 2) + "/"
                + padLeft("" + day, 2) + "/"
                + padLeft("" + hour, 2) + "/"
                + padLeft("" + minute, 2) + "/"
                + padLeft("" + z, 2) + "/"
                + "000/000/"
                + padLeft("" + x, 3) + "/"
                + "000/000/"
                + padLeft("" + y, 3)
                + ".png";
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "MeteocatTile{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", day=" + day +
                ", year=" + year +
                ", month=" + month +
                ", hour=" + hour +
                ", minute=" + minute +
                ", url=" + getUrl() +
                '}';
    }

    /**
     * Slashes become hyphens and the text is lowercased, so the key holds only lowercase letters,
     * digits, '_' and '-', the characters DiskLruCache accepts in keys.
     */
    public String cacheKey() {
        return ("meteocatTile/" + x + "_" + y + "_" + z + "_" + year + "_" + month + "_" + day + "_" + hour + "_" + minute).replace("/", "-").toLowerCase();
    }

    /**
     * Prepends zeros up to width n: padLeft("7", 3) gives "007", and a string of length n or more,
     * such as "1234", comes back unchanged.
     */
    private static String padLeft (String s, int n) {
        StringBuilder builder = new StringBuilder(n);
        while (builder.length() < n - s.length()) {
            builder.append('0');
        }
        return builder.append(s).toString();
    }
}
