package com.mimeza.fromm.arti.friends

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.arti.auth.password.PasswordState
import com.mimeza.fromm.feature.arti.auth.username.UsernameState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusState
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileState
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileState
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState
import com.mimeza.fromm.feature.live.screen.access.AccessState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.setup.SetUpState
import com.mimeza.fromm.star.ui.chat.uploadimage.ImageUploadState
import com.mimeza.fromm.star.ui.splash.SplashState

/**
 * Forwards reduce to the delegate, with kind choosing the concrete state type that both the input
 * and the delegate's result are cast to.
 */
abstract class StateTransform(
    private val delegate: MviReducer,
    val kind: Int
): MviReducer {
    /**
     * A state of the wrong type for kind throws ClassCastException, either before the delegate
     * runs or on the value it returns.
     */
    override fun reduce(state: MviViewState): MviViewState = when (kind) {
        0 -> delegate.reduce(state as FriendState) as FriendState
        1 -> delegate.reduce(state as PasswordState) as PasswordState
        2 -> delegate.reduce(state as UsernameState) as UsernameState
        3 -> delegate.reduce(state as EditNickState) as EditNickState
        4 -> delegate.reduce(state as EditStatusState) as EditStatusState
        5 -> delegate.reduce(state as MyProfileState) as MyProfileState
        6 -> delegate.reduce(state as ArtiProfileState) as ArtiProfileState
        7 -> delegate.reduce(state as SettingsState) as SettingsState
        8 -> delegate.reduce(state as InAppBrowserState) as InAppBrowserState
        9 -> delegate.reduce(state as AccessState) as AccessState
        10 -> delegate.reduce(state as BroadcastState) as BroadcastState
        11 -> delegate.reduce(state as PlaybackState) as PlaybackState
        12 -> delegate.reduce(state as SetUpState) as SetUpState
        // Kind 13 is the last listed value; any kind outside 0..13, negatives included, falls
        // through to SplashState.
        13 -> delegate.reduce(state as ImageUploadState) as ImageUploadState
        else -> delegate.reduce(state as SplashState) as SplashState
    }
}
