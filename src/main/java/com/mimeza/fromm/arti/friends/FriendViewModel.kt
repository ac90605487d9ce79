/*
 * Runs the friend list screen in MVI style, where each intent is handled in a coroutine launched
 * with exceptionHandler. Clicks become one-shot navigation effects, a screen view logs analytics
 * and then loads the user's profile, and a refresh loads friends between loading reducers. On
 * failure, an authorization error emits the splash effect and any other error applies the
 * unknown-error dialog reducer.
 */
package com.mimeza.fromm.arti.friends

import app.lifecycle.MixpanelTracker
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.arti.exceptions.AppException
import com.mimeza.fromm.domain.arti.usecases.friends.GetFriendsUseCase
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase
import kotlinx.coroutines.launch

class FriendViewModel(
    private val friendsUseCase: GetFriendsUseCase,
    private val userUseCase: GetUserProfileUseCase,
    private val analytics: MixpanelTracker,
) : BaseViewModel<FriendState, FriendIntent>(FriendState()) {
    override suspend fun handleInternalException(e: Throwable) {
        when (e) {
            is AppException.AuthorizationFailed -> {
                emitEffect(StartSplash)
            }

            else -> {
                applyReducer(
                    ShowUnknownErrorDialog.Instance,
                )
            }
        }
    }

    override fun action(action: FriendIntent) {
        super.action(action)

        viewModelScope.launch(exceptionHandler) {
            when (action) {
                OnClickOptions -> emitEffect(OpenOptions)
                // Uses the profile id held in state at the moment of the click, so before
                // updateProfile has set it, the id is whatever FriendState() starts with.
                OnClickMyProfile -> emitEffect(ToOfficialProfile(state.value.myProfile.id))
                is OnClickFriendOfficialProfile -> emitEffect(ToOfficialProfile(action.artiId))
                is OnClickFriendProfile -> emitEffect(ToFriendProfile(action.artiId))
                OnScreenView -> {
                    analytics.track(null, EventAction.VIEW_PAGE.withCurrentPage("artist_list_arti"))

                    // The profile loads after tracking, so a failing load still logs the page
                    // view.
                    updateProfile()
                }

                OnRefresh -> {
                    applyReducer(StartLoading.Instance)
                    try {
                        getFriends()
                    } finally {
                        applyReducer(StopLoading.Instance)
                    }
                }
            }
        }
    }

    private suspend fun getFriends() {
        val result = friendsUseCase()

        applyReducer(
            SetFriends(result.friends),
        )
    }

    private suspend fun updateProfile() {
        val result = userUseCase()

        applyReducer(
            SetMyProfile(result.user),
        )
    }

}
