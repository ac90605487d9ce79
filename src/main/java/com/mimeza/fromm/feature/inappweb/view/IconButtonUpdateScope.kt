/*
 * Keeps the text, modifier, icon, three colors, click handler and flags of one IconButton call in
 * fields. Each invoke passes them back to IconButton in the same order, with the Composer it
 * receives.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Restart block: re-runs IconButton with the captured arguments on recomposition.
private class IconButtonUpdateScope(
    private val text: String,
    private val modifier: Modifier,
    private val icon: ImageVector,
    private val iconColor: Color,
    private val textColor: Color,
    private val backgroundColor: Color,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored. The lowest bit of the stored changedFlags is set, so 4 becomes
     * 5, and the result passes through updateChangedFlags, while defaultFlags passes as stored.
     */
    override operator fun invoke(composer: Composer, nothing: Int) {
        IconButton(
            text,
            modifier,
            icon,
            iconColor,
            textColor,
            backgroundColor,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            defaultFlags
        )
    }
}
