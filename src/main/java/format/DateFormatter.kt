package format

import android.content.Context
import android.text.format.DateFormat
import app.util2.CommonUtils
import java.util.Date

/** Whether the device shows times on the 24-hour clock (12-hour until the app has a context). */
object DateFormatter {
    val is24HourFormat: Boolean
        get() = CommonUtils.appContext?.let { DateFormat.is24HourFormat(it) } ?: false

    /** A message's time of day in the device's clock format. */
    fun formatTime(date: Date, context: Context?): String =
        context?.let { DateFormat.getTimeFormat(it).format(date) } ?: ""

    /** A day divider's date in the device's long date format. */
    fun formatDate(date: Date, context: Context?): String =
        context?.let { DateFormat.getLongDateFormat(it).format(date) } ?: ""
}
