/*
 * Implements Density by sending sp conversions through the given converter and keeping density and
 * fontScale as passed. Equality and hashing cover all three values, so equal numbers with
 * different converters still differ.
 */
package convert

import Wb.MathUtils
import X.TypeConverter

internal class DensityWithConverter(
    density: Float,
    fontScale: Float,
    private val converter: TypeConverter,
) : Density {
    override val density: Float = density

    override val fontScale: Float = fontScale

    override fun Float.toSp(): TextUnit {
        return MathUtils.pack(converter.dpToSp(this), TextUnitType.Sp)
    }

    override fun TextUnit.toPx(): Float {
        // Only Sp units may become pixels; any other type fails check with an
        // IllegalStateException before the converter runs.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.spToPx(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Float compareTo uses total ordering, so NaN equals NaN and 0.0f differs from -0.0f,
        // which stays consistent with hashCode.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
