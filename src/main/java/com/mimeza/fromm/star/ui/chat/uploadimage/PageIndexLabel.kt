/*
 * Turns a 0-based page index into its 1-based text label; for example, 0 becomes "1".
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal object PageIndexLabel : Lambda<String>(1), Function1<Int, String> {
    override fun invoke(index: Int): String = (index + 1).toString()
}
