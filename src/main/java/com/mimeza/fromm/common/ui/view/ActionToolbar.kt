/*
 * Builds a bar of two 48 dp square image buttons in a FrameLayout, both centred vertically: close
 * pinned to the start and a hidden action pinned to the end.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** A viewer's top bar: a close button at its start and an action (download) button at its end. */
class ActionToolbar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // This is 48 dp in pixels, truncated, so a density of 2.625 gives 126.
    private val size = (48 * resources.displayMetrics.density).toInt()

    private val close = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
        contentDescription = "close"
    }

    private val action = ImageView(context).apply {
        contentDescription = "download"
        // The action stays GONE until setRightDownLoadClickListener supplies an icon, so by
        // default the bar shows only close.
        visibility = GONE
    }

    init {
        addView(close, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(action, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setLeftCloseClickListener(listener: OnClickListener) {
        close.setOnClickListener(listener)
    }

    /** Shows the download button with the icon. */
    fun setRightDownLoadClickListener(@DrawableRes icon: Int, listener: OnClickListener) {
        // Calling this again swaps the icon and replaces the earlier listener.
        action.setImageResource(icon)
        action.visibility = VISIBLE
        action.setOnClickListener(listener)
    }
}
