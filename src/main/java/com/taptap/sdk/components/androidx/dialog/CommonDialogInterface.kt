/*
 * Declares argument-free show and hide calls for a dialog.
 */
package com.taptap.sdk.components.androidx.dialog

interface CommonDialogInterface {
    fun show()

    fun hide()
}
