package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import app.ui.support.InputBoxClickListener
import com.mimeza.fromm.common.R
import input.InputBinding
import keyboard.KeyboardObserver
import keyboard.KeyboardVisibilityListener

/**
 * A text field in a framed box with a clear button. The frame follows [state]: NONE, FOCUS, ERROR
 * (set by the screen) and DISABLE (the field takes no input). android:hint gives the placeholder,
 * android:inputType the field's input type.
 */
class DefaultInputBox
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), KeyboardVisibilityListener {

    enum class State { NONE, FOCUS, ERROR, DISABLE }

    fun interface FocusChangeListener {
        fun onFocusChanged(view: View?)
    }

    val binding: InputBinding
    var state = State.NONE
        private set
    val placeholder: CharSequence?
    val focusListeners = mutableListOf<FocusChangeListener>()

    /** The keyboard observer this box is registered with, so a new screen can move it. */
    var keyboardObserver: KeyboardObserver? = null

    private val frame = GradientDrawable()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_default_input_box, this)
        binding = InputBinding(this, requireViewById<EditText>(R.id.editText), requireViewById<ImageView>(R.id.btnClear))
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        placeholder = a.getText(0)
        val inputType = a.getInt(1, 0)
        a.recycle()
        binding.editText.hint = placeholder
        if (inputType != 0) binding.editText.inputType = inputType
        frame.cornerRadius = 8 * resources.displayMetrics.density
        background = frame
        binding.btnClear.setOnClickListener(InputBoxClickListener(this, 0))
        setOnClickListener(InputBoxClickListener(this, 1))
        binding.editText.setOnFocusChangeListener { v, hasFocus ->
            focusListeners.forEach { it.onFocusChanged(v) }
            // Only NONE is promoted to FOCUS; any other state survives gaining focus.
            if (hasFocus && state == State.NONE) updateState(State.FOCUS, false)
        }
        updateState(State.NONE, false)
    }

    fun setOnTextChangedListener(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        binding.editText.doOnTextChanged(listener)
    }

    fun setInputText(text: String) = binding.editText.setText(text)

    fun getInputText() = binding.editText.text.toString()

    /** Sets the state and draws its frame; FOCUS focuses the field, and with [showKeyboard] opens the keyboard. */
    fun updateState(newState: State, showKeyboard: Boolean) {
        state = newState
        val color = when (newState) {
            State.FOCUS -> R.color.primaryBright
            State.ERROR -> R.color.toast_error_background
            State.NONE, State.DISABLE -> R.color.gray
        }
        frame.setStroke((1 * resources.displayMetrics.density).toInt().coerceAtLeast(1), ContextCompat.getColor(context, color))
        binding.editText.isEnabled = newState != State.DISABLE
        binding.btnClear.visibility = if (newState == State.DISABLE) View.GONE else View.VISIBLE
        if (newState == State.FOCUS) {
            binding.editText.requestFocus()
            if (showKeyboard) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(binding.editText, 0)
            }
        }
    }

    /** The keyboard closed: a focused box lets go of the focus. */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (!visible && state == State.FOCUS) {
            binding.editText.clearFocus()
            updateState(State.NONE, false)
        }
    }
}
