/*
 * Text-change callback that ignores the text and both Int arguments and does nothing.
 */
package com.mimeza.fromm.feature.live.view

import kotlin.Unit

internal object MessageInputViewNoopTextChange : (String, Int, Int) -> Unit {
    override fun invoke(p1: String, p2: Int, p3: Int) {}
}
