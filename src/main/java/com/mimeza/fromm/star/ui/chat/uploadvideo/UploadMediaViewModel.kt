/*
 * Declares a view model that adds no members to CommonUiViewModel.
 */
package com.mimeza.fromm.star.ui.chat.uploadvideo

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel

class UploadMediaViewModel : CommonUiViewModel()
