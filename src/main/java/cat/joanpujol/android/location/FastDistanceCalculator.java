/*
 * Measures distances from one fixed origin to other points, caching values derived from the origin
 * so each query only converts the other point.
 */
package cat.joanpujol.android.location;

public class FastDistanceCalculator {

    private double latitude, longitude;

    private double cosLatitude;

    private double latitudeRadians;

    private double longitudeRadians;

    public FastDistanceCalculator(double latitude, double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;

        // Cached because approximateSquaredDistance scales every longitude difference by it.
        this.cosLatitude = Math.cos(latitude / 57.2940041824623);

        this.latitudeRadians = latitude / 57.2940041824623;
        this.longitudeRadians = longitude / 57.2940041824623;
    }

    public double distanceTo(double latitude, double longitude) {
        double latitudeRadians2 = latitude / 57.2940041824623;
        double longitudeRadians2 = longitude / 57.2940041824623;

        // The sum is the dot product of both points as unit vectors on a sphere, so acos yields
        // the angle between them, which is then scaled by 6366000.
        return Math.acos(Math.cos(latitudeRadians2) * Math.cos(longitudeRadians2) *
                Math.cos(latitudeRadians) * Math.cos(longitudeRadians) +
                Math.cos(latitudeRadians2) * Math.sin(longitudeRadians2) *
                Math.cos(latitudeRadians) * Math.sin(longitudeRadians) +
                Math.sin(latitudeRadians2) * Math.sin(latitudeRadians)) * 6366000;
    }

    public double approximateSquaredDistance(double latitude, double longitude) {
        double deltaLatitude = latitude - this.latitude;
        // Longitude differences shrink by the cosine of the origin latitude; the result stays in
        // squared input units and suits ranking points. From origin (0,0) to (3,4): cos 0 is 1, so
        // 16 + 9 = 25.
        double deltaLongitude = (longitude - this.longitude) * cosLatitude;
        return deltaLongitude * deltaLongitude + deltaLatitude * deltaLatitude;
    }
}
