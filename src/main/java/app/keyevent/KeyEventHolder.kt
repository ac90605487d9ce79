/*
 * Wraps an Android KeyEvent so that equality, hashing and string form all come from the wrapped
 * event.
 */
package app.keyevent

import android.view.KeyEvent

class KeyEventHolder(val event: KeyEvent) {
    override fun equals(other: Any?): Boolean  = other is KeyEventHolder && event == other.event
    override fun hashCode(): Int = event.hashCode()
    override fun toString(): String = "KeyEvent(nativeKeyEvent=${event})"
}
