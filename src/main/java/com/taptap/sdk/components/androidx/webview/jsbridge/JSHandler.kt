package com.taptap.sdk.components.androidx.webview.jsbridge

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

/**
 * One native call a page can make, by its action.
 */
interface JSHandler {
    val action: String
    val context: Context

    suspend fun handle(request: JS2NativeRequest): JS2NativeResponse
}
