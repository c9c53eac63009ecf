package com.taptap.sdk.compliance.internal

import android.app.Activity
import android.widget.Toast
import com.taptap.sdk.compliance.bean.IdentityVerifyState

internal object TapComplianceInternal {
    /**
     * The last verification result, which the compliance flow goes on from. Null until one arrives.
     */
    @Volatile
    var verifyState: IdentityVerifyState? = null
        private set

    fun handleVerifyResult(activity: Activity, state: IdentityVerifyState) {
        verifyState = state
    }

    /**
     * Tells the player on that activity that verification failed.
     */
    fun handleVerifyError(activity: Activity) {
        activity.runOnUiThread {
            Toast.makeText(activity, "实名认证失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }
}
