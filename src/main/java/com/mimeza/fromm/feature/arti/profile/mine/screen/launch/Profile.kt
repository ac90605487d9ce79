/*
 * A MyProfileMode wrapping an unedited auth.model.Profile; INITIAL wraps Profile.EMPTY.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class Profile(val profile: auth.model.Profile) : MyProfileMode()
