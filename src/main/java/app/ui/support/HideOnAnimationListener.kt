/*
 * Hides a ToastView when its animation stops in one particular way. Index 0 hides on end, index 1
 * hides on cancel, and every other case only forwards to the base adapter. ToastView uses index 1
 * for the slide-in and index 0 for the slide-out.
 */
package app.ui.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HideOnAnimationListener(
    private val toast: ToastView,
    private val index: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (index) {
            0 -> {
                super.onAnimationEnd(animation)
                toast.hide()
            }
            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (index) {
            1 -> {
                super.onAnimationCancel(animation)
                toast.hide()
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }
}
