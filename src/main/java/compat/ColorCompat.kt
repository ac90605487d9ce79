package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's value in context's theme. */
object ColorCompat {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
