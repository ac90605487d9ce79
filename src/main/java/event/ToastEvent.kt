package event

import com.mimeza.fromm.common.ui.view.ToastType
import text.ResourceText

/** A toast the screen shows with text of the given type. */
data class ToastEvent(val text: ResourceText, val type: ToastType = ToastType.Normal)
