/*
 * An InAppWebRequest result that carries a single forbidden word.
 */
package com.mimeza.fromm.domain.inappweb.usecases

data class HasForbiddenWord(
    val forbiddenWord: String
): InAppWebRequest
