package text

import android.content.Context

/**
 * A text the screens show: a literal string, or a string resource resolved once a Context is at
 * hand.
 */
sealed interface DisplayText {
    fun asString(context: Context): String
}

data class LiteralText(val value: String) : DisplayText {
    override fun asString(context: Context): String = value
}
