// Stand-in for the Appnext SDK's full-screen video: a loaded video plays at once and ends, and the
// callback set when it ends hears of it, posted to the main looper.
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnVideoEnded;

public class FullScreenVideo {
    private boolean loaded;
    private OnVideoEnded onVideoEnded;

    public FullScreenVideo(Context context, String placementId) {
    }

    /**
     * Marks the video loaded at once, with no load callback; Appnext loads over the network.
     */
    public void loadAd() {
        loaded = true;
    }

    public void showAd() {
        if (loaded) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onVideoEnded != null) {
                        onVideoEnded.videoEnded();
                    }
                }
            });
        }
    }

    public void setOnVideoEndedCallback(OnVideoEnded onVideoEnded) {
        this.onVideoEnded = onVideoEnded;
    }
}
