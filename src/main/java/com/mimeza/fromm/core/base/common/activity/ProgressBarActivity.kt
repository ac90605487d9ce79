/*
 * Adds two overlays to a ViewGroup content root: a full-width toast view and a centred 80dp
 * progress bar that starts hidden. It then wraps the window and root in a ChatRoomState and passes
 * its top inset to a listener that pads the toast. It also registers that listener for later
 * changes, and onDestroy removes it.
 */
package com.mimeza.fromm.core.base.common.activity

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.ui.support.ToastView
import com.mimeza.fromm.common.ui.extension.dpFloatToPx
import com.mimeza.fromm.star.R
import app.base.HostActivity
import window.ChatRoomState

abstract class ProgressBarActivity : HostActivity() {
    // 1. Toast -> ProgressBar 순서로 View Index 출력
    lateinit var defaultToast: ToastView
    lateinit var progressBar: ProgressBar
    lateinit var windowInsetHelper: ChatRoomState
    /**
     * kind 0 makes the listener pad this activity's defaultToast; it is created with the activity
     * but registered only in setContentView.
     */
    val insetsListener = WindowInsetsPadder(this, 0)

    override fun onDestroy() {
        super.onDestroy()
        // Only set when setContentView(View) ran with a ViewGroup root; otherwise there is no
        // listener to remove.
        if (::windowInsetHelper.isInitialized) windowInsetHelper.removeListener(insetsListener)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        val root = view as? ViewGroup ?: return

        if (root is ScrollView) {
            // A ScrollView can hold only one direct child, so it cannot take the two extra overlay
            // views.
            throw Exception("Root 가 ScrollView 일때는 지원하지 않습니다.")
        }


        // 1. Toast overlay
        defaultToast = ToastView(this)
        // Added before the progress bar, so the bar comes later in child order and draws above the
        // toast.
        root.addView(defaultToast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 2. ProgressBar
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleSmall).apply {
            visibility = View.GONE
            setBackgroundResource(R.drawable.bg_progress_bar)
            indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.progress_bar_color))
        }

        val newWidth = dpFloatToPx(80f, this)
        val newHeight = dpFloatToPx(80f, this)

        with(progressBar) {
            // The params class must match the root for centring to work: ConstraintLayout gets
            // constraints to all four parent edges, and LinearLayout and FrameLayout get CENTER
            // gravity. Any other root gets plain params with no centring.
            layoutParams = when (root) {
                is ConstraintLayout -> {
                    ConstraintLayout.LayoutParams(newWidth, newHeight).apply {
                        topToTop = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                    }
                }

                is LinearLayout -> {
                    LinearLayout.LayoutParams(newWidth, newHeight).apply {
                        gravity = Gravity.CENTER
                    }
                }

                is FrameLayout -> {
                    FrameLayout.LayoutParams(newWidth, newHeight).apply {
                        gravity = Gravity.CENTER
                    }
                }

                else -> {
                    ViewGroup.LayoutParams(newWidth, newHeight)
                }
            }

            // 20dp of padding on each side of the 80dp box leaves 40dp for the spinner.
            val padding = dpFloatToPx(20f, this@ProgressBarActivity)

            this.setPadding(padding, padding, padding, padding)

        }
        root.addView(progressBar)
        windowInsetHelper = ChatRoomState(window, root)
        // Applies the current top inset at once, so the toast is padded before any change is
        // reported.
        insetsListener.onTopInsetChanged(windowInsetHelper.topInset)
        windowInsetHelper.addListener(insetsListener)
    }


}
