package androidx.paging

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.os.PowerManager
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.common.internal.J_2
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.crashlytics.internal.Logger
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.model.ChatReply
import creator.ObjectCreator
import dates.DateUtils
import app.chat.model2.ChatDto
import app.chat.model2.ChatRoomDto
import instance.DefaultInstance
import app.chat.model3.ChatEntry
import app.chat.model3.ChatMessageBase
import app.chat.model3.ChatRoomDetail
import item.DividerChatMessage
import app.chat.model3.DividerMessage
import item.InfoReply
import app.chat.model3.InfoSendMessage
import app.chat.model3.Reply
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import item.TextReply
import resources.ResourceUtils
import shape.FixedCornerSize
import shape.ShapeModel
import sort.SizeSelector
import source.InstanceSource
import styleable.Styleables
import text.ResourceText
import app.keyevent.Dimension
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
) : coil.network.d_2,
    t_2,
    Continuation<Any?, Any?>,
    SuccessContinuation<Void?, Boolean>,
    com.google.gson.internal.i,
    InstanceSource,
    com.sendbird.android.shadow.com.google.gson.internal.i,
    ObjectCreator {

    constructor(
        context: Context
    ) : this(4) {
        val powerManager =
            context.applicationContext.getSystemService("power") as PowerManager
    }

    constructor(
        rippleColor: ColorStateList?,
        backgroundColor: ColorStateList?,
        textColor: ColorStateList?,
        strokeWidth: Int,
        shapeAppearanceModel: ShapeModel,
        insets: Rect,
    ) : this(6) {
        // All four insets go through the non-negative check while the object is constructed.
        Dimension.checkNonNegative(insets.left)
        Dimension.checkNonNegative(insets.top)
        Dimension.checkNonNegative(insets.right)
        Dimension.checkNonNegative(insets.bottom)
    }

    /**
     * Each call returns a new, empty collection chosen by kind. Kinds 12 and 17 both give a
     * ConcurrentHashMap, 13 and 18 both give a LinkedHashMap, and any unlisted kind falls through
     * to an ArrayDeque.
     */
    override fun f(): Any = when (kind) {
        10 -> LinkedHashSet<Any?>()

        11 -> ArrayList<Any?>()

        12 -> ConcurrentHashMap<Any, Any>()

        13 -> LinkedHashMap<Any?, Any?>()

        17 -> ConcurrentHashMap<Any, Any>()

        18 -> LinkedHashMap<Any?, Any?>()

        19 -> TreeSet<Any>()

        else -> ArrayDeque<Any>()
    }

    override fun getException(status: Status): Exception = J_2.m(status)

    override fun e(): Any = DefaultInstance()

    /**
     * The incoming result is ignored, so this always resolves to true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

    /**
     * Kind 7 turns the task into a Task<Void?>: success becomes a completed task with a null
     * result, and failure becomes a failed task carrying an "INTERNAL_ERROR"
     * FirebaseAuthException. Every other kind only logs a failure and returns null, whatever the
     * outcome.
     */
    override fun then(objectTask: Task<Any?>): Any? = when (kind) {
        7 -> {
            val result: Task<Void?>
            if (objectTask.isSuccessful) {
                result = Tasks.forResult(null)
            } else {
                val exception = objectTask.exception
                // A failed task with no exception attached still produces a failed result, not a
                // success.
                val message = if (exception != null) exception.message else ""
                result = Tasks.forException(
                    FirebaseAuthException("INTERNAL_ERROR", zzah.zzb(message))
                )
            }
            result
        }

        else -> {
            if (!objectTask.isSuccessful) {
                Logger.getLogger().e("Error fetching settings.", objectTask.exception)
            }
            null
        }
    }

    override fun i(): Boolean = true

    override fun shutdown() {
    }

    companion object {

        /**
         * The result interleaves date dividers and reply markers with the messages. The caller's
         * sendingMap is changed in place.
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
                    // Unsupported user types make this throw. Such chats are skipped, so one bad
                    // entry never aborts the whole list.
                    message = toChatMessage(chat, null)
                } catch (throwable: Throwable) {
                }
                if (message != null) {
                    messages.add(message)
                }
            }
            // Sorting must come before the divider pass, because a day change is only detected
            // between neighbours in the sorted order.
            val sorted = messages.sortedWith(SizeSelector(10))
            val arrayList: ArrayList<ChatMessageBase> = ArrayList()
            for (message in sorted) {
                val last = arrayList.lastOrNull()
                // Messages that arrived from the server are no longer pending.
                if (message is SendTextMessage) {
                    // Any message whose code arrived from the server is no longer pending, so its
                    // entry is taken out of sendingMap.
                    sendingMap.remove(message.code)
                } else if (message is SendImageMessage) {
                    sendingMap.remove(message.code)
                } else if (message is SendVideoMessage) {
                    sendingMap.remove(message.code)
                } else if (message is SendAudio) {
                    sendingMap.remove(message.code)
                }
                // The first message of the list never gets a divider in front of it.
                if (last == null) {
                    arrayList.add(message)
                } else {
                    // The divider is dated 1 ms before the message and keyed by the message's
                    // epoch millis. For example, a message at 1000000 gets the divider "1000000"
                    // dated 999999.
                    if (!DateUtils.isSameDay(last.date, message.date)) {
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
                // The reply marker always directly follows its message and is keyed by the message
                // id plus "_reply".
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

        @JvmStatic
        fun buildMessage(
            chatDto: ChatDto,
            userType: ChatMessage.UserType,
            previous: ChatMessageBase?
        ): ChatMessageBase {
            // A deleted chat becomes a DELETED info message whatever its type. An unknown type
            // becomes an UNDEFINED one. A null existReply counts as false.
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
                    // An audio message that is already shown keeps its remaining time. Otherwise
                    // the running time is scaled by 1000, so 42 becomes 42000.
                    val leftTimeInMills: Long = if (previousAudio != null) {
                        previousAudio.leftTimeInMills
                    } else {
                        chatDto.runningTime * 1000
                    }
                    // The state defaults to DONE when there is no previous audio, or when the
                    // previous audio has no state.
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
            // Conversion here is not wrapped in a try, so a failing chat aborts the whole reply
            // list.
            val replyList = chatDtos
                .map { toChatReply(it, chatRoomDetail) }
                .sortedWith(SizeSelector(11))
            val arrayList: ArrayList<ChatEntry> = ArrayList()
            for (reply in replyList) {
                val lastReply = arrayList.lastOrNull()
                if (lastReply == null) {
                    arrayList.add(reply)
                    continue
                }
                // Each divider is dated 1 ms before the reply that starts a new day, as in the
                // message list.
                if (!DateUtils.isSameDay(lastReply.date, reply.date)) {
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
            // The trailing divider belongs to entryAfter and is dated 1 ms before it. It is only
            // added when the list has at least one reply.
            val lastMessage = arrayList.lastOrNull()
            if (lastMessage != null && entryAfter != null &&
                !DateUtils.isSameDay(lastMessage.date, entryAfter.date)
            ) {
                arrayList.add(
                    DividerMessage(
                        entryAfter.date.time.toString(),
                        Date(entryAfter.date.time - 1L),
                        ChatReply.DividerType.DATE
                    )
                )
            }
            // This check runs after the trailing divider is added. The first element is still the
            // earliest reply, because that divider only ever goes at the end. An empty list gets
            // no dividers at either end.
            val firstMessage = arrayList.firstOrNull()
            if (firstMessage != null && entryBefore != null &&
                !DateUtils.isSameDay(firstMessage.date, entryBefore.date)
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

        @JvmStatic
        fun createCalendarItemStyle(context: Context, attributeSet: Int): P_2 {
            // A style resource of 0 is rejected before any attributes are read.
            Dimension.checkArgument(
                attributeSet != 0,
                "Cannot create a CalendarItemStyle with a styleResId of 0"
            )
            val attributes: TypedArray = context.obtainStyledAttributes(
                attributeSet,
                Styleables.CALENDAR_ITEM
            )
            // Rect takes left, top, right, bottom, so attribute 2 is the top inset and attribute 1
            // the right one. A missing dimension gives 0.
            val insets = Rect(
                attributes.getDimensionPixelOffset(0, 0),
                attributes.getDimensionPixelOffset(2, 0),
                attributes.getDimensionPixelOffset(1, 0),
                attributes.getDimensionPixelOffset(3, 0)
            )
            val rippleColor = ResourceUtils.getColorStateList(context, attributes, 4)
            val backgroundColor = ResourceUtils.getColorStateList(context, attributes, 9)
            val textColor = ResourceUtils.getColorStateList(context, attributes, 7)
            val strokeWidth = attributes.getDimensionPixelSize(8, 0)
            val shapeAppearanceModel = ShapeModel.builder(
                context,
                attributes.getResourceId(5, 0),
                attributes.getResourceId(6, 0),
                FixedCornerSize(0)
            ).build()
            // Every value is read before recycle, because the TypedArray must not be used once it
            // has been recycled.
            attributes.recycle()
            return P_2(
                rippleColor,
                backgroundColor,
                textColor,
                strokeWidth,
                shapeAppearanceModel,
                insets
            )
        }

        /**
         * A null date counts as 0, so any real date wins over it. A tie returns lastRead, and two
         * nulls give null. For example, joined at 2000 and read at 1500 gives the joined date.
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

        @JvmStatic
        fun toChatMessage(chatDto: ChatDto, previous: ChatMessageBase?): ChatMessageBase {
            // Any other userType throws. buildDisplayItems depends on this to drop such chats.
            return when (chatDto.userType) {
                "star_only" -> buildMessage(chatDto, ChatMessage.UserType.STAR_ONLY, previous)

                "star" -> buildMessage(chatDto, ChatMessage.UserType.STAR, previous)

                "bot" -> buildMessage(chatDto, ChatMessage.UserType.BOT, previous)

                else -> throw Exception("Not supported Type")
            }
        }

        @JvmStatic
        fun toChatReply(chatDto: ChatDto, chatRoomDetail: ChatRoomDetail): ChatEntry {
            val key = chatDto.key
            // Hidden takes precedence over deleted, and a null hidden counts as not hidden. All
            // three branches use abs of the key's hash as the numeric id.
            return if (chatDto.hidden == true) {
                InfoReply(
                    chatDto.id,
                    chatDto.sender,
                    ResourceText(2132017407),
                    chatDto.createdAt,
                    abs(key.hashCode())
                )
            } else if (chatDto.deleted) {
                InfoReply(
                    chatDto.id,
                    chatDto.sender,
                    ResourceText(2132017348),
                    chatDto.createdAt,
                    abs(key.hashCode())
                )
            } else {
                TextReply(
                    chatDto.id,
                    key,
                    chatDto.sender,
                    chatDto.content,
                    chatDto.createdAt,
                    abs(key.hashCode()),
                    chatDto.translations,
                    chatRoomDetail.translationLanguageCode,
                    chatRoomDetail.isTranslationEnabled
                )
            }
        }
    }
}
