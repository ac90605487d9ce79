package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** A screen's top bar: a back button at its start and a text action (hidden until enabled) at its end. */
class ToolbarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val back = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
    }

    /** The text action at the bar's end, such as an upload screen's send. */
    class RightAction(val rightText: TextView)

    val rightAction = RightAction(TextView(context).apply { visibility = GONE })

    init {
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(rightAction.rightText, LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END or Gravity.CENTER_VERTICAL).apply { marginEnd = size / 4 })
        rightAction.rightText.gravity = Gravity.CENTER_VERTICAL
    }

    fun setRightTextEnabled(enabled: Boolean) {
        rightAction.rightText.visibility = if (enabled) VISIBLE else GONE
    }

    fun setBackClickListener(listener: OnClickListener) {
        back.setOnClickListener(listener)
    }
}
