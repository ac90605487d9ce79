/*
 * Wraps a trash callback so that invoking this object simply calls it.
 */
package com.mimeza.fromm.feature.inappweb.view

private class PostMediaTrashAction(
    private val onClickTrash: () -> Unit
) : Function0<Unit> {
    override fun invoke() = onClickTrash()
}
