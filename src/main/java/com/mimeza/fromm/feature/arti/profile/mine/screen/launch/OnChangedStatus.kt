/*
 * A MyProfileAction carrying the newly entered status text as a string.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class OnChangedStatus(val status: String) : MyProfileAction
