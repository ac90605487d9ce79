package com.mimeza.fromm.domain.live.usecases

data class CreateLiveParam(
    val channelId: String,
    val title: String,
    val targets: List<String>
) {
    /**
     * Title and targets appear in the log text.
     */
    override fun toString() = "Param(channelId=$channelId, title=$title, targets=$targets)"
}
