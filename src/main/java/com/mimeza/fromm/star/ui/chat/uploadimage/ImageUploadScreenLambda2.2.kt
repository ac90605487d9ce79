/*
 * Recompose callback that calls ImageUploadScreen again with the captured activity, uris,
 * navigation callback and view model. It sets bit 1 on the captured changed flags, passes them
 * through updateChangedFlags and ignores force.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ImageUploadScreenLambda2(
    val activity: Activity,
    val uris: List<String>,
    val navigation: Function1<ImageUploadEffect.Navigation, Unit>,
    val viewModel: ImageUploadViewModel,
    val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        ImageUploadScreen(activity, uris, navigation, viewModel, composer, updateChangedFlags(`$changed` or 1))
    }
}
