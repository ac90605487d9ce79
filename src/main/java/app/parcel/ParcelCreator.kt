/*
 * Rebuilds many unrelated types from a Parcel by switching on kind. createFromParcel and newArray
 * must map each kind to the same type. Kinds 0–3 read a field-tagged layout through Dimension
 * helpers: validate a header to get an end position, loop over tagged fields, then check the end.
 * Most other kinds hand the parcel to a type's own constructor or read values in a fixed order.
 * That order must match exactly how the values were written, or later reads pick up the wrong
 * bytes. Any kind outside 0–28 builds an Entry.
 */
package app.parcel

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.content.ImageSpec
import app.entry.Entry
import app.entry.EntryList
import app.entry.Wrapper
import app.frame.FrameInput
import app.holder.ItemHolder
import app.holder.ItemHolderB
import app.index.NamedIndex
import app.keyevent.Dimension
import app.notice.DataNotice
import app.notice.EntryNotice
import app.notice.NoticeA
import app.notice.NoticeB
import app.notice.NoticeC
import app.notice.NoticeD
import app.notice.NoticeE
import app.notice.NoticeF
import app.notice.NoticeI
import app.notice.RecordNotice
import app.notice.TextNotice
import app.payload.ParcelPayload
import app.playback.PlaybackQueue
import app.playback.PlaybackState
import app.result.ResultParcel
import app.state.SavedIntState
import app.task.TaskRecord
import app.value.ValueHolder
import com.google.android.gms.common.internal.B_2
import com.google.android.gms.common.internal.C_2
import com.google.common.collect.ImmutableList
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

// One creator for many Parcelable types; kind selects which one is built.
class ParcelCreator(
    val kind: Int
) : Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position and leaves it just after this object, so the caller
     * can keep reading what follows.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            0 -> {
                // The returned end is the position this object's fields must stop at. Fields are
                // consumed until dataPosition reaches it.
                val end = Dimension.validateObjectHeader(parcel)
                // These defaults stand when a field id never appears: 0, 0 and null.
                var value = 0
                var code = 0
                var intent: Intent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = Dimension.readInt(header, parcel)
                        '\u0002' -> code = Dimension.readInt(header, parcel)
                        '\u0003' -> intent = Dimension.createParcelable(parcel, header, Intent.CREATOR)
                        else -> Dimension.skipUnknownField(header, parcel)
                    }
                }
                // Runs after the loop and before construction, so a read that overran end is
                // caught before an object is built.
                Dimension.ensureAtEnd(end, parcel)
                IntentAction(value, code, intent)
            }
            1 -> {
                val end = Dimension.validateObjectHeader(parcel)
                var list: ArrayList<String>? = null
                var token: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> list = Dimension.createStringList(header, parcel)
                        '\u0002' -> token = Dimension.createString(header, parcel)
                        else -> Dimension.skipUnknownField(header, parcel)
                    }
                }
                Dimension.ensureAtEnd(end, parcel)
                // The constructor takes token first and list second, the reverse of their field
                // ids 1 and 2.
                MediaFile(token, list)
            }
            2 -> {
                val end = Dimension.validateObjectHeader(parcel)
                var type = 0
                var request: B_2? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> type = Dimension.readInt(header, parcel)
                        '\u0002' -> request = Dimension.createParcelable(parcel, header, B_2.CREATOR)
                        else -> Dimension.skipUnknownField(header, parcel)
                    }
                }
                Dimension.ensureAtEnd(end, parcel)
                // A missing field 2 leaves request null.
                ChatReceivedTextHolderEvent(type, request)
            }
            3 -> {
                val end = Dimension.validateObjectHeader(parcel)
                var code = 0
                var result: ResultParcel? = null
                var response: C_2? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> code = Dimension.readInt(header, parcel)
                        '\u0002' -> result = Dimension.createParcelable(parcel, header, ResultParcel.CREATOR)
                        '\u0003' -> response = Dimension.createParcelable(parcel, header, C_2.CREATOR)
                        else -> Dimension.skipUnknownField(header, parcel)
                    }
                }
                Dimension.ensureAtEnd(end, parcel)
                // Absent fields give code 0 and null result and response.
                ChatReceivedTextViewHolder(code, result, response)
            }
            4 -> {
                // The constructor consumes its own part of the parcel first. The int read next
                // must follow it in the written data.
                val state = SavedIntState(parcel)
                state.value = parcel.readInt()
                state
            }
            // ParcelImpl reads its own contents from the parcel.
            5 -> ParcelImpl(parcel)
            6 -> {
                // Each default set here is read again from the parcel below, so the parcel's
                // values are what remain.
                val state = ImageSpec(0).apply {
                    alpha = 0xff
                    number = -2
                    maxCharacterCount = -2
                    maxNumber = -2
                    visible = true
                    // From here each line reads one value in turn. A single missing or reordered
                    // write on the writing side shifts every later field.
                    this.resId = parcel.readInt()
                    // readSerializable yields null where null was written, so these Int? fields
                    // can stay unset. A non-Int object throws ClassCastException.
                    this.backgroundColor = parcel.readSerializable() as Int?
                    this.textColor = parcel.readSerializable() as Int?
                    this.textAppearanceResId = parcel.readSerializable() as Int?
                    this.shapeAppearanceResId = parcel.readSerializable() as Int?
                    this.shapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                    this.textShapeAppearanceResId = parcel.readSerializable() as Int?
                    this.textShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                    alpha = parcel.readInt()
                    text = parcel.readString()
                    number = parcel.readInt()
                    maxCharacterCount = parcel.readInt()
                    maxNumber = parcel.readInt()
                    contentDescription = parcel.readString()
                    contentDescriptionNumberless = parcel.readString()
                    contentDescriptionQuantityRes = parcel.readInt()
                    // Offsets, padding and visible are likewise nullable boxed values read in
                    // sequence, ending with locale and autoAdjustToBounds.
                    gravity = parcel.readSerializable() as Int?
                    horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                    verticalOffsetWithoutText = parcel.readSerializable() as Int?
                    horizontalOffsetWithText = parcel.readSerializable() as Int?
                    verticalOffsetWithText = parcel.readSerializable() as Int?
                    additionalHorizontalOffset = parcel.readSerializable() as Int?
                    additionalVerticalOffset = parcel.readSerializable() as Int?
                    largeFontVerticalOffsetAdjustment = parcel.readSerializable() as Int?
                    horizontalPadding = parcel.readSerializable() as Int?
                    verticalPadding = parcel.readSerializable() as Int?
                    visible = parcel.readSerializable() as Boolean?
                    locale = parcel.readSerializable() as Locale?
                    autoAdjustToBounds = parcel.readSerializable() as Boolean?
                }
                state
            }
            7 -> {
                // A null tag throws NullPointerException because of !!.
                val tag = parcel.readString()!!
                val size = parcel.readInt()
                // size is only the initial capacity, and LinkedHashMap keeps read order. With size
                // 2 the reads go key1, value1, key2, value2. A repeated key overwrites, leaving
                // fewer entries than size. A negative size throws IllegalArgumentException.
                val map = LinkedHashMap<String, String>(size)
                repeat(size) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
                FrameInput(tag, map)
            }
            8 -> {
                // name is read before size, but NamedIndex receives them as (size, name).
                val name = parcel.readString()!!
                val size = parcel.readInt()
                NamedIndex(size, name)
            }
            // Kinds 9–13 leave all reading to each type's parcel constructor.
            9 -> ParcelPayload(parcel)
            10 -> ItemHolder(parcel)
            11 -> ItemHolderB(parcel)
            12 -> PlaybackState(parcel)
            13 -> PlaybackQueue(parcel)
            14 -> {
                // Extra fields are read only after the constructor has consumed its part.
                val record = TaskRecord(parcel)
                record.name = parcel.readString()
                record.progress = parcel.readFloat()
                // Only the int 1 gives true, so 0, 2 or -1 all read as false.
                record.running = parcel.readInt() == 1
                record.folder = parcel.readString()
                record.repeatMode = parcel.readInt()
                record.repeatCount = parcel.readInt()
                record
            }
            15 -> {
                val holder = ValueHolder(parcel)
                // readValue resolves the stored class through ValueHolder's class loader. A stored
                // non-Int value throws on the cast.
                holder.value = parcel.readValue(ValueHolder::class.java.classLoader) as Int?
                holder
            }
            // Kinds 16–24 and 26–27 each delegate fully to their type's constructor.
            16 -> NoticeA(parcel)
            17 -> NoticeB(parcel)
            18 -> NoticeC(parcel)
            19 -> NoticeD(parcel)
            20 -> NoticeE(parcel)
            21 -> NoticeF(parcel)
            22 -> EntryNotice(parcel)
            23 -> RecordNotice(parcel)
            24 -> NoticeI(parcel)
            25 -> {
                // tag1 and the string array must be non-null, while tag2 may be null.
                val tag1 = parcel.readString()!!
                val tag2 = parcel.readString()
                val tags = parcel.createStringArray()!!
                TextNotice(tag1, tag2, ImmutableList.n(tags))
            }
            26 -> DataNotice(parcel)
            27 -> Wrapper(parcel)
            // readList fills the fresh ArrayList in place, resolving elements through Entry's
            // class loader.
            28 -> EntryList(ArrayList<Any>().also { parcel.readList(it, Entry::class.java.classLoader) })
            else -> {
                // Fallback for every unlisted kind, negatives included. It reads start and end as
                // longs, then the int, and passes them as (value, start, end).
                val start = parcel.readLong()
                val end = parcel.readLong()
                val value = parcel.readInt()
                Entry(value, start, end)
            }
        }

    /**
     * Returns an all-null array of the type that matches the same kind in createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<IntentAction>(size)
            1 -> arrayOfNulls<MediaFile>(size)
            2 -> arrayOfNulls<ChatReceivedTextHolderEvent>(size)
            3 -> arrayOfNulls<ChatReceivedTextViewHolder>(size)
            4 -> arrayOfNulls<SavedIntState>(size)
            5 -> arrayOfNulls<ParcelImpl>(size)
            6 -> arrayOfNulls<ImageSpec>(size)
            7 -> arrayOfNulls<FrameInput>(size)
            8 -> arrayOfNulls<NamedIndex>(size)
            9 -> arrayOfNulls<ParcelPayload>(size)
            10 -> arrayOfNulls<ItemHolder>(size)
            11 -> arrayOfNulls<ItemHolderB>(size)
            12 -> arrayOfNulls<PlaybackState>(size)
            13 -> arrayOfNulls<PlaybackQueue>(size)
            14 -> arrayOfNulls<TaskRecord>(size)
            15 -> arrayOfNulls<ValueHolder>(size)
            16 -> arrayOfNulls<NoticeA>(size)
            17 -> arrayOfNulls<NoticeB>(size)
            18 -> arrayOfNulls<NoticeC>(size)
            19 -> arrayOfNulls<NoticeD>(size)
            20 -> arrayOfNulls<NoticeE>(size)
            21 -> arrayOfNulls<NoticeF>(size)
            22 -> arrayOfNulls<EntryNotice>(size)
            23 -> arrayOfNulls<RecordNotice>(size)
            24 -> arrayOfNulls<NoticeI>(size)
            25 -> arrayOfNulls<TextNotice>(size)
            26 -> arrayOfNulls<DataNotice>(size)
            27 -> arrayOfNulls<Wrapper>(size)
            28 -> arrayOfNulls<EntryList>(size)
            else -> arrayOfNulls<Entry>(size)
        }
}
