// Stand-in for the ad SDK's ad loader (an ad service, not rebuilt here): an empty code id calls
// onError; else the load callback, then the cached callback, get a stand-in ad. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Loads at once on the calling thread, fetching nothing. An empty code id gets onError with 40006.
 * Otherwise the code id's ad type is recorded for getRitSetting, a load event goes to the bridge,
 * and the listener gets one placeholder ad; video listeners then get only the one-argument cached
 * call.
 */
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

    /** False, after onError, for an empty code id; else the load is recorded and told. */
    private boolean accept(AdSlot slot, int adType, BiConsumer<Integer, String> onError) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            onError.accept(ERROR_EMPTY_CODE_ID, "code id is empty");
            return false;
        }
        manager.recordRit(slot.getCodeId(), adType);
        bridge.event("load", slot.getCodeId());
        return true;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!accept(slot, TYPE_BANNER, listener::onError)) {
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, bridge)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!accept(slot, TYPE_FULL_SCREEN, listener::onError)) {
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId(), bridge);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!accept(slot, TYPE_REWARD, listener::onError)) {
            return;
        }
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
