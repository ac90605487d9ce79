/*
 * Wraps the AgencyStar returned by GetArtiProfileUseCase; toString shows it as
 * Result(agencyStar=...).
 */
package com.mimeza.fromm.domain.arti.usecases.agencystar

import com.mimeza.fromm.domain.arti.models.AgencyStar

data class GetArtiProfileResult(
    val agencyStar: AgencyStar,
) {
    override fun toString(): String = "Result(agencyStar=$agencyStar)"
}
