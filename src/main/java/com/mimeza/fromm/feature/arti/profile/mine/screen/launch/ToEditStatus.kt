/*
 * A LaunchEffect carrying a status text, passed on by collectProfileEffects.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class ToEditStatus(val status: String) : LaunchEffect
