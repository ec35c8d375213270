// Stand-in for the Tapjoy SDK's connect listener type.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
