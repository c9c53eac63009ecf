package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

/**
 * A handler's answer: whether it succeeded, and the JSON text the page gets back.
 */
data class JS2NativeResponse(
    val success: Boolean,
    val data: String? = null
)
