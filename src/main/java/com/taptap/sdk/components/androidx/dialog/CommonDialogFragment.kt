/*
 * Wraps a CommonDialog in a DialogFragment so the dialog is recreated and dismissed along with the
 * fragment lifecycle. The Builder builds up a CommonDialog.Params through copy-style setters.
 * build hands the manager and params to the fragment. Its extras become the fragment arguments at
 * construction, and onCreateDialog later builds the real dialog from the same params. show and
 * dismiss return early on a destroyed or state-saved manager, or on a fragment that is not added.
 * Any exception is printed rather than thrown, so calls made at the wrong moment do nothing.
 */
package com.taptap.sdk.components.androidx.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CommonDialogFragment @PublishedApi internal constructor(
    private val manager: FragmentManager?,
    private val params: CommonDialog.Params
) : DialogFragment(),
    CommonDialogInterface {

    /**
     * Only Builder.build reaches this constructor.
     */
    private constructor(builder: Builder) : this(builder.manager, builder.params)

    init {
        // Set in init so the extras are already the fragment arguments before the fragment is ever
        // added.
        arguments = params.extras
    }

    /**
     * With a null manager from the Builder this does nothing at all.
     */
    override fun show() {
        manager?.let { manager ->
            show(manager, TAG)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing after state is saved throws IllegalStateException, so the dialog is simply
        // not shown in that case.
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        kotlin.runCatching {
            super.show(manager, tag)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun dismiss() {
        // Skips the call before the fragment has been shown or after it has been removed.
        if (!isAdded) {
            return
        }
        kotlin.runCatching {
            super.dismiss()
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun hide() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if this runs while detached.
        return CommonDialog.Builder(context!!).setParams(params).build()
    }

    override fun onDestroyView() {
        dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    class Builder(val manager: FragmentManager?) {
        internal var params = CommonDialog.Params()
            private set

        fun setWidth(width: Int) = apply {
            params = params.copy(width = width)
        }

        fun setHeight(height: Int) = apply {
            params = params.copy(height = height)
        }

        fun setGravity(gravity: Int) = apply {
            params = params.copy(gravity = gravity)
        }

        fun setDimAmount(dimAmount: Float) = apply {
            params = params.copy(dimAmount = dimAmount)
        }

        fun setAnim(anim: Int) = apply {
            params = params.copy(anim = anim)
        }

        fun setCancelable(cancelable: Boolean) = apply {
            params = params.copy(cancelable = cancelable)
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            params = params.copy(canceledOnTouchOutside = canceledOnTouchOutside)
        }

        fun putExtras(key: String, value: Any) = apply {
            // Whatever is put here ends up in params.extras and so in the fragment arguments.
            params = params.put(key, value)
        }

        fun setDelegate(delegate: AbstractDelegate) = apply {
            params = params.copy(delegate = delegate)
        }

        fun setThemesResId(@StyleRes themesResId: Int) = apply {
            params = params.copy(themesResId = themesResId)
        }

        fun build() = CommonDialogFragment(this)
    }

    companion object {
        /**
         * Used as the fragment tag by the no-argument show.
         */
        private const val TAG = "com_taptap_sdk_common_ui_dialog_common_dialog_fragment"
    }
}
