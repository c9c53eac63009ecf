/*
 * Handles the close action by running the supplied callback and then reporting success; the
 * callback runs synchronously on whatever thread calls handle, before the response is returned.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

internal class CloseWebViewHandler(
  override val action: String,
  override val context: Context,
  private val callback: () -> Unit
) : JSHandler {

  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    callback()
    return JS2NativeResponse(true)
  }

}
