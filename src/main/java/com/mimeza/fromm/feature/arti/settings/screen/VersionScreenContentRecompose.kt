/*
 * Stores every argument of one VersionScreenContent call so the same call can be replayed later on
 * another composer; defaultBits is passed through unchanged.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

/** VersionScreenContent recompose hook. */
@Suppress("ktlint:standard:function-naming")
internal class VersionScreenContentRecompose(
    private val currentVersion: String,
    private val latestVersion: String,
    private val isUpdateAvailable: Boolean,
    private val modifier: o_2,
    private val onClickUpdate: () -> Unit,
    private val changed: Int,
    private val defaultBits: Int,
) : Function2<h_2, Int, Unit> {
    /**
     * The Int argument is ignored; the stored changed gets bit 0 set before m_2.Z, so 4 becomes 5
     * and 5 stays 5.
     */
    override fun invoke(composer: h_2, _changed: Int) {
        VersionScreenContent(
            currentVersion = currentVersion,
            latestVersion = latestVersion,
            isUpdateAvailable = isUpdateAvailable,
            modifier = modifier,
            onClickUpdate = onClickUpdate,
            composer = composer,
            changed = m_2.Z(changed or 0b1),
            defaultBits = defaultBits,
        )
    }
}
