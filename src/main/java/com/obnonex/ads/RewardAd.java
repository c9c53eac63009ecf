/*
 * Loads and plays a rewarded video ad through a shared instance, passing ad events on to a
 * caller-supplied RewardAdCallback. init must run first to set the activity and callback. load
 * then builds new load and interaction listeners and requests a vertical ad. The loaded ad is
 * stored, and when auto-show is requested it plays once the cached callback delivers the ad. show
 * attaches the interaction listener, which passes each event to the callback when one is set and
 * logs it.
 */
package com.obnonex.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAd {
    private static RewardAd instance;

    /**
     * Optional receiver of events; every forward checks it for null, so with no callback the
     * events are only logged.
     */
    private RewardAdCallback callback;

    /**
     * Rebuilt on each load so the show flag it captures matches that call.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener;

    /**
     * Also rebuilt on each load; show attaches whichever instance is current.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Holds the last loaded or cached ad; it is never cleared here, so later show calls reuse it.
     */
    private TTRewardVideoAd rewardVideoAd;

    private Activity activity;

    public static RewardAd getInstance() {
        if (null == instance) {
            instance = new RewardAd();
        }
        return instance;
    }

    /**
     * Only the load listener uses the show flag; the interaction listener ignores it.
     */
    private void createListeners(boolean show) {
        //创建广告加载监听器
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
                Log.i("reward.example", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("reward.example", "reward load success");
                // The ad is stored on load but not shown yet. Auto-show waits for
                // onRewardVideoCached(ad) so playback starts only after the media is cached.
                rewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("reward.example", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("reward.example", "reward cached success 2");
                // Replaces the ad stored on load with the cached instance before deciding whether
                // to show.
                rewardVideoAd = ttRewardVideoAd;

                if (show) {
                    // Resolves to RewardAd.show because the listener has no show method; its
                    // boolean result is ignored here.
                    show();
                }
            }
        };

        //创建广告状态监听器
        interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (null != callback) {
                    callback.onAdShow();
                }
                Log.i("reward.example", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                if (null != callback) {
                    callback.onAdVideoBarClick();
                }
                Log.i("reward.example", "reward click");
            }

            @Override
            public void onAdClose() {
                if (null != callback) {
                    callback.onAdClose();
                }
                Log.i("reward.example", "reward close");
            }

            @Override
            public void onVideoComplete() {
                if (null != callback) {
                    callback.onVideoComplete();
                }
                Log.i("reward.example", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                if (null != callback) {
                    callback.onVideoError();
                }
                Log.i("reward.example", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                if (null != callback) {
                    callback.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                }
                Log.i("reward.example", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                if (null != callback) {
                    callback.onRewardArrived(isRewardValid, rewardType, extraInfo);
                }
                Log.i("reward.example", "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                if (null != callback) {
                    callback.onSkippedVideo();
                }
                Log.i("reward.example", "reward onSkippedVideo");
            }
        };

    }

    /**
     * Must be called before load. Calling it again replaces the activity and callback for later
     * events, including in listeners already built, because they read the fields when each event
     * fires.
     */
    public void init(RewardAdCallback callback, Activity activity) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(String id, boolean show) {
        // Without init, the load is skipped with only a log entry, and the callback gets no
        // onError.
        if (null == activity) {
            Log.i("reward.example", "please ensure call init");
            return;
        }

        // Unlike the banner and full-screen loaders, no mediation slot is set here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative ttAdNative = AdSdkHolder.getAdManager().createAdNative(activity.getApplicationContext());

        // Listeners must exist before the request below, which receives rewardVideoAdListener.
        createListeners(show);

        ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    public boolean show() {
        // Returns false without side effects when no ad is stored yet or init was never called.
        if (null == rewardVideoAd || null == activity) {
            Log.i("reward.example", "请先加载广告或等待广告加载完毕后再调用show方法");
            return false;
        }
        // The listener is attached before playback so the first events reach the callback.
        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        rewardVideoAd.showRewardVideoAd(activity);

        return true;
    }
}
