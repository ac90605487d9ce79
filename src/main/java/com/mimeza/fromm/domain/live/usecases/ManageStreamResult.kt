/*
 * Wraps a flow of stream management values with an open element type.
 */
package com.mimeza.fromm.domain.live.usecases

import kotlinx.coroutines.flow.Flow

data class ManageStreamResult(
    val manageStream: Flow<*>
)
