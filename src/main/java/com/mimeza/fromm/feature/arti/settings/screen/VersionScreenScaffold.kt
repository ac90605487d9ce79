/*
 * Builds the version screen's frame by calling v_2.b with two slots. One slot wraps
 * VersionScreenTopBarBack around onClickBack. The other wraps VersionScreenBody around
 * stateDelegate and viewModel, each through f_2.b with its own fixed integer key. The view model
 * and state delegate are only passed along here, never read.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.material3.v_2
import androidx.compose.runtime.S_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.internal.f_2
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

/**
 * VersionScreen 의 Scaffold 구성 (상단 바 + 본문).
 *
 * 자매 클래스: [VersionScreenTopBarBack] (상단 바 — "뒤로 가기" IconButton + 제목).
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:contextual-snake-case")
internal class VersionScreenScaffold(
    private val onClickBack: () -> Unit,
    private val stateDelegate: S_2, // by delegate 캡처 (VersionScreen 의 state)
    private val viewModel: SettingsViewModel,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // Skips only when changed masked with 11 equals 2 and composer.A() is true; changed 3
        // gives 3, so the content runs.
        if ((changed and 11) == 2 && (composer as l_2).A()) {
            composer.N()
        } else {
            if (m_2.I()) m_2.Y("com.mimeza.fromm.feature.arti.settings.screen.VersionScreen.<anonymous> (VersionScreen.kt:42)")
            v_2.b(
                null,
                f_2.b(composer, 891761321, VersionScreenTopBarBack(onClickBack = onClickBack)),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                f_2.b(composer, -805426572, VersionScreenBody(stateDelegate = stateDelegate, viewModel = viewModel)),
                composer,
                805306416,
                509,
            )
            // X is called only when m_2.I() is true at this point, mirroring the guarded Y call
            // made before the content.
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
