/*
 * Static helpers that get a Function from TTAdSdk's ad manager, requested through getExtra with a
 * Bundle whose action is 4. Each helper sends that function a SparseArray tagged with a type under
 * key -99999987: dispatchAdEvent sends 10004 with the handler and four strings, setDebugMode sends
 * 10001 with a boolean, and isAdEnabled sends 10002 and reads a Boolean reply. When the manager or
 * the function is missing, the helpers do nothing, and isAdEnabled returns false.
 */
package com.bytedance.tools.ui.webview.bridge;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.tools.util.ValueSetBuilder;

import java.util.function.Function;

public abstract class AdSdkHelper {
    public static String prefix;

    public static String suffix;

    public static void dispatchAdEvent(String action, String port, String hostOrigin, String hostApp, AdEventHandler handler) {
        TTAdManager manager = TTAdSdk.getAdManager();
        if (manager == null) {
            return;
        }

        Bundle extra = new Bundle();
        extra.putInt("action", 4);
        Function function = manager.getExtra(Function.class, extra);
        ValueSetBuilder prop = ValueSetBuilder.create();
        // Keys 0 to 4 hold the handler and then the four strings, in parameter order.
        prop.putObject(0, handler);
        prop.putString(1, action);
        prop.putString(2, port);
        prop.putString(3, hostOrigin);
        prop.putString(4, hostApp);
        prop.putInt(-99999987, 10004);
        if (function != null) {
            // The result of apply is ignored.
            function.apply(prop.build().sparseArray());
        }
    }

    public static void setDebugMode(boolean enabled) {
        TTAdManager manager = TTAdSdk.getAdManager();
        if (manager == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putInt("action", 4);
        Function function = manager.getExtra(Function.class, extra);
        if (function != null) {
            ValueSetBuilder prop = ValueSetBuilder.create();
            prop.putBoolean(1, enabled);
            prop.putInt(-99999987, 10001);
            function.apply(prop.build().sparseArray());
        }
    }

    public static boolean isAdEnabled() {
        TTAdManager manager = TTAdSdk.getAdManager();
        if (manager == null) {
            return false;
        }
        Bundle extra = new Bundle();
        extra.putInt("action", 4);
        Function function = manager.getExtra(Function.class, extra);
        if (function != null) {
            // Built as a raw SparseArray that carries only the type key.
            SparseArray txn = new SparseArray();
            txn.put(-99999987, 10002);
            Object res = function.apply(txn);
            // Any result that is not a Boolean, including null, counts as disabled.
            if (res instanceof Boolean) {
                return (boolean) res;
            }
        }
        return false;
    }
}
