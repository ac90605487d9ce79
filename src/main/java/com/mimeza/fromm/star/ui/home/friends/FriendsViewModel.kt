/*
 * A friends-screen view model that adds nothing to CommonUiViewModel and injects no dependencies.
 */
package com.mimeza.fromm.star.ui.home.friends

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FriendsViewModel @Inject constructor() : CommonUiViewModel()
