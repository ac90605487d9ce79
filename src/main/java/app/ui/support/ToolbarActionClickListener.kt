/*
 * Forwards every click to the supplied action without looking at the clicked view.
 */
package app.ui.support

import android.view.View

class ToolbarActionClickListener(
    private val index: Int,
    private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke()
    }
}
