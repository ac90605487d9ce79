/*
 * Gates a user's entry into a live room and turns the outcome into either dialog state or
 * navigation effects. On launch, the entry point's origin and profile are recorded in state, and
 * an Enter effect is emitted carrying the same entry point. An EnterRoom intent asks the create or
 * join use case whether entry is allowed and maps each result to a reduce or an effect. Dialog
 * buttons later read the stored origin and channel/room pair to pick a destination. Failures
 * inside intent handling end in an unknown-error dialog.
 */
package com.mimeza.fromm.feature.live.screen.access

import androidx.lifecycle.viewModelScope
import app.chat.model.EntryPoint
import app.chat.model.FromCreate
import app.chat.model.FromJoin
import app.lifecycle.MixpanelTracker
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.live.usecases.AlreadyThisChannel
import com.mimeza.fromm.domain.live.usecases.Banned
import com.mimeza.fromm.domain.live.usecases.ChannelAndLiveRoomParam
import com.mimeza.fromm.domain.live.usecases.ChannelParam
import com.mimeza.fromm.domain.live.usecases.CheckCreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.CheckJoinLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.Hosting
import com.mimeza.fromm.domain.live.usecases.MatchedWithGuest
import com.mimeza.fromm.domain.live.usecases.MatchedWithHost
import com.mimeza.fromm.domain.live.usecases.OtherChannelLive
import com.mimeza.fromm.domain.live.usecases.RestrictedTarget
import com.mimeza.fromm.feature.live.screen.access.AccessState.From
import com.mimeza.fromm.feature.live.screen.access.AccessState.GuideType
import com.mimeza.fromm.feature.live.screen.access.FromCreate as FromCreateAccess
import com.mimeza.fromm.feature.live.screen.access.FromJoin as FromJoinAccess
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Profile URL and the channel/room pair start empty and are filled only by performLaunch or by an
 * already-live create result.
 */
class AccessViewModel(
    private val createLiveRoomUseCase: CheckCreateLiveRoomUseCase,
    private val joinLiveRoomUseCase: CheckJoinLiveRoomUseCase,
    private val analyticsTracker: MixpanelTracker,
) : BaseViewModel<AccessState, AccessIntent>(
    initialState = AccessState(
        guideType = GuideType.LIVE,
        from = From.None,
        dialog = AccessDialog.Hide,
        profileUrl = "",
        channelAndLiveRoomId = Pair("", ""),
    )
) {

    override fun action(action: AccessIntent) = handle(action)

    /**
     * Any failure routed here replaces the current state with the unknown-error dialog; the screen
     * stays open.
     */
    override suspend fun handleInternalException(throwable: Throwable) {
        reduce(ShowUnknownErrorDialog.INSTANCE)
    }

    fun handle(intent: AccessIntent) {
        super.logAction(intent)
        // Each intent runs in its own coroutine, so a slow use-case call does not block later
        // intents, and failures go to exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            when (intent) {
                is EnterRoom -> {
                    // Entry points other than FromCreate and FromJoin are ignored.
                    when (val entryPoint = intent.entryPoint) {
                        is FromCreate -> createLiveRoom(entryPoint)
                        is FromJoin -> joinLiveRoom(entryPoint)
                        else -> Unit
                    }
                }

                is OnLaunch -> {
                    performLaunch(intent.entryPoint)
                }

                PermissionDenied -> {
                    reduce(ShowNeedPermissionDialog.INSTANCE)
                }

                ConfirmDialog -> {
                    // Reads a snapshot of the state: a None origin goes to setup and a Create
                    // origin broadcasts with the stored pair, e.g. ("c1","r9") gives
                    // ToBroadcast(("c1","r9")); other origins do nothing. orEmpty turns a null
                    // room id into "".
                    val current = stateFlow.value
                    when (current.from) {
                        From.None -> {
                            emitEffect(NavigateToSetup)
                        }

                        From.Create -> {
                            emitEffect(
                                ToBroadcast(Pair(current.channelAndLiveRoomId.first, current.channelAndLiveRoomId.second.orEmpty()))
                            )
                        }

                        else -> Unit
                    }
                }

                CloseButton -> {
                    reduce(HideDialog.INSTANCE)
                    emitEffect(FinishAccess)
                }

                BackButton -> {
                    reduce(HideDialog.INSTANCE)
                    emitEffect(FinishAccess)
                }

                OutsideTouch -> {
                    reduce(HideDialog.INSTANCE)
                    emitEffect(FinishAccess)
                }

                // The settings effect is emitted first so it goes out before the screen is told to
                // finish.
                OpenSettings -> {
                    emitEffect(SystemSettings.INSTANCE)
                    reduce(HideDialog.INSTANCE)
                    emitEffect(FinishAccess)
                }

                // Unlike BackButton, this finishes without hiding the dialog first.
                BackPressed -> emitEffect(FinishAccess)
            }
        }
    }

    /**
     * Object results are matched by equality and AlreadyThisChannel by type, because it carries
     * the room id; any other result changes nothing.
     */
    private suspend fun createLiveRoom(from: FromCreate) {
        val channelId = from.channelId
        val state = createLiveRoomUseCase.checkCreateLiveRoom(ChannelParam(channelId))

        when {
            state == OtherChannelLive -> {
                reduce(AlreadyHasLiveRoomInOtherChannel.INSTANCE)
            }

            state is AlreadyThisChannel -> {
                // Channel "c1" already live as room "r9" stores ("c1","r9") and then re-enters as
                // a join to "r9". The empty channelPath means sendAccessEvent logs nothing for
                // that join.
                reduce(AlreadyHasLiveRoomInThisChannel(Pair(channelId, state.liveRoomId)))
                val entryPoint = FromJoin(
                    channelId = channelId,
                    channelPath = "",
                    liveRoomId = state.liveRoomId,
                    profileUrl = from.profileUrl
                )
                emitEffect(Enter(entryPoint))
            }

            state == Hosting -> {
                emitEffect(ToHost)
            }
        }
    }

    private suspend fun joinLiveRoom(from: FromJoin) {
        val channelAndLiveRoomId = Pair(from.channelId, from.liveRoomId)
        // The pair ties the room to its channel; only guest and restricted outcomes send an access
        // event, and host or banned results do not.
        val result = joinLiveRoomUseCase(ChannelAndLiveRoomParam(channelAndLiveRoomId))

        when (result) {
            is RestrictedTarget -> {
                // The event is sent before the dialog state so analytics records the denial
                // regardless of what the dialog does.
                sendAccessEvent(from, isAccessible = false)
                reduce(ShowRestrictedTargetDialog(result.targets))
            }

            is MatchedWithGuest -> {
                sendAccessEvent(from, isAccessible = true)
                emitEffect(ToPlayback(result.channelAndLiveRoomId))
            }

            is MatchedWithHost -> {
                emitEffect(ToHost)
            }

            Banned -> {
                reduce(BannedUser.INSTANCE)
            }
        }
    }

    /**
     * Returns early when channelPath is empty, so only joins that arrive with a path are logged,
     * with the room ids and whether access was granted.
     */
    fun sendAccessEvent(from: FromJoin, isAccessible: Boolean) {
        if (from.channelPath.isEmpty()) return
        val eventName = EventAction.VIEW_PAGE.withCurrentPage("frommlive_stream")
        val info = JSONObject().apply {
            put("channel_id", from.channelId)
            put("liveroom_id", from.liveRoomId)
            put("is_accessible", isAccessible)
            put("channel_path", from.channelPath)
            put("service_name", "channel")
        }
        analyticsTracker.track(info, eventName)
    }

    /**
     * Create records only the profile; join also stores the channel/room pair that ConfirmDialog
     * and dialogs rely on.
     */
    private suspend fun performLaunch(entryPoint: EntryPoint) {
        when (entryPoint) {
            is FromCreate -> {
                reduce(FromCreateAccess(profileUrl = entryPoint.profileUrl))
                emitEffect(Enter(entryPoint))
            }

            is FromJoin -> {
                reduce(
                    FromJoinAccess(
                        profileUrl = entryPoint.profileUrl,
                        channelAndLiveRoomId = Pair(entryPoint.channelId, entryPoint.liveRoomId),
                    )
                )
                emitEffect(Enter(entryPoint))
            }

            else -> Unit
        }
    }
}
