/*
 * Loads one AgencyStar by the param's id and wraps it in a result.
 */
package com.mimeza.fromm.domain.arti.usecases.agencystar

import com.mimeza.fromm.data.repositories.arti.AgencyStarRepositoryImpl
import com.mimeza.fromm.domain.arti.models.AgencyStar
import com.mimeza.fromm.domain.arti.repositories.AgencyStarRepository

class GetArtiProfileUseCase(
    private val agencyStarRepository: AgencyStarRepository,
) {
    suspend operator fun invoke(param: GetArtiProfileParam): GetArtiProfileResult {
        val idx = param.id
        // The cast requires an AgencyStarRepositoryImpl; any other implementation throws
        // ClassCastException before the lookup runs.
        val agencyStar: AgencyStar = (agencyStarRepository as AgencyStarRepositoryImpl)
            .getAgencyStar(idx)
        return GetArtiProfileResult(
            agencyStar,
        )
    }
}
