/*
 * Answers the page's request for common SDK parameters. It fills a CommonResponse from the SDK
 * options, the tracking UA, the given access token and the device id, encodes it as JSON, and
 * returns it as the response data.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.CommonResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class TapSdkCommonParamsHandler(
  override val action: String,
  override val context: Context,
  private val sdkOptions: TapTapSdkOptions,
  private val accessToken: String?
) : JSHandler {

  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    // A missing device id becomes an empty string, while a null access token is passed on as null
    // in the payload.
    val response = CommonResponse(
      clientRecordId = PlatformXUA.getTrackUA(),
      clientPlatform = "Android",
      sdk = "TapLeaderboard",
      sdkVersion = "4.8.1",
      nativePlatform = "Android",
      clientId = sdkOptions.clientId,
      clientClientToken = sdkOptions.clientToken,
      userAccessToken = accessToken,
      userId = TapIdentifierUtil.getDeviceId(TapTapKit.context).orEmpty()
    )
    val json = Json.encodeToString(response)
    // The payload carries client and user tokens, so it is not written to the log
    Log.i("TapSDKJSBBridge", "common: params prepared")
    // This JSON string becomes the response data that the JavaScript interface delegate returns to
    // the calling script.
    return JS2NativeResponse(true, json)
  }

}
