package io.realm;

/**
 * Getter and setter pairs for the six stored fields; the String and Double values may be null.
 */
public interface MSAirLectureRealmProxyInterface {
    // contaminant
    String U0();

    void O(String contaminant);

    // value
    Double W();

    void g(Double value);

    // unit
    String Z();

    void y(String unit);

    // lowMargin
    Double H();

    void d(Double lowMargin);

    // regularMargin
    Double g();

    void j(Double regularMargin);

    // quality
    String b();

    void c(String quality);

}
