/*
 * Holds device, OS, SDK, locale, theme and orientation fields for a page as a
 * kotlinx.serialization class, with every field required.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

@Serializable
data class TapSDKEnvResponse(
    val brand: String,
    val model: String,
    val systemVersion: String,
    val sdkInt: Int,
    val sdkVersion: String,
    val locale: String,
    val language: String,
    val theme: String,
    val screenOrientation: Int,
    val isSharingEnabled: Boolean
)
