/*
 * Draws the post editor as the content of an animated visibility block. A full-size box painted in
 * the theme's background colour holds a PostView, and that view gets the post and every callback
 * captured at construction. The view's input therefore comes only from this object's fields and
 * stays fixed until a new instance is built.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals.LocalColors
import com.mimeza.fromm.feature.inappweb.view.PostView

internal class PostScreenLambda10(
    private val onClickSelectMedia: () -> Unit,
    private val onClickCancel: () -> Unit,
    private val onClickPost: () -> Unit,
    private val onContentChanged: (String, Int, Int) -> Unit,
    private val onClickTrash: () -> Unit,
    private val onClickShareAll: () -> Unit,
    private val onClickShareMembership: () -> Unit,
    private val post: Post,
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override operator fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Fills all the space the animated block gives it. The background colour is read from the
        // theme's colour local, and the rectangular shape means the fill has no rounded corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalColors.current.background(),
                    shape = RectangleShape,
                ),
        ) {
            // Each captured callback is passed through by name, so the editor's select-media,
            // cancel, post, trash and two share actions reach the handlers given to this object.
            // Content changes arrive as a string plus two ints.
            PostView(
                onClickSelectMedia = onClickSelectMedia,
                onClickCancel = onClickCancel,
                onClickPost = onClickPost,
                onContentChanged = onContentChanged,
                onClickTrash = onClickTrash,
                onClickShareAll = onClickShareAll,
                onClickShareMembership = onClickShareMembership,
                post = post,
            )
        }
    }
}
