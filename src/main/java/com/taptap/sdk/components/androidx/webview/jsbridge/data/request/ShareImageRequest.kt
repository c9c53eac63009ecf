package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.Serializable

/**
 * An image to share: base64 (bare or as a data URL) and the saved file's extension.
 */
@Serializable
data class ShareImageRequest(
    val base64Image: String? = null,
    val fileExtension: String = "jpg"
)
