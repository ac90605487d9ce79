package app.live.room

import android.os.Parcelable

/** What LiveActivity is opened with (its "live_param" extra): a room to create or a room to join. */
sealed class LiveParamData : Parcelable
