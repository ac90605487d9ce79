/*
 * Returns the number of uris each time it is called, which is zero for an empty list.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class PagerCountLambda(
    val uris: List<String>,
) : Lambda<Int>(0), Function0<Int> {

    override operator fun invoke(): Int = uris.size
}
