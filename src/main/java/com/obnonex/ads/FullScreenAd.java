/*
 * Loads and plays a full-screen video ad through a shared instance. setActivity must come before
 * load, which creates a loader from the SDK manager and requests a vertical, muted ad through
 * mediation. The ad is stored both when it loads and when its media is cached. Auto-show waits for
 * the cached callback that carries the ad. show registers logging listeners and plays the stored
 * ad in the activity.
 */
package com.obnonex.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class FullScreenAd {
    private static FullScreenAd instance;
    /**
     * Written by both the load and the cached-with-ad callbacks; show reads whichever came last.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    private Activity activity;

    public static FullScreenAd getInstance() {
        if (null == instance) {
            instance = new FullScreenAd();
        }
        return instance;
    }

    public void load(String id, boolean show) {
        // Same manager AdSdkHolder.getAdManager returns, since that method makes this exact call;
        // the SDK must already be initialized.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        // The mediation slot asks for muted playback at volume 0.7, with bid notification enabled.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setOrientation(TTAdConstant.VERTICAL)// 期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("LVLDL", "InterstitialFull onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i("LVLDL", "InterstitialFull onFullScreenVideoLoaded");
                // Stored here but not shown, so playback does not start before the media is
                // cached.
                fullScreenVideoAd = ttFullScreenVideoAd;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i("LVLDL", "InterstitialFull onFullScreenVideoCached");
                fullScreenVideoAd = ttFullScreenVideoAd;
                // The show parameter is captured by this listener, and this is the only place
                // auto-show happens.
                if (show) {
                    FullScreenAd.this.show();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i("LVLDL", "InterstitialFull onFullScreenVideoCached");
            }
        });
    }

    /**
     * Expects a stored ad and a set activity. The listener is set before playback so show and
     * close events are logged.
     */
    public void show() {
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("LVLDL", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("LVLDL", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.i("LVLDL", "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.i("LVLDL", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("LVLDL", "InterstitialFull onSkippedVideo");
            }
        });

        // Plays in the activity last passed to setActivity.
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
