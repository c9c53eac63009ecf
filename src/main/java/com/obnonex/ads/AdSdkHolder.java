/*
 * Sets up the ad SDK once, using static state shared by all callers. init builds a config with
 * mediation on and debug logging off, then initializes the SDK; later init calls only show a
 * toast. start needs init to have run first, starts the SDK once, and lets a failed start be tried
 * again. getAdManager gives the SDK's manager to the ad classes, which use it to create loaders.
 */
package com.obnonex.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public abstract class AdSdkHolder {
    /**
     * Set true as soon as a start is requested, before the SDK reports back, so repeat start calls
     * while one is pending are ignored; only the fail callback resets it, which lets a later start
     * retry.
     */
    private static boolean started;
    /**
     * Set once TTAdSdk.init returns and never cleared; start checks it to enforce
     * init-before-start.
     */
    private static boolean initialized;

    /**
     * 初始化配置
     */
    private static TTAdConfig buildConfig(Context ctx, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName("APP测试媒体")
                //关闭调试日志
                .debug(false)
                //开启聚合功能
                .useMediation(true)
                .build();
    }

    /**
     * 初始化广告SDK
     */
    private static void initSdk(Context ctx, String appId) {
        if (initialized) {
            Toast.makeText(ctx, "您已经初始化过了", Toast.LENGTH_LONG).show();
            return;
        }

        TTAdConfig config = buildConfig(ctx, appId);

        // Reached only on the first call, because the guard above returns on later ones.
        TTAdSdk.init(ctx, config);
        initialized = true;
    }

    /**
     * 供外部调用的启动方法
     */
    public static void start(Context ctx) {
        if (!initialized) {
            Toast.makeText(ctx, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        if (started) return;

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                started = false;
                Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
            }
        });
        started = true;
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 供外部调用的初始化方法
     */
    public static void init(Context ctx, String appId) {
        initSdk(ctx, appId);
    }
}
