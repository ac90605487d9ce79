/*
 * Holds one user's session key info and its store. setSessionKey, synchronized on the session,
 * replaces the info only if the new services weigh at least as much as the current ones, and saves
 * accepted info under the user id.
 */
package com.sendbird.android.internal.network.session

import app.log.AppLogger
import com.ixvotor.h_2
import com.sendbird.android.internal.constant.Service

internal data class Session(
    val userId: String,
    var sessionKeyInfo: h_2?,
    val sessionKeyPrefs: SessionKeyPrefs,
) {
    @Synchronized
    fun setSessionKey(newStreamInfo: h_2): Boolean {
        AppLogger.logDebug(">> Session::setSessionKey(), current service=${sessionKeyInfo?.c as List<*>?}, new service=${newStreamInfo.c as List<*>}")
        sessionKeyInfo?.let { currentTokenInfo ->
            val currentPriority = (currentTokenInfo.c as List<Service>).sumOf { it.weight }
            val newPriority = (newStreamInfo.c as List<Service>?).orEmpty().sumOf { it.weight }
            // Strict comparison: a current [Chat, Feed] of 1900 beats a new [Chat] of 1000, so the
            // call returns false. Equal sums replace, and a null new list counts as 0.
            if (currentPriority > newPriority) {
                AppLogger.logDebug("Current service priority is higher than new one. Skip setting session key.")
                return false
            }
        }
        sessionKeyInfo = newStreamInfo
        sessionKeyPrefs.saveSessionKey(userId, newStreamInfo)
        return true
    }
}
