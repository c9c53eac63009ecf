// Stand-in for the ad SDK's ad loader (an ad service, not rebuilt here): an empty code id calls
// onError; else the load callback, then the cached callback, get a stand-in ad. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int ERROR_EMPTY_CODE_ID = 40006;
    static final int TYPE_BANNER = 1;
    static final int TYPE_FULL_SCREEN = 2;
    static final int TYPE_REWARD = 3;

    private final Context context;
    private final TTAdManager manager;
    private final SdkBridge bridge;

    TTAdNative(Context context, TTAdManager manager) {
        this.context = context;
        this.manager = manager;
        this.bridge = manager.bridge();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
            return;
        }
        manager.recordRit(slot.getCodeId(), TYPE_BANNER);
        bridge.event("load", slot.getCodeId());
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, bridge)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
            return;
        }
        manager.recordRit(slot.getCodeId(), TYPE_FULL_SCREEN);
        bridge.event("load", slot.getCodeId());
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId(), bridge);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
            return;
        }
        manager.recordRit(slot.getCodeId(), TYPE_REWARD);
        bridge.event("load", slot.getCodeId());
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId(), bridge);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
