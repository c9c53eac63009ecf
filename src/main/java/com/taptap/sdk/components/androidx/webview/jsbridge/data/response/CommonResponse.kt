/*
 * Holds the client, SDK and user fields for a page as a kotlinx.serialization class.
 * userAccessToken alone may be null.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

@Serializable
data class CommonResponse(
    val clientRecordId: String,
    val clientPlatform: String,
    val sdk: String,
    val sdkVersion: String,
    val nativePlatform: String,
    val clientId: String,
    val clientClientToken: String,
    val userAccessToken: String?,
    val userId: String
)
