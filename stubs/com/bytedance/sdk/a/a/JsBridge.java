// Stand-in for the ad SDK's web bridge (an ad service, not rebuilt here): maps method names to c
// handlers and lets the page in a WebView call them as window.ToolsBridge.call(method, paramsJson),
// which returns the handler's reply as JSON ("null" for none).
package com.bytedance.sdk.a.a;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsBridge {
    public static final String NAME = "ToolsBridge";

    private final WebView webView;
    private final Map<String, c> methods = new HashMap<>();
    private volatile String url;

    public JsBridge(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NAME);
    }

    public JsBridge register(String method, c handler) {
        methods.put(method, handler);
        return this;
    }

    public void loadUrl(String url) {
        this.url = url;
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public String call(String method, String params) {
        c handler = methods.get(method);
        String error = "no method " + method;
        if (handler != null) {
            try {
                Object reply = handler.c(params == null || "null".equals(params) ? null : new JSONObject(params), new d(method, url));
                return String.valueOf(reply);
            } catch (JSONException e) {
                error = e.getMessage();
            }
        }
        return "{\"code\":-1,\"msg\":" + JSONObject.quote(error) + "}";
    }
}
