/*
 * Configures a DefaultDialog's button labels and confirm action, fixing each button's color.
 */
package com.mimeza.fromm.common.ui.view

import androidx.fragment.app.DialogFragment
import com.mimeza.fromm.common.R

class DefaultDialogBuilder(val dialog: DefaultDialog) {

    /**
     * Resets content, buttons and actions to defaults, so a reused dialog keeps none of its
     * earlier text or callbacks; dialogTag is left as is.
     */
    init {
        dialog.title = ""
        dialog.message = ""
        dialog.positiveButton = Pair("", R.color.primaryBright)
        dialog.negativeButton = Pair("", R.color.gray)
        dialog.onClickConfirm = { }
        dialog.onClickCancel = { }
    }

    fun setPositiveButtonText(text: String) {
        dialog.positiveButton = Pair(text, R.color.primaryBright)
    }

    fun setNegativeButtonText(text: String) {
        dialog.negativeButton = Pair(text, R.color.gray)
    }

    fun setOnConfirmListener(action: (DialogFragment) -> Unit) {
        dialog.onClickConfirm = action
    }
}
