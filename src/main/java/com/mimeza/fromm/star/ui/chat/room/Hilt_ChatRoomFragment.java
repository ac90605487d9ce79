/*
 * Base class for ChatRoomFragment that returns a wrapped context and layout inflater and, on first
 * attach, casts the result of c() to ChatRoomEntryPoint. The f_2 in componentManager is built on
 * demand in c(); contextWrapper is built once in initializeContext(), called from getContext() and
 * both onAttach overloads. Repeat attaches are compared against the kept wrapper, and injected
 * stops the casts from running twice.
 */
package com.mimeza.fromm.star.ui.chat.room;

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

public abstract class Hilt_ChatRoomFragment<VB extends ViewBinding, VM extends CommonUiViewModel> extends CommonUiFragment<VB, VM> implements b_2 {
    /**
     * Volatile so the unsynchronized read in c() sees the f_2 only after it is fully constructed.
     */
    public volatile f_2 componentManager;
    public boolean contextCreated;
    public j contextWrapper;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object c() {
        // Double-checked locking keeps creation of the f_2 to a single time per instance.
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
        // The wrapper and contextCreated are fixed at first call; a later, different base context
        // does not replace them.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j(super.getContext(), this);
            this.contextCreated = V8.a_2.m(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // If contextCreated was set true, a wrapper already exists, so it is returned even after
        // the base context is gone.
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
        // Inflated views receive a j wrapping the inflater and this fragment as their context
        // instead of the inflater's original one.
        return inflater.cloneInContext(new j(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Set by whichever onAttach overload runs first, so the other one skips the casts.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject: only the component and the fragment type are checked.
            ChatRoomEntryPoint entryPoint = (ChatRoomEntryPoint) c();
            ChatRoomFragment fragment = (ChatRoomFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j jVar = this.contextWrapper;
        // True on first attach because no wrapper exists yet; later it requires f_2.b of the kept
        // wrapper to equal this activity.
        k_2.a(jVar == null || f_2.b(jVar) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ChatRoomEntryPoint entryPoint = (ChatRoomEntryPoint) c();
            ChatRoomFragment fragment = (ChatRoomFragment) this;
            entryPoint.getClass();
        }
    }
}
