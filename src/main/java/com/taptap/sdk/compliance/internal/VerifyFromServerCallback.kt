/*
 * Hands the outcome of a server identity-verification request to TapComplianceInternal, together
 * with the Activity captured at construction, so later handling can act on that screen.
 */
package com.taptap.sdk.compliance.internal

import android.app.Activity
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

/**
 * 认证信息回调
 */
internal class VerifyFromServerCallback(
  private val activity: Activity
) : TapTapCallback<IdentityVerifyState>{
    override fun onSuccess(result: IdentityVerifyState) {
        // Both paths call TapComplianceInternal with the same stored activity.
        TapComplianceInternal.handleVerifyResult(
            activity,
            result
        )
    }

    override fun onFail(exception: TapTapException) {
       // Only the activity reaches handleVerifyError; the exception's details go no further.
       TapComplianceInternal.handleVerifyError(activity)
    }

}
