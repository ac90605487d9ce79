/*
 * Reads the saved screen mode, sets the app-wide night mode to match, and returns the mode
 * unchanged to the caller.
 */
package com.mimeza.fromm.domain.arti.usecases.common

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.domain.arti.repositories.CommonRepository
import com.mimeza.fromm.star.handler.StarHandler

class ApplyScreenModeUseCase(
    private val commonRepository: CommonRepository,
    private val appThemeHandler: StarHandler
) {
    suspend operator fun invoke(): ScreenMode = commonRepository.getScreenMode().apply {
        // Matching ignores case; a value other than light, dark or system leaves the current night
        // mode untouched.
        when (this.value().lowercase()) {
            "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "system" -> {
                // Following the system theme is used from Android 10 (API 29) up; older versions
                // fall back to switching with battery saver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }
}
