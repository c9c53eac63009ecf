package com.taptap.sdk.kit.internal.identifier

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object TapIdentifierUtil {
    /**
     * The device's Android ID, or null when it has none.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
