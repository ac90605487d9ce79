/*
 * Draws the action rows of the message management sheet inside a Column. It starts with a 40 dp
 * gap, then shows one MessageManageItem for each action allowed at the given MessageManageLevel,
 * and ends with a thin divider in the theme background color. Each row gets its icon, a string
 * resource label and the matching click callback captured at construction. The object is invoked
 * with the column scope, the composer and the changed flags. It can skip all of its output when
 * those flags and the composer allow it.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * Holds the level that picks the rows and one callback per action; a callback can only fire if its
 * row is shown at that level.
 */
internal class MessageManageBottomSheetViewButtons(
    private val messageManageLevel: MessageManageLevel,
    private val onClickMute: () -> Unit,
    private val onClickBan: () -> Unit,
    private val onClickCopy: () -> Unit,
    private val onClickReport: () -> Unit,
    private val onClickDelete: () -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips everything only when the changed bits masked with 0x51 equal exactly 0x10 and the
        // composer is skipping. For example, changed 0x10 gives 0x10 and may skip, while 0x11
        // gives 0x11 and always emits the rows.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Spacer(Modifier.height(40.dp), composer, 6)
            // The offered actions depend on the manage level of the message
            when (messageManageLevel) {
                // All shows five rows in this order: mute, ban, copy, report, delete.
                MessageManageLevel.All -> {
                    // Each branch opens its own replaceable group with a distinct key and closes
                    // it before leaving, so a change of level replaces the rows instead of mixing
                    // their slots; a start without its matching end would unbalance the composer.
                    composer.startReplaceableGroup(-1034087141)
                    MessageManageItem(
                        R.drawable.watch_ic_menu_mute,
                        stringResource(R.string.watch_mute, composer, 0),
                        onClickMute,
                        composer,
                        0
                    )
                    MessageManageItem(
                        R.drawable.watch_ic_menu_ban,
                        stringResource(R.string.watch_ban, composer, 0),
                        onClickBan,
                        composer,
                        0
                    )
                    MessageManageItem(
                        R.drawable.watch_ic_menu_copy,
                        stringResource(R.string.watch_copy, composer, 0),
                        onClickCopy,
                        composer,
                        0
                    )
                    MessageManageItem(
                        R.drawable.watch_ic_menu_report,
                        stringResource(R.string.watch_report, composer, 0),
                        onClickReport,
                        composer,
                        0
                    )
                    MessageManageItem(
                        R.drawable.watch_ic_menu_delete,
                        stringResource(R.string.watch_delete, composer, 0),
                        onClickDelete,
                        composer,
                        0
                    )
                    composer.endReplaceableGroup()
                }

                // Partner keeps only the copy and delete rows.
                MessageManageLevel.Partner -> composer.apply {
                    startReplaceableGroup(-1034085756)
                    MessageManageItem(
                        R.drawable.watch_ic_menu_copy,
                        stringResource(R.string.watch_copy, composer, 0),
                        onClickCopy,
                        composer,
                        0
                    )
                    MessageManageItem(
                        R.drawable.watch_ic_menu_delete,
                        stringResource(R.string.watch_delete, composer, 0),
                        onClickDelete,
                        composer,
                        0
                    )
                    endReplaceableGroup()
                }

                // User gets copy and report, but no mute, ban or delete.
                MessageManageLevel.User -> composer.apply {
                    startReplaceableGroup(-1034085162)
                    MessageManageItem(
                        R.drawable.watch_ic_menu_copy,
                        stringResource(R.string.watch_copy, composer, 0),
                        onClickCopy,
                        composer,
                        0
                    )
                    MessageManageItem(
                        R.drawable.watch_ic_menu_report,
                        stringResource(R.string.watch_report, composer, 0),
                        onClickReport,
                        composer,
                        0
                    )
                    endReplaceableGroup()
                }

                // Other is limited to copy, the one row that appears for all four named levels.
                MessageManageLevel.Other -> composer.apply {
                    startReplaceableGroup(-1034084566)
                    MessageManageItem(
                        R.drawable.watch_ic_menu_copy,
                        stringResource(R.string.watch_copy, composer, 0),
                        onClickCopy,
                        composer,
                        0
                    )
                    endReplaceableGroup()
                }

                else -> composer.apply {
                    // Any other level still opens and closes an empty group, so the sheet shows
                    // only the top spacer and the divider.
                    startReplaceableGroup(-1034084272)
                    endReplaceableGroup()
                }
            }

            // Reads the current theme colors from the LocalFrommColors composition local for the
            // divider below.
            val colors = composer.consume(LocalFrommColors)
            // The 24 dp horizontal padding comes before the background, so the 1 dp line is drawn
            // inset from both side edges instead of across the full width.
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(
                        color = colors.background,
                        shape = RectangleShape
                    ),
                composer,
                0
            )
        }
    }
}
