/*
 * Builds a top bar in code, with no layout file. Four child views are added once in init and
 * placed by gravity inside a FrameLayout, not relative to each other. The end icon and the end
 * text both start hidden and appear only when a setter shows them. The title property reads and
 * writes the centred TextView directly.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** A screen's top bar: a back button at its start, a title, and an optional icon or text button at its end. */
class ToolbarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val back = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
    }
    private val titleView = TextView(context)
    // GONE until setRightIcon runs, so until then it takes no space and no taps.
    private val rightIcon = ImageView(context).apply { visibility = View.GONE }
    // Starts GONE; setRightTextVisibility(true) shows it.
    private val rightText = TextView(context).apply { visibility = View.GONE; gravity = Gravity.CENTER_VERTICAL }

    /** The text action at the bar's end, such as an upload screen's send. */
    class RightAction(val rightText: TextView)

    // Wraps the same TextView that the rightText setters change, so both reach one view.
    val rightAction = RightAction(rightText)

    var title: CharSequence
        get() = titleView.text
        set(value) { titleView.text = value }

    init {
        // 48dp in pixels, truncated: at density 2.75 this is 132. The back button and the end icon
        // are squares of this side, and the end text uses it as its height.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        // Centred on the whole bar, not on the space between the buttons.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightIcon, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(rightText, LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setBackClickListener(listener: OnClickListener) {
        back.setOnClickListener(listener)
    }

    /** Shows the end icon; a tap runs action. */
    fun setRightIcon(icon: Int, action: () -> Unit) {
        rightIcon.setImageResource(icon)
        // A later call replaces this listener, so only the latest action runs on a tap.
        rightIcon.setOnClickListener { action() }
        rightIcon.visibility = View.VISIBLE
    }

    fun setRightText(text: String) {
        rightText.text = text
    }

    fun setRightTextVisibility(visible: Boolean) {
        rightText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightTextEnabled(enabled: Boolean) = setRightTextVisibility(enabled)

    fun setRightTextClickListener(listener: OnClickListener) {
        rightText.setOnClickListener(listener)
    }
}
