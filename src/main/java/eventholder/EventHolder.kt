package eventholder

import com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel
import recycler.HolderEvent

/** What the room settings rows report their taps and switches to. */
class EventHolder(val handler: ChatSettingsViewModel) : HolderEvent
