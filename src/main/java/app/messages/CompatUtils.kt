/*
 * Gathers Android view compatibility helpers, layout-constraint arithmetic on packed Longs, Parcel
 * field writers, type-name rendering, and the mapping of a live-room network model into chat room
 * types. Almost all logic sits in the companion and works only on its arguments; the exceptions
 * are the alpha and view-flags helpers, which share companion flags that change after their first
 * failure. Every Parcel writer starts a field with an int header, either a fixed-size one from
 * writeHeader or a beginObjectHeader and finishObjectHeader pair around a variable payload.
 * Constraint values are built by createConstraints and read back through ConstraintBits, while
 * sizes and points are Longs with the first value in the upper 32 bits and the second in the lower
 * 32.
 */
package app.messages

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import app.chat.model.BroadcastRoom
import app.chat.model.ChatPolicy
import app.chat.model.GuestProfile
import app.chat.model.Host
import app.chat.model.LiveRoom
import app.chat.model.PlaybackRoom
import app.chat.model.RoomDetails
import app.util.AndroidUtils
import columns.ColumnDef
import columns.PropertyAccessor
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.core.network.Response
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.mimeza.fromm.domain.live.models.Guest.Level
import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import convert.ConstraintBits
import differ.Differ
import differ.Item
import differ.Node
import geometry.OffsetMath
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.Date
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.renderer.j
import lazycolumns.ColumnSupport
import lazycolumns.LazyColumnDef
import math.IntMath
import names.IdentifierName
import names.QualifiedName
import packing.ConstraintPacker
import palette.ThemeColors
import platform.PlatformInfo
import slots.Entry
import slots.Slot
import slots.SlotTable
import video.VideoMappingData
import viewcompat.ViewAlphaAccess

/**
 * Subclasses must supply the equality, creation and update hooks declared below; none of them is
 * called from this class's own methods, which rely only on their arguments and the companion
 * state.
 */
abstract class CompatUtils : ColumnSupport {
    abstract fun areContentsEqual(table: SlotTable, entry1: Entry, entry2: Entry): Boolean
    abstract fun areItemsEqual(differ: Differ, item1: Item, item2: Item): Boolean
    abstract fun areKeysEqual(differ: Differ, key1: Any?, key2: Any?): Boolean
    abstract fun areNodesEqual(differ: Differ, node1: Node, node2: Node): Boolean
    abstract fun areSlotsEqual(table: SlotTable, slot1: Slot, slot2: Slot): Boolean
    abstract fun areValuesEqual(table: SlotTable, value1: Any?, value2: Any?): Boolean
    abstract fun createEntry(table: SlotTable): Entry
    abstract fun createSlot(table: SlotTable): Slot
    abstract fun onNodePairUpdated(node1: Node, node2: Node)
    abstract fun onNodeThreadUpdated(node: Node, thread: Thread)
    abstract fun onPairUpdated(slot1: Slot, slot2: Slot)
    abstract fun onThreadPairUpdated(slot: Slot, thread: Thread)

    /**
     * Once a NoSuchMethodError has cleared the shared useAlphaCompat flag, this and
     * setViewAlphaCompat go straight to the View alpha property for the rest of the process.
     */
    fun getViewAlphaCompat(view: View): Float = if (useAlphaCompat) {
        try {
            ViewAlphaAccess.getAlpha(view)
        } catch (e: NoSuchMethodError) {
            useAlphaCompat = false
            view.alpha
        }
    } else {
        view.alpha
    }

    /**
     * Returns right after a successful compat write; only when the flag is off or the call just
     * failed does it fall through to the plain property setter.
     */
    fun setViewAlphaCompat(view: View, alpha: Float) {
        if (useAlphaCompat) {
            try {
                ViewAlphaAccess.setAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useAlphaCompat = false
            }
        }
        view.alpha = alpha
    }

    fun setViewFlags(view: View, viewFlags: Int) {
        // The reflective lookup runs at most once: viewFlagsFetched is set even when the field is
        // missing, so a failed lookup is cached as null and never retried.
        if (!viewFlagsFetched) {
            viewFlagsField = try {
                View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
                null
            }

            viewFlagsFetched = true
        }
        // With no field available the call does nothing, so callers get no signal that the flags
        // were left unchanged.
        val field = viewFlagsField ?: return
        @Suppress("NAME_SHADOWING") var viewFlags = viewFlags
        try {
            // Worked example: existing flags 0x1C and new value 0x8 give 0x1C and not 0xC, which
            // is 0x10, then or 0x8, which is 0x18.
            val i = field.getInt(view)
            // Only the visibility bits (0xC) are replaced, the other flags are kept
            viewFlags = viewFlags or (i and (0xC.inv()))

            // An IllegalAccessException from the read or the write is swallowed, leaving the
            // view's flags as they were.
            field.setInt(view, viewFlags)
        } catch (e: IllegalAccessException) {
        }
    }

    companion object {
        /**
         * Shared by all instances; true until the first NoSuchMethodError from the alpha compat
         * calls.
         */
        var useAlphaCompat: Boolean = true
        var viewFlagsField: Field? = null
        var viewFlagsFetched = false

        /**
         * Five nullable slots marked volatile so that a value written on one thread is seen by
         * others; nothing in this class assigns or reads them.
         */
        @Volatile
        var primaryInstance: VideoMappingData? = null

        @Volatile
        var secondaryInstance: VideoMappingData? = null

        @Volatile
        var tertiaryInstance: VideoMappingData? = null

        @Volatile
        var quaternaryInstance: VideoMappingData? = null

        @Volatile
        var quinaryInstance: VideoMappingData? = null

        /**
         * Shifts all four bounds by the offsets and clamps each result at zero, while an unbounded
         * maximum (Int.MAX_VALUE) stays unbounded. Example: width 10..100 with offsetX -20 gives
         * 0..80. The result passes through createConstraints, so its checks still apply.
         */
        fun offsetConstraints(constraints: Long, offsetX: Int, offsetY: Int): Long {
            val newMinWidth = (ConstraintBits.minWidth(constraints) + offsetX).let { if (it < 0) 0 else it }
            val newMaxWidth = if (ConstraintBits.maxWidth(constraints) == Int.MAX_VALUE) ConstraintBits.maxWidth(constraints) else {
                (ConstraintBits.maxWidth(constraints) + offsetX).let { if (it < 0) 0 else it }
            }
            val newMinHeight = (ConstraintBits.minHeight(constraints) + offsetY).let { if (it < 0) 0 else it }
            val newMaxHeight = if (ConstraintBits.maxHeight(constraints) == Int.MAX_VALUE) ConstraintBits.maxHeight(constraints) else {
                (ConstraintBits.maxHeight(constraints) + offsetY).let { if (it < 0) 0 else it }
            }

            return createConstraints(newMinWidth, newMaxWidth, newMinHeight, newMaxHeight)
        }
        
        /**
         * Only a first character in the ASCII range a to z is upper-cased: "hello" becomes
         * "Hello", while "émile", "Hello" and "" come back unchanged.
         */
        fun capitalizeFirst(inputString: String): String {
            if(inputString.isEmpty()) return inputString
            
            val firstChar = inputString[0]
            return if (firstChar in 'a'..'z') {
                firstChar.uppercaseChar() + inputString.substring(1)
            } else {
                inputString
            }
        }

        /**
         * Picks a storage key per query order; every order other than the two listed shares the
         * chronological key.
         */
        fun getLastSyncedTokenKey(order: GroupChannelListQueryOrder): String {
            return when (order) {
                GroupChannelListQueryOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"
                GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL"
                else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL"
            }
        }

        /**
         * Splits minSize into its upper 32 bits, clamped to the width range of maxConstraints, and
         * its lower 32 bits, clamped to the height range, and packs the two results again.
         * Example: a width of 500 against widths 0..300 becomes 300.
         */
        fun coerceConstraintsIn(maxConstraints: Long, minSize: Long): Long = AndroidUtils.packTwoInts(
            IntMath.clamp(minSize.shr(32).toInt(), ConstraintBits.minWidth(maxConstraints), ConstraintBits.maxWidth(maxConstraints)),
            IntMath.clamp(minSize.and(0xFFFFFFFFL).toInt(), ConstraintBits.minHeight(maxConstraints), ConstraintBits.maxHeight(maxConstraints))
        )

        /**
         * Same clamping as coerceConstraintsIn for a single width, so a value below the minimum
         * width is raised to it.
         */
        fun coerceWidth(minWidth: Int, maxConstraints: Long): Int = IntMath.clamp(minWidth, ConstraintBits.minWidth(maxConstraints), ConstraintBits.maxWidth(maxConstraints))

        fun coerceHeight(minHeight: Int, maxConstraints: Long): Int = IntMath.clamp(minHeight, ConstraintBits.minHeight(maxConstraints), ConstraintBits.maxHeight(maxConstraints))

        /**
         * Alpha is scaled from 0..255 to 0..1 and printed with three decimals under Locale.US, so
         * the separator is always a dot: an alpha of 128 gives "rgba(r,g,b,0.502)".
         */
        fun colorToRgbaString(color: Int): String {
            val red = Color.red(color) 
            val green = Color.green(color) 
            val blue = Color.blue(color) 
            val alpha = Color.alpha(color) / 255.0
            @Suppress("UNUSED_VARIABLE")
            val platformLevel = PlatformInfo.level

            return "rgba($red,$green,$blue,${String.format(Locale.US, "%.3f", alpha)})"
        }

        /**
         * Builds either the host's broadcast view or a guest's playback view of the same room,
         * decided by whether the host's user id equals the current user's id.
         */
        fun toLiveRoom(model: LiveRoomDataModel): LiveRoom {
            val userId = model.host.userId
            val profileUrl = model.host.profileUrl
            val nickname = model.host.nickname
            val hostNickname = if (nickname != null) {
                val language = Locale.getDefault().language
                // Tries the nickname entry for the device's language, then the "default" entry,
                // then an empty string, so a missing or null localized value never leaves the host
                // unnamed.
                nickname.getOrDefault(language, nickname["default"] ?: "") ?: nickname["default"] ?: ""
            } else {
                ""
            }
            val host = Host(userId, profileUrl, hostNickname)
            // A missing start time falls back to the current time at mapping.
            val date = if (model.startedAt == null) {
                Date()
            } else {
                val startedAt = model.startedAt!!
                Date(startedAt)
            }
            // Target strings that toRoomTarget does not know are dropped instead of failing the
            // mapping.
            val targets = model.targets.mapNotNull { toRoomTarget(it) }
            val room = RoomDetails(model.id, model.title, date, targets, model.user.chatToken)
            return if (host.userId == model.user.userId) {
                BroadcastRoom(host, room, model.broadcast?.streamUrl ?: "")
            } else {
                val level = model.user.level
                val hasSupervisor = model.user.hasSupervisor
                // "manager" maps to SUPER_MANAGER only when hasSupervisor is true and to MANAGER
                // otherwise; "star" maps to ARTI, and any other value, including null, maps to
                // FAN.
                val guestLevel = when (level) {
                    "manager" -> if (hasSupervisor) Level.SUPER_MANAGER else Level.MANAGER
                    "star" -> Level.ARTI
                    else -> Level.FAN
                }
                val guest = GuestProfile(guestLevel, model.user.userId, model.user.nickname ?: "")
                val playbackUrl = model.user.playbackUrl ?: ""
                // A missing chat policy yields zero limits and an empty word list instead of a
                // null policy.
                val maxSendCount = model.user.chatPolicy?.maxSendCount ?: 0
                val duration = model.user.chatPolicy?.duration ?: 0
                val forbiddenWords = model.user.chatPolicy?.forbiddenWords ?: emptyList()
                val policy = ChatPolicy(maxSendCount, duration, forbiddenWords)
                PlaybackRoom(host, room, guest, playbackUrl, policy)
            }
        }

        /**
         * Matching is exact and case-sensitive, so "Message" returns null just like an unknown
         * value.
         */
        fun toRoomTarget(value: String): Target? = when (value) {
            "message" -> Target.Message
            "channel" -> Target.Channel
            "membership" -> Target.Membership
            else -> null
        }

        /**
         * Rejects a maximum below its minimum or a negative minimum with IllegalArgumentException
         * before packing; for example widths 50..20 throw, while 0..Int.MAX_VALUE is accepted.
         */
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
            require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
            require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
            return ConstraintPacker.pack(minWidth, maxWidth, minHeight, maxHeight)
        }

        fun createStrokePaint(strokeColor: Int, strokeWidth: Float): Paint? {
            // Written as a negated greater-than so that a NaN width also returns null, as do zero
            // and negative widths.
            if (!(strokeWidth > 0f)) return null
            return Paint().apply {
                color = strokeColor
                this.strokeWidth = strokeWidth
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
        }

        /**
         * Resolves a column definition to its accessor; a lazy definition is unwrapped through
         * resolveLazyDescriptor, which calls back here, so nested lazy definitions resolve down to
         * the first non-lazy one. A non-lazy definition that is not a PropertyAccessor fails with
         * ClassCastException.
         */
        fun unwrapDescriptor(def: ColumnDef): PropertyAccessor = when (def) {
            is LazyColumnDef -> resolveLazyDescriptor(def)
            else -> def as PropertyAccessor
        }

        /**
         * Uses p() when it is non-null and non-empty; otherwise m() is required, and a null there
         * throws NullPointerException.
         */
        fun toSendbirdIdentifier(chatInfo: com.ixvotor.h_2): com.sendbird.android.internal.utils.h_2 = chatInfo.p()?.takeIf { it.isNotEmpty() }
            ?.let { com.sendbird.android.internal.utils.f_2(it) }
            ?: chatInfo.m()!!.let { com.sendbird.android.internal.utils.g_2(it) }

        /**
         * A null value writes nothing, so the field is simply absent; otherwise a header with size
         * 4 is followed by 1 for true or 0 for false.
         */
        fun writeBooleanObject(parcel: Parcel, fieldId: Int, value: Boolean?) {
            if (value != null) {
                writeHeader(parcel, fieldId, 4)
                parcel.writeInt(if (value) 1 else 0)
            }
        }

        /**
         * For a null bundle, writeNull decides between an empty header with size 0 and no bytes at
         * all; the same rule applies to the other writers that take writeNull.
         */
        fun writeBundle(parcel: Parcel, fieldId: Int, bundle: Bundle?, writeNull: Boolean) {
            if (bundle == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeBundle(bundle)
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * Byte arrays are length-prefixed by Parcel itself; the surrounding object header records
         * the total bytes written for the field.
         */
        fun writeByteArray(parcel: Parcel, fieldId: Int, value: ByteArray?, writeNull: Boolean) {
            if (value == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeByteArray(value)
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * Like the other boxed writers, null skips the field, and a value gets a fixed header with
         * size 8.
         */
        fun writeDoubleObject(parcel: Parcel, fieldId: Int, value: Double?) {
            if (value != null) {
                writeHeader(parcel, fieldId, 8)
                parcel.writeDouble(value)
            }
        }

        /**
         * Unlike most writers here, a null binder is always omitted, because there is no writeNull
         * option.
         */
        fun writeBinder(parcel: Parcel, fieldId: Int, binder: IBinder?) {
            if (binder == null) return
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(sectionStart, parcel)
        }

        fun writeIntArray(parcel: Parcel, fieldId: Int, value: IntArray?, writeNull: Boolean) {
            if (value == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeIntArray(value)
            finishObjectHeader(sectionStart, parcel)
        }

        fun writeIntegerObject(parcel: Parcel, fieldId: Int, value: Int?) {
            if (value != null) {
                writeHeader(parcel, fieldId, 4)
                parcel.writeInt(value)
            }
        }

        /**
         * Both minimums are always 0; bit 2 of mask makes the maximum width unbounded and bit 8
         * the maximum height, otherwise the passed values become the maximums. Example: mask 10
         * sets both bits, giving 0..Int.MAX_VALUE in each direction.
         */
        fun createBoundedConstraints(
            minWidth: Int,
            minHeight: Int,
            mask: Int
        ): Long = createConstraints(
            0,
            if ((mask and 2) != 0) Int.MAX_VALUE else minWidth,
            0,
            if ((mask and 8) != 0) Int.MAX_VALUE else minHeight
        )

        /**
         * True when the upper 32 bits of rect fall within the first two bounds of constraints and
         * the lower 32 bits fall within the last two, both ends inclusive.
         */
        fun includesRect(constraints: Long, rect: Long): Boolean {
            val left = ConstraintBits.minWidth(constraints)
            val top = ConstraintBits.maxWidth(constraints)
            val width = ConstraintBits.minHeight(constraints)
            return rect.shr(32).toInt() in left..top && rect.and(0xFFFFFFFFL).toInt() in width..ConstraintBits.maxHeight(constraints)
        }

        fun writeLongObject(parcel: Parcel, fieldId: Int, value: Long?) {
            if (value != null) {
                writeHeader(parcel, fieldId, 8)
                parcel.writeLong(value)
            }
        }

        /**
         * The point is compared only when both flags read from the node and its coordinator are
         * true; the box runs from the top-left offset to that offset plus the packed size, width
         * in the upper bits and height in the lower, edges inclusive. Example: top-left (10,20)
         * and size 100x50 accept x in 10..110 and y in 20..70.
         */
        fun isPointInsideNodeBounds(node: androidx.compose.ui.draganddrop.e_2, point: Long): Boolean {
            val attached = (node as androidx.compose.ui.n_2).a.P
            var inside = false
            if (attached) {
                val coordinator = androidx.compose.ui.node.E.x(node).b0.c as androidx.compose.ui.node.r_2
                if (coordinator.H0().P) {
                    val size = coordinator.c
                    val topLeft = androidx.compose.ui.layout.n_2.n(coordinator)
                    val left = OffsetMath.x(topLeft)
                    val top = OffsetMath.y(topLeft)
                    val bottom = (size and 0xFFFFFFFFL).toInt() + top
                    val pointX = OffsetMath.x(point)
                    if (left <= pointX && pointX <= (size shr 32).toInt() + left) {
                        val pointY = OffsetMath.y(point)
                        if (top <= pointY && pointY <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }

        /**
         * The Parcelable writes itself with the given flags inside an object header, so a reader
         * can skip the field by its recorded length.
         */
        fun writeParcelable(parcel: Parcel, fieldId: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
            if (value == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            value.writeToParcel(parcel, flags)
            finishObjectHeader(sectionStart, parcel)
        }

        fun writeString(parcel: Parcel, fieldId: Int, value: String?, writeNull: Boolean) {
            if (value == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeString(value)
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * Null entries inside the array are left to Parcel.writeStringArray; only a null array
         * itself uses the writeNull choice.
         */
        fun writeStringArray(parcel: Parcel, fieldId: Int, value: Array<String?>?, writeNull: Boolean) {
            if (value == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeStringArray(value)
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * No writeNull option here, so a null list is always omitted.
         */
        fun writeStringList(parcel: Parcel, fieldId: Int, value: List<String>?) {
            if (value == null) return
            val sectionStart = beginObjectHeader(fieldId, parcel)
            parcel.writeStringList(value)
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * After the element count, each slot holds 0 for a null element; for a present element a
         * placeholder int is written first and later overwritten with that element's byte length.
         */
        fun writeParcelableArray(parcel: Parcel, fieldId: Int, value: Array<Parcelable?>?, flags: Int) {
            if (value == null) return
            val sectionStart = beginObjectHeader(fieldId, parcel)
            val count = value.size
            parcel.writeInt(count)
            for (index in 0 until count) {
                val element = value[index]
                if (element == null) {
                    parcel.writeInt(0)
                    continue
                }
                val lengthMarker = parcel.dataPosition()
                parcel.writeInt(1)
                val elementStart = parcel.dataPosition()
                element.writeToParcel(parcel, flags)
                val elementEnd = parcel.dataPosition()
                // Seeking back to the placeholder and then to elementEnd keeps the next element
                // written after this one; leaving out the second seek would overwrite the payload.
                parcel.setDataPosition(lengthMarker)
                parcel.writeInt(elementEnd - elementStart)
                parcel.setDataPosition(elementEnd)
            }
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * Same per-element layout as writeParcelableArray, except that every element is written
         * with flags 0 and a null list can emit an empty header.
         */
        fun writeParcelableList(parcel: Parcel, fieldId: Int, value: List<Parcelable?>?, writeNull: Boolean) {
            if (value == null) {
                if (writeNull) writeHeader(parcel, fieldId, 0)
                return
            }
            val sectionStart = beginObjectHeader(fieldId, parcel)
            val count = value.size
            parcel.writeInt(count)
            for (index in 0 until count) {
                val element = value[index]
                if (element == null) {
                    parcel.writeInt(0)
                    continue
                }
                val lengthMarker = parcel.dataPosition()
                parcel.writeInt(1)
                val elementStart = parcel.dataPosition()
                element.writeToParcel(parcel, 0)
                val elementEnd = parcel.dataPosition()
                parcel.setDataPosition(lengthMarker)
                parcel.writeInt(elementEnd - elementStart)
                parcel.setDataPosition(elementEnd)
            }
            finishObjectHeader(sectionStart, parcel)
        }

        /**
         * True when the lookup on the annotations container returns a non-null result for fqName.
         */
        fun hasAnnotation(
            annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2,
            fqName: QualifiedName
        ): Boolean = annotations.J(fqName) != null

        // Writes the field id with 0xFFFF in the upper half, then a length slot that finishObjectHeader fills in
        fun beginObjectHeader(fieldId: Int, parcel: Parcel): Int {
            // Worked example: starting at position 0, two ints are written and 8 is returned; if
            // the payload then takes 12 bytes, finishObjectHeader seeks to 4, writes 12, and
            // restores position 20.
            parcel.writeInt(fieldId or 0xFFFF0000.toInt())
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        fun finishObjectHeader(start: Int, parcel: Parcel) {
            val end = parcel.dataPosition()
            // start minus 4 is the placeholder written by beginObjectHeader, so this pair must be
            // called in order on the same parcel with the returned start value unchanged.
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        /**
         * Examples: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0; when min exceeds max, a
         * value below min still returns min.
         */
        fun clamp(value: Int, min: Int, max: Int): Int = when {
                value < min -> min
                value > max -> max
                else -> value
            }

        // Field id in the lower 16 bits, payload size in the upper 16 bits
        fun writeHeader(parcel: Parcel, fieldId: Int, size: Int) {
            // Example: fieldId 3 with size 4 gives 0x00040003.
            parcel.writeInt(fieldId or (size shl 16))
        }

        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            var totalBytes: Long = 0
            val buffer = ByteArray(bufferSize)
            var bytesRead = input.read(buffer)
            while (bytesRead >= 0) {
                output.write(buffer, 0, bytesRead)
                totalBytes += bytesRead
                bytesRead = input.read(buffer)
            }
            return totalBytes
        }

        /**
         * A successful response must carry data, otherwise the !! throws NullPointerException; a
         * failed one becomes an ApiException with its code and message.
         */
        fun unwrapResponse(response: Response<*>): Any {
            if (response.success) {
                return response.data!!
            }
            throw ApiException(response.code, response.message)
        }

        fun findAnnotation(
            annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2,
            fqName: QualifiedName
        ): kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2? {
            // Returns the first annotation whose name equals fqName, or null when none matches,
            // including for an empty container.
            return annotations.firstOrNull l@{ annotation ->
                return@l annotation.a() == fqName
            }
        }

        fun resolveLazyDescriptor(def: LazyColumnDef): PropertyAccessor {
            val descriptor = def.get() as ColumnDef
            return unwrapDescriptor(descriptor)
        }

        @Throws(IOException::class)
        fun readAllBytes(input: InputStream): ByteArray {
            // available() is only an estimate, so it just sizes the initial buffer; the output
            // still grows past it as bytes arrive.
            val capacity = maxOf(8192, input.available())
            val output = ByteArrayOutputStream(capacity)
            copyStream(input, output, 8192)
            return output.toByteArray()
        }

        /**
         * Builds styled text in which only the first occurrence of word is drawn in the theme's
         * highlight color, with the rest of the message unstyled.
         */
        fun highlightForbiddenWord(
            message: String,
            word: String,
            composer: androidx.compose.runtime.h_2,
            changed: Int
        ): androidx.compose.ui.text.e_2 {
            val composerImpl = composer as androidx.compose.runtime.l_2
            composerImpl.S(1453912270)
            if (androidx.compose.runtime.m_2.I()) {
                androidx.compose.runtime.m_2.Y(
                    "com.mimeza.fromm.common.compose.extensions.primitive.highlightForbiddenWord (StringExtensions.kt:10)"
                )
            }
            val builder = androidx.compose.ui.text.c_2()
            // Example: "buy cheap stuff" with "cheap" gives start 4 and end 9, splitting into "buy
            // ", the styled "cheap" and " stuff". An empty word matches at index 0, so the styled
            // segment is empty.
            val wordStart = message.indexOf(word)
            val wordEnd = word.length + wordStart
            // When the word is absent, the whole message is appended without style.
            if (wordStart < 0) {
                builder.c(message)
            } else {
                builder.c(message.substring(0, wordStart))
                if (androidx.compose.runtime.m_2.I()) {
                    androidx.compose.runtime.m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(ThemeLocals.LocalColors) as ThemeColors
                if (androidx.compose.runtime.m_2.I()) {
                    androidx.compose.runtime.m_2.X()
                }
                val color = colors.highlight()
                val pushed = builder.e(
                    androidx.compose.ui.text.s_2(
                        color, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65534
                    )
                )
                // The finally pops the pushed style even if appending throws, so the builder's
                // style stack stays balanced.
                try {
                    builder.c(word)
                } finally {
                    builder.d(pushed)
                }
                builder.c(message.substring(wordEnd, message.length))
            }
            val annotated = builder.f()
            if (androidx.compose.runtime.m_2.I()) {
                androidx.compose.runtime.m_2.X()
            }
            composerImpl.s(false)
            return annotated
        }

        /**
         * Throws StringIndexOutOfBoundsException for an index outside text; non-ASCII capitals
         * return false.
         */
        fun isAsciiUpperAt(index: Int, text: String): Boolean = text[index] in 'A'..'Z'

        fun toLowerAsciiString(text: String): String = buildString(text.length) {
            for (character in text) {
                // Adding 32 maps ASCII A to Z onto a to z, so 'Q' becomes 'q'; every other
                // character, including non-ASCII capitals, is copied as is.
                append(if (character in 'A'..'Z') character + 32 else character)
            }
        }

        /**
         * Wraps the name in backticks when it is in j.a or holds any character other than a
         * letter, digit or underscore; for example "my-name" becomes "`my-name`". An empty name
         * not in j.a comes back empty.
         */
        fun renderName(name: IdentifierName): String {
            val renderedName = name.asString()
            if (renderedName !in j.a) {
                for (character in renderedName) {
                    if (!Character.isLetterOrDigit(character) && character != '_') {
                        val fallback = name.asString()
                        return "`$fallback`"
                    }
                }
                return name.asString()
            }
            val fallback = name.asString()
            return "`$fallback`"
        }

        /**
         * Joins rendered segments with dots; the separator is added only once the builder has
         * content, so a first segment that renders empty gets no dot before the next. Example: "a"
         * and "b-c" give "a.`b-c`".
         */
        fun renderPath(segments: List<IdentifierName>): String = buildString {
            for (segment in segments) {
                if (isNotEmpty()) {
                    append(".")
                }
                append(renderName(segment))
            }
        }

        /**
         * Matches when upper equals lower with every '?' removed, when upper is lower plus "?", or
         * when upper is lower in parentheses plus "?"; for example "String" and "String?" match.
         */
        fun isOptionalNullableMatch(lower: String, upper: String): Boolean = lower == upper.replace("?", "") || upper.endsWith("?") && "$lower?" == upper || "($lower)?" == upper

        fun renderFoldedPrefix(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            // Either prefix missing means the pair cannot be folded, so null is returned.
            if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) {
                return null
            }
            val lowerType = lowerRendered.substring(lowerPrefix.length)
            val upperType = upperRendered.substring(upperPrefix.length)
            val prefix = foldedPrefix + lowerType
            // Example: lower "Ax" with prefix "A", upper "Bx?" with prefix "B" and folded prefix
            // "(A)" give "(A)x!", while equal remainders give "(A)x" without the mark.
            return when {
                lowerType == upperType -> prefix
                isOptionalNullableMatch(lowerType, upperType) -> "$prefix!"
                else -> null
            }
        }

        fun publishFragmentResult(fragment: androidx.fragment.app.D_2, result: Bundle) {
            val parentFragmentManager = fragment.parentFragmentManager
            // Looks up the listener stored under the same key in the parent fragment manager; no
            // listener means the result is stored instead of delivered.
            val listener = parentFragmentManager.l["UploadMediaRequest"] as androidx.fragment.app.a0_2?
            if (listener != null && listener.a.b().compareTo(Lifecycle.State.STARTED) >= 0) {
                // Delivered at once only when the lifecycle state read from the listener is at
                // least STARTED; otherwise the result is kept in the manager's map under the same
                // key.
                listener.b("UploadMediaRequest", result)
            } else {
                parentFragmentManager.k.put("UploadMediaRequest", result)
            }
            // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "Setting fragment result with key UploadMediaRequest and result $result")
            }
        }
    }
}
