/*
 * Checks two conversions: stored chat entities, where a time of 0 must become a null date, and
 * server chat models, whose single translation becomes a one-entry map by language or null when
 * the text is empty.
 */
package converter

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/** Stored times of 0 mean no date; a server chat's one translation becomes a map by language. */
class ChatConverterTest {
    private val converter = ChatConverter(14)

    @Test
    fun storedChatWithoutDeletionHasNoDeletedAt() {
        // The only non-zero times in this entity are 1_000 and 7_000; 7_000 must come back as
        // existReplyAt, while the zero times give null deletion and report dates.
        val chat = converter.toChatDto(StarChatEntity("a", "100", "u1", "fan", 1_000L, "text", "hi", null, false, 0, null, null, 0, true, 7_000L, null, 0, null, null, null, null))
        assertNull(chat.deletedAt)
        assertNull(chat.reportedAt)
        assertEquals(Date(7_000L), chat.existReplyAt)
    }

    @Test
    fun serverChatsKeepTheirTranslationOnlyWhenThereIsOne() {
        // Only the id and the translated text change between chats; the language is always "en".
        fun chat(id: String, translated: String) = ChatModel(id, "100", "u1", "fan", Date(1_000L), "text", "hi", null, null, null, null, null, null, null, null, null, null, null, "nick", "en", translated, null)
        val chats = converter.convertChats(listOf(chat("a", "hello"), chat("b", "")))
        assertEquals(mapOf("en" to "hello"), chats[0].translatedMessages)
        // An empty translation gives no map at all rather than an entry with an empty text.
        assertNull(chats[1].translatedMessages)
    }
}
