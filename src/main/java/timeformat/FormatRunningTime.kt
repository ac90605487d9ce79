package timeformat

import android.content.Context

/** A video's or audio's length in seconds as m:ss (90 gives "1:30"). */
@Suppress("UNUSED_PARAMETER")
fun Long.formatRunningTime(context: Context?): String = "%d:%02d".format(this / 60, this % 60)
