package keyboard

/** Told when the soft keyboard of the screen it listens to shows or hides. */
fun interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
