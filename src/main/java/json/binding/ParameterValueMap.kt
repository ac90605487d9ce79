/*
 * Presents a positional value array as a map keyed by parameters. Slots that still hold the absent
 * marker are hidden from lookups and from entry iteration.
 */
package json.binding

import java.util.AbstractMap
import kotlin.reflect.jvm.internal.E
import reflect.Parameter

/**
 * A [Map] implementation which stores its values as an array indexed by the parameter index where
 * indexes with default values are represented by [BindingMarkers.ABSENT_VALUE].
 */

internal class ParameterValueMap(
    val parameterKeys: List<Parameter>,
    val values: Array<Any?>
) : AbstractMutableMap<Parameter, Any?>() {
    /**
     * Builds a new set on each access by pairing keys with values by list position and dropping
     * absent slots, so changes made to it never reach values.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<Parameter, Any?>>
        get() {
            return parameterKeys.mapIndexed { index, param -> AbstractMap.SimpleEntry(param, values[index]) }
                .filterTo(mutableSetOf()) {
                    it.value !== BindingMarkers.ABSENT_VALUE
                }
        }


    override fun remove(key: Parameter, value: Any?): Boolean {
        return super.remove(key, value)
    }

    override fun remove(key: Parameter): Any? {
        return super.remove(key)
    }

    override fun getOrDefault(key: Parameter, defaultValue: Any?): Any? {
        return super.getOrDefault(key, defaultValue)
    }

    override fun get(key: Parameter): Any? {
        // The key's b field is the array index, so a key that is not an E fails the cast.
        val value = values[(key as E).b]
        return if (value !== BindingMarkers.ABSENT_VALUE) {
            value
        } else {
            null
        }
    }

    override fun containsKey(key: Parameter): Boolean {
        return values[(key as E).b] !== BindingMarkers.ABSENT_VALUE
    }

    /**
     * Writes are ignored: nothing is stored and null is returned.
     */
    override fun put(key: Parameter, value: Any?): Any? = null
}
