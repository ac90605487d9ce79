/*
 * Sets up ChannelFragment when it attaches. Each onAttach overload first calls
 * ensureContextWrapper, which builds contextWrapper only once, and then calls injectDependencies.
 * On its first call only, injectDependencies resolves the component through c() and sets
 * inAppWebFeature from the singleton component's provider. componentManager is created lazily
 * under componentLock with double-checked locking. getContext and onGetLayoutInflater return j
 * objects tied to this fragment.
 */
package com.mimeza.fromm.star.ui.home.channel;

import Ra.f_2;
import Ra.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.webview.InAppWebFeature;

import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;
import com.mimeza.fromm.star.FragmentComponentImpl;

import m6.k_2;

/**
 * Base of {@link ChannelFragment} that wraps its context, holds its component and injects
 * its dependencies on the first attach.
 */
public abstract class BaseChannelFragment<VB extends androidx.viewbinding.ViewBinding, VM extends CommonUiViewModel>
        extends CommonUiFragment<VB, VM> implements Ta.b_2 {
    // region member variables
    public j contextWrapper;
    public boolean hasBaseContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    // endregion

    // region core lifecycle
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Holds on the first attach and on a reattach to the same activity. A different activity
        // fails it because contextWrapper is never cleared.
        k_2.a(contextWrapper == null ||
                        f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final Object c() {
        // The recheck inside the lock stops two threads from each creating an f_2. After that,
        // every call reuses the same manager.
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }

        return componentManager.c();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Null only when there is no super context and hasBaseContext is false. Otherwise the
        // wrapper is built if needed and returned, so the result can still be non-null after
        // detach.
        if(super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o5.a_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned clone use the new j as their Context, not the
        // inflater's own context.
        return inflater.cloneInContext(new j(inflater, this));
    }
    // endregion

    // region internal helpers
    public final void ensureContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = new j(super.getContext(), this);
            hasBaseContext = V8.a_2.m(super.getContext());
        }
    }

    public final void injectDependencies() {
        // The flag is set before the lookup, so later attaches and a second overload in the same
        // attach skip injection. This must be a ChannelFragment, or the cast throws.
        if(!injected) {
            injected = true;
            ChannelEntryPoint entryPoint = (ChannelEntryPoint) c();
            ((ChannelFragment)this).inAppWebFeature = (InAppWebFeature)
                    ((FragmentComponentImpl) entryPoint).singletonComponent.inAppWebFeatureProvider.get();
        }
    }
    // endregion
}
