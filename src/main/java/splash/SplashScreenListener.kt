/*
 * Watches children added to the activity's decor view. When a SplashScreenView appears, it
 * computes system window insets against that view's root. Then it removes itself from the decor
 * view, so it acts only once.
 */
package splash

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

class SplashScreenListener(
    private val owner: SplashScreenDelegate,
    private val activity: Activity
): ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            // Checks whether the decor view consumes the system window insets; the result is not kept.
            val insets = WindowInsets.Builder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    /**
     * Removals are ignored; only additions matter until the listener clears itself.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
