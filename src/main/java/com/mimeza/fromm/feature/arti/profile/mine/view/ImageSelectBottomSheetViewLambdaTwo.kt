/*
 * A second shared zero-argument callback that does nothing when invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import kotlin.jvm.internal.Lambda

internal object ImageSelectBottomSheetViewLambdaTwo : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Unit
}
