package transitions

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** The slide-in a screen opens with from API 34, where overrideActivityTransition replaces overridePendingTransition. */
object ActivityTransitions {
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun overrideOpenTransition(activity: Activity) {
        // The same enter and exit animation resources as the overridePendingTransition branch
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772020, 2130771998)
    }
}
