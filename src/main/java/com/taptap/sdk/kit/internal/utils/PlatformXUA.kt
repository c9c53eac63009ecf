package com.taptap.sdk.kit.internal.utils

import android.os.Build

object PlatformXUA {
    /**
     * The SDK's user agent for tracking: SDK, OS and device.
     */
    fun getTrackUA(): String =
        "TapSDK/4.8.1 Android/${Build.VERSION.RELEASE} (${Build.MANUFACTURER}; ${Build.MODEL})"
}
