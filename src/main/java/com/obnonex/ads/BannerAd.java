/*
 * Loads and shows one banner express ad through a shared instance. setActivity must be called
 * first: load uses the activity for its loader context and image size, and show attaches the ad
 * view to it. load requests a banner and keeps the first ad returned. show can be called on its
 * own, or right after a successful load when requested. It registers logging listeners and a
 * dislike callback, then puts the ad's view into a container anchored to the bottom of the
 * activity.
 */
package com.obnonex.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obnonex.utils.DimenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

public class BannerAd {
    /**
     * Created on the first getInstance call and then reused, so every caller shares one ad,
     * container and activity.
     */
    private static BannerAd instance;

    private Activity activity;

    /**
     * Most recently loaded ad; null until a load succeeds, replaced on each later success, and
     * checked by show.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Container added to the activity's content; reused only while its context is still the
     * current activity.
     */
    private FrameLayout container;

    public static BannerAd getInstance() {
        if (null == instance) {
            instance = new BannerAd();
        }
        return instance;
    }

    /**
     * 设置Activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * banner广告
     * @param id 横幅id
     * @param show 是否展示
     */
    public void load(String id, final boolean show) {
        // Needs setActivity to have been called; the loader is created with the application
        // context, not the activity.
        TTAdNative adNative = AdSdkHolder.getAdManager().createAdNative(activity.getApplicationContext());
        // The accepted image size is 300 by 150 dp, each value passed through DimenUtils.dpToPx
        // with this activity.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setImageAcceptedSize(DimenUtils.dpToPx(activity, 300.0F), DimenUtils.dpToPx(activity, 150.0F))
                .setMediationAdSlot(new MediationAdSlot.Builder().build())
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("LVLDL", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list leaves any earlier ad in place, so a later show would still
                // display the old one.
                if (null == list || list.size() <= 0) {
                    Log.d("LVLDL", "banner load success, but list is null");
                    return;
                }

                Log.d("LVLDL", "banner load success");
                // Only the first ad is kept; any others in the list are dropped.
                expressAd = list.get(0);

                // 是否在加载后立即展示广告
                if (show) {
                    // Runs inside the load callback, so show sees the ad stored just above.
                    BannerAd.this.show();
                }
            }
        });
    }


    /**
     * 展示广告，必须在加载完毕后才能正确执行，否则无效果
     */
    public void show() {
        // With no loaded ad, nothing is attached and only a log line is written.
        if (null == expressAd) {
            Log.d("LVLDL", "请先加载广告或等待广告加载完毕后再展示广告");
            return;
        }

        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("LVLDL", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("LVLDL", "banner showed");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("LVLDL", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("LVLDL", "banner render success");
            }
        });


        // The dislike callback is bound to the current activity; selecting an option only logs and
        // leaves the view in place.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("LVLDL", "banner closed");
            }

            @Override
            public void onCancel() {

            }
        });


        // The ad is attached only when the view is non-null. The container is cleared first so it
        // holds at most one banner.
        View view = expressAd.getExpressAdView();
        if (null != view) {
            // The container sits at the bottom of the current activity's content.
            if (null == container || container.getContext() != activity) {
                // Made on the first show, or when the activity has changed since the container was
                // made, so the banner follows the latest activity while the old container stays in
                // the old one.
                container = new FrameLayout(activity);
                activity.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            if (null != container) {
                container.removeAllViews();
                container.addView(view);
            }
        }
    }
}
