/*
 * Starts the screen's two coroutines in the given scope. One collects view model effects and
 * forwards navigation effects to the navigation callback. The other sends Initialize with the
 * screen's uris.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ImageUploadLifecycleObserver(
    val viewModel: ImageUploadViewModel,
    val navigation: Function1<ImageUploadEffect.Navigation, Unit>,
    val uris: List<String>,
) : Lambda<Unit>(1), Function1<CoroutineScope, Unit> {

    override fun invoke(scope: CoroutineScope) {
        val navigationBlock = NavigationSuspendRef(navigation)
        // Both coroutines run on Main.immediate. The effect collector is launched before the
        // Initialize action is sent.
        scope.launch(Dispatchers.Main.immediate, block = EffectLaunchBlock(viewModel, navigationBlock))
        scope.launch(Dispatchers.Main.immediate, block = OnLaunchBlock(viewModel, Initialize(uris)))
    }
}
