/*
 * The body both chat media queries post: an optional creation date and a size.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti

import java.util.Date

data class MediaRequest(
    val createdAt: Date?,
    val size: Int,
)
