package com.taptap.sdk.components.androidx.webview.jsbridge

import android.webkit.WebView

/**
 * The WebView a request came from.
 */
class DefaultWebViewContext(val webView: WebView)
