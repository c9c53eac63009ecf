// Stand-in for the ad SDK's full-screen video ad (an ad service, not rebuilt here): a show plays
// through at once, telling the listener show, complete and close, as a player would see them.
// An ad is shown once; a second show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private final String codeId;
    private final SdkBridge bridge;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(String codeId, SdkBridge bridge) {
        this.codeId = codeId;
        this.bridge = bridge;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        bridge.event("show", codeId);
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
