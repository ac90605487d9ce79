/*
 * A MaterialButton whose alpha follows its enabled state: the styled disabledAlpha applies while
 * disabled, and the alpha the view has at construction applies while enabled.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.mimeza.fromm.common.R

class DefaultButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?)
    : MaterialButton(context, attrs) {

    private var disabledAlpha: Float = 1f
    private var enabledAlpha: Float = 1f

    init {
        attrs?.let { _attrs ->
            try {
                context.obtainStyledAttributes(_attrs, R.styleable.DefaultButton).let {
                    disabledAlpha = it.getFloat(R.styleable.DefaultButton_disabledAlpha, 1f)
                    // Captures the construction alpha as the enabled value before the disabled
                    // alpha may overwrite it.
                    enabledAlpha = alpha
                    if (!isEnabled)
                        alpha = disabledAlpha
                    it.recycle()
                }
            }
            catch (th: Throwable) {}
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Also called from the super constructor, before the fields are initialized.
        if (enabledAlpha == 0.0f)
            return

        // Without attrs, both values stay 1, so toggling sets alpha to 1 either way.
        alpha = if (!enabled) disabledAlpha else enabledAlpha
    }
}
