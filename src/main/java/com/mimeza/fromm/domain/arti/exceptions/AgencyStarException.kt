/*
 * Errors for agency star lookups, built on AppException so each carries an ErrorMessages text.
 */
package com.mimeza.fromm.domain.arti.exceptions

import app.localization.ErrorMessages

sealed class AgencyStarException(message: String) : AppException(message) {
    data object AgencyStarNotFound : AgencyStarException(ErrorMessages.ARTI_NOT_FOUND)
}
