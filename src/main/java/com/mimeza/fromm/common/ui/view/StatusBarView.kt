/*
 * A view whose height tracks the top inset of a single bound ChatRoomState through the
 * InsetListener callback. Binding moves the listener from the old source to the new one, and
 * attach and detach register and unregister it with the current source.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import inset.InsetListener
import window.ChatRoomState

class StatusBarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), InsetListener {

    private val defaultHeight = Math.round(24 * context.resources.displayMetrics.density)

    // 한번에 1개만 바인딩 합니다.
    private var heightSource: ChatRoomState? = null

    override fun onTopInsetChanged(height: Int) {
        setHeight(height)
    }

    fun bindHeightSource(state: ChatRoomState) {
        heightSource?.removeListener(this)
        heightSource = state
        setHeight(state.topInset)
        heightSource?.addListener(this)
    }

    private fun setHeight(newHeight: Int) {
        // Without layout params there is nothing to resize, so this value is dropped and only the
        // next inset change applies.
        val params = layoutParams ?: return
        // Non-positive insets become 1 px, so a top inset of 0 sets the height to 1.
        val _newHeight = if (newHeight > 0) newHeight else 1

        if (params.height != _newHeight) {
            params.height = _newHeight
            layoutParams = params
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        heightSource?.addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        heightSource?.removeListener(this)
    }
}
