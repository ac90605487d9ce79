/*
 * Wraps the id that GetArtiProfileUseCase hands to getAgencyStar.
 */
package com.mimeza.fromm.domain.arti.usecases.agencystar

data class GetArtiProfileParam(
    val id: String,
) {
    override fun toString(): String = "Param(id=$id)"
}
