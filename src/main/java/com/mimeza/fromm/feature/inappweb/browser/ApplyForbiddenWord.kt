/*
 * Wraps a forbidden word in a state transform whose reducer is built from that word.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.google.firebase.firestore.local.w_2
import com.mimeza.fromm.arti.friends.StateTransform

data class ApplyForbiddenWord(
    val word: String
) : StateTransform(reducer = w_2(word, 13), 8)
