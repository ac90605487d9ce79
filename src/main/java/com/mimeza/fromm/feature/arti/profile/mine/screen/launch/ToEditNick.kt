/*
 * A LaunchEffect carrying a nick; collectProfileEffects passes it through.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class ToEditNick(val nick: String) : LaunchEffect
