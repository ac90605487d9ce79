/*
 * Base for contracts that build an Intent from an input and parse a result code plus Intent into a
 * value.
 */
package intent.result

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d_2

abstract class ResultContract {

    abstract fun createIntent(context: Context, intent: Any): Intent
    /**
     * Returns null unless a subclass overrides it.
     */
    open fun getSynchronousResult(context: Context, intent: Any?): d_2? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any
}
