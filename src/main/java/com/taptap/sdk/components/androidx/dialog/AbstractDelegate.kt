package com.taptap.sdk.components.androidx.dialog

import android.app.Dialog
import android.view.View

/**
 * Gives a CommonDialog its content view.
 */
abstract class AbstractDelegate {
    abstract fun onCreateView(dialog: Dialog): View
}
