package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * What a page passes to notice: {"handlerName": "...", "data": {...}}.
 */
@Serializable
data class RawJSResponse(
    val handlerName: String,
    val data: JsonElement? = null
)
