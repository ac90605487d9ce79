package com.mimeza.fromm.feature.arti.profile.others.screen

import com.mimeza.fromm.arti.friends.StateTransform
import model.AgencyStar

/**
 * Every field except dialog is replaced, so an open dialog stays open. Background and status come
 * from the nested introduce object.
 */
data class LoadArtiProfile(val isOfficial: Boolean, val agencyStar: AgencyStar) : StateTransform<ArtiProfileState>({
    it.copy(
        isOfficial = isOfficial,
        name = agencyStar.user_name,
        profileUrl = agencyStar.user_image,
        backgroundUrl = agencyStar.introduce.background_image,
        statusMessage = agencyStar.introduce.status_message
    )
})
