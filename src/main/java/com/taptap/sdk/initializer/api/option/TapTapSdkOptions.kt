package com.taptap.sdk.initializer.api.option

import android.content.pm.ActivityInfo

/**
 * The game's SDK settings: its client id and token, and the screen orientation of SDK screens.
 */
data class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
)
