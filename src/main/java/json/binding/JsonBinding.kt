/*
 * Pairs one JSON name with its adapter, the reflected property, the optional constructor parameter
 * and that property's index. toString labels the pair Binding.
 */
package json.binding

import com.squareup.moshi.k_2
import reflect.Parameter
import reflect.Property

internal data class JsonBinding(
    val jsonName: String,
    val adapter: k_2,
    val property: Property,
    val parameter: Parameter?,
    val propertyIndex: Int,
) {
    override fun toString(): String =
        "Binding(jsonName=$jsonName, adapter=$adapter, property=$property, parameter=$parameter, propertyIndex=$propertyIndex)"
}
