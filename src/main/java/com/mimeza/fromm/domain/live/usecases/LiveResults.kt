package com.mimeza.fromm.domain.live.usecases

/** The room can be created: the caller goes on as its host. */
data object Hosting : LiveCommandBase()

/** The caller already hosts a live room in another channel. */
data object OtherChannelLive : LiveCommandBase()

/** The caller is banned from the live room. */
data object Banned : LiveQueryBase()

/** The outcomes of creating a live room. */
sealed class CreateLiveRoomFailure

/** The caller already hosts a live room in another channel. */
data object CreateRoomSuccessResult : CreateLiveRoomFailure()

/** The chosen audience is not one the channel may use. */
data object AccessDeniedResult : CreateLiveRoomFailure()

/** The live has ended, or its room or chat room is gone. */
data object NoResult : LiveResultBase()

/** Going live failed; the stream was stopped and the room closed. */
data object PublishSuccess : LiveEventBase()

/** The host's message could not be sent. */
data object SendFailed : LiveSessionBase()

/** The outcomes of a viewer's message. */
sealed class QueryEvent

/** The viewer sent its policy's maximum within its duration. */
data object RateLimited : QueryEvent()

/** The chat is frozen. */
data object FlagRegistry : QueryEvent()

/** The message could not be sent. */
data object MyProfileState : QueryEvent()

/** The viewer is banned from the room; it cannot join. */
data object LaunchCancelled : LiveActionBase()

/** Joining the room failed. */
data object LaunchFailure : LiveActionBase()

/** The previous messages could not be read. */
data object PreviousMessagesFailure : LiveRequestBase()

/** The chat connection is closed. */
data object ConnectionClosedState : LiveUseCase

/** The live state could not be read. */
data object UpdateLiveStateFailure : LiveUseCase

/** The viewer's mute ended. */
data object UnMuteSuccess : LiveStatusBase()

/** The mute could not be waited out. */
data object WaitForUnMuteFailure : LiveStatusBase()
