/*
 * Provides a fragment-scoped ViewModel that adds nothing to CommonUiViewModel.
 */
package com.mimeza.fromm.star.ui.chat.video

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel

class ChatVideoViewModel : CommonUiViewModel()
