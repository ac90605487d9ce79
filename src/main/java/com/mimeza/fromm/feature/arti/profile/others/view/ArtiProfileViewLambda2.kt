/*
 * Holds every argument of one ArtiProfileView call so the same call can be replayed later against
 * a new Composer. Each invoke passes the ten stored values and the captured default flags
 * unchanged, along with an adjusted copy of the captured changed flags.
 */
package com.mimeza.fromm.feature.arti.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import callbacks.ActionCallback

/** Restart lambda that re-invokes [ArtiProfileView] with the captured arguments on recomposition. */
internal class ArtiProfileViewLambda2(
    private val modifier: Modifier,
    private val profileUrl: String,
    private val name: String,
    private val backgroundUrl: String,
    private val statusMessage: String,
    private val isOfficial: Boolean,
    private val onClickClose: ActionCallback,
    private val onClickInfo: ActionCallback,
    private val onClickBackground: ActionCallback,
    private val onClickProfile: ActionCallback,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The changed value passed on is the captured one with its lowest bit set, then run
        // through updateChangedFlags. For example, a captured 4 becomes 5 before that call, while
        // 5 stays 5.
        ArtiProfileView(
            modifier = modifier,
            profileUrl = profileUrl,
            name = name,
            backgroundUrl = backgroundUrl,
            statusMessage = statusMessage,
            isOfficial = isOfficial,
            onClickClose = onClickClose,
            onClickInfo = onClickInfo,
            onClickBackground = onClickBackground,
            onClickProfile = onClickProfile,
            `$composer` = composer,
            `$changed` = updateChangedFlags(changed or 1),
            `$default` = defaultFlags
        )
    }
}
