// Stand-in for the OfferToro SDK's settings (obfuscated as c_2): it keeps the app's credentials.
package com.offertoro.sdk;

public class c_2 {
    private static final c_2 instance = new c_2();
    private String appId, secretKey, userId;

    public static c_2 a() {
        return instance;
    }

    public void a(String appId, String secretKey, String userId) {
        this.appId = appId;
        this.secretKey = secretKey;
        this.userId = userId;
    }
}
