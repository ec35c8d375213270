// Stand-in for the OfferToro SDK's offer-wall listener type (obfuscated as a_2): a() started,
// a(String) failed to start, b() opened, c() closed, a(credits, totalCredits) credits earned.
package com.offertoro.sdk.e;

public interface a_2 {
    void a();

    void a(String msg);

    void b();

    void c();

    void a(double credits, double totalCredits);
}
