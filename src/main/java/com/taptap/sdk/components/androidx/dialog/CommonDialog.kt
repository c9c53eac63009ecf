/*
 * A Dialog configured from a Params value. The Builder holds the Params, build passes them to the
 * private constructor, and onCreate applies the content view, cancel behaviour and window layout
 * from them. The theme is fixed when the dialog is constructed, and the rest takes effect when it
 * is first created.
 */
package com.taptap.sdk.components.androidx.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup
import java.io.Serializable

/**
 * A dialog whose content view comes from the delegate and whose window follows the params.
 */
class CommonDialog private constructor(
    context: Context,
    private val params: Params
) : Dialog(context, params.themesResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a delegate, no content view is set here.
        params.delegate?.let { setContentView(it.onCreateView(this)) }
        // Touch-outside first: turning it on also makes the dialog cancelable.
        setCanceledOnTouchOutside(params.canceledOnTouchOutside)
        // setCancelable(false) also stops touch-outside cancelling, so cancelable false wins over
        // canceledOnTouchOutside true.
        setCancelable(params.cancelable)
        window?.let { window ->
            window.setLayout(params.width, params.height)
            window.setGravity(params.gravity)
            window.setDimAmount(params.dimAmount)
            // 0 means no animation resource, so the theme's window animations are kept.
            if (params.anim != 0) {
                window.setWindowAnimations(params.anim)
            }
        }
    }

    data class Params(
        val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        val gravity: Int = Gravity.CENTER,
        val dimAmount: Float = 0.5f,
        val anim: Int = 0,
        val cancelable: Boolean = true,
        val canceledOnTouchOutside: Boolean = true,
        val delegate: AbstractDelegate? = null,
        val themesResId: Int = 0,
        val extras: Bundle = Bundle()
    ) {
        /**
         * A copy with value added to the extras, which must be Parcelable or Serializable.
         */
        fun put(key: String, value: Any): Params {
            // The new Bundle copies extras, so the original Params and its Bundle stay unchanged.
            val bundle = Bundle(extras)
            // Parcelable is tested first, so a value that is both is stored as Parcelable.
            when (value) {
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException("extra $key is neither Parcelable nor Serializable")
            }
            return copy(extras = bundle)
        }
    }

    class Builder(private val context: Context) {
        /**
         * The defaults are wrap-content size, centred, half dim, cancelable both ways, no delegate
         * and theme 0.
         */
        private var params = Params()

        fun setParams(params: Params) = apply {
            this.params = params
        }

        /**
         * Each build makes a new dialog from the current Params and the Builder's context.
         */
        fun build(): Dialog = CommonDialog(context, params)
    }
}
