/*
 * Builds SQL text for select, update, limit and merge statements, and also copies media frames,
 * builds column readers from scan specs, and looks up dot-joined names in newline-separated byte
 * tables. The integer passed to the constructor picks which branch several interface methods take,
 * so one instance acts as just one kind of writer. The SQL methods write into the output of the
 * given QueryBuilder, cast to H_2. writeMerge depends on writeValuesSubquery naming its rows
 * "val". The companion functions need no instance and share no state with it.
 */
package app.query

import app.extractor.ReaderContext
import app.extractor.Cursor2
import app.extractor.EmptyCursor
import app.extractor.ExtractorOutput
import app.encoding.HexDigits
import app.frame.FrameInput
import app.frame.FrameResult
import app.frame.Hook
import app.lifecycle.Lifecycle
import app.codec.Frame
import app.options.ReaderOptions
import app.collections.DelegatingCallable
import app.commands.Delta
import app.commands.MultiColumnReader
import app.commands.Reader2
import app.commands.ScanSpec
import app.commands.SingleColumnReader
import app.dispatch5.CodecMode
import app.media.audio.Closeable2
import app.util.AndroidUtils
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import com.google.common.collect.ImmutableList
import com.google.common.collect.T_2
import com.google.common.collect.y_2
import com.sendbird.android.shadow.okio.ByteString
import io.requery.query.ExpressionType
import io.requery.query.Operator
import io.requery.sql.F_2
import io.requery.sql.H_2
import io.requery.sql.Keyword
import io.requery.sql.w_2
import java.nio.Buffer
import java.nio.charset.StandardCharsets
import app.mapping.KeyMapper
import app.schema.ColumnDef
import app.schema.ColumnImpl
import app.schema.TableDef
import app.schema.TableRef
import app.expression.Attribute
import app.expression.Row
import app.state.QueryState
import app.statement.QueryBuilder
import app.statement.StatementWriter
import app.statement.ValuesWriter

class SqlWriter(kind:Int): ExtractorOutput, Lifecycle, F_2, StatementWriter, w_2, Hook, Closeable2 {
    /**
     * Set once at construction. The kinds 2, 7, 8, 9, 10, 13, 14 and 15 select branches below, and
     * any other value takes each method's else branch.
     */
    @JvmField
    val kind = kind

    /**
     * Returns false for every kind.
     */
    override fun F(): Boolean {
        return when(kind) {
            14 -> false
            else -> false
        }
    }

    /**
     * True only when kind is 14.
     */
    override fun J(): Boolean {
        return when(kind) {
            14 -> true
            else -> false
        }
    }

    /**
     * Kind 14 writes the single word "serial". Every other kind writes the IDENTITY keyword
     * followed by two literal 1 values.
     */
    override fun B(writer: H_2) {
        when(kind) {
            14 -> {
                writer.b("serial", false)
            }
            else -> {
                writer.i(Keyword.IDENTITY)
                writer.j()
                writer.b(1, true)
                writer.e()
                writer.b(1, true)
                writer.d()
            }
        }
    }

    /**
     * The value's type depends on kind: a map entry keyed by an Attribute for 7, and an Attribute
     * that must also be a ColumnDef for the rest. A mismatched value fails with
     * ClassCastException.
     */
    override fun C(writer: H_2, value: Any?) {
        when(kind) {
            7 -> {
                val entry = value as Map.Entry<*, *>
                val key = entry.key as Attribute
                // Keys whose expression type has ordinal 3 are handled as column definitions, and
                // any other key is written by name alone.
                if (key.expressionType().ordinal != 3) {
                    val columnName = key.name
                    writer.b(columnName, false)
                    writer.k()
                } else {
                    val columnDef = key as ColumnDef
                    // A column marked notAssignable cannot appear here, so it aborts the write
                    // with IllegalStateException instead of emitting it.
                    if ((columnDef as ColumnImpl).notAssignable) {
                        throw IllegalStateException()
                    }
                    writer.c(columnDef)
                }
            }
            13 -> {
                val attribute = value as Attribute
                val columnDef = attribute as ColumnDef
                writer.c(columnDef)
                // Emits the column, "=", "values", and then the same column again, so the column
                // is assigned from its own values entry.
                writer.b("=", false)
                writer.b("values", false)
                writer.j()
                writer.c(columnDef)
                writer.d()
                writer.k()
            }
            15 -> {
                val attribute = value as Attribute
                writer.c(attribute as ColumnDef)
                // Assigns the column from the EXCLUDED row under the attribute's name.
                writer.b("= EXCLUDED." + attribute.name, false)
            }
            else -> {
                writer.a("next", value as Attribute as ColumnDef)
            }
        }
    }

    /**
     * Copies the source frame's bytes and metadata into the target frame. Both frames must carry a
     * buffer, otherwise IllegalArgumentException is thrown.
     */
    override fun process(source: Frame, target: Frame) {
        val src = source.buffer
        if (src != null) {
            val destination = target.buffer
            if (destination != null) {
                destination.put(src)
                (destination as Buffer).flip()
                val info = target.info
                info.offset = 0
                val size = source.info.size
                info.size = size
                val timeUs = source.info.presentationTimeUs
                info.presentationTimeUs = timeUs
                val flags = source.info.flags
                info.flags = flags
                return
            }
        }
        throw IllegalArgumentException("Source or target frame doesn't have a buffer, cannot process it!")
    }

    override fun select(index: Int) {
    }

    /**
     * Dispatches on kind. 8 writes a LIMIT clause, 9 writes SELECT ... FROM, 10 writes UPDATE ...
     * SET, and every other kind writes a MERGE, which needs value to be a map.
     */
    override fun write(builder: QueryBuilder, value: Any?) {
        when(kind) {
            8 -> {
                writeLimit(builder, value as QueryState)
            }
            9 -> {
                val queryState = value as QueryState
                val sqlWriter = builder.output as H_2
                sqlWriter.i(Keyword.SELECT)
                val distinct = queryState.distinct
                if (distinct) {
                    sqlWriter.i(Keyword.DISTINCT)
                }
                val selection = queryState.selection
                // An absent or empty selection falls back to "*" rather than emitting an empty
                // column list.
                if (selection == null || selection.isEmpty()) {
                    sqlWriter.b("*", false)
                } else {
                    val iterator = selection.iterator()
                    var index = 0
                    while (true) {
                        val hasNext = iterator.hasNext()
                        if (!hasNext) {
                            break
                        }
                        // The separator goes before every item except the first, so a selection of
                        // a, b, c yields three items and two separators.
                        if (index > 0) {
                            sqlWriter.e()
                        }
                        builder.appendSelection(iterator.next() as Attribute)
                        index += 1
                    }
                }
                sqlWriter.i(Keyword.FROM)
                builder.appendTables()
            }
            10 -> {
                val map = value as MutableMap<Attribute, Any?>
                val sqlWriter = builder.output as H_2
                sqlWriter.i(Keyword.UPDATE)
                builder.appendTables()
                sqlWriter.i(Keyword.SET)
                val iterator = map.iterator()
                var index = 0
                while (true) {
                    val hasNext = iterator.hasNext()
                    if (!hasNext) {
                        break
                    }
                    // A literal comma separates assignments. An empty map leaves SET with nothing
                    // after it.
                    if (index > 0) {
                        sqlWriter.b(",", false)
                    }
                    val entry = iterator.next()
                    builder.appendColumn(entry.key)
                    builder.appendOperator(Operator.EQUAL)
                    // The key is passed along with its value so the builder can render the value
                    // for that attribute.
                    builder.appendValue(entry.key, entry.value)
                    index += 1
                }
            }
            else -> {
                val map = value as MutableMap<Attribute, Any?>
                writeMerge(builder, map)
            }
        }
    }

    /**
     * Always returns null, so this class never supplies a FrameResult.
     */
    override fun resolve(input: FrameInput): FrameResult? {
        return null
    }

    override fun deliver(input: FrameInput, bitmap: Bitmap, map: Map<*, *>, index: Int) {
    }

    /**
     * Wraps the value in a DelegatingCallable. The value must be a Row, otherwise the cast throws.
     */
    override fun apply(value: Any?): Any {
        return DelegatingCallable(value as Row)
    }

    private fun discard(value: Any?) {
    }

    companion object {
        @JvmField
        var instance: SqlWriter? = null

        /**
         * Binary search over newline-separated entries in [bytes] for the entry equal to the
         * labels from [labelIndex] on, joined by dots.
         */
        @JvmStatic
        fun findEntry(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets, not entry indices, so each probe first has to find
            // the boundaries of the line around the midpoint.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Move back from the midpoint to the start of its line.
                var mid = (low + high) / 2
                // If no byte 10 is found before mid, the scan stops at -1 and the line starts at
                // offset 0.
                while (mid > -1 && bytes[mid] != 10.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var offset = 1
                // Scanning starts one byte past lineStart, so every entry, including the last,
                // must be at least one byte long and end with byte 10 for this loop to stay inside
                // the array.
                while (bytes[lineStart + offset] != 10.toByte()) {
                    offset++
                }
                val lineEnd = lineStart + offset
                val lineLength = lineEnd - lineStart

                // Walks the labels byte by byte against the line, with byte 46 standing in for
                // each dot between labels. The loop stops on a mismatch, at the end of the line,
                // or after the last byte of the last label.
                var currentLabel = labelIndex
                var expectDot = false
                var labelByte = 0
                var lineByte = 0
                var compareResult = 0
                while (true) {
                    val expected: Int
                    if (expectDot) {
                        expected = 46
                        expectDot = false
                    } else {
                        expected = labels[currentLabel][labelByte].toInt() and 0xff
                    }
                    // A positive difference means the wanted name sorts after this line, and a
                    // negative one means it sorts before.
                    compareResult = expected - (bytes[lineStart + lineByte].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByte++
                    labelByte++
                    if (lineByte == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 because the next pass spends one iteration on the dot and then
                    // increments this to 0 for the new label's first byte.
                    labelByte = -1
                }
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // When every compared byte matched, the longer side sorts later. Dots still to
                    // come are not included in labelRemaining.
                    val lineRemaining = lineLength - lineByte
                    var labelRemaining = labels[currentLabel].size - labelByte
                    for (index in currentLabel + 1 until labels.size) {
                        labelRemaining += labels[index].size
                    }
                    if (labelRemaining >= lineRemaining) {
                        if (labelRemaining <= lineRemaining) {
                            // Example: with labels ["b", "c"] and the line "b.c", the bytes b, dot
                            // and c all match. That leaves 0 bytes on each side, so "b.c" is
                            // returned.
                            return String(bytes, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        // The line is a strict prefix of the wanted name, so the search continues
                        // after it.
                        low = lineEnd + 1
                        continue
                    }
                }
                // mid is the newline before this line (or -1), so the next range ends before the
                // line just rejected.
                high = mid
            }
            return null
        }


        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length cannot be split into pairs, so it is rejected with the string in the
            // message.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $s")
            }
            val bytes = ByteArray(s.length / 2)
            for (i in bytes.indices) {
                // Byte i comes from characters 2i and 2i+1. The first supplies the upper four bits
                // and the second the lower four.
                val high = (HexDigits.decode(s[i * 2]) shl 4)
                val low = HexDigits.decode(s[i * 2 + 1])
                bytes[i] = (high + low).toByte()
            }
            return ByteString(bytes)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            // Stores the source string in the result's utf8 field alongside the encoded bytes.
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun wrapBytes(bs: ByteArray): ByteString {
            val size = bs.size
            AndroidUtils.checkRange(bs.size.toLong(), 0.toLong(), size.toLong())
            // copyOfRange gives the ByteString its own array, so later changes to bs do not reach
            // the result.
            val getResult = ByteString(bs.copyOfRange(0, size))
            return getResult
        }
    }

    override fun setContext(context: ReaderContext?) {
    }

    /**
     * Always hands back an empty cursor, whatever range is asked for.
     */
    override fun openCursor(start: Int, count: Int): Cursor2 {
        return EmptyCursor()
    }

    override fun finish() {
    }

    override fun release() {
    }

    fun writeLimit(builder: QueryBuilder, queryState: QueryState) {
        val sqlWriter = builder.output as H_2
        val limit = queryState.limit
        // A null, zero or negative limit writes nothing, so the statement stays unlimited.
        if (limit != null && limit > 0) {
            sqlWriter.i(Keyword.LIMIT)
            sqlWriter.b(limit, true)
        }
    }

    fun writeMerge(builder: QueryBuilder, values: MutableMap<Attribute, Any?>) {
        val sqlWriter = builder.output as H_2

        // The target table is taken from the first key that is a plain attribute. With no such
        // key, for example an empty map, the merge throws IllegalStateException.
        val table: TableRef? = values.keys
            .firstOrNull { it.expressionType() == ExpressionType.ATTRIBUTE }
            ?.let { (it as ColumnDef as ColumnImpl).table }
        if (table != null) {
            var i = 0
                sqlWriter.i(Keyword.MERGE)
                sqlWriter.i(Keyword.INTO)
                val sourceTable = table as TableDef
                sqlWriter.l(sourceTable.name)
                sqlWriter.i(Keyword.USING)
                // The values subquery names its row "val", which the ON, SET and column references
                // below rely on.
                writeValuesSubquery(builder, values)
                sqlWriter.i(Keyword.ON)
                sqlWriter.j()
                // Rows are matched on the table's matchColumns, or on fallbackColumns when that
                // list is empty. Each pair compares the table's column with the same column of
                // "val", joined by AND.
                val matchColumns = if (sourceTable.matchColumns.isEmpty()) sourceTable.fallbackColumns else sourceTable.matchColumns
                i = 0
                val iterator = matchColumns.iterator()
                while (iterator.hasNext()) {
                    val column = iterator.next() as ColumnDef
                    if (i > 0) {
                        sqlWriter.i(Keyword.AND)
                    }
                    sqlWriter.a(sourceTable.name, column)
                    sqlWriter.b(" = ", false)
                    sqlWriter.a("val", column)
                    i += 1
                }
                sqlWriter.d()
                sqlWriter.k()
                sqlWriter.i(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET)
                i = 0
                var iterator3 = values.keys.iterator()
                while (iterator3.hasNext()) {
                    val next = iterator3.next()
                    // The update list leaves out keys that are not plain attributes and columns
                    // flagged skipOnUpdate. The insert list below uses every key.
                    if (next.expressionType() != ExpressionType.ATTRIBUTE) continue
                    val column = next as ColumnDef
                    if ((column as ColumnImpl).skipOnUpdate) continue
                    if (i > 0) {
                        sqlWriter.e()
                    }
                    sqlWriter.c(column)
                    sqlWriter.b(" = val." + column.columnName, false)
                    i += 1
                }
                sqlWriter.k()
                sqlWriter.i(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT)
                sqlWriter.j()
                sqlWriter.h(values.keys)
                sqlWriter.d()
                sqlWriter.k()
                sqlWriter.i(Keyword.VALUES)
                sqlWriter.j()
                // The VALUES list is written with a KeyMapper built from 11 for each key.
                sqlWriter.f(values.keys, KeyMapper(11))
                sqlWriter.d()
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * Writes the map's values as a VALUES list, aliased "val" with one column per key in the map's
     * iteration order. The same order is used for the column list and for the values, so each
     * value lines up with its column.
     */
    fun writeValuesSubquery(builder: QueryBuilder, values: MutableMap<Attribute, Any?>) {
        val sqlWriter = builder.output as H_2

        sqlWriter.j()
        sqlWriter.i(Keyword.VALUES)
        sqlWriter.j()
        sqlWriter.f(values.keys, ValuesWriter(builder, values, 0))
        sqlWriter.d()
        sqlWriter.d()
        sqlWriter.k()
        sqlWriter.i(Keyword.AS)
        sqlWriter.b("val", false)
        sqlWriter.j()
        sqlWriter.h(values.keys)
        sqlWriter.d()
        sqlWriter.k()
    }

    /**
     * Returns one reader per spec, at the same index. A null spec or one with no indices gets
     * null, one index gets a SingleColumnReader, and several get a MultiColumnReader fed a Delta
     * list built here.
     */
    fun createReaders(specs: Array<ScanSpec?>, readerOptions: ReaderOptions): Array<Reader2?> {
        val timeHistograms = arrayListOf<y_2<Delta>?>()
        for (i in specs.indices) {
            val spec = specs[i]
            // Only specs with more than one index get a list, seeded with Delta(0, 0). Every later
            // addStamps call receives the whole list, including these null slots.
            if (spec != null && spec.indices.size > 1) {
                val timeHistogramBuilder = ImmutableList.l<Delta>()
                timeHistogramBuilder.d(Delta(0L, 0L))
                timeHistograms.add(timeHistogramBuilder)
            } else {
                timeHistograms.add(null)
            }
        }
        val timings = Array(specs.size) { LongArray(0) }
        for (i in specs.indices) {
            val spec = specs[i]
            if (spec == null) {
                timings[i] = LongArray(0)
            } else {
                timings[i] = LongArray(spec.indices.size)
                for (j in timings[i].indices) {
                    val columnIndex = spec.indices[j]
                    val time = spec.source.entries[columnIndex].rate
                    // A rate of -1 is treated as 0. Each spec's rates are then sorted so the first
                    // entry is its smallest.
                    timings[i][j] = if (time == -1L) 0 else time
                }
                timings[i].sort()
            }
        }
        val extremes = IntArray(specs.size)
        val currentStamps = LongArray(specs.size)
        for (i in specs.indices) {
            // Every spec starts at its smallest rate, or 0 when it has none.
            currentStamps[i] = if (timings[i].isNotEmpty()) timings[i][0] else 0
        }
        MultiColumnReader.addStamps(timeHistograms, currentStamps)

        val checkpoints = T_2.b().a().a<Double, Int>()
        for (i in specs.indices) {
            if (timings[i].size > 1) {
                val logTimings = DoubleArray(timings[i].size)
                for (j in timings[i].indices) {
                    logTimings[j] =
                        if (timings[i][j] != -1L) Math.log(timings[i][j].toDouble()) else 0.0
                }
                val last = logTimings.size - 1
                val range = logTimings[last] - logTimings[0]
                // A spec with n timings adds n-1 checkpoints, so the loop below advances its index
                // at most n-1 times and stays in bounds.
                for (j in 0 until last) {
                    // Midpoint of two neighbouring log values, normalised to this spec's range.
                    val midpoint = (logTimings[j] + logTimings[j + 1]) * 0.5
                    checkpoints.put(
                        if (range == 0.0) 1.0 else (midpoint - logTimings[0]) / range, i
                    )
                }
            }
        }

        val medianList = ImmutableList.m(checkpoints.values())
        // Visits the spec index stored under each checkpoint, in the order values() returns them.
        // Each visit moves that spec to its next timing and passes all current stamps to addStamps
        // again.
        for (i in 0 until medianList.size) {
            val medianIndex = medianList[i]
            val next = ++extremes[medianIndex]
            currentStamps[medianIndex] = timings[medianIndex][next]
            MultiColumnReader.addStamps(timeHistograms, currentStamps)
        }
        for (i in specs.indices) {
            if (timeHistograms[i] != null) {
                // Only stamps of specs that have a list are doubled before the last addStamps
                // call.
                currentStamps[i] *= 2
            }
        }
        MultiColumnReader.addStamps(timeHistograms, currentStamps)

        val timeHistBuilder = ImmutableList.l<ImmutableList<Delta>>()
        for (i in 0 until timeHistograms.size) {
            val histogram: y_2<Delta>? = timeHistograms.get(i)
            if (histogram != null) {
                timeHistBuilder.d(histogram.i())
            } else {
                // Specs without a list get ImmutableList.p(), which keeps the positions aligned
                // with specs.
                timeHistBuilder.d(ImmutableList.p())
            }
        }

        val readers = arrayOfNulls<Reader2?>(specs.size)
        val list2: List<ImmutableList<Delta>> = timeHistBuilder.i()

        for (i in specs.indices) {
            val spec = specs[i]
            if (spec != null) {
                val indices = spec.indices
                if (indices.isNotEmpty()) {
                    readers[i] = if (indices.size == 1) {
                        SingleColumnReader(spec.source, intArrayOf(indices[0]))
                    } else {
                        // Non-null here, because a list was seeded for every spec with more than
                        // one index.
                        val histogram = list2[i]
                        MultiColumnReader(
                            spec.source,
                            indices,
                            spec.mode,
                            readerOptions,
                            10000,
                            25000L,
                            25000L,
                            1279,
                            719,
                            0.7f,
                            0.75f,
                            histogram,
                            CodecMode.DEFAULT
                        )
                    }
                }
            }
        }
        return readers
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun packageSignatures(manager: PackageManager, packageName: String): Array<Signature?>? {
        // Passes flag 64 to getPackageInfo and returns the signatures field of the result. An
        // unknown package name throws NameNotFoundException.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    fun clearList(values: Any?) {
        // Kind 2 leaves the list untouched. Every other kind clears it, and a value that is not a
        // MutableList fails the cast.
        when(kind) {
            2 -> { }
            else -> (values as MutableList<*>).clear()
        }
    }
}
