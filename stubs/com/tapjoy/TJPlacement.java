// Stand-in for the Tapjoy SDK's placement: content is ready as soon as it is asked for, and shown
// content is dismissed at once.
package com.tapjoy;

public class TJPlacement {
    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds with content ready, even before connect; Tapjoy can call onRequestFailure or
     * leave content unavailable.
     */
    public void requestContent() {
        Tapjoy.main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public void showContent() {
        Tapjoy.main.post(new Runnable() {
            @Override
            public void run() {
                listener.onContentShow(TJPlacement.this);
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}
