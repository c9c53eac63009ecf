/*
 * Serves as the entry point that page script calls with a JSON string. It decodes a handler name
 * and payload, runs the matching native handler through the shared bridge manager while blocking
 * the calling thread, and returns the handler's data string to the script. Any failure along the
 * way is logged and turns into a null return.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.delegate

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.RawJSResponse
import com.taptap.sdk.kit.internal.TapLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class JavascriptInterfaceDelegate(private val webView: WebView) {

  private val jsBridgeManager: DefaultJSBridgeManager = DefaultJSBridgeManager.getInstance()

  @JavascriptInterface
  fun notice(rawJSON: String?): String? =
    runCatching {
        val rawJSResponse: RawJSResponse = rawJSON?.run {
            Json.decodeFromString<RawJSResponse>(this)
        } ?: error("parse raw js response failed, params: $rawJSON")
        val handlerName = rawJSResponse.handlerName
        // A missing data field becomes "{}" so that handlers which decode a JSON object still
        // receive one.
        val data = rawJSResponse.data?.toString() ?: "{}"
        // runBlocking holds the WebView's JavaScript-interface thread until the suspending handler
        // finishes, because the result must go back to the script synchronously; the handler work
        // itself runs on the Default dispatcher.
        val jsResponse = runBlocking(Dispatchers.Default) {
            jsBridgeManager.execute(
                JS2NativeRequest(
                    name = handlerName,
                    data = data,
                    context = DefaultWebViewContext(webView)
                )
            )
        }
        jsResponse.data
    }.onFailure { TapLogger.loge("JSBridge", "notice failed: $rawJSON", it) }.getOrNull()

}
