/*
 * Logs errors, falling back to the throwable's message, then empty text.
 */
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    fun loge(tag: String, message: String? = null, throwable: Throwable? = null) {
        Log.e(tag, message ?: throwable?.message.orEmpty(), throwable)
    }
}
