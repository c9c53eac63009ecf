package com.taptap.sdk.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import kotlin.math.roundToInt

object GradientOverlayUtils {

    enum class GradientDirection(val orientation: GradientDrawable.Orientation) {
        TOP_TO_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM)
    }

    /**
     * Lays a gradient of color over the image, from startAlpha to endAlpha along direction, with
     * rounded corners of cornerRadius pixels. It is the view's foreground, so it follows its size.
     */
    fun addGradientOverlay(
        imageView: ImageView,
        color: Int,
        startAlpha: Float,
        endAlpha: Float,
        direction: GradientDirection,
        cornerRadius: Int
    ) {
        val overlay = GradientDrawable(direction.orientation, intArrayOf(withAlpha(color, startAlpha), withAlpha(color, endAlpha)))
        overlay.cornerRadius = cornerRadius.toFloat()
        imageView.foreground = overlay
    }

    private fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}
