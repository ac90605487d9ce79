/*
 * Default for onContentChanged; discards the text and both Int arguments.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpTextChange : Function3<String, Int, Int, Unit> {
    override fun invoke(p1: String, p2: Int, p3: Int) = Unit
}
