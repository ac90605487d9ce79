/*
 * Kotlin extension helpers for views, fragments and navigation: dp-to-pixel conversions, a
 * back-stack string argument lookup, guarded navigation, a click listener wrapper and a visibility
 * toggle.
 */
package com.mimeza.fromm.common.ui.extension

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlin.math.roundToInt
import listener.SingleClickListener

/**
 * Rounds to the nearest whole pixel; at density 2.625, 16 dp gives 42 px.
 */
fun Context.dpToPx(dp: Int) = (dp * resources.displayMetrics.density).roundToInt()

fun NavBackStackEntry.getStringArgument(key: String?) = arguments?.getString(key) ?: ""

/**
 * Navigates only when the current destination has an action with this id; otherwise, or with no
 * current destination, the call does nothing.
 */
fun Fragment.navigateSafely(direction: NavDirections) {
    findNavController().apply {
        currentDestination
            ?.getAction(direction.actionId)
            ?.let { navigate(direction.actionId, direction.arguments, null) }
    }
}

fun Fragment.navigateUp() {
    findNavController().navigateUp()
}

fun View.setOnSingleClickListener(onSingleClick: (View) -> Unit) {
    val oneClick: (View) -> Unit = { onSingleClick(it) }
    setOnClickListener(
        SingleClickListener().run {
            this.interval = 1000
            this.onClick = oneClick
            this
        }
    )
}

fun dpFloatToPx(dp: Float, context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
).roundToInt()

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
