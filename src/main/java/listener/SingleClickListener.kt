package listener

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes on one click per [interval] milliseconds and drops the clicks in
 * between.
 */
class SingleClickListener : View.OnClickListener {
    var interval: Long = 1000
    var onClick: (View) -> Unit = {}
    private var lastClickAt = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < interval) return
        lastClickAt = now
        onClick.invoke(v)
    }
}
