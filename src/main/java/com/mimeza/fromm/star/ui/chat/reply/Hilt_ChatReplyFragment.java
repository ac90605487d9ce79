/*
 * Base class for ChatReplyFragment that supplies a wrapped context and layout inflater and, on
 * first attach, casts the result of c() to ChatReplyEntryPoint. c() creates componentManager
 * lazily, while initializeContext() creates contextWrapper once for getContext() and both onAttach
 * overloads. Because the wrapper is kept, onAttach(Activity) checks that a later attach targets
 * the same activity.
 */
package com.mimeza.fromm.star.ui.chat.reply;

import Ra.f_2;
import Ra.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;
import m6.k_2;
import Ta.b_2;

public abstract class Hilt_ChatReplyFragment<VB extends ViewBinding, VM extends CommonUiViewModel> extends CommonUiFragment<VB, VM> implements b_2 {
    /**
     * Volatile so the first, unlocked null check in c() cannot observe a partly constructed f_2.
     */
    public volatile f_2 componentManager;
    public boolean contextCreated;
    public j contextWrapper;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object c() {
        // The lock is skipped once componentManager is set; the second null check inside it keeps
        // two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    public final void initializeContext() {
        // Later calls change nothing, so both contextWrapper and contextCreated reflect the
        // context present on first call.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j(super.getContext(), this);
            this.contextCreated = V8.a_2.m(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while no base context is attached and contextCreated is false; otherwise
        // the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's factory is handed to o5.a_2.s with this fragment, and its result
        // replaces the default.
        return o5.a_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new j(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Guards the casts so that onAttach(Context) and onAttach(Activity) together run them
        // once.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject: only the component and the fragment type are checked.
            ChatReplyEntryPoint entryPoint = (ChatReplyEntryPoint) c();
            ChatReplyFragment fragment = (ChatReplyFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j jVar = this.contextWrapper;
        // contextWrapper is null on first attach, so the condition holds; afterwards f_2.b of it
        // must be this activity.
        k_2.a(jVar == null || f_2.b(jVar) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ChatReplyEntryPoint entryPoint = (ChatReplyEntryPoint) c();
            ChatReplyFragment fragment = (ChatReplyFragment) this;
            entryPoint.getClass();
        }
    }
}
