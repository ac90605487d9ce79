package com.mimeza.fromm.arti.friends

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Forwards reduce to the delegate, with kind choosing the concrete state type that both the input
 * and the delegate's result are cast to. The state types are named, not imported, so a transform
 * of one screen does not need every other screen's state to compile.
 */
abstract class StateTransform(
    private val delegate: MviReducer,
    val kind: Int
): MviReducer {
    /**
     * A transform written as a lambda over its own state type; the lambda's parameter does the
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(reduce: (Nothing) -> MviViewState) : this(MviReducer { (reduce as (MviViewState) -> MviViewState)(it) }, TYPED)

    /**
     * A state of the wrong type for kind throws ClassCastException, either before the delegate
     * runs or on the value it returns.
     */
    override fun reduce(state: MviViewState): MviViewState {
        if (kind == TYPED) return delegate.reduce(state)
        // Kind 13 is the last listed value; any kind outside 0..13, negatives included, falls
        // through to SplashState.
        val type = Class.forName(STATE_TYPES.getOrElse(kind) { STATE_TYPES.last() })
        return type.cast(delegate.reduce(type.cast(state) as MviViewState)) as MviViewState
    }

    private companion object {
        const val TYPED = Int.MIN_VALUE

        val STATE_TYPES = arrayOf(
            "com.mimeza.fromm.arti.friends.FriendState",
            "com.mimeza.fromm.feature.arti.auth.password.PasswordState",
            "com.mimeza.fromm.feature.arti.auth.username.UsernameState",
            "com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickState",
            "com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusState",
            "com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileState",
            "com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileState",
            "com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState",
            "com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState",
            "com.mimeza.fromm.feature.live.screen.access.AccessState",
            "com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState",
            "com.mimeza.fromm.feature.live.screen.playback.PlaybackState",
            "com.mimeza.fromm.feature.live.screen.setup.SetUpState",
            "com.mimeza.fromm.star.ui.chat.uploadimage.ImageUploadState",
            "com.mimeza.fromm.star.ui.splash.SplashState",
        )
    }
}
