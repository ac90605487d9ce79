/*
 * Profile id to fetch, plus the official flag copied into state.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

data class OnLaunched(val id: String, val isOfficial: Boolean) : ProfileScreenAction()
