/*
 * Edit mode keeps pending changes beside the origin Profile; each resolved value takes the pending
 * one, else origin's.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import auth.model.Profile

data class Edit(
    val origin: Profile,
    val profileUrl: String?,
    val profileThumbnailUrl: String?,
    val backgroundUrl: String?,
    val nick: String?,
    val statusMessage: String?,
) : MyProfileMode() {
    /**
     * The thumbnail wins over the full URL; if both are null, origin.displayUrl is used.
     */
    val resolvedProfileUrl = profileThumbnailUrl ?: profileUrl ?: origin.displayUrl
    val resolvedBackgroundUrl = backgroundUrl ?: origin.backgroundUrl
    val resolvedNick = nick ?: origin.nick
    val resolvedStatusMessage = statusMessage ?: origin.statusMessage
}
