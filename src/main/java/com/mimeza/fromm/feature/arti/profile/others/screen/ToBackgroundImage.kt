/*
 * Effect with the state's background URL, which is empty before loading completes.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

data class ToBackgroundImage(val url: String) : ProfileScreenEffect()
