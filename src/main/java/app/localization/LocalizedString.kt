/*
 * Acts as a property delegate that returns the Japanese or Korean text when the default locale's
 * language is "ja" or "ko". Every other language gets the fallback text.
 */
package app.localization

import java.util.Locale
import kotlin.reflect.KProperty

class LocalizedString(
    private val fallback: String,
    private val variant: Int,
    private val japanese: String,
    private val korean: String
) {
    operator fun getValue(
        @Suppress("UNUSED_PARAMETER") thisRef: Any?,
        @Suppress("UNUSED_PARAMETER") property: KProperty<*>
    ): String = when (Locale.getDefault().language) {
        "ja" -> japanese
        "ko" -> korean
        "en" -> fallback
        else -> when (variant) {
            0 -> fallback
            else -> fallback
        }
    }
}
