// Stand-in for the Appnext SDK's video-ended callback type.
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
