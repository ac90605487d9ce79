/*
 * Sets up FriendsFragment when it attaches. Both onAttach overloads call ensureContextWrapper and
 * then injectFragment. On its first call only, injectFragment follows c() to the singleton
 * component and sets artiProfileFeature, artiFriendFeature and appFeature from its providers.
 * componentManager is created once under componentLock and shared by all callers of c().
 * getContext and onGetLayoutInflater give out j objects built around this fragment.
 */
package com.mimeza.fromm.star.ui.home.friends;

import Ra.f_2;
import Ra.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.live.room.AppFeature;
import app.live.room.ArtiProfileFeature;

import com.mimeza.fromm.arti.friends.ArtiFriendFeatureImpl;
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;
import com.mimeza.fromm.star.FragmentComponentImpl;
import com.mimeza.fromm.star.SingletonComponentImpl;

import m6.k_2;

/**
 * Base of {@link FriendsFragment} that wraps its context, holds its component and injects
 * its dependencies on the first attach.
 */
public abstract class BaseFriendsFragment<VB extends androidx.viewbinding.ViewBinding, VM extends CommonUiViewModel>
        extends CommonUiFragment<VB, VM> implements Ta.b_2 {
    // region member variables
    public j contextWrapper;
    public boolean hasBaseContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment. It is set before any provider is read, so a throw partway through
     * leaves the remaining fields unset and injection is not tried again.
     */
    public boolean injected = false;
    // endregion

    // region core lifecycle
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // True on the first attach and on a reattach to the same activity. Reattaching to another
        // activity fails it, because contextWrapper keeps its first value.
        k_2.a(contextWrapper == null ||
                        f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final Object c() {
        // Double-checked creation. componentManager is volatile, so a thread that skips the lock
        // still sees a fully built f_2.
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
        // Gives null only when both the super context is null and hasBaseContext is false. Every
        // other call returns the wrapper.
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
        return inflater.cloneInContext(new j(inflater, this));
    }
    // endregion

    // region internal helpers
    public final void ensureContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = new j(super.getContext(), this);
            // hasBaseContext is computed only here, from the context present when the wrapper is
            // first built, and is never updated afterwards in this class.
            hasBaseContext = V8.a_2.m(super.getContext());
        }
    }

    public final void injectFragment() {
        if(!injected) {
            injected = true;
            // c() must return an object that is both a FriendsEntryPoint and a
            // FragmentComponentImpl, and this must be a FriendsFragment, or the casts throw.
            FriendsEntryPoint entryPoint = (FriendsEntryPoint) c();
            FriendsFragment fragment = (FriendsFragment) this;
            SingletonComponentImpl singletonComponent =
                    ((FragmentComponentImpl) entryPoint).singletonComponent;
            fragment.artiProfileFeature =
                    (ArtiProfileFeature) singletonComponent.artiProfileFeatureProvider.get();
            // The value from friendListRendererProvider is cast to ArtiFriendFeatureImpl, so that
            // provider must yield that class.
            fragment.artiFriendFeature =
                    (ArtiFriendFeatureImpl) singletonComponent.friendListRendererProvider.get();
            fragment.appFeature =
                    (AppFeature) singletonComponent.appFeatureProvider.get();
        }
    }
    // endregion
}
