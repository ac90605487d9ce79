/*
 * Makes translationrepository.TranslationRepository usable under this package's name; both names
 * are one type.
 */
package com.mimeza.fromm.data.repositories.chat

typealias TranslationRepository = translationrepository.TranslationRepository
