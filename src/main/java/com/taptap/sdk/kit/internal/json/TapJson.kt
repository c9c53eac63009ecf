package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
    /**
     * Reads server and page JSON that may carry fields this SDK does not know.
     */
    val json = Json { ignoreUnknownKeys = true }
}
