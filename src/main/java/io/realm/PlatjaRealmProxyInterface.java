package io.realm;

import cat.joanpujol.eltemps.android.cat.data.beans.MedusaPlatja;

import java.util.Date;

/**
 * Members sharing a letter do not share a type. A() returns Boolean while A(String) takes a
 * String, and E() returns Boolean while E(Boolean) takes one. Match methods on both name and type,
 * never on the letter alone. All values are boxed (Boolean, Integer, Double, String, Date), so
 * null is a legal argument and return value as far as the types go.
 */
public interface PlatjaRealmProxyInterface {
    public Boolean A();
    public void A(String value);
    public Boolean A0();
    public Boolean B();
    public void B(Boolean value);
    public String B0();
    public void C(Boolean value);
    public void C(String value);
    public Boolean C0();
    /**
     * Date appears only in D(), P(), a(Date) and b(Date).
     */
    public Date D();
    public void D(Boolean value);
    public void D(String value);
    public Boolean D0();
    public Boolean E();
    public void E(Boolean value);
    public String F();
    public void F(Boolean value);
    public void F(String value);
    public Boolean F0();
    public Boolean G();
    public void G(Boolean value);
    public void G(String value);
    public Boolean G0();
    public void H(Boolean value);
    public void H(String value);
    public Boolean H0();
    public Boolean I();
    public void I(Boolean value);
    public void I(String value);
    public Boolean I0();
    public Double J();
    public void J(Boolean value);
    public String J0();
    public Boolean K();
    public void K(Boolean value);
    public void K(String value);
    public Integer K0();
    public void L(Boolean value);
    public void L(String value);
    public String L0();
    /**
     * M() here returns Boolean, while MedusaPlatjaRealmProxyInterface declares M(String) with a
     * different parameter. A class implementing both interfaces holds both as separate overloads.
     */
    public Boolean M();
    public void M(Boolean value);
    /**
     * The only member returning a list type. a(RealmList<MedusaPlatja>) is the only method taking
     * the same type.
     */
    public RealmList<MedusaPlatja> M0();
    public Boolean N();
    public void N(Boolean value);
    public void N(String value);
    public String O();
    public void O(Boolean value);
    public String O0();
    public Date P();
    public void P(Boolean value);
    public String Q();
    public void Q(Boolean value);
    public Boolean R();
    public void R(Boolean value);
    public Double R0();
    public Double S();
    public void S(Boolean value);
    public Boolean S0();
    public String T();
    public Boolean T0();
    public String V();
    public Boolean W0();
    public Boolean X();
    public String X0();
    public String Y();
    public Boolean Y0();
    public Boolean Z0();
    public void a(RealmList<MedusaPlatja> value);
    public void a(Boolean value);
    public void a(Integer value);
    public void a(Date value);
    public Boolean a0();
    public String a1();
    public void b(Boolean value);
    public void b(Integer value);
    public void b(Date value);
    public Integer b0();
    public String b1();
    public void c(Boolean value);
    public void c(Double value);
    public Boolean c1();
    public void d(Boolean value);
    public void d(String value);
    public String d0();
    public void e(Boolean value);
    public void e(Double value);
    public void e(String value);
    public String e0();
    public void f(Boolean value);
    public void f(Double value);
    public void f(String value);
    public Boolean f0();
    public void g(Boolean value);
    public String g1();
    public void h(Boolean value);
    public void h(Double value);
    public void h(String value);
    public Boolean h0();
    public Boolean h1();
    public Boolean i();
    public void i(Boolean value);
    public void i(Double value);
    public void i(String value);
    public Boolean i0();
    public String i1();
    public String j();
    public void j(Boolean value);
    public void j(String value);
    public String j0();
    public Boolean k();
    public void k(Boolean value);
    public void k(Double value);
    public void k(String value);
    public Boolean k0();
    public void l(Boolean value);
    public void l(Double value);
    public void l(String value);
    public Boolean m();
    public void m(Boolean value);
    public Boolean m0();
    public Boolean n();
    public void n(Boolean value);
    public void n(String value);
    public String n0();
    public String o();
    public void o(Boolean value);
    public void o(String value);
    public String o0();
    public Boolean p();
    public void p(Boolean value);
    public void p(String value);
    public Boolean p0();
    public String q();
    public void q(Boolean value);
    public Boolean q0();
    public String r();
    public void r(Boolean value);
    public void r(String value);
    public Boolean s();
    public void s(Boolean value);
    public void s(String value);
    public Double s0();
    public Double t();
    public void t(Boolean value);
    public void t(String value);
    public Double t0();
    public void u(Boolean value);
    public String u0();
    public Boolean v();
    public void v(Boolean value);
    public void v(String value);
    public Boolean v0();
    public Double w();
    public void w(Boolean value);
    public String w0();
    public Boolean x();
    public void x(Boolean value);
    public void x(String value);
    public Boolean x0();
    public String y();
    public void y(Boolean value);
    public Boolean y0();
    public void z(Boolean value);
    public void z(String value);
    public Boolean z0();
}
