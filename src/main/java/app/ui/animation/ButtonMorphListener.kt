/*
 * Animates a DefaultButton on each animator frame by scaling its corner radius and four margins
 * linearly with the animated fraction. The animator must emit Float values, and the button's
 * layout params must be margin params.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.ViewGroup
import com.mimeza.fromm.common.ui.view.DefaultButton

class ButtonMorphListener(
    val view: DefaultButton,
    val baseRadius: Int,
    val maxExtraRadius: Int,
    val startMargin: Rect,
    val marginDelta: Rect
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Non-Float values, such as those from an int animator, skip the frame and leave the
        // button unchanged.
        val progress = animation.animatedValue as? Float ?: return

        // Fractions are truncated, so base 8, extra 16 at progress 0.3 gives 8 + 4 = 12.
        val radius = baseRadius + (progress * maxExtraRadius).toInt()
        view.setCornerRadius(radius)

        // The cast throws if the parent's params lack margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            leftMargin = startMargin.left + (progress * marginDelta.left).toInt()
            topMargin = startMargin.top + (progress * marginDelta.top).toInt()
            rightMargin = startMargin.right + (progress * marginDelta.right).toInt()
            bottomMargin = startMargin.bottom + (progress * marginDelta.bottom).toInt()
        }
        // Reassigning the params requests a layout so the new margins take effect.
        view.layoutParams = params
    }
}
