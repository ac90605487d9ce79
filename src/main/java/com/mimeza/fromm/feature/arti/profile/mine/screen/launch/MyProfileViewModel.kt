/*
 * Drives a profile screen in MVI style. UI intents arrive through action and are routed by
 * category to a handler. Each handler reads the current stateFlow value, applies reducers to
 * change state, and emits one-shot effects for navigation and sheets. The state is either a
 * Profile mode showing the loaded user or an Edit mode that keeps the original profile plus
 * nullable pending changes. Saving merges those changes over the original and sends them to the
 * update use case, and picked images are uploaded first so their URLs become pending changes.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.platform.media.ImageCompressor
import com.mimeza.fromm.domain.arti.exceptions.AppException
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase
import com.mimeza.fromm.domain.arti.usecases.user.UpdateUserProfileParam
import com.mimeza.fromm.domain.arti.usecases.user.UpdateUserProfileUseCase
import app.chat.media.LocalImage
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import typed.TypedWrapper

/**
 * Starts from MyProfileState.INITIAL, which OnLaunched compares against so that the profile is
 * loaded only once.
 */
class MyProfileViewModel internal constructor(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val repositoryHolder: TypedWrapper,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val imageManager: ImageCompressor,
) : BaseViewModel<MyProfileState, LaunchIntent>(
        initialState = MyProfileState.INITIAL,
    ) {
    /**
     * Called for anything thrown inside the action coroutines. The spinner is hidden first so a
     * failed save or upload never leaves it showing. An authorization failure navigates to login,
     * any other AppException shows its message, and any other throwable shows the dialog with a
     * null message.
     */
    override suspend fun handleInternalException(exception: Throwable) {
        applyReducer(HideLoadingSpinner.INSTANCE)
        when (exception) {
            is AppException.AuthorizationFailed -> emitEffect(NavigateToLogin)
            is AppException -> {
                applyReducer(ShowErrorDialog(errorMessage = exception.message))
            }
            else -> {
                applyReducer(ShowErrorDialog(errorMessage = null))
            }
        }
    }

    override fun action(action: LaunchIntent) {
        super.action(action)

        // Each action runs in its own coroutine, so actions can overlap. Anything thrown,
        // including the failed hard casts below, ends up in handleInternalException.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is EditModeAction -> handleEditModeAction(action)
                is LaunchAction -> handleLaunchAction(action)
                is LaunchEvent -> handleEditAction(action)
                is ViewModeAction -> handleDialogAction(action)
            }
        }
    }

    /**
     * Handles the buttons of the discard dialog; dismiss and cancel only hide it.
     */
    private suspend fun handleDialogAction(action: ViewModeAction) {
        when (action) {
            DismissDialogAction -> {
                applyReducer(HideDialog.INSTANCE)
            }
            ConfirmDiscardAction -> {
                // The snapshot is taken before the reducer runs, so the decision below uses the
                // state that raised the dialog.
                val prevState = stateFlow.value
                applyReducer(HideDialog.INSTANCE)
                // With the editMode flag set, discarding leaves the screen. Otherwise the pending
                // changes are dropped by reloading the original profile in view mode, and the hard
                // cast throws if the mode is not Edit.
                if (prevState.editMode) {
                    emitEffect(NavigateBack)
                } else {
                    val editMode = prevState.mode as Edit
                    applyReducer(
                        OnUserProfileLoaded(
                            profile = editMode.origin,
                            editMode = false,
                        ),
                    )
                }
            }

            CancelDialogAction -> {
                applyReducer(HideDialog.INSTANCE)
            }
        }
    }

    /**
     * The branches that cast need Profile mode and throw into handleInternalException otherwise.
     * ToImageDetail gets the background URL with true and the profile URL with false, matching the
     * Edit-mode image clicks. ClickStatusEvent enters Edit seeded with the shown profile.
     */
    private suspend fun handleEditModeAction(action: EditModeAction) {
        when (action) {
            ClickProfileEvent -> {
                val profileMode = stateFlow.value.mode as Profile
                emitEffect(
                    ToImageDetail(profileMode.profile.backgroundUrl, true),
                )
            }
            ClickNickNameEvent -> emitEffect(NavigateBack)
            ClickStatusEvent -> {
                val profileMode = stateFlow.value.mode as Profile
                applyReducer(ChangeToEditProfile(profileMode.profile))
            }
            ClickLogoutEvent -> {
                val profileMode = stateFlow.value.mode as Profile
                emitEffect(
                    ToImageDetail(profileMode.profile.profileUrl, false),
                )
            }
            else -> {}
        }
    }

    private suspend fun handleLaunchAction(action: LaunchAction) {
        when (action) {
            // region [Action] init
            is OnLaunched -> {
                // Any later OnLaunched finds a changed state and returns, so loaded data and
                // pending edits are kept.
                if (stateFlow.value != MyProfileState.INITIAL) return
                // A user that is not a star Profile throws here and is reported through
                // handleInternalException.
                val user = getUserProfileUseCase().user as auth.model.Profile
                // The launch action's editMode flag is copied into the state, where save, back and
                // discard read it later.
                applyReducer(
                    OnUserProfileLoaded(
                        profile = user,
                        editMode = action.editMode,
                    ),
                )
            }
            // endregion

            // region [Action] click
            is OnBackPressed -> {
                val state = stateFlow.value
                // Back first closes whichever selector sheet the UI reports as open, profile
                // before background. Only when neither is open does it leave Edit through
                // handleBackClick or leave the screen.
                if (action.isProfileSelectorShowing) {
                    emitEffect(DismissProfileSelector)
                } else if (action.isBackgroundSelectorShowing) {
                    emitEffect(DismissBackgroundSelector)
                } else if (state.mode is Edit) {
                    applyReducer(HideLoadingSpinner.INSTANCE)
                    handleBackClick()
                } else {
                    applyReducer(HideLoadingSpinner.INSTANCE)
                    emitEffect(NavigateBack)
                }
            }
            // endregion
            else -> {}
        }
    }

    /**
     * Branches that use as? Edit ignore the event outside Edit. Branches with the hard cast throw
     * into handleInternalException instead.
     */
    private suspend fun handleEditAction(action: LaunchEvent) {
        when (action) {
            BackgroundClickEvent -> {
                val editMode = stateFlow.value.mode as? Edit ?: return
                emitEffect(
                    ToImageDetail(editMode.resolvedBackgroundUrl, true),
                )
            }
            ProfileClickEvent -> {
                // When no new photo is pending, the originally loaded profile URL is shown.
                val editMode = stateFlow.value.mode as? Edit ?: return
                emitEffect(
                    ToImageDetail(
                        editMode.profileUrl ?: editMode.origin.profileUrl,
                        false,
                    ),
                )
            }

            // region [Click] header
            BackClickEvent -> {
                handleBackClick()
            }

            EditBackgroundClickEvent -> emitEffect(ShowBackgroundSelector)

            EditNameClickEvent -> {
                val mode = stateFlow.value.mode as Edit
                emitEffect(ToEditNick(mode.resolvedNick))
            }

            EditPhotoClickEvent -> {
                emitEffect(ShowProfileSelector)
            }

            SaveClickEvent -> saveProfile()

            // endregion

            // region [Click] view
            is OnClickEditStatusMessage -> {
                val mode = stateFlow.value.mode as Edit
                emitEffect(ToEditStatus(mode.resolvedStatusMessage))
            }
            // endregion

            // region [Click] bottom sheet
            is OnPickedImage -> {
                // If the upload throws, the hide step below is skipped and handleInternalException hides
                // the spinner instead.
                applyReducer(ShowLoadingSpinner.INSTANCE)
                // requireNotNull throws IllegalArgumentException for a missing path, which also
                // ends in handleInternalException.
                uploadImage(
                    filePath = requireNotNull(action.filePath),
                    width = action.width,
                    height = action.height,
                    from = action.from,
                )
                applyReducer(HideLoadingSpinner.INSTANCE)
            }

            // The string passed to the media picker uses the same values that uploadImage compares
            // its from argument against, with only "Profile" taken as a profile photo.
            ClickOutsideBackgroundSelector -> {
                emitEffect(DismissBackgroundSelector)
                emitEffect(ShowMediaPicker("Background"))
            }
            ClickBackgroundSelectorCancel -> {
                emitEffect(DismissBackgroundSelector)
                applyReducer(ApplyChangedBackgroundImage(""))
            }

            ClickOutsideProfileSelector -> {
                emitEffect(DismissProfileSelector)
                emitEffect(ShowMediaPicker("Profile"))
            }
            ClickProfileSelectorCancel -> {
                emitEffect(DismissProfileSelector)
                applyReducer(ApplyChangedProfileImage("", ""))
            }
            // endregion

            // region [Result] edit
            is OnChangedNick -> {
                applyReducer(ApplyChangedNick(action.nick))
            }

            is OnChangedStatus -> {
                applyReducer(ApplyChangedStatusMessage(action.status))
            }

            // endregion
        }
    }

    /**
     * Builds the saved profile from the state read at entry, and the hard cast throws outside
     * Edit. For example, if only nick was changed to "Mia", the copy keeps the original URLs and
     * status message and replaces only the nick.
     */
    private suspend fun saveProfile() {
        val state = stateFlow.value

        // On failure the spinner is hidden by handleInternalException.
        applyReducer(ShowLoadingSpinner.INSTANCE)

        val editMode = state.mode as Edit
        // Unchanged fields fall back to the originally loaded profile.
        val profile =
            editMode.origin.copy(
                profileUrl = editMode.profileUrl ?: editMode.origin.profileUrl,
                profileUrlThumbnail = editMode.profileThumbnailUrl ?: editMode.origin.profileUrlThumbnail,
                backgroundUrl = editMode.backgroundUrl ?: editMode.origin.backgroundUrl,
                nick = editMode.nick ?: editMode.origin.nick,
                statusMessage = editMode.statusMessage ?: editMode.origin.statusMessage,
            )
        // The user returned by the use case, not the locally merged profile, is what gets
        // displayed when the screen stays open.
        val result = updateUserProfileUseCase(UpdateUserProfileParam(profile))

        // Without the editMode flag, the screen returns to view mode showing the saved user. With
        // the flag set, it navigates back once the spinner is hidden.
        if (!state.editMode) {
            applyReducer(OnUserProfileLoaded(profile = result.user, editMode = false))
            applyReducer(HideLoadingSpinner.INSTANCE)
        } else {
            applyReducer(HideLoadingSpinner.INSTANCE)
            emitEffect(NavigateBack)
        }
    }

    /**
     * Pending fields stay null until changed, so any non-null one counts as an edit. Unedited Edit
     * mode exits without asking: to view mode with the original profile, or back out of the screen
     * when editMode is set. An edit raises the cancel dialog, whose confirm is handled in
     * handleDialogAction, and nothing happens outside Edit.
     */
    private suspend fun handleBackClick() {
        val prevState = stateFlow.value
        val mode = prevState.mode
        if (mode is Edit) {
            val isEdited =
                mode.profileUrl != null ||
                    mode.backgroundUrl != null ||
                    mode.nick != null ||
                    mode.statusMessage != null

            if (!isEdited) {
                if (!prevState.editMode) {
                    applyReducer(
                        OnUserProfileLoaded(
                            profile = mode.origin,
                            editMode = false,
                        ),
                    )
                } else {
                    emitEffect(NavigateBack)
                }
            } else {
                applyReducer(ShowCancelEditDialog.INSTANCE)
            }
        }
    }

    /**
     * Uploads a picked image and records its URL as a pending change. coroutineScope makes the two
     * profile uploads children of this call, so if one fails the other is cancelled and the error
     * propagates to the caller.
     */
    private suspend fun uploadImage(
        filePath: String,
        width: Int,
        height: Int,
        from: String,
    ): Unit = coroutineScope {
        // Any source other than "Profile" is treated as a background and uploaded unchanged at the
        // given size.
        if (from != "Profile") {
            val result =
                repositoryHolder.resource()
                    .uploadResource(
                        target = UploadRepository.UploadTarget.FROMM,
                        localImage =
                            LocalImage(
                                filePath = filePath,
                                width = width,
                                height = height,
                            ),
                    )

            // The hard cast throws if the repository returns something other than an image
            // resource.
            applyReducer(ApplyChangedBackgroundImage(backgroundImage = (result as UploadedResource.Image).url))
        } else {
            // The resizer is asked for 512.0 by 512.0. Its pair is used as the full image (first)
            // and the thumbnail (second), each with a path and dimensions, and !! throws if either
            // is null.
            val rawResult = imageManager.resizeImage(filePath, 512.0, 512.0)
            val origin = rawResult.first!!
            val thumbnail = rawResult.second!!

            // The original and the thumbnail are uploaded in parallel.
            val originResultDeferred =
                async {
                    repositoryHolder.resource()
                        .uploadResource(
                            target = UploadRepository.UploadTarget.FROMM,
                            localImage =
                                LocalImage(
                                    filePath = origin.path,
                                    width = origin.width,
                                    height = origin.height,
                                ),
                        )
                }

            val thumbnailResultDeferred =
                async {
                    repositoryHolder.resource()
                        .uploadResource(
                            target = UploadRepository.UploadTarget.FROMM,
                            localImage =
                                LocalImage(
                                    filePath = thumbnail.path,
                                    width = thumbnail.width,
                                    height = thumbnail.height,
                                ),
                        )
                }

            // Both uploads are awaited before the reducer runs, so the profile URL and its
            // thumbnail are stored together or not at all.
            val result = originResultDeferred.await()
            val thumbnailResult = thumbnailResultDeferred.await()

            applyReducer(
                ApplyChangedProfileImage(
                    profileImage = (result as UploadedResource.Image).url,
                    thumbnailImage = (thumbnailResult as UploadedResource.Image).url,
                ),
            )
        }
    }
}
