package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;

import java.util.Date;

/**
 * Double values are boxed, so they allow null where a primitive would not.
 */
public interface MSAereobiologiaRealmProxyInterface {
    void B(String value);

    Date C();

    Date E0();

    String L();

    String a();

    void a(Double value);

    void a(String value);

    void b(RealmList<MSAllergenData> value);

    void b(Double value);

    void b(String value);

    Double c();

    void c(Date value);

    Double d();

    String e();

    void e(Date value);

    String f();

    RealmList<MSAllergenData> r0();

    void u(String value);
}
