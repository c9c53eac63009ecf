// Stand-in for what the ad SDK's video ads share (an ad service, not rebuilt here): an ad plays
// once, and its show is told to the SDK's bridge.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

abstract class VideoAd {
    private final String codeId;
    private final SdkBridge bridge;
    private boolean shown;

    VideoAd(String codeId, SdkBridge bridge) {
        this.codeId = codeId;
        this.bridge = bridge;
    }

    /** True when this show plays the ad: not shown before, and there is an activity. */
    boolean play(Activity activity) {
        if (shown || activity == null) {
            return false;
        }
        shown = true;
        bridge.event("show", codeId);
        return true;
    }
}
