package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

/**
 * The SDK's business log service.
 */
interface OpenLogService {
    /**
     * A logger for one SDK module at its version, or null when the module can't report.
     */
    fun obtainOpenlog(module: String, version: String): ITapOpenlog?
}
