/*
 * Routes a click to the dialog's cancel callback when index is 0 and to its confirm callback for
 * any other index, passing the dialog itself.
 */
package app.ui.support

import android.view.View
import com.mimeza.fromm.common.ui.view.DefaultDialog

class DialogClickListener(
    private val dialog: DefaultDialog,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (index) {
            0 -> dialog.onClickCancel.invoke(dialog)
            else -> dialog.onClickConfirm.invoke(dialog)
        }
    }
}
