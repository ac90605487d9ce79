/*
 * Hilt-injected ViewModel with no members of its own, extending CommonUiViewModel.
 */
package com.mimeza.fromm.star.ui.chat.image

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChatImageViewModel @Inject constructor(): CommonUiViewModel()
