/*
 * Abstract fragment base for video upload that routes context, inflater and default ViewModel
 * factory through per-fragment objects. Attaching builds one j once, then a single check casts c()
 * to UploadVideoEntryPoint and this to UploadVideoFragment, failing with ClassCastException for
 * any other subclass. c() lazily creates one f_2 bound to this fragment and returns its c().
 */
package com.mimeza.fromm.star.ui.chat.uploadvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import Ra.f_2;
import Ra.j;
import Ta.b_2;
import androidx.viewbinding.ViewBinding;
import m6.k_2;
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;

public abstract class UploadVideoFragmentBase<VB extends ViewBinding, VM extends CommonUiViewModel> extends CommonUiFragment<VB, VM> implements b_2 {
    public j viewComponentManager;
    public volatile f_2 componentManager;
    public boolean contextSet;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Either onAttach overload may get here first, and the flag makes the entry point check
        // run once per instance.
        if (!this.injected) {
            this.injected = true;
            UploadVideoFragment fragment = (UploadVideoFragment) this;
            // Nothing is injected; this only checks that the component is not null.
            ((UploadVideoEntryPoint) c()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j contextWrapper = this.viewComponentManager;
        // The condition holds trivially before any j exists. After that, f_2.b of the existing j
        // must match the activity now passed in.
        k_2.a(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            UploadVideoFragment fragment = (UploadVideoFragment) this;
            // Nothing is injected; this only checks that the component is not null.
            ((UploadVideoEntryPoint) c()).getClass();
        }
    }

    @Override
    public final Object c() {
        // Checked without the lock for speed, then rechecked under componentManagerLock so only
        // one f_2 is ever assigned.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    public final void ensureComponentManager() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new j(super.getContext(), this);
            this.contextSet = V8.a_2.m(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when super has no context and contextSet is false. Otherwise it
        // ensures the j exists and returns it.
        if (super.getContext() == null && !this.contextSet) {
            return null;
        }
        ensureComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o5.a_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets its own new j, which becomes the context of the views it inflates.
        return inflater.cloneInContext(new j(inflater, this));
    }
}
