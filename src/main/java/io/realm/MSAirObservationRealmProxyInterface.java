package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirLecture;

import java.util.Date;

/**
 * Accessors shared by the model and its proxy. copy, update and createDetachedCopy call through
 * this interface, so they work on both managed and unmanaged objects.
 */
public interface MSAirObservationRealmProxyInterface {
    public String U();
    public void J(String value);
    public String N0();
    public void P(String value);
    public Date P0();
    public String a();
    public void a(String value);
    public String b();
    public void c(String value);
    public void d(Date value);
    public Double c();
    public void b(Double value);
    public Double d();
    public void a(Double value);
    public RealmList<MSAirLecture> l();
    public void c(RealmList<MSAirLecture> value);
    public String u();
    public void Q(String value);
}
