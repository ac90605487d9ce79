/*
 * Base class for ChatRecordingFragment, built on BindingFragment, that wraps its context and
 * layout inflater and, on first attach, casts the result of c() to ChatRecordingEntryPoint.
 * componentManager is created lazily in c() under componentManagerLock; contextWrapper is created
 * once in initializeContext(), which getContext() and both onAttach overloads call. The injected
 * flag keeps the casts to one run per instance.
 */
package com.mimeza.fromm.star.ui.chat.record;

import Ra.f_2;
import Ra.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BindingFragment;
import androidx.viewbinding.ViewBinding;
import m6.k_2;
import Ta.b_2;

public abstract class Hilt_ChatRecordingFragment<VB extends ViewBinding> extends BindingFragment<VB> implements b_2 {
    /**
     * Volatile so a thread reading it outside the lock in c() sees a completely constructed f_2.
     */
    public volatile f_2 componentManager;
    public boolean contextCreated;
    public j contextWrapper;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object c() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked under the lock so at most one f_2 is built per fragment even with
                // concurrent callers.
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    public final void initializeContext() {
        // Once contextWrapper is set this does nothing, so the wrapper stays bound to the first
        // context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j(super.getContext(), this);
            this.contextCreated = V8.a_2.m(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextCreated is set together with the wrapper, so when it is true a wrapper exists and
        // is returned even with no base context.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o5.a_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a j built from the original inflater and this fragment, so views inflated
        // for this fragment get that context.
        return inflater.cloneInContext(new j(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject: only the component and the fragment type are checked.
            ChatRecordingEntryPoint entryPoint = (ChatRecordingEntryPoint) c();
            ChatRecordingFragment fragment = (ChatRecordingFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j jVar = this.contextWrapper;
        // A first attach passes because contextWrapper is null; a repeat attach passes only when
        // f_2.b of the existing wrapper is the same activity.
        k_2.a(jVar == null || f_2.b(jVar) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ChatRecordingEntryPoint entryPoint = (ChatRecordingEntryPoint) c();
            ChatRecordingFragment fragment = (ChatRecordingFragment) this;
            entryPoint.getClass();
        }
    }
}
