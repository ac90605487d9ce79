package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

/**
 * Page callback that ignores its index and does nothing.
 */
internal object ImageSliderItemViewLambda1 : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(it: Int) {}
}
