package com.mimeza.fromm.feature.arti.profile.others.screen

import com.mimeza.fromm.core.architecture.mvi.MviReducer

/** The dialog reducers of the artist profile's transforms. */
object ArtiProfileReducers {
    @JvmStatic
    fun dialog(dialog: ArtiProfileDialog) = MviReducer { (it as ArtiProfileState).copy(dialog = dialog) }
}
