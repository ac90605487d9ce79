/*
 * One listener class serves both username screen buttons; the index fixed at construction picks
 * which action reaches the fragment's view model.
 */
package com.mimeza.fromm.feature.arti.auth.username

import android.view.View

class UsernameClickListener(
	private val fragment: UsernameFragment,
	private val buttonIndex: Int
) : View.OnClickListener {
	// 0: continue button, otherwise: terms link
	override fun onClick(view: View) {
		when(buttonIndex) {
			0 -> fragment.usernameViewModel.handleAction(ContinueClicked)
			else -> fragment.usernameViewModel.handleAction(OpenTerms)
		}
	}
}
