package com.taptap.sdk.kit.internal.extensions

import android.content.res.Configuration
import android.content.res.Resources
import com.taptap.sdk.kit.internal.TapTapKit
import kotlin.math.roundToInt

/**
 * dp to pixels at the screen's density.
 */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * "dark" when the app's UI mode is night, else "light".
 */
fun getThemeText(): String {
    val night = TapTapKit.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
}
