/*
 * Reports the device and SDK environment to the page as JSON in a successful response. It covers
 * manufacturer, model, OS release and API level, locale and preferred language, theme, the
 * configured screen orientation, and whether sharing is enabled.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.os.Build
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.TapSDKEnvResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.extensions.getThemeText
import com.taptap.sdk.kit.internal.utils.CommonUtils
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class TapSdkEnvHandler(
  override val action: String,
  override val context: Context,
  private val sdkOptions: TapTapSdkOptions,
  private val isSharingEnabled: Boolean,
) : JSHandler {

  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    // locale carries the current locale's display name, which is readable text rather than a code,
    // while language takes only the language property of the preferred language.
    val tapSDKEnvResponse = TapSDKEnvResponse(
      brand = Build.MANUFACTURER,
      model = Build.MODEL,
      systemVersion = Build.VERSION.RELEASE,
      sdkInt = Build.VERSION.SDK_INT,
      sdkVersion = "4.8.1",
      locale = CommonUtils.getCurrentLocale().displayName,
      language = TapLocalizeUtil.getPreferredLanguage().language,
      theme = getThemeText(),
      screenOrientation = sdkOptions.screenOrientation,
      isSharingEnabled = isSharingEnabled
    )
    val json = Json.encodeToString(tapSDKEnvResponse)
    // Unlike the common-parameters payload, this one holds no tokens, and the whole JSON is logged
    // at info level on every call.
    Log.i("TapSdkEnvHandler", "env: $json")
    return JS2NativeResponse(true, json)
  }

}
