/*
 * On click, calls the fragment's view model updateName with an empty string.
 */
package com.mimeza.fromm.star.ui.chat.name

import android.view.View

class UpdateNameClickListener(
    private val fragment : ChatSettingsNameFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.updateName("")
    }
}
