/*
 * A MyProfileAction carrying the newly entered nick as a string.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class OnChangedNick(val nick: String) : MyProfileAction
