package com.taptap.sdk.compliance.bean

/**
 * The player's identity verification as the server reports it.
 */
data class IdentityVerifyState(val identifyState: Int)
