// Stand-in for the AppLovin SDK's ad load listener type (obfuscated as d).
package com.applovin.d;

public interface d {
}
