package cat.joanpujol.eltemps.android.base.util;

/**
 * Phase angle of the moon from a millisecond timestamp, built from the constants below. All angles
 * are in radians.
 */
final class PhaseOfMoon {

    /**
     * Reference epoch (milliseconds).
     */
    private static long epoch = 631065600000L;

    /**
     * Period of a tropical year (milliseconds).
     */
    private static long tropicalYear = 31556925302L;

    /**
     * Mean longitude at epoch.
     */
    private static double meanLongitudeEpoch = 4.876507578;

    /**
     * Longitude of perigee.
     */
    private static double perigeeLongitude = 4.935239985;

    /**
     * Eccentricity of Earth's orbit.
     */
    private static double eccentricity = 0.01671332;


    /**
     * Period of the Moon's orbit around the Earth (milliseconds).
     */
    private static long anomalisticMonth = 2360584684L;

    /**
     * Moon's mean anomaly at epoch.
     */
    private static double moonMeanAnomalyEpoch = 5.556284437;

    /**
     * Moon's ascending node at epoch.
     */
    private static double moonNodeEpoch = 0.634259806;

    /**
     * Rate of precession of the Moon's node.
     */
    private static double nodePrecessionRate = 2.250426E-11;


    /**
     * Evection coefficient.
     */
    private static double evectionCoefficient = 0.0222337;

    /**
     * Equation coefficient.
     */
    private static double equationCoefficient = 0.0032428;

    /**
     * Variation coefficient.
     */
    private static double variationCoefficient = 0.0064577;

    /**
     * Secondary anomaly correction coefficient.
     */
    private static double secondaryCoefficient = 0.1097568;

    /**
     * Secondary latitude coefficient.
     */
    private static double tertiaryCoefficient = 0.003735;

    /**
     * Quarternary longitude coefficient.
     */
    private static double quaternaryCoefficient = 0.0114895;


    /**
     * Solves Kepler's equation by Newton iteration. The loop path returns a true anomaly in [0,
     * 2π), while the early path returns the first guess without normalising it.
     */
    private static double solveKepler(final double meanAnomaly, final double eccentricity) {
        // Accuracy of value adjusts number of iterations
        final double epsilon = 1.0e-12;
        // Relates the half-angle tangents of the eccentric and true anomaly; this needs
        // eccentricity below 1.
        final double B = Math.sqrt((eccentricity + 1.0) / (1.0 - eccentricity));
        final double correction = 2.0 * eccentricity * Math.sin(meanAnomaly);
        // First guess
        final double first = meanAnomaly + correction;
        // When sin(meanAnomaly) is near zero, the correction is negligible and the first guess is
        // returned as is.
        if (Math.abs(correction) < epsilon) {
            return first;
        } else {
            double E0 = 2.0 * Math.atan(Math.tan(first / 2.0) / B);
            double M0;
            do {
                M0 = E0 - eccentricity * Math.sin(E0) - meanAnomaly;
                // Newton step on E - e·sin E - M = 0; the loop stops once the residual is within
                // epsilon.
                E0 = E0 - M0 / (1.0 - eccentricity * Math.cos(E0));
            }
            while (Math.abs(M0) > epsilon);
            // Convert from eccentric anomaly to true anomaly
            final double TA = 2.0 * Math.atan(B * Math.tan(E0 / 2.0));
            return TA < 0 ? TA + (Math.PI * 2.0) : TA;
        }
    }

    public static double moonPhaseAngle(long dateInMillis) {

        // Negative for times before epoch, so the % remainders below are negative too, which the
        // trigonometry accepts.
        long delta = dateInMillis - epoch;

        // 1. calculate the angle of the sun in its orbit around the earth
        double D = delta % tropicalYear;
        double M = D * (2.0 * Math.PI) / tropicalYear + meanLongitudeEpoch - perigeeLongitude;
        double E = solveKepler(M, eccentricity);
        double V = E + perigeeLongitude;

        // 2. calculate the angle of the moon in its orbit around the earth
        double N = moonMeanAnomalyEpoch + ((2.0 * Math.PI) * (delta % anomalisticMonth)) / anomalisticMonth;
        double O = N - (nodePrecessionRate * delta) - moonNodeEpoch;
        double Z = N - V;
        double Q = evectionCoefficient * Math.sin((2.0 * Z) - O);
        double X = equationCoefficient * Math.sin(M);
        double P = O + Q - X - (variationCoefficient * Math.sin(M));
        double Y = secondaryCoefficient * Math.sin(P);
        double W = N + Q + Y - X + ((tertiaryCoefficient) * Math.sin(2.0 * P));
        // R is the moon's longitude minus the sun's, measured in turns; only its fractional part
        // is kept below.
        double R = (W + ((quaternaryCoefficient) * Math.sin(2.0 * (W - V))) - V) / (2.0 * Math.PI);

        // 3. calculate the angle of the lit side of the moon, 0 = new, PI = full
        double S = R - Math.floor(R);

        // S is in [0, 1) even for negative R: R = -0.25 gives S = 0.75, which returns 3π/2.
        return (S * (2.0 * Math.PI));
    }

}
