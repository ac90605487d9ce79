/*
 * Draws an in-app toast. The view inflates its card layout once, binds the icon, container and
 * text children, and starts hidden above its resting place. show fills the views for the given
 * type and slides the toast down over 150 ms. Its end action chains fadeOut, which waits 2000 ms
 * and slides the toast back up, after which HideOnAnimationListener sets it GONE. Visibility is
 * the only state that gates calls, so show is ignored while a toast is on screen.
 */
package app.ui.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.extension.dpToPx
import com.mimeza.fromm.common.ui.view.ToastType
import toast.AdapterBuilder

class ToastView(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding: AdapterBuilder

    init {
        val view = LayoutInflater.from(context).inflate(2131558471, this, false)
        addView(view)
        binding = run {
            // missingId is moved forward before each lookup, so the exception names the first
            // required child that was not found.
            var missingId = 2131362243
            val icon = ViewBindings.findChildViewById<View>(view, 2131362243) as ImageView?
            if (icon != null) {
                missingId = 2131362274
                val layout = ViewBindings.findChildViewById<View>(view, 2131362274) as LinearLayout?
                if (layout != null) {
                    missingId = 2131362623
                    val text = ViewBindings.findChildViewById<View>(view, 2131362623) as TextView?
                    if (text != null) {
                        return@run AdapterBuilder(view as CardView, icon, layout, text)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The toast starts transparent, 80 dp above its final place and GONE, so nothing appears
        // until show is called.
        hide()
    }

    fun hide() {
        alpha = 0f
        translationY = context.dpToPx(-80).toFloat()
        visibility = View.GONE
    }

    fun show(type: ToastType, message: String) {
        // A call made while the toast is visible is dropped rather than queued, so the first
        // message stays until it has slid out.
        if (visibility == View.VISIBLE) return

        with(binding) {
            // COLOR 분기
            when (type.ordinal) {
                // Ordinal 0 shows the icon and ordinal 1 hides it; any other ordinal keeps the
                // icon and background left by the previous call.
                0 -> {
                    (ic as ImageView).visibility = View.VISIBLE

                    val backgroundColor = context.getColor(2131099789)
                    (ll as LinearLayout).setBackgroundColor(backgroundColor)
                }
                1 -> {
                    (ic as ImageView).visibility = View.GONE

                    val backgroundColor = context.getColor(2131099774)
                    (ll as LinearLayout).setBackgroundColor(backgroundColor)
                }
            }

            (tv as TextView).text = message
        }

        // INIT ANIMATION STATE
        alpha = 0f
        translationY = context.dpToPx(-80).toFloat()
        visibility = View.VISIBLE

        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(150L)
            .setListener(HideOnAnimationListener(this, 1))
            .withEndAction(::fadeOut)
            .setStartDelay(0L)
            .start()
    }

    /**
     * Slides the shown toast back up after it has been on screen for a while; listener index 0
     * hides it when the slide ends.
     */
    private fun fadeOut() {
        animate()
            .alpha(0f)
            .translationY(context.dpToPx(-80).toFloat())
            .setDuration(150L)
            .setListener(HideOnAnimationListener(this, 0))
            .setStartDelay(2000L)
            .start()
    }
}
