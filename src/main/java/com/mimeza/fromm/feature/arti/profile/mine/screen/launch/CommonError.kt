/*
 * Error message carried as a LaunchComponent, usable as MyProfileState.dialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

data class CommonError(val message: String) : LaunchComponent()
