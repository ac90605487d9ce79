/*
 * Asks for one star's media pages.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

/**
 * size defaults to 100 and becomes the pager's page size.
 */
data class GetAllMediaParam(val starId: String, val size: Int = 100) {
    override fun toString(): String = "Param(starId=$starId, size=$size)"
}
