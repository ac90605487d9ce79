/*
 * Wraps the plain navigation callback as a suspend function so it can serve as the effect
 * collector's block; it calls the callback directly and never suspends.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

internal class NavigationSuspendRef(
    val navigation: Function1<ImageUploadEffect.Navigation, Unit>,
) : suspend (ImageUploadEffect.Navigation) -> Unit {

    override suspend fun invoke(navigationEvent: ImageUploadEffect.Navigation) {
        navigation.invoke(navigationEvent)
    }
}
