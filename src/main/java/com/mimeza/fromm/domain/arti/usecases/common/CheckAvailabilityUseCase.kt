/*
 * Decides whether the app may proceed: a forced update is checked first, then a service-check
 * notice, and otherwise the result is Available.
 */
package com.mimeza.fromm.domain.arti.usecases.common

import app.popup.ServiceCheckPopup
import com.mimeza.fromm.data.repositories.arti.CommonRepositoryImpl
import com.mimeza.fromm.domain.arti.repositories.CommonRepository
import version.Current

class CheckAvailabilityUseCase(
    private val commonRepository: CommonRepository
) {
    suspend operator fun invoke(param: CurrentVersionParam): CommonUseCaseBase {
        // 강제 업데이트 체크를 Current Version으로 바꿔서 비교
        val needUpdate = runCatching {
            val latest = commonRepository.getForceUpdateVersion()
            // A compareTo result of -1 means the fixed version sorts below the forced one, so
            // access is denied; equal or higher passes.
            Current("1.25.0").compareTo(Current(latest)) == -1
        }.getOrElse { false }

        if (needUpdate) return AccessDenied

        val serviceCheck = (commonRepository as CommonRepositoryImpl).serviceCheckDataSource.getServiceCheckPopup()
        val (serviceCheckTitle, serviceCheckMessage) = serviceCheck
        val serviceCheckPopup = ServiceCheckPopup(serviceCheckTitle, serviceCheckMessage)
        // The notice is returned only when both title and message are non-empty; if either is
        // empty, the result falls through to Available.
        if (serviceCheckTitle.isNotEmpty() && serviceCheckMessage.isNotEmpty()) {
            return ServiceCheck(serviceCheckPopup)
        }

        return Available
    }
}
