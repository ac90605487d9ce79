/*
 * Replays OptionView with the stored modifier, option type, hide flag, mic, camera and freeze
 * states and seven click callbacks, taking the composer from invoke and ignoring its Int argument.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

/**
 * Holds two change masks matching OptionView's $changed and $changed1 parameters; they are
 * forwarded separately and never merged.
 */
private class OptionViewWrapper(
    private val modifier: o_2,
    private val optionType: OptionType,
    private val hide: Boolean,
    private val isMicOn: Boolean,
    private val isCameraOn: Boolean,
    private val isFreezeOn: Boolean,
    private val onClickAudio: () -> Unit,
    private val onClickCamera: () -> Unit,
    private val onClickSwitch: () -> Unit,
    private val onClickFreeze: () -> Unit,
    private val onClickMore: () -> Unit,
    private val onClickPip: () -> Unit,
    private val onClickHidden: () -> Unit,
    private val `$changed`: Int,
    private val `$changed1`: Int,
    private val `$default`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        // Only $changed has bit 0 forced on before m_2.Z; $changed1 goes to m_2.Z as stored, so
        // stored values 2 and 2 arrive as Z(3) and Z(2).
        OptionView(
            modifier = modifier,
            optionType = optionType,
            hide = hide,
            isMicOn = isMicOn,
            isCameraOn = isCameraOn,
            isFreezeOn = isFreezeOn,
            onClickAudio = onClickAudio,
            onClickCamera = onClickCamera,
            onClickSwitch = onClickSwitch,
            onClickFreeze = onClickFreeze,
            onClickMore = onClickMore,
            onClickPip = onClickPip,
            onClickHidden = onClickHidden,
            `$composer` = p1,
            `$changed` = m_2.Z(`$changed` or 1),
            `$changed1` = m_2.Z(`$changed1`),
            `$default` = `$default`,
        )
    }
}
