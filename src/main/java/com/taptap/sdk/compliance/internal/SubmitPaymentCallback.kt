/*
 * Passes payment-submission results through unchanged to an optional inner TapTapCallback, so
 * callers may supply null to ignore the outcome.
 */
package com.taptap.sdk.compliance.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import kotlinx.serialization.json.JsonElement

/**
 * 提交支付信息回调
 */
internal class SubmitPaymentCallback(
    private val callback: TapTapCallback<JsonElement>?
): TapTapCallback<JsonElement>{
    /**
     * If the inner callback is null, both success and failure are dropped without effect.
     */
    override fun onSuccess(result: JsonElement) {
        callback?.onSuccess(result)
    }

    override fun onFail(exception: TapTapException) {
        callback?.onFail(exception)
    }
}
