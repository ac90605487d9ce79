package presenter

import com.mimeza.fromm.star.ui.home.HomeViewModel
import recycler.HolderEvent

/** Takes the chat-room rows' taps to callback. */
class ChatRoomsPresenter(val callback: HomeViewModel) : HolderEvent
