package com.mimeza.fromm.feature.arti.profile.others.screen

import com.mimeza.fromm.arti.friends.StateTransform
import model.AgencyStar

/**
 * Every field except dialog is replaced, so an open dialog stays open.
 */
data class LoadArtiProfile(val isOfficial: Boolean, val agencyStar: AgencyStar) : StateTransform({
    (it as ArtiProfileState).copy(
        isOfficial = isOfficial,
        name = agencyStar.nick,
        profileUrl = agencyStar.profileUrl,
        backgroundUrl = agencyStar.backgroundUrl,
        statusMessage = agencyStar.statusMessage
    )
}, 6)
