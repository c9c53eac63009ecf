// Stand-in for the SDK's business log service, which reports to a server that can't be had here:
// each report (module, version, action, params) is written to logcat under the tag "TapOpenlog".
// ServiceManager finds it through META-INF/services.
package com.taptap.sdk.openlog

import android.util.Log
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

class LogcatOpenLogService : OpenLogService {
    override fun obtainOpenlog(module: String, version: String): ITapOpenlog = object : ITapOpenlog {
        override fun reportBusinessLog(action: String, params: Map<String, String>) {
            Log.i(TAG, "module=$module version=$version action=$action params=$params")
        }
    }

    companion object {
        const val TAG = "TapOpenlog"
    }
}
