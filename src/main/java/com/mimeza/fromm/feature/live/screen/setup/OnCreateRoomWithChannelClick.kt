/*
 * Click handler that sends a CreateRoom action carrying the channelId fixed at construction, on
 * every call.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnCreateRoomWithChannelClick(
    private val viewModel: SetUpViewModel,
    private val channelId: String,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(
        action = CreateRoom(channelId = channelId)
    )
}
