package com.mimeza.fromm.domain.arti.models

/**
 * An artist of the same agency, as the friends list and the artist profile show it.
 */
data class AgencyStar(
    val id: String,
    val name: String,
    val adminName: String,
    val nick: String,
    val profileUrl: String,
    val profileUrlThumbnail: String,
    val backgroundUrl: String,
    val defaultBackgroundUrl: String,
    val representativeProfileUrl: String,
    val storeUrl: String,
    val statusMessage: String,
)
