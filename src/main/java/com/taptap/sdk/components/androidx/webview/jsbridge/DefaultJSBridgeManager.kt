package com.taptap.sdk.components.androidx.webview.jsbridge

import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs a page's request with the handler registered for its name. A later handler for the same
 * action replaces the earlier one.
 */
class DefaultJSBridgeManager private constructor() {
    private val handlers = ConcurrentHashMap<String, JSHandler>()

    fun register(handler: JSHandler) {
        handlers[handler.action] = handler
    }

    /**
     * A failed response with no data when no handler has that action; a handler's error is thrown.
     */
    suspend fun execute(request: JS2NativeRequest): JS2NativeResponse =
        handlers[request.name]?.handle(request) ?: JS2NativeResponse(false)

    companion object {
        private val instance = DefaultJSBridgeManager()

        @JvmStatic
        fun getInstance(): DefaultJSBridgeManager = instance
    }
}
