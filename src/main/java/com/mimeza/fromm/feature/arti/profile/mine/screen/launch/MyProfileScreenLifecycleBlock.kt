/*
 * When given a coroutine scope, starts three collectors of the view model's effectFlow on the
 * immediate main dispatcher, assigns the media picker's callbacks, and then reports launch to the
 * view model. Each collector wraps a suspend block in a DelegatingFlowCollector and then in a
 * different FilterProfileEffects wrapper, so navigation, bottom-sheet state and media-picker
 * effects reach separate handlers. An image chosen in the picker comes back to the view model as
 * an OnPickedImage intent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import androidx.compose.material.ModalBottomSheetState
import com.mimeza.fromm.arti.friends.DelegatingFlowCollector
import com.mimeza.fromm.core.platform.media.CropOption
import com.mimeza.fromm.core.platform.media.ImageItem
import com.mimeza.fromm.core.platform.media.MediaPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** ComposableLifecycle 블록: 이펙트를 메인 스레드에서 수집하고 미디어 피커 콜백을 연결한다. */
internal class MyProfileScreenLifecycleBlock(
    private val viewModel: MyProfileViewModel,
    private val navigation: (MyProfileEffect.Navigation) -> Unit,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val profileSelectBottomSheetState: ModalBottomSheetState,
    private val backgroundSelectBottomSheetState: ModalBottomSheetState,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Main.immediate skips the extra dispatch when invoke already runs on the main thread.
        val mainDispatcher = Dispatchers.Main.immediate

        // A suspend reference to the navigation callback's invoke, so it can serve as the
        // collector's block.
        val navigationBlock: suspend (MyProfileEffect.Navigation) -> Unit = navigation::invoke
        scope.launch(mainDispatcher) {
            viewModel.effectFlow.collect(FilterProfileEffects1(DelegatingFlowCollector(navigationBlock, 3)))
        }
        // Four LaunchState values are matched, two for each sheet, and each calls e() or c() on
        // its sheet; any other state does nothing.
        val sheetBlock: suspend (LaunchState) -> Unit = { state ->
            when (state) {
                ShowProfileSheet -> profileSelectBottomSheetState.e()
                BrowserAction -> backgroundSelectBottomSheetState.e()
                PlaybackLaunchInfo -> profileSelectBottomSheetState.c()
                HideBackgroundSheet -> backgroundSelectBottomSheetState.c()
                else -> Unit
            }
        }
        scope.launch(mainDispatcher) {
            viewModel.effectFlow.collect(FilterProfileEffects2(DelegatingFlowCollector(sheetBlock, 3)))
        }
        val mediaBlock: suspend (ShowMediaPicker) -> Unit = { effect ->
            if (effect is ShowMediaPicker) {
                // Only the exact string "Profile" counts; any other from value, including a
                // different letter case, takes the 46 to 100 ratio.
                val isProfile = effect.from == "Profile"
                val ratio = if (isProfile) 1 to 1 else 46 to 100
                // The same isProfile flag fills the second and fourth CropOption arguments, and
                // from is passed on as the last one.
                mediaPicker.start(CropOption(ratio, isProfile, true, isProfile, effect.from))
            }
        }
        scope.launch(mainDispatcher) {
            viewModel.effectFlow.collect(FilterProfileEffects3(DelegatingFlowCollector(mediaBlock, 3)))
        }
        // A denial sends no intent and changes no state.
        mediaPicker.onDenied = { }
        // The cast assumes the picker delivers an ImageItem; any other result type throws
        // ClassCastException inside this callback.
        mediaPicker.onSelected = { result, from ->
            val picked = result as ImageItem
            viewModel.handleIntent(OnPickedImage(picked.uri, picked.filePath, picked.width, picked.height, from))
        }
        // Sent last, after the three collectors are launched and both picker callbacks are in
        // place.
        viewModel.handleIntent(OnLaunched(editMode))
    }
}
