/*
 * Back-press handler that forwards each press to the fragment's view model by calling
 * backButtonClicked.
 */
package com.mimeza.fromm.star.ui.chat.translation;

import androidx.activity.OnBackPressedCallback;

public final class ChatTranslationBackCallback extends OnBackPressedCallback {
    public final ChatTranslationFragment fragment;

    public ChatTranslationBackCallback(ChatTranslationFragment chatTranslationFragment) {
        // Passing true enables the callback from construction, so it handles back presses as soon
        // as it is registered.
        super(true);
        this.fragment = chatTranslationFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ChatTranslationViewModel viewModel = this.fragment.getViewModel();
        viewModel.backButtonClicked();
    }
}
