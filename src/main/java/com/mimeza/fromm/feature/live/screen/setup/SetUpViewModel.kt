/*
 * Drives the live room setup screen. Each SetupAction is handled in a coroutine that updates
 * SetUpState through reducers and emits one-off effects. OnLaunch picks a default target from the
 * accessible targets and the two flags, or shows the invalid-target dialog when none fits. Title
 * and target edits are kept apart from the committed values until submit, refresh or close actions
 * copy them across. CreateRoom sends the committed title and targets to the use case and, on
 * LiveRoomSuccess, emits ToBroadcast with the channel and room IDs.
 */
package com.mimeza.fromm.feature.live.screen.setup

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import com.mimeza.fromm.domain.live.models.RoomInfo.Target.Channel
import com.mimeza.fromm.domain.live.models.RoomInfo.Target.Membership
import com.mimeza.fromm.domain.live.models.RoomInfo.Target.Message
import com.mimeza.fromm.domain.live.usecases.AccessDeniedResult
import com.mimeza.fromm.domain.live.usecases.AlreadyThisChannel2
import com.mimeza.fromm.domain.live.usecases.CreateLiveParam
import com.mimeza.fromm.domain.live.usecases.CreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.CreateRoomSuccessResult
import com.mimeza.fromm.domain.live.usecases.LiveRoomSuccess
import kotlinx.coroutines.launch

class SetUpViewModel(
    private val createRoomUseCase: CreateLiveRoomUseCase,
) : BaseViewModel<SetUpState, SetupAction>(
    SetUpState("", 0, 0, "", emptyList(), emptyList(), "", "", emptyList(), NoTarget, false)
) {

    /**
     * Shows the spinner before the suspending call. Only LiveRoomSuccess leads to ToBroadcast;
     * every other result opens a dialog.
     */
    private suspend fun createRoom(channelId: String, title: String, targets: List<Target>) {
        applyReducer(ShowLoadingSpinner.instance)

        when (val result = createRoomUseCase(CreateLiveParam(channelId, title, targets))) {
            CreateRoomSuccessResult -> applyReducer(ShowUnknownErrorDialog.instance)
            is AlreadyThisChannel2 -> applyReducer(ShowUnknownErrorDialog.instance)
            is LiveRoomSuccess -> emitEffect(ToBroadcast(channelId to result.liveRoomId))
            AccessDeniedResult -> applyReducer(ShowInvalidTargetDialog.instance)
        }
    }

    /**
     * Any failure reported here ends in the unknown-error dialog.
     */
    override suspend fun handleInternalException(e: Throwable) {
        applyReducer(ShowUnknownErrorDialog.instance)
    }

    override fun action(action: SetupAction) {
        super.action(action)

        // Runs every action in viewModelScope with the base exceptionHandler attached.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is OnLaunch -> {
                    val (nickname, ownerUrl, defaultTitle, membership, message, liveAccessible) = action
                    // True only when the single accessible target is the given one.
                    val hasOnly: (Target) -> Boolean = { liveAccessible.size == 1 && liveAccessible.contains(it) }
                    // True when exactly Membership and Message are accessible, in any order.
                    val isNewCreator = liveAccessible.containsAll(arrayOf(Membership, Message).asList()) && liveAccessible.size == 2

                    // Branch order matters: the single-target cases come first, then the
                    // Membership-plus-Message pair, then full access. For example, accessible
                    // [Membership] with hasMembership false gives null, and access to every entry
                    // with neither flag set gives Channel.
                    val target = when {
                        hasOnly(Channel) -> Channel
                        hasOnly(Membership) -> membership.let { if (it) Membership else null }
                        hasOnly(Message) -> message.let { if (it) Message else null }
                        isNewCreator -> when {
                            message -> Message
                            membership -> Membership
                            else -> null
                        }

                        liveAccessible.containsAll(Target.entries) -> {
                            when {
                                message -> Message
                                membership -> Membership
                                else -> Channel
                            }
                        }

                        else -> null
                    }

                    // A null target means there is no usable default, so the invalid-target dialog
                    // is shown instead of the defaults.
                    target?.let {
                        applyReducer(
                            SetDefaultSetUp(
                                nickname = nickname,
                                profileUrl = ownerUrl,
                                defaultTitle = defaultTitle.orEmpty(),
                                defaultTarget = it,
                            )
                        )
                    } ?: applyReducer(ShowInvalidTargetDialog.instance)
                }

                is CreateRoom -> {
                    val (channelId) = action
                    // Uses the state's live title and targets rather than the edited copies.
                    val (liveTitle, _, _, _, targets) = stateFlow.value

                    createRoom(channelId, liveTitle, targets)
                }

                is OnLiveTitleChanged -> {
                    val (_, _, _, _, _, _, editedTitle) = stateFlow.value
                    val (title, selectionStartAt, selectionEndAt) = action

                    applyReducer(UpdateEditedLiveTitle(title, selectionStartAt, selectionEndAt))
                }

                is OnClickTargetCheckBox -> {
                    val (target) = action

                    applyReducer(SelectEditedTarget(target))
                }

                ActionSubmit -> {
                    val (_, _, _, title) = stateFlow.value

                    applyReducer(UpdateLiveTitle(title))
                    emitEffect(ActionReload)
                }

                ActionEnd -> {
                    val (liveTitle) = stateFlow.value

                    // Resets the edited title to the current title with the cursor at its end; for
                    // example, "abc" gives a selection of 3 to 3.
                    applyReducer(UpdateEditedLiveTitle(liveTitle, liveTitle.length, liveTitle.length))
                    emitEffect(ActionCheckAccess)
                }

                ActionRefresh -> {
                    val (_, _, _, _, _, editedTargets) = stateFlow.value

                    // Commits the edited targets before asking the screen to load the room.
                    applyReducer(UpdateTargets(editedTargets))
                    emitEffect(ActionLoadRoom)
                }

                ScreenAction -> {
                    emitEffect(ActionReload)
                }

                ActionBack -> {
                    emitEffect(ActionLoadRoom)
                }

                ActionClose -> {
                    val (_, _, _, _, targets) = stateFlow.value

                    // Discards target edits by copying the committed targets back into the edited
                    // list.
                    applyReducer(UpdateEditedTargets(targets))
                    emitEffect(ActionValidate)
                }

                ActionTargetSelect -> {
                    applyReducer(HideDialog.instance)
                }

                ActionTargetClear -> {
                    // Hides the dialog before emitting the dismiss effect.
                    applyReducer(HideDialog.instance)
                    emitEffect(ActionDismiss)
                }

                ActionCreateRoom -> {
                    emitEffect(ActionDismiss)
                }

                ActionNavigateBack -> {
                    // Only clears the edited title; no effect is emitted.
                    applyReducer(ClearEditedLiveTitle.instance)
                }
            }
        }
    }
}
