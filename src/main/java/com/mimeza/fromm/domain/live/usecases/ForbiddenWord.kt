/*
 * Guest send result naming the first policy word found in the content.
 */
package com.mimeza.fromm.domain.live.usecases

data class ForbiddenWord(val word: String): QueryEvent()
