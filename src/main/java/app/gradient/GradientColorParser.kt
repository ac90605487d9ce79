/*
 * Reads a flat list of numbers and turns the first count * 4 of them into color stops. Any
 * trailing position/opacity pairs are then folded into those stops, and the result is a
 * GradientStops of positions and ARGB colors. The values are read until y() reports none left,
 * whether or not N() shows them wrapped in an array. count is both input and state: -1 is replaced
 * by the number of complete four-value blocks, and the single-stop case sets it to 2. Either
 * change persists for later parse calls and for getValue and resolveWeight, which both read count.
 */
package app.gradient

import app.parsing.ValueParser
import app.delegates.PropertyDelegate
import app.properties.PropertyHandle
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.a_2
import kotlin.reflect.jvm.internal.impl.util.d_2
import app.resolvers.FontResolver
import app.shapes.GradientStops
import app.utils.MathUtils
import app.support.PainterResources
import android.content.Context
import android.graphics.Color
import java.util.Arrays

/**
 * Parses gradient stops. The color stops come first as [position, r, g, b] blocks of four values.
 * Any values after count * 4 are [position, opacity] pairs that are merged into the color stops.
 */
class GradientColorParser(var count: Int) : ValueParser, PropertyDelegate, FontResolver {

    /**
     * Starts with count 0, so parse builds no color stops from the leading values unless the
     * single-stop case sets count to 2.
     */
    constructor() : this(0)

    /**
     * Returns the element of the holder's a at index count, so the result follows any count that
     * parse has stored.
     */
    override fun getValue(property: PropertyHandle, thisRef: Any): Any? {
        val holder = thisRef as d_2
        return holder.a.get(count)
    }

    override fun parse(reader: a_2, scale: Float): Any {
        val rawGradientMap = arrayListOf<Float>()

        // b() and i() bracket the read loop only when N() reports BEGIN_ARRAY.
        var isArray = reader.N() == JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.b()
        }

        while (reader.y()) {
            rawGradientMap.add(reader.F().toFloat())
        }

        // A lone stop at position 1 becomes two stops of the same color at 0 and 1, and count
        // becomes 2: [1, 0.2, 0.4, 0.6] turns into [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6].
        if (rawGradientMap.size == 4 && rawGradientMap[0] == 1f) {
            rawGradientMap[0] = 0f
            rawGradientMap.add(1f)
            rawGradientMap.add(rawGradientMap[1])
            rawGradientMap.add(rawGradientMap[2])
            rawGradientMap.add(rawGradientMap[3])
            count = 2
        }

        if (isArray) {
            reader.i()
        }

        // -1 makes every complete block of four a color stop, so 10 values give count 2 and leave
        // the last two as one opacity pair; the new count stays in the field.
        if (count == -1) {
            count = rawGradientMap.size / 4
        }

        val colorPoints = count

        val positions = FloatArray(colorPoints)
        val colors = IntArray(colorPoints)

        var r = 0
        var g = 0
        // i / 4 is the stop and i % 4 the slot within it. A position not above the previous one
        // becomes its raw value plus 0.01, so 0.5 after 0.5 becomes 0.51. Channels are 0..1
        // fractions scaled by 255 and truncated, so 0.5 gives 127. Colors stay fully opaque until
        // opacity stops apply.
        for (i in 0 until count * 4) {
            val c = i / 4
            when (i % 4) {
                0 -> {
                    if (c > 0) {
                        // Prevent two stops at the same position.
                        positions[c] = if (positions[c - 1] >= rawGradientMap[i]) {
                            rawGradientMap[i] + 0.01f
                        } else {
                            rawGradientMap[i].toFloat()
                        }
                    } else {
                        positions[c] = rawGradientMap[i]
                    }
                }

                1 -> r = (rawGradientMap[i].toDouble() * 255).toInt()

                2 -> g = (rawGradientMap[i].toDouble() * 255).toInt()

                3 -> {
                    val b = (rawGradientMap[i].toDouble() * 255).toInt()
                    colors[c] = Color.argb(255, r, g, b)
                }
            }
        }

        var gradientColors = GradientStops(positions, colors)

        // Opacity stops start at index count * 4 as [position, opacity] pairs.
        if (rawGradientMap.size > count * 4) {
            // count * 4 is even, so even indices hold positions and odd indices hold opacities;
            // each odd index completes one pair.
            val opacityStops = (rawGradientMap.size - count * 4) / 2
            val opacityPosList = FloatArray(opacityStops)
            val opacityList = FloatArray(opacityStops)

            var opacityIndex = 0

            for (i in count * 4 until rawGradientMap.size) {
                if (i % 2 == 0) {
                    opacityPosList[opacityIndex] = rawGradientMap[i]
                } else {
                    opacityList[opacityIndex] = rawGradientMap[i]
                    opacityIndex++
                }
            }

            val colorPosList = gradientColors.positions
            val colorsList = gradientColors.colors

            val posList = if (colorPosList.isEmpty()) {
                opacityPosList
            } else {
                if (opacityStops == 0) {
                    colorPosList
                } else {
                    // Merge both sorted position lists, keeping shared positions once.
                    val newPosList = FloatArray(colorPosList.size + opacityStops)
                    var posIndex = 0
                    var opacityPosIndex = 0
                    var duplicates = 0
                    var position: Float
                    var position2: Float
                    // NaN marks an exhausted list, so the other list's value is taken. Equal
                    // positions advance both indices and count one duplicate. The array is sized
                    // for both lists and trimmed by the duplicate count, which also drops NaN
                    // slots written after both lists run out. Color stops [0, 1] with opacity
                    // stops [0, 0.5, 1] give [0, 0.5, 1]: five slots, trimmed by two.
                    for (newIndex in newPosList.indices) {
                        position = if (posIndex < colorPosList.size) {
                            colorPosList[posIndex]
                        } else {
                            Float.NaN
                        }
                        position2 = if (opacityPosIndex < opacityStops) {
                            opacityPosList[opacityPosIndex]
                        } else {
                            Float.NaN
                        }
                        if (!position2.isNaN() && (position.isNaN() || position >= position2)) {
                            if (!position.isNaN() && (position2.isNaN() || position2 >= position)) {
                                newPosList[newIndex] = position
                                posIndex++
                                opacityPosIndex++
                                duplicates++
                            } else {
                                newPosList[newIndex] = position2
                                opacityPosIndex++
                            }
                        } else {
                            newPosList[newIndex] = position
                            posIndex++
                        }
                    }
                    if (duplicates == 0) {
                        newPosList
                    } else {
                        newPosList.copyOf(newPosList.size - duplicates)
                    }
                }
            }

            val newCount = posList.size
            val newColors = IntArray(newCount)
            for (i in 0 until newCount) {
                val position = posList[i]
                // binarySearch needs both lists sorted ascending; a negative result means the
                // position is not in that list.
                val colorIndex = Arrays.binarySearch(colorPosList, position)
                val opacityIndex = Arrays.binarySearch(opacityPosList, position)

                // This branch is taken when the position has no color stop, or matches an opacity
                // stop past the first; a shared position at opacity index 0 goes to the other
                // branch.
                newColors[i] = if (colorIndex < 0 || opacityIndex > 0) {
                    // Stop from the opacity stops: the color is interpolated between the color stops.
                    val idx = if (opacityIndex < 0) {
                        -(opacityIndex + 1)
                    } else {
                        opacityIndex
                    }
                    val opacity = opacityList[idx]
                    // With fewer than two color stops, or a position equal to the first, the first
                    // color is used. Otherwise k moves to the first color stop at or past
                    // position, or stops at the last one. At or past the last stop, its color is
                    // used; between stops the color is blended, so position 0.25 between stops at
                    // 0 and 1 uses fraction 0.25.
                    if (colorsList.size < 2 || position == colorPosList[0]) {
                        colorsList[0]
                    } else {
                        var k = 1
                        var color: Int? = null
                        while (k < colorPoints) {
                            val stopPosition = colorPosList[k]
                            if (stopPosition < position && k != colorPoints - 1) {
                                k++
                                continue
                            }
                            color = if (k == colorPoints - 1 && position >= stopPosition) {
                                colorsList[k]
                            } else {
                                PainterResources.interpolateColor(
                                    (position - colorPosList[k - 1]) /
                                            (stopPosition - colorPosList[k - 1]),
                                    colorsList[k - 1],
                                    colorsList[k]
                                )
                            }
                            break
                        }
                        if (color == null) {
                            throw IllegalArgumentException("Unreachable code.")
                        }
                        // The opacity, scaled by 255 and truncated, replaces the alpha of the
                        // blended color.
                        Color.argb((opacity * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                    }
                } else {
                    // Stop from the color stops: the opacity is interpolated between the opacity stops.
                    val color = colorsList[colorIndex]
                    // With fewer than two opacity stops, or a position at or before the first, the
                    // first opacity is used. Otherwise the same walk finds the enclosing pair and
                    // lerps: opacity 1 at 0 and 0 at 1 give 0.5 at position 0.5, so alpha 127.
                    val opacity = if (opacityStops < 2 || position <= opacityPosList[0]) {
                        opacityList[0]
                    } else {
                        var k = 1
                        var found: Float? = null
                        while (k < opacityStops) {
                            val stopPosition = opacityPosList[k]
                            if (stopPosition < position && k != opacityStops - 1) {
                                k++
                                continue
                            }
                            found = if (stopPosition <= position) {
                                opacityList[k]
                            } else {
                                val previous = opacityPosList[k - 1]
                                MathUtils.lerp(
                                    opacityList[k - 1],
                                    opacityList[k],
                                    (position - previous) / (stopPosition - previous)
                                )
                            }
                            break
                        }
                        found ?: throw IllegalArgumentException("Unreachable code.")
                    }
                    Color.argb((opacity * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                }
            }

            // The returned stops use the merged positions, so they can outnumber count.
            gradientColors = GradientStops(posList, newColors)
        }
        return gradientColors
    }

    override fun resolveWeight(context: Context, font: String): Int {
        return count
    }

    override fun resolveStyle(context: Context, font: String, italic: Boolean): Int {
        return 0
    }
}
