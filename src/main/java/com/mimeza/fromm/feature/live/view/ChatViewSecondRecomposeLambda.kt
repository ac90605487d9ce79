/*
 * Holds the same fields and makes the same ChatView call as ChatViewRecomposeLambda, so a stored
 * call can be replayed with a new Composer. Only the change masks are altered on the way: the
 * first gets bit 0 set, both then go through m_2.Z, and defaults is passed as stored.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import app.chat.model.Message2

internal class ChatViewSecondRecomposeLambda(
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
    private val hostId: String,
    private val isHost: Boolean,
    private val isVisible: Boolean,
    private val isFreezeOn: Boolean,
    private val isMuted: Boolean,
    private val showWelcomeMessage: Boolean,
    private val chatViewSize: ChatViewSize,
    private val messages: List<Message2>,
    private val onLongClickMessage: (Message2) -> Unit,
    private val onScrollChanged: (Boolean) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, scopeChanged: Int) {
        // For example, a changed of 0 is sent as m_2.Z(1), and a changed1 of 0 is sent as
        // m_2.Z(0).
        ChatView(
            modifier,
            lazyListState,
            hostId,
            isHost,
            isVisible,
            isFreezeOn,
            isMuted,
            showWelcomeMessage,
            chatViewSize,
            messages,
            onLongClickMessage,
            onScrollChanged,
            composer,
            m_2.Z(changed or 0x00000001),
            m_2.Z(changed1),
            defaults
        )
    }
}
