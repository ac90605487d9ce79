/*
 * Fills a lazy list with an optional welcome row followed by one row per message. Each message row
 * shows the sender's nickname and content, flags the row when the sender's userId equals hostId,
 * and passes that message to onLongClickMessage on a long press. The welcome row is added first,
 * so when it is shown, message i sits at list position i + 1.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.extensions.modifier.ModifierExtensions
import app.chat.model.Message2

internal class ChatLazyColumnLambda(
    private val showWelcomeMessage: Boolean,
    private val messages: List<Message2>,
    private val isHost: Boolean,
    private val hostId: String,
    private val onLongClickMessage: (Message2) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        if (showWelcomeMessage) {
            p1.item(
                content = a_2(
                    -2104411704,
                    fun
                            (
                            itemScope: LazyItemScope,
                            composer: Composer,
                            changed: Int
                        ) {
                        // 0x51 selects bits 1, 16 and 64, and the body is skipped only when 16 is
                        // the only one of those bits set and the composer is skipping.
                        if ((changed and 0x51) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (m_2.I()) {
                                m_2.Y(
                                    "com.mimeza.fromm.feature.live.view.ChatView.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:159)"
                                )
                            }
                            // The text comes from Ga.a_2.G with one of two fixed ids, and isHost
                            // picks which one.
                            WelcomeMessageView(
                                null,
                                Ga.a_2.G(if (isHost) 2132017247 else 2132017248, composer, 0),
                                composer,
                                0,
                                1
                            )
                            if (m_2.I()) {
                                m_2.X()
                            }
                        }
                    },
                    true
                )
            )
        }
        p1.items(
            messages.size,
            itemContent = a_2(
                -1600843622,
                fun
                    (
                    itemScope: LazyItemScope,
                    index: Int,
                    composer: Composer,
                    changed: Int
                ) {
                    var dirty = changed
                    // The index is checked only when bits 112 of changed are clear: a changed
                    // index adds 32, and an unchanged one adds 16.
                    if ((changed and 112) == 0) {
                        dirty = changed or (if (composer.changed(index)) 32 else 16)
                    }
                    // Example: changed 0 with an unchanged index gives dirty 16, and 16 and 721 is
                    // 16, not 144, so the row is drawn; skipping also needs bit 128 set in
                    // changed.
                    if ((dirty and 721) == 144 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        if (m_2.I()) {
                            m_2.Y(
                                "com.mimeza.fromm.feature.live.view.ChatView.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:172)"
                            )
                        }
                        // A tap runs an empty action, so only a long press does anything, and it
                        // reads messages[index] from the captured list at the moment of the press.
                        val modifier = ModifierExtensions.clickableWithLongClick(
                            {},
                            { onLongClickMessage(messages[index]) }
                        )
                        // The host flag is true only for messages whose userId equals hostId,
                        // whatever the value of isHost.
                        MessageView(
                            modifier,
                            messages.get(index).nickname,
                            messages.get(index).content,
                            messages.get(index).userId == hostId,
                            composer,
                            0,
                            0
                        )
                        if (m_2.I()) {
                            m_2.X()
                        }
                    }
                },
                true
            )
        )
    }
}
