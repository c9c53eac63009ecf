package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext

/**
 * A page's call: the handler's name and its data as JSON text.
 */
data class JS2NativeRequest(
    val name: String,
    val data: String,
    val context: DefaultWebViewContext
)
