package format

import android.text.format.DateFormat
import app.util2.CommonUtils

/** Whether the device shows times on the 24-hour clock (12-hour until the app has a context). */
object DateFormatter {
    val is24HourFormat: Boolean
        get() = CommonUtils.appContext?.let { DateFormat.is24HourFormat(it) } ?: false
}
