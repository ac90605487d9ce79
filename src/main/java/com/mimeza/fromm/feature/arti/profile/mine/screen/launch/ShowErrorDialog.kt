package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * message may be null; the dialog then shows an empty message.
 */
data class ShowErrorDialog(val errorMessage: String?) : StateTransform({ state ->
    (state as MyProfileState).copy(dialog = CommonError(errorMessage ?: ""))
}, 5)
