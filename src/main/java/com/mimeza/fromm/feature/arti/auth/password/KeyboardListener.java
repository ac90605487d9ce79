/*
 * Keyboard visibility listener shared by two fragments. The kind value fixed at construction
 * chooses which fragment type the stored fragment is cast to and which view model receives the
 * visibility change, wrapped in that screen's own action type.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import com.mimeza.fromm.core.base.common.fragment.BackPressBindingFragment;
import com.mimeza.fromm.feature.arti.auth.username.OnKeyboardStateChanged;
import com.mimeza.fromm.feature.arti.auth.username.UsernameFragment;
import keyboard.KeyboardVisibilityListener;

public final class KeyboardListener implements KeyboardVisibilityListener {
    public final int kind;
    public final BackPressBindingFragment fragment;

    public KeyboardListener(BackPressBindingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean visible) {
        // For kind 0 the fragment must be a PasswordFragment; any other kind expects a
        // UsernameFragment, and a mismatch throws ClassCastException on the first visibility
        // change.
        switch (this.kind) {
            case 0:
                ((PasswordFragment) this.fragment).getViewModel().onAction(new ShowKeyboardEvent(visible));
                return;
            default:
                ((UsernameFragment) this.fragment).getUsernameViewModel().handleAction(new OnKeyboardStateChanged(visible));
                return;
        }
    }
}
