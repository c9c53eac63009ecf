// Stand-in for the ad SDK's full-screen video ad (an ad service, not rebuilt here): a show plays
// through at once, telling the listener show, complete and close, as a player would see them.
// An ad is shown once; a second show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends VideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId, SdkBridge bridge) {
        super(codeId, bridge);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (play(activity) && listener != null) {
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
