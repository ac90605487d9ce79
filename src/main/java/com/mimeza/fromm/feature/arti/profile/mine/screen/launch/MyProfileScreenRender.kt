/*
 * Restart lambda that calls MyProfileScreen again with the view model, media picker, edit mode and
 * navigation callback it captured.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.core.platform.media.MediaPicker

/** MyProfileScreen 의 리컴포지션 재시작 블록. */
internal class MyProfileScreenRender(
    private val viewModel: MyProfileViewModel,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val navigation: (MyProfileEffect.Navigation) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // Only changed is adjusted, by setting its lowest bit and passing it through
        // updateChangedFlags. The default value is passed back unchanged, and the runtime's Int
        // argument is ignored.
        MyProfileScreen(viewModel, mediaPicker, editMode, navigation, composer, updateChangedFlags(changed or 1), default)
    }
}
