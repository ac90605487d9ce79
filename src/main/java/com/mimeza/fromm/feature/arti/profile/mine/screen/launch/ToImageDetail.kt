/*
 * A LaunchEffect with an image url, flagged when it is the background.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class ToImageDetail(val url: String, val isBackground: Boolean) : LaunchEffect
