package com.mimeza.fromm.data.datasource.network.model

/**
 *    {
 *       userId: String,
 *       level: String,
 *       email: String,
 *       isFirst: Boolean
 *    }
 */
data class ChannelUserDataModel(
    val userId: String,

    val level: String,

    val email: String,

    val isFirst: Boolean,
)
