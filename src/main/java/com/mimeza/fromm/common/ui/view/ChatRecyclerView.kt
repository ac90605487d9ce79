/*
 * A RecyclerView that keeps its bottom content in view when it shrinks, by scrolling forward by
 * the height it lost in each layout pass.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ChatRecyclerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    private var lastHeight = 0

    // When the view gets shorter, scroll by the lost height so the bottom stays in view.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
            // lastHeight starts at 0, so the first layout never scrolls; a drop from 1000 to 600
            // px gives yDiff -400 and scrolls down 400.
            val yDiff = (b - t) - lastHeight
            lastHeight = b - t
            if (yDiff < 0) {
                scrollBy(0, -yDiff)
            }
        }
        catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
