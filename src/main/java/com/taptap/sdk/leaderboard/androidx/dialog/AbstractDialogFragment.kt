/*
 * Base dialog fragment that ties a DialogTracker to its lifecycle: it is built in onCreate with
 * the subclass's action, marked visible once the view exists, marked hidden by hide, and detached
 * and reset on destroy.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.taptap.sdk.leaderboard.androidx.event.DialogTracker
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment

/**
 * Android X替代 [android.app.DialogFragment]
 */
abstract class AbstractDialogFragment : DialogFragment(), ILeaderboardDialogFragment {

    protected lateinit var dialogTracker: DialogTracker

    abstract val action: String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // action is read here, so subclasses must have it set by onCreate; touching dialogTracker
        // before this line throws, since it is lateinit.
        dialogTracker = DialogTracker(action)
        lifecycle.addObserver(dialogTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogTracker.setDialogVisible(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observer is removed before reset, so the tracker gets no further lifecycle events.
        lifecycle.removeObserver(dialogTracker)
        dialogTracker.reset()
    }

    override fun hide() {
        dialogTracker.setDialogVisible(false)
    }
}
