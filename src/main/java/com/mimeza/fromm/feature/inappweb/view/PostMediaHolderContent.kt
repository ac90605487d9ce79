/*
 * Forwards the media state and trash callback positionally to PostMediaHolder without adding any
 * behavior.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composable
import com.mimeza.fromm.feature.inappweb.browser.BrowserStateBase

@Composable
internal fun PostMediaHolderContent(
    media: BrowserStateBase,
    onClickTrash: () -> Unit
) = PostMediaHolder(media, onClickTrash)
