/*
 * State transform that replaces only forbiddenWord in the playback state with the given word.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform

data class UpdateForbiddenWord(
    val word: String,
) : StateTransform(
    { state: PlaybackState ->
        state.copy(forbiddenWord = word)
    },
)
