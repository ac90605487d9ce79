/*
 * Picker settings: the ratio, fixRatio and oval choices shape the crop screen, and from travels
 * with each selection.
 */
package com.mimeza.fromm.core.platform.media

// Picker 옵션용 데이터 클래스
data class CropOption(
    val ratio: Pair<Int, Int>? = null,
    val fixRatio: Boolean = false,
    val imageOnly: Boolean = false,
    val oval: Boolean = false,
    val from: String = "",
) {
    override fun toString(): String =
        "Option(ratio=$ratio, fixRatio=$fixRatio, imageOnly=$imageOnly, oval=$oval, from=$from)"
}
