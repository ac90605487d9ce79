package com.mimeza.fromm.data.datasource.network.model

/**
 * The created feed post; ChannelRepositoryImpl reads only its server-assigned id.
 */
data class ChannelFeedPostDataModel(
    val id: Long
)
