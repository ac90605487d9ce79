/*
 * Forwards each check change of a compound button to the fragment's view model, which stores the
 * flag and emits a SwitchEvent.
 */
package com.mimeza.fromm.star.ui.chat.translation

import android.widget.CompoundButton

class TranslationSwitchListener(val fragment: ChatTranslationFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val model = fragment.viewModel
        model.switchCheckedChanged(isChecked)
    }
}
