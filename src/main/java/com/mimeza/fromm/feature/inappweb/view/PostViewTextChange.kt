/*
 * Relays each text change's string and two Int values unchanged, in the same order, to
 * onContentChanged.
 */
package com.mimeza.fromm.feature.inappweb.view

private class PostViewTextChange(
    private val onContentChanged: (String, Int, Int) -> Unit
) : Function3<String, Int, Int, Unit> {
    override fun invoke(
        p1: String,
        p2: Int,
        p3: Int
    ) = onContentChanged(p1, p2, p3)
}
