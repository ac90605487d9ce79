/*
 * Empty view model giving ChatMainFragment its required CommonUiViewModel type.
 */
package com.mimeza.fromm.star.ui.home.chatrooms

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel

class ChatMainViewModel : CommonUiViewModel() {

}
