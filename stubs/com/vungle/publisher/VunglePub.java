// Stand-in for the Vungle SDK's VunglePub (ad service, not rebuilt): no network; a loaded
// placement plays at once and ends as a full view unless the viewer closes it early. Callbacks are posted to the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> loaded = new HashSet<>();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final AdConfig globalAdConfig = new AdConfig();

    /** A viewer who closes the ad before its end makes an unsuccessful view. */
    public static boolean closedEarly;

    public static VunglePub getInstance() {
        return instance;
    }

    /**
     * Always succeeds and ignores the app id and placements; Vungle's init can call onFailure.
     */
    public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /**
     * Marks the placement playable at once and never calls onAdAvailabilityUpdate, which Vungle
     * calls when an ad becomes available.
     */
    public void loadAd(String placement) {
        loaded.add(placement);
    }

    /** The listeners set when the callbacks run hear of the play. */
    public void playAd(final String placement, AdConfig config) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                    if (loaded.contains(placement)) {
                        listener.onAdStart(placement);
                        // The call-to-action flag is always false, and success comes only from the
                        // static closedEarly flag, not from a real view.
                        listener.onAdEnd(placement, !closedEarly, false);
                    } else {
                        listener.onUnableToPlayAd(placement, "No ad loaded for this placement");
                    }
                }
            }
        });
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
