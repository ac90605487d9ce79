/*
 * Effect with the state's profile image URL, sent on a profile tap.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

data class ToProfileImage(val url: String): ProfileScreenEffect()
