// Stand-in for the AdColony SDK's interstitial listener (obfuscated as h): a(g) an ad is ready,
// b(g) it opened, c(g) it closed.
package com.adcolony.sdk;

public abstract class h {
    public abstract void a(g ad);

    public void b(g ad) {
    }

    public void c(g ad) {
    }
}
