/*
 * Reports cloud-save lifecycle events (init, start, success, fail) as business logs through an
 * open-log service that is looked up lazily from ServiceManager. Each public track method builds a
 * string map, encodes it to a JSON string, and passes that string to reportBizLog under a single
 * "args" key, all inside a runAsync block whose Job it returns. The two lazy properties are shared
 * by every call, so the service and logger are resolved once, on the first report.
 */
package com.taptap.sdk.cloudsave.internal.track

import com.taptap.sdk.cloudsave.internal.extensions.runAsync
import com.taptap.sdk.cloudsave.internal.logInfo
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.Job
import kotlinx.serialization.serializer

internal object CloudSaveTracker {

    /**
     * The cast throws on first access when no OpenLogService is registered.
     */
    private val openLogService: OpenLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }
    
    /**
     * Nullable: when obtainOpenlog returns null, reportBizLog still writes the local info line but
     * sends nothing.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapCloudSave", "4.8.1")
    }

    /**
     * Every caller in this object passes one entry, "args", so the default empty map is not used
     * here.
     */
    private fun reportBizLog(action: String, params: Map<String, String> = emptyMap()) {
        logInfo("reportBizLog: action=$action, params=$params")
        loggerHelper?.reportBusinessLog(action, params)
    }

    fun trackInit(): Job {
        return runAsync {
            val map: MutableMap<String, String> = mutableMapOf()
            map["func_name"] = "init"
            // An encoding exception is logged and becomes null, so the event is still reported,
            // with "json convert error" as its args.
            val args = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), map)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            reportBizLog(
                action = "init",
                mapOf("args" to (args ?: "json convert error"))
            )
        }
    }

    fun trackStart(funcName: String, sessionId: String): Job {
        return runAsync {
            val map: MutableMap<String, String> = mutableMapOf()
            map["func_name"] = funcName
            map["session_id"] = sessionId
            val args = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), map)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            reportBizLog(
                action = "start",
                mapOf("args" to (args ?: "json convert error"))
            )
        }
    }

    fun trackSuccess(funcName: String, sessionId: String): Job {
        return runAsync {
            val map: MutableMap<String, String> = mutableMapOf()
            map["func_name"] = funcName
            map["session_id"] = sessionId
            val args = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), map)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            reportBizLog(
                action = "success",
                mapOf("args" to (args ?: "json convert error"))
            )
        }
    }

    /**
     * error_code and error_msg are added only when non-null; trackFail("save", "s1", 404) encodes
     * {"func_name":"save","session_id":"s1","error_code":"404"}, keeping insertion order.
     */
    fun trackFail(funcName: String, sessionId: String, errorCode: Int? = null, errorMessage: String? = null): Job {
        return runAsync {
            val map: MutableMap<String, String> = mutableMapOf()
            map["func_name"] = funcName
            map["session_id"] = sessionId
            errorCode?.let { map["error_code"] = it.toString() }
            errorMessage?.let { map["error_msg"] = it }
            val args = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), map)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            reportBizLog(
                action = "fail",
                mapOf("args" to (args ?: "json convert error"))
            )
        }
    }
}
