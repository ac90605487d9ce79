/*
 * Requests media picking as a state transform whose reducer is built from the requested media
 * picker action.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.google.firebase.remoteconfig.d_2
import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.core.platform.media.MediaPickerAction

data class PickMedia(
    val mediaType: MediaPickerAction,
): StateTransform(reducer = d_2(mediaType, 7), 8)
