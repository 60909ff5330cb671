/*
 * Declares a getter and setter pair for each of six fields, three String and three Double;
 * MSAirLectureRealmProxy implements it with row-backed storage.
 */
package io.realm;

public interface MSAirLectureRealmProxyInterface {
    // contaminant
    String realmGet$contaminant();

    void realmSet$contaminant(String contaminant);

    // value
    Double realmGet$value();

    void realmSet$value(Double value);

    // unit
    String realmGet$unit();

    void realmSet$unit(String unit);

    // lowMargin
    Double realmGet$lowMargin();

    void realmSet$lowMargin(Double lowMargin);

    // regularMargin
    Double realmGet$regularMargin();

    void realmSet$regularMargin(Double regularMargin);

    // quality
    String realmGet$quality();

    void realmSet$quality(String quality);

}
