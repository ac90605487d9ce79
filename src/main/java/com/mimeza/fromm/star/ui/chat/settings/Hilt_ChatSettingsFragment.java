/*
 * Base class for ChatSettingsFragment that provides a wrapped context and layout inflater and, on
 * first attach, casts the result of c() to ChatSettingsEntryPoint. componentManager is created
 * lazily under componentManagerLock in c(); contextWrapper is created once by initializeContext(),
 * which getContext() and both onAttach overloads call. The injected flag keeps the casts to one
 * run per instance.
 */
package com.mimeza.fromm.star.ui.chat.settings;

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

public abstract class Hilt_ChatSettingsFragment<VB extends ViewBinding, VM extends CommonUiViewModel> extends CommonUiFragment<VB, VM> implements b_2 {
    /**
     * Volatile so a thread skipping the lock in c() sees a completely built f_2.
     */
    public volatile f_2 componentManager;
    public boolean contextCreated;
    public j contextWrapper;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object c() {
        // The outer check avoids locking once set; the inner one stops racing threads from
        // building two.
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
        // Does nothing once a wrapper exists, so contextCreated keeps the value computed from the
        // first base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j(super.getContext(), this);
            this.contextCreated = V8.a_2.m(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextCreated false this returns null; otherwise it returns
        // the wrapper, creating it first if needed.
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
        // The returned clone inflates views with a j around the original inflater and this
        // fragment as their context.
        return inflater.cloneInContext(new j(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Either onAttach overload may run first; this flag makes the casts happen once.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject: only the component and the fragment type are checked.
            ChatSettingsEntryPoint entryPoint = (ChatSettingsEntryPoint) c();
            ChatSettingsFragment fragment = (ChatSettingsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j jVar = this.contextWrapper;
        // Holds on first attach, since contextWrapper is null, and on a later attach only if f_2.b
        // of the wrapper is the same activity.
        k_2.a(jVar == null || f_2.b(jVar) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ChatSettingsEntryPoint entryPoint = (ChatSettingsEntryPoint) c();
            ChatSettingsFragment fragment = (ChatSettingsFragment) this;
            entryPoint.getClass();
        }
    }
}
