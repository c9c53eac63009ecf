/*
 * Gives callers one way to hide a leaderboard dialog fragment.
 */
package com.taptap.sdk.leaderboard.ui

interface ILeaderboardDialogFragment {
    fun hide()
}
