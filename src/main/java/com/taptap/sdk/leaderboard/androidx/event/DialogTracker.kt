package com.taptap.sdk.leaderboard.androidx.event

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.serializer

/**
 * Reports a leaderboard dialog's shows and hides through the log service: action "dialog_show" or
 * "dialog_hide", with "args" holding the dialog's action and, for a hide, how long it was visible.
 * A dialog destroyed while visible reports its hide.
 */
class DialogTracker(private val action: String?) : LifecycleEventObserver {

    private val logger: ITapOpenlog? by lazy {
        (ServiceManager.getService(OpenLogService::class.java) as? OpenLogService)
            ?.obtainOpenlog("TapLeaderboard", "4.8.1")
    }

    private var shownAt = -1L

    fun setDialogVisible(visible: Boolean) {
        if (visible == (shownAt >= 0)) {
            return
        }
        val args = mutableMapOf("action" to action.orEmpty())
        if (visible) {
            shownAt = SystemClock.elapsedRealtime()
        } else {
            args["duration_ms"] = (SystemClock.elapsedRealtime() - shownAt).toString()
            shownAt = -1L
        }
        report(if (visible) "dialog_show" else "dialog_hide", args)
    }

    /**
     * Forgets the dialog's visibility, reporting nothing.
     */
    fun reset() {
        shownAt = -1L
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            setDialogVisible(false)
        }
    }

    private fun report(event: String, args: Map<String, String>) {
        val json = TapJson.json
        val text = json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), args)
        logger?.reportBusinessLog(event, mapOf("args" to text))
    }
}
