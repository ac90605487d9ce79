package splash

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import kotlin.reflect.jvm.internal.impl.load.java.lazy.h_2

class SplashScreenDelegate(private val activity: Activity): h_2(activity) {

    private val listener = SplashScreenListener(this, activity)

    override fun E() {
        I(activity.theme, TypedValue())

        // Waits for the SplashScreenView to be attached to the decor view.
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(listener)
    }
}
