/*
 * Runs the ad glue classes AdSdkHolder, RewardAd, FullScreenAd and BannerAd over the SDK in a
 * Robolectric activity. Results are read from toasts, from logs under each class's tag, from the
 * names of callback methods and from the activity's views. resetSdk, which the bridge tests also
 * call, clears static state before each test.
 */
package com.obnonex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdGlueTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The SDK and the glue keep static state, which outlives a test in Robolectric's sandbox. */
    public static void resetSdk() throws Exception {
        for (Class<?> type : new Class<?>[]{TTAdSdk.class, AdSdkHolder.class, RewardAd.class, FullScreenAd.class, BannerAd.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static, non-final fields are cleared, because a static final field cannot
                // be set through reflection and instance fields are not reachable from here.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Booleans go back to false and every other type to null.
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSdk();
    }

    /**
     * Collects the message texts logged under one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void startSdk() {
        AdSdkHolder.init(activity, "app1");
        AdSdkHolder.start(activity);
    }

    @Test
    public void holderStartsOnlyAfterInitAndKeepsTheFirstInit() {
        // Starting before init only shows a toast and leaves the SDK not ready.
        AdSdkHolder.start(activity);
        assertEquals("还没初始化SDK，请先进行初始化", ShadowToast.getTextOfLatestToast());
        assertFalse(TTAdSdk.isSdkReady());
        startSdk();
        assertTrue(TTAdSdk.isSdkReady());
        // A second init is refused with a toast, and the first app id stays.
        AdSdkHolder.init(activity, "app2");
        assertEquals("您已经初始化过了", ShadowToast.getTextOfLatestToast());
        assertEquals("app1", AdSdkHolder.getAdManager().getAppId());
    }

    @Test
    public void rewardAdLoadsShowsAndReportsToTheCallback() {
        List<String> events = new ArrayList<>();
        // A dynamic proxy records the name of each callback method called, so the order of
        // callbacks can be compared.
        RewardAdCallback callback = (RewardAdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardAdCallback.class}, (proxy, method, args) -> events.add(method.getName()));
        startSdk();
        RewardAd reward = RewardAd.getInstance();
        // Loading and showing before init(callback, activity) reach no callback, and show returns
        // false.
        reward.load("r1", true);
        assertFalse(reward.show());
        reward.init(callback, activity);
        // An empty rit id gives exactly one onError.
        reward.load("", true);
        assertEquals(Arrays.asList("onError"), events);
        events.clear();
        reward.load("r1", true);
        // A valid load runs the whole sequence from show to close, in this order.
        assertEquals(Arrays.asList("onAdShow", "onVideoComplete", "onRewardVerify", "onRewardArrived", "onAdClose"), events);
        List<String> logs = logs("reward.example");
        // The cache log comes before the show log, so the ad is shown after it is cached.
        assertTrue(logs.indexOf("reward cached success 2") < logs.indexOf("reward show"));
    }

    @Test
    public void fullScreenAdShowsOnceCached() {
        startSdk();
        FullScreenAd ad = FullScreenAd.getInstance();
        ad.setActivity(activity);
        ad.load("f1", true);
        List<String> logs = logs("LVLDL");
        // One load is enough for both show and close to be logged under LVLDL.
        assertTrue(logs.contains("InterstitialFull onAdShow"));
        assertTrue(logs.contains("InterstitialFull onAdClose"));
    }

    @Test
    public void bannerPutsTheAdViewOnTheActivity() {
        startSdk();
        ViewGroup content = activity.findViewById(android.R.id.content);
        BannerAd banner = BannerAd.getInstance();
        banner.setActivity(activity);
        // show() before any load adds nothing to the content view.
        banner.show();
        assertEquals(0, content.getChildCount());
        // Loading adds one container holding the ad view, which is attached to a window as its
        // token shows, and adds no second child.
        banner.load("b1", true);
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        TextView adView = (TextView) container.getChildAt(0);
        assertEquals("Ad", adView.getText().toString());
        assertNotNull(adView.getWindowToken());
        assertNull(content.getChildAt(1));
    }
}
