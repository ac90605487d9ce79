package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/** A screen's top bar: a back button at its start. */
class ToolbarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val back = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
    }

    init {
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    fun setBackClickListener(listener: OnClickListener) {
        back.setOnClickListener(listener)
    }
}
