package text

import android.content.Context
import androidx.annotation.StringRes

/**
 * A string resource (with its format arguments) kept until a Context can resolve it.
 */
class ResourceText(@StringRes val resId: Int, vararg val args: Any) : DisplayText {
    fun resolve(context: Context): String = context.getString(resId, *args)

    override fun asString(context: Context): String = resolve(context)
}
