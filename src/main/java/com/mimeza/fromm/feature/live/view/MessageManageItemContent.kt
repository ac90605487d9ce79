/*
 * Keeps one action row's icon resource, label and click callback, together with its changed flags,
 * so MessageManageItem can be called again with them.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MessageManageItemContent(
    private val iconResId: Int,
    private val text: String,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Bit 0x1 is added to the saved flags before they reach the row.
     */
    override fun invoke(
        composer: Composer?,
        value: Int
    ) = MessageManageItem(
        iconResId,
        text,
        onClick,
        composer,
        updateChangedFlags(changed or 0x1)
    )
}
