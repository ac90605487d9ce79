/*
 * Writes the chosen screen mode's string value straight to the preference data source of the
 * concrete repository; it does not apply the mode.
 */
package com.mimeza.fromm.domain.arti.usecases.common

import com.mimeza.fromm.data.repositories.arti.CommonRepositoryImpl
import com.mimeza.fromm.domain.arti.repositories.CommonRepository

class SaveScreenModeUseCase(
    private val commonRepository: CommonRepository
) {
    suspend operator fun invoke(params: ScreenModeParam) {
        (commonRepository as CommonRepositoryImpl).preferenceDataSource.setAppScreenMode(params.screenMode.value())
    }
}
