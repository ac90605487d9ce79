package event

import com.mimeza.fromm.common.ui.view.ToastType
import text.ResourceText

/** A toast for the screen: its text and how it looks. */
data class ToastEvent(val text: ResourceText, val type: ToastType)
