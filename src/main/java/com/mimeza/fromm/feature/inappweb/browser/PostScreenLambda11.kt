/*
 * Composes PostScreen again with the visibility flag, the post, all seven callbacks captured at
 * construction and the given Composer.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class PostScreenLambda11(
    private val visible: Boolean,
    private val post: Post,
    private val onClickSelectMedia: () -> Unit,
    private val onClickCancel: () -> Unit,
    private val onClickPost: () -> Unit,
    private val onContentChanged: (String, Int, Int) -> Unit,
    private val onClickTrash: () -> Unit,
    private val onClickShareAll: () -> Unit,
    private val onClickShareMembership: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        PostScreen(
            visible,
            post,
            onClickSelectMedia,
            onClickCancel,
            onClickPost,
            onContentChanged,
            onClickTrash,
            onClickShareAll,
            onClickShareMembership,
            composer,
            updateChangedFlags(changed or 0b1),
            default
        )
    }
}
