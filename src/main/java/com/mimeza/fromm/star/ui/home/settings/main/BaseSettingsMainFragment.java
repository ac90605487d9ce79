/*
 * Sets up SettingsMainFragment when it attaches. Both onAttach overloads call ensureContextWrapper
 * and then injectFragment. On its first call only, injectFragment reads the singleton component
 * reached through c() and sets settingsFeature, artiProfileFeature, appFeature and urlManager from
 * its providers. componentManager is created lazily under componentLock and reused afterwards.
 * getContext and onGetLayoutInflater return j objects tied to this fragment rather than the plain
 * context or inflater.
 */
package com.mimeza.fromm.star.ui.home.settings.main;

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

import url.UrlManager;

import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;
import com.mimeza.fromm.feature.arti.settings.SettingsFeatureImpl;
import com.mimeza.fromm.star.FragmentComponentImpl;
import com.mimeza.fromm.star.SingletonComponentImpl;

import m6.k_2;

/**
 * Base of {@link SettingsMainFragment} that wraps its context, holds its component and injects
 * its dependencies on the first attach.
 */
public abstract class BaseSettingsMainFragment<VB extends androidx.viewbinding.ViewBinding, VM extends CommonUiViewModel>
        extends CommonUiFragment<VB, VM> implements Ta.b_2 {
    // region member variables
    public j contextWrapper;
    public boolean hasBaseContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the providers are read, so injection happens at most once per instance, including
     * when both onAttach overloads run for one attach.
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

        // Passes when no wrapper exists yet or when the wrapper's f_2.b value is this same
        // activity. The wrapper is never reset, so a different activity fails.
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
        // The lock is taken only while componentManager is still null. The inner recheck keeps a
        // racing thread from replacing a manager that another thread has already made.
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
        // Null only when the super context is null and hasBaseContext is false. Otherwise it
        // returns contextWrapper, building it first if it does not exist yet.
        if(super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed with this fragment to o5.a_2.s, and the factory
        // that call returns becomes this fragment's default for creating view models.
        return o5.a_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the new j as its Context, so views inflated through it see that object
        // instead of the original inflater's context.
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

    public final void injectFragment() {
        if(!injected) {
            injected = true;
            // c() must yield both a SettingsMainEntryPoint and a FragmentComponentImpl, and this
            // must be a SettingsMainFragment, or ClassCastException is thrown.
            SettingsMainEntryPoint entryPoint = (SettingsMainEntryPoint) c();
            SettingsMainFragment fragment = (SettingsMainFragment) this;
            SingletonComponentImpl singletonComponent =
                    ((FragmentComponentImpl) entryPoint).singletonComponent;
            fragment.settingsFeature =
                    (SettingsFeatureImpl) singletonComponent.settingsFeatureProvider.get();
            fragment.artiProfileFeature =
                    (ArtiProfileFeature) singletonComponent.artiProfileFeatureProvider.get();
            fragment.appFeature =
                    (AppFeature) singletonComponent.appFeatureProvider.get();
            // If any provider throws, the fields after it stay unset, and the already-set injected
            // flag blocks another attempt.
            fragment.urlManager =
                    (UrlManager) singletonComponent.urlManagerProvider.get();
        }
    }
    // endregion
}
