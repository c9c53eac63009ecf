/*
 * Builds a WebView in code, registers six tool handlers on the SDK's web bridge under the method
 * names the page calls, and loads the page from the url extra. Registration comes first, so each
 * name is in place before the page starts loading.
 */
package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.a.a.JsBridge;
import com.bytedance.tools.ui.webview.handler.AdEnableHandler;
import com.bytedance.tools.ui.webview.handler.DeviceInfoHandler;
import com.bytedance.tools.ui.webview.handler.RitListHandler;
import com.bytedance.tools.ui.webview.handler.RitPreviewHandler;
import com.bytedance.tools.ui.webview.handler.RitRefreshHandler;
import com.bytedance.tools.ui.webview.handler.RitStatusHandler;

/**
 * The tools' web screen: a WebView whose page calls the six tool handlers through the SDK's web
 * bridge by method name. The page's URL comes in extra "url".
 */
public class ToolsWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        // register returns a JsBridge, so the chain yields the bridge that later loads the page.
        // The strings are the method names the page uses, and every handler but AdEnableHandler
        // gets this activity.
        JsBridge bridge = new JsBridge(webView)
                .register("getEnableState", new AdEnableHandler())
                .register("getDeviceInfo", new DeviceInfoHandler(this))
                .register("getRitInfo", new RitListHandler(this))
                .register("openPreview", new RitPreviewHandler(this))
                .register("refreshRit", new RitRefreshHandler(this))
                .register("checkRitStatus", new RitStatusHandler(this));
        String url = getIntent().getStringExtra("url");
        // A missing or empty url extra leaves the WebView blank, with the handlers still
        // registered.
        if (!TextUtils.isEmpty(url)) {
            bridge.loadUrl(url);
        }
    }
}
