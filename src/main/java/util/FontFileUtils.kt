package util

import com.mimeza.fromm.star.R
import text.ResourceText

object FontFileUtils {
    /** 9999 stands for a failed or unreadable response; any other code is shown with its number. */
    fun errorMessage(code: Int): ResourceText =
        if (code == 9999) {
            ResourceText(R.string.common_network_error_message)
        } else {
            ResourceText(R.string.default_error_popup_message, code)
        }
}
