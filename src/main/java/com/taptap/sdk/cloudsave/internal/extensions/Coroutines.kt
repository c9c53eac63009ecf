package com.taptap.sdk.cloudsave.internal.extensions

import com.taptap.sdk.kit.internal.TapLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Cloud-save background work. A failed block is logged and does not cancel the others.
 */
private val asyncScope = CoroutineScope(
    SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        TapLogger.loge("TapCloudSave", "async task failed", e)
    }
)

/**
 * Runs block off the main thread; the returned job can be joined or cancelled.
 */
internal fun runAsync(block: suspend CoroutineScope.() -> Unit): Job = asyncScope.launch(block = block)
