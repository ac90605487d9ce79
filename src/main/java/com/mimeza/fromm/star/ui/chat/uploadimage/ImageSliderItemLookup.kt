/*
 * Maps a page index to its image string; an index outside items throws IndexOutOfBoundsException.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class ImageSliderItemLookup(
    val items: List<String>,
) : Lambda<String>(1), Function1<Int, String> {
    override operator fun invoke(page: Int): String = items[page]
}
