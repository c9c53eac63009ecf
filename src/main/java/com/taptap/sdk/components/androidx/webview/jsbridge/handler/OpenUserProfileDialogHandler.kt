/*
 * Reads an "open_id" value from the request's JSON object payload, passes it to the callback, and
 * then reports success.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class OpenUserProfileDialogHandler(
  override val action: String,
  override val context: Context,
  private val callback: (String) -> Unit
) : JSHandler {

  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    val data = Json.decodeFromString<JsonObject>(request.data)
    // A missing key passes an empty id to the callback. A payload that is not a JSON object, or a
    // non-primitive value under the key, throws out of handle before the callback runs.
    val userId = data["open_id"]?.jsonPrimitive?.content ?: ""
    callback(userId)
    return JS2NativeResponse(true)
  }

}
