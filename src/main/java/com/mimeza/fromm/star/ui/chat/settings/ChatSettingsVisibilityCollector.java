/*
 * Forwards load results to settings navigation: each successful LoadSuccessResult emits a
 * ChatSettingsToggleEvent carrying the stored enabled flag into the view model's mutableNavigation
 * flow, and failed results emit nothing.
 */
package com.mimeza.fromm.star.ui.chat.settings;

import Ib.g_2;

import com.mimeza.fromm.domain.star.usecase.usecase.LoadSuccessResult;

import event.ChatSettingsToggleEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChatSettingsVisibilityCollector implements FlowCollector {
    public final boolean enabled;
    public final ChatSettingsViewModel viewModel;

    public ChatSettingsVisibilityCollector(ChatSettingsViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a LoadSuccessResult fails this cast with ClassCastException.
        if (((LoadSuccessResult) value).success) {
            Object emit = this.viewModel.mutableNavigation.emit(new ChatSettingsToggleEvent(this.enabled), continuation);
            // A suspended emit passes COROUTINE_SUSPENDED back so the caller resumes later;
            // otherwise the same g_2.a as a failed result is returned.
            return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : g_2.a;
        }
        return g_2.a;
    }
}
