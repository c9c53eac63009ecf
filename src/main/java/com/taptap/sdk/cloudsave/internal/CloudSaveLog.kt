/*
 * Writes info-level cloud-save messages to Logcat under one fixed tag.
 */
package com.taptap.sdk.cloudsave.internal

import android.util.Log

internal fun logInfo(message: String) {
    Log.i("TapCloudSave", message)
}
