/*
 * Loads an image URL into an ImageView with Glide, then draws a top-to-bottom gradient overlay
 * with rounded corners over it. A CustomTarget is used instead of into(imageView), so the code
 * sets the drawable itself and adds the overlay in a later step. The two short overloads fix
 * startAlpha at 0.4 and endAlpha at 1. One keeps the default corner radius and the other passes a
 * given radius through. Each stage is logged with the "GlideExtensions" tag.
 */
package com.taptap.sdk.components.androidx.extension

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taptap.sdk.common.utils.GradientOverlayUtils
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * 使用Glide加载图片并添加渐变蒙层的扩展函数
 * 
 * @param imageUrl 图片URL
 * @param color 渐变基础颜色（如：Color.WHITE）
 * @param startAlpha 渐变起始透明度
 * @param endAlpha 渐变结束透明度
 * @param cornerRadius 圆角半径（像素）
 * @param options Glide请求选项（可选）
 */

fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    startAlpha: Float = 0.4f,
    endAlpha: Float = 1f,
    cornerRadius: Int = 20f.toPx(),
    options: RequestOptions? = null
) {
    // A null options argument falls back to a fresh default RequestOptions.
    val requestOptions = options ?: RequestOptions()

    Log.d("GlideExtensions", "开始加载图片: $imageUrl")

    // The request is scoped to the view's context. A CustomTarget built without a size asks Glide
    // for the image at its original size rather than the view's size.
    Glide.with(context)
        .load(imageUrl)
        .apply(requestOptions)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                Log.d("GlideExtensions", "图片加载完成，准备添加渐变蒙层")
                // 设置图片到ImageView
                this@loadImageWithGradientOverlay.setImageDrawable(resource)

                // 使用post确保ImageView的测量尺寸已经确定
                post {
                    Log.d("GlideExtensions", "开始添加渐变蒙层")

                    // A failure while adding the overlay is only logged, so the image stays
                    // visible without the gradient.
                    try {
                        GradientOverlayUtils.addGradientOverlay(
                            imageView = this@loadImageWithGradientOverlay,
                            color = color,
                            startAlpha = startAlpha,
                            endAlpha = endAlpha,
                            direction = GradientOverlayUtils.GradientDirection.TOP_TO_BOTTOM,
                            cornerRadius = cornerRadius
                        )
                        Log.d("GlideExtensions", "渐变蒙层添加完成")
                    } catch (e: Exception) {
                        Log.e("GlideExtensions", "添加渐变蒙层失败: ${e.message}")
                    }
                }
            }

            // Glide may recycle the cleared drawable, so the ImageView lets go of it.
            override fun onLoadCleared(placeholder: Drawable?) {
                Log.d("GlideExtensions", "图片加载被清除")
                this@loadImageWithGradientOverlay.setImageDrawable(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The errorDrawable is ignored, so the view keeps whatever it showed before.
                Log.e("GlideExtensions", "图片加载失败")
            }
        })
}

/**
 * 加载图片并添加渐变蒙层的便捷函数
 * 
 * @param imageUrl 图片URL
 */
fun ImageView.loadImageWithGradientOverlay(imageUrl: String, color: Int) {
    // Same values as the main function's defaults, so this equals calling it with only the URL and
    // color.
    loadImageWithGradientOverlay(imageUrl, color, startAlpha = 0.4f, endAlpha = 1f, cornerRadius = 20f.toPx())
}


/**
 * 加载图片并添加渐变蒙层的便捷函数（带圆角）
 * 
 * @param imageUrl 图片URL
 * @param cornerRadius 圆角半径（像素）
 */
fun ImageView.loadImageWithGradientOverlay(imageUrl: String, color: Int, cornerRadius: Int) {
    // The radius is passed through unchanged, in pixels.
    loadImageWithGradientOverlay(imageUrl, color, startAlpha = 0.4f, endAlpha = 1f, cornerRadius = cornerRadius)
}
