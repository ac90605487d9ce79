/*
 * Holds the settings screen's view state: profile fields, both version strings, the screen mode
 * and the open dialog. From the two version strings it derives whether an update should be
 * offered.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

data class SettingsState(
    val isArti: Boolean,
    val nick: String,
    val profileUrl: String,
    val currentVersion: String,
    val latestVersion: String,
    val screenMode: ScreenMode,
    val dialog: SettingsDialog
) : MviViewState {
    /** An update is offered only when the current version is below the latest, part by part. */
    val isUpdateAvailable: Boolean
        get() {
            // A part that is not a number counts as 0, and so does an empty string, since it
            // splits into one empty part.
            val current = currentVersion.split('.').map { it.toIntOrNull() ?: 0 }
            val latest = latestVersion.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(current.size, latest.size)) {
                // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal.
                val c = current.getOrElse(i) { 0 }
                val l = latest.getOrElse(i) { 0 }
                // The first part that differs decides the result. For "1.10" against "1.9", the
                // parts are 10 and 9, so no update is offered.
                if (c != l) return c < l
            }
            return false
        }
}
