/*
 * Holds every argument of a SetUpScreen call so the screen can be called again as a plain
 * (Composer, Int) function; invoke forwards each stored value unchanged except the changed mask.
 */
package com.mimeza.fromm.feature.live.screen.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.domain.live.models.RoomInfo

internal class SetUpScreenContent(
    private val viewModel: SetUpViewModel,
    private val channelId: String,
    private val profileUrl: String,
    private val nickname: String,
    private val hasMembership: Boolean,
    private val hasMessage: Boolean,
    private val liveAccessible: List<RoomInfo.Target>,
    private val navigation: (SetUpEffect.Navigation) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * The force argument is ignored; changed gets bit 0x1 set and goes through updateChangedFlags,
     * while defaults is passed on as stored.
     */
    override fun invoke(composer: Composer, force: Int) {
        SetUpScreen(
            viewModel = viewModel,
            channelId = channelId,
            profileUrl = profileUrl,
            nickname = nickname,
            hasMembership = hasMembership,
            hasMessage = hasMessage,
            liveAccessible = liveAccessible,
            navigation = navigation,
            composer = composer,
            changed = updateChangedFlags(changed or 0x1),
            defaults = defaults,
        )
    }
}
