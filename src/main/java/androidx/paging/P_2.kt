/*
 * Turns server chat records into the ordered item lists a chat screen shows, and hands out an
 * empty collection chosen by kind. buildDisplayItems converts each record through toChatMessage,
 * which maps the user type and passes the record to buildMessage. It then sorts by date, adds day
 * dividers and reply markers, and clears confirmed sends from the caller's pending map.
 * buildReplyItems does the same for replies through toChatReply, and also checks the entries just
 * outside the page. isSameDay decides every divider, and latestDate picks the newer of two room
 * timestamps.
 */
package androidx.paging

import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.model.ChatReply
import app.chat.model2.ChatDto
import app.chat.model2.ChatRoomDto
import app.chat.model3.ChatEntry
import app.chat.model3.ChatMessageBase
import app.chat.model3.ChatRoomDetail
import app.chat.model3.DeletedFanMessage
import app.chat.model3.DividerChatMessage
import app.chat.model3.DividerMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.Reply
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import text.ResourceText
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/** [kind] selects which behaviour the shared callbacks below take. */
class P_2(
    @JvmField val kind: Int,
) {

    /**
     * Returns a new, empty collection for kind: 10 gives a LinkedHashSet, 11 an ArrayList, 12 and
     * 17 a ConcurrentHashMap, 13 and 18 a LinkedHashMap, and 19 a TreeSet. Any other kind, for
     * example 0, gets an ArrayDeque. The TreeSet needs mutually comparable elements, and the
     * ConcurrentHashMap rejects null keys and values.
     */
    fun f(): Any = when (kind) {
        10 -> LinkedHashSet<Any?>()

        11 -> ArrayList<Any?>()

        12 -> ConcurrentHashMap<Any, Any>()

        13 -> LinkedHashMap<Any?, Any?>()

        17 -> ConcurrentHashMap<Any, Any>()

        18 -> LinkedHashMap<Any?, Any?>()

        19 -> TreeSet<Any>()

        else -> ArrayDeque<Any>()
    }

    /**
     * The builders keep no state and each call builds new lists; of them, only buildDisplayItems
     * changes an argument.
     */
    companion object {

        /**
         * A record whose conversion throws, such as one with an unsupported user type, is skipped
         * silently, so the result can be shorter than chats. sendingMap is changed in place: each
         * text, image, video or audio message that came back removes its code.
         */
        @JvmStatic
        fun buildDisplayItems(
            starId: String,
            chats: List<ChatDto>,
            sendingMap: LinkedHashMap<String?, *>,
        ): ArrayList<ChatMessageBase> {
            val messages: ArrayList<ChatMessageBase> = ArrayList()
            for (chat in chats) {
                var message: ChatMessageBase? = null
                try {
                    message = toChatMessage(chat, null)
                } catch (throwable: Throwable) {
                }
                if (message != null) {
                    messages.add(message)
                }
            }
            // Sorting first means the day check below only has to look at the previous item, and
            // sortedBy is stable, so items with equal dates keep their input order.
            val sorted = messages.sortedBy { it.date }
            val arrayList: ArrayList<ChatMessageBase> = ArrayList()
            for (message in sorted) {
                // last can be a message or a Reply marker, and a marker carries its message's
                // date, so the day check still compares real message days.
                val last = arrayList.lastOrNull()
                // Messages that arrived from the server are no longer pending.
                if (message is SendTextMessage) {
                    sendingMap.remove(message.code)
                } else if (message is SendImageMessage) {
                    sendingMap.remove(message.code)
                } else if (message is SendVideoMessage) {
                    sendingMap.remove(message.code)
                } else if (message is SendAudio) {
                    sendingMap.remove(message.code)
                }
                // The first message never gets a divider before it; dividers go only between two
                // items on different days.
                if (last == null) {
                    arrayList.add(message)
                } else {
                    if (!isSameDay(last.date, message.date)) {
                        // The divider's id is the message's epoch milliseconds as text, and its
                        // date is one millisecond earlier, so it sorts just ahead of its message:
                        // a message at 86400000 gives id "86400000" and date 86399999.
                        arrayList.add(
                            DividerChatMessage(
                                message.date.time.toString(),
                                Date(message.date.time - 1L),
                                ChatMessage.DividerType.DATE,
                                false,
                                starId = starId
                            )
                        )
                    }
                    arrayList.add(message)
                }
                // A message with replies is followed by a Reply marker with id message id plus
                // "_reply" and the message's own date, so the next message's day check is
                // unaffected.
                if (message.existReply) {
                    arrayList.add(
                        Reply(
                            message.id + "_reply",
                            message.date,
                            message.id,
                            false,
                            message.existReplyAt,
                            starId
                        )
                    )
                }
            }
            return arrayList
        }

        /**
         * Deleted wins over type: a deleted record becomes a DELETED info item whatever its type.
         * Every other item is marked COMPLETE, a null existReply counts as false, and a null
         * thumbnail becomes an empty string. A type other than text, image, sound or video ends as
         * an UNDEFINED info item.
         */
        @JvmStatic
        fun buildMessage(
            chatDto: ChatDto,
            userType: ChatMessage.UserType,
            previous: ChatMessageBase?
        ): ChatMessageBase {
            val existReply = chatDto.existReply
            if (chatDto.deleted) {
                return InfoSendMessage(
                    chatDto.id,
                    chatDto.createdAt,
                    ChatMessage.InfoType.DELETED,
                    existReply ?: false,
                    chatDto.existReplyAt,
                    chatDto.starId
                )
            }
            val thumbnail = chatDto.thumbnail
            when (chatDto.type) {
                "text" -> {
                    return SendTextMessage(
                        chatDto.id,
                        chatDto.content,
                        chatDto.createdAt,
                        chatDto.code,
                        ChatMessage.SendTextState.COMPLETE,
                        chatDto.hasNick ?: false,
                        userType,
                        existReply ?: false,
                        chatDto.existReplyAt,
                        chatDto.starId
                    )
                }

                "image" -> {
                    return SendImageMessage(
                        chatDto.id,
                        chatDto.content,
                        thumbnail ?: "",
                        chatDto.createdAt,
                        chatDto.code,
                        ChatMessage.SendTextState.COMPLETE,
                        existReply ?: false,
                        chatDto.existReplyAt,
                        chatDto.starId
                    )
                }

                "sound" -> {
                    // An audio message already on screen keeps its playback progress.
                    val previousAudio = previous as? SendAudio
                    // A previous item that is not a SendAudio counts as absent, and then the
                    // remaining time starts at the full length, so a runningTime of 7 gives 7000.
                    val leftTimeInMills: Long = if (previousAudio != null) {
                        previousAudio.leftTimeInMills
                    } else {
                        chatDto.runningTime * 1000
                    }
                    // The playing state is carried over the same way, and falls back to DONE when
                    // there is no previous audio item.
                    var playingState: ChatMessage.SendAudio.PlayingState? = previousAudio?.playingState
                    if (playingState == null) {
                        playingState = ChatMessage.SendAudio.PlayingState.DONE
                    }
                    return SendAudio(
                        chatDto.id,
                        thumbnail ?: "",
                        chatDto.createdAt,
                        chatDto.runningTime,
                        chatDto.code,
                        ChatMessage.SendTextState.COMPLETE,
                        playingState,
                        leftTimeInMills,
                        existReply ?: false,
                        chatDto.existReplyAt,
                        chatDto.starId
                    )
                }

                "video" -> {
                    return SendVideoMessage(
                        chatDto.id,
                        chatDto.content,
                        thumbnail ?: "",
                        chatDto.createdAt,
                        chatDto.runningTime,
                        chatDto.code,
                        ChatMessage.SendTextState.COMPLETE,
                        existReply ?: false,
                        chatDto.existReplyAt,
                        chatDto.starId
                    )
                }
            }
            return InfoSendMessage(
                chatDto.id,
                chatDto.createdAt,
                ChatMessage.InfoType.UNDEFINED,
                existReply ?: false,
                chatDto.existReplyAt,
                chatDto.starId
            )
        }

        /**
         * Builds the reply list with date dividers, adding dividers at both ends where the
         * neighbouring entries fall on another day.
         */
        @JvmStatic
        fun buildReplyItems(
            chatDtos: List<ChatDto>,
            entryAfter: ChatEntry?,
            entryBefore: ChatEntry?,
            chatRoomDetail: ChatRoomDetail,
        ): ArrayList<ChatEntry> {
            // Nothing is caught here, so an exception from toChatReply ends the whole call instead
            // of skipping one record.
            val replyList = chatDtos
                .map { toChatReply(it, chatRoomDetail) }
                .sortedBy { it.date }
            val arrayList: ArrayList<ChatEntry> = ArrayList()
            for (reply in replyList) {
                val lastReply = arrayList.lastOrNull()
                if (lastReply == null) {
                    arrayList.add(reply)
                    continue
                }
                if (!isSameDay(lastReply.date, reply.date)) {
                    arrayList.add(
                        DividerMessage(
                            reply.date.time.toString(),
                            Date(reply.date.time - 1L),
                            ChatReply.DividerType.DATE
                        )
                    )
                }
                arrayList.add(reply)
            }
            // The end divider takes entryAfter's date minus one millisecond, so it sorts just
            // before that neighbouring entry, and it is appended after the last reply.
            val lastMessage = arrayList.lastOrNull()
            if (lastMessage != null && entryAfter != null &&
                !isSameDay(lastMessage.date, entryAfter.date)
            ) {
                arrayList.add(
                    DividerMessage(
                        entryAfter.date.time.toString(),
                        Date(entryAfter.date.time - 1L),
                        ChatReply.DividerType.DATE
                    )
                )
            }
            // Inserting at index 0 keeps the list's order; this divider uses the first reply's
            // date minus one millisecond, and it is skipped when there are no replies.
            val firstMessage = arrayList.firstOrNull()
            if (firstMessage != null && entryBefore != null &&
                !isSameDay(firstMessage.date, entryBefore.date)
            ) {
                arrayList.add(
                    0,
                    DividerMessage(
                        firstMessage.date.time.toString(),
                        Date(firstMessage.date.time - 1L),
                        ChatReply.DividerType.DATE
                    )
                )
            }
            return arrayList
        }

        /**
         * A null timestamp counts as 0 and a tie keeps lastRead. Joined at 500 and read at 300
         * gives lastJoined, both at 400 gives lastRead, and both null gives null.
         */
        @JvmStatic
        fun latestDate(chatRoom: ChatRoomDto): Date? {
            val lastRead = chatRoom.lastReadMessageCreatedAt
            val lastReadTime = lastRead?.time ?: 0L
            val lastJoined = chatRoom.lastJoinedAt
            val lastJoinedTime = lastJoined?.time ?: 0L
            return if (lastJoinedTime > lastReadTime) {
                lastJoined
            } else {
                lastRead
            }
        }

        /**
         * Compares year and day of year in a Calendar for the default time zone and locale, so the
         * same two instants can fall on one day or on two depending on the device setting.
         */
        private fun isSameDay(first: Date, second: Date): Boolean {
            val a = java.util.Calendar.getInstance().apply { time = first }
            val b = java.util.Calendar.getInstance().apply { time = second }
            return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR) &&
                a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR)
        }

        /**
         * Only star_only, star and bot map to a user type; any other value throws, which
         * buildDisplayItems catches to skip the record. previous is passed on only for audio
         * progress.
         */
        @JvmStatic
        fun toChatMessage(chatDto: ChatDto, previous: ChatMessageBase?): ChatMessageBase {
            return when (chatDto.userType) {
                "star_only" -> buildMessage(chatDto, ChatMessage.UserType.STAR_ONLY, previous)

                "star" -> buildMessage(chatDto, ChatMessage.UserType.STAR, previous)

                "bot" -> buildMessage(chatDto, ChatMessage.UserType.BOT, previous)

                else -> throw Exception("Not supported Type")
            }
        }

        /**
         * Only the received text item keeps the user id, the content and the room's translation
         * settings; the deleted forms keep just id, nick, a text resource, time and the numeric
         * id.
         */
        @JvmStatic
        fun toChatReply(chatDto: ChatDto, chatRoomDetail: ChatRoomDetail): ChatEntry {
            // A reply is keyed by its fan: the fan's id picks the profile image.
            val key = chatDto.userId
            // Blocked or reported (hidden) takes precedence over deleted, and a null counts as not
            // hidden. All three branches use abs of the key's hash as the numeric id.
            return if (chatDto.blocked == true || chatDto.reported == true) {
                // Two different resource texts tell a hidden fan apart from a deleted message.
                DeletedFanMessage(
                    chatDto.id,
                    chatDto.fanNick,
                    ResourceText(2132017407),
                    chatDto.createdAt,
                    abs(key.hashCode())
                )
            } else if (chatDto.deleted) {
                DeletedFanMessage(
                    chatDto.id,
                    chatDto.fanNick,
                    ResourceText(2132017348),
                    chatDto.createdAt,
                    abs(key.hashCode())
                )
            } else {
                ReceivedTextMessage(
                    chatDto.id,
                    key,
                    chatDto.fanNick,
                    chatDto.content,
                    chatDto.createdAt,
                    abs(key.hashCode()),
                    @Suppress("UNCHECKED_CAST") (chatDto.translatedMessages as Map<String, String>?),
                    chatRoomDetail.translationLanguageCode,
                    chatRoomDetail.isTranslationEnabled
                )
            }
        }
    }
}
