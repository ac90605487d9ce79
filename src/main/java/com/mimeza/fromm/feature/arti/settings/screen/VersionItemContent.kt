/*
 * Replays a VersionItem call with the stored description and version on the given composer,
 * ignoring the second Int and setting bit 0 of changed.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

internal class VersionItemContent(
    private val description: String,
    private val version: String,
    private val changed: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, unused: Int) {
        VersionItem(description = description, version = version, composer = composer, changed = m_2.Z(changed or 0b1))
    }
}
