/*
 * Sets up ChatVideoFragment when it attaches. Both onAttach overloads call ensureContextWrapper,
 * which builds contextWrapper only once. On the first attach only, they also cast the result of
 * c() to the component and give the fragment a new DownloadHelper for the component's activity.
 * c() creates componentManager lazily under componentLock, so every caller shares one instance.
 * getContext and onGetLayoutInflater hand out j objects built around this fragment instead of the
 * plain context or inflater.
 */
package com.mimeza.fromm.star.ui.chat.video;

import Ra.f_2;
import Ra.j;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;
import com.mimeza.fromm.core.platform.media.DownloadHelper;
import com.mimeza.fromm.star.ActivityComponentImpl;
import com.mimeza.fromm.star.FragmentComponentImpl;

import m6.k_2;

/**
 * Base of {@link ChatVideoFragment} that wraps its context, holds its component and injects
 * its {@link DownloadHelper} on the first attach.
 */
public abstract class ChatVideoBaseFragment<VB extends androidx.viewbinding.ViewBinding, VM extends CommonUiViewModel>
        extends CommonUiFragment<VB, VM>
        implements Ta.b_2 {
    // region member variables
    public j contextWrapper;
    /**
     * Set together with contextWrapper and never recomputed. If it is true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the unlocked null check in c() sees a manager that the locked branch has
     * fully published.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the lookups, so injection runs at most once per instance, even when both onAttach
     * overloads run for one attach. It is not retried if a cast throws.
     */
    public boolean injected = false;
    // endregion

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The value of c() must be both a ChatVideoEntryPoint and a FragmentComponentImpl, and
            // this must be a ChatVideoFragment, or these casts throw ClassCastException.
            ChatVideoEntryPoint entryPoint = (ChatVideoEntryPoint) c();
            ChatVideoFragment fragment = (ChatVideoFragment) this;
            ActivityComponentImpl activityComponent =
                    ((FragmentComponentImpl) entryPoint).activityComponent;
            fragment.downloadHelper = new DownloadHelper(activityComponent.activity);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The condition holds on the first attach and on a reattach to the same activity. Nothing
        // here clears contextWrapper, so attaching to a different activity fails it.
        k_2.a(
                contextWrapper == null
                        || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ChatVideoEntryPoint entryPoint = (ChatVideoEntryPoint) c();
            ChatVideoFragment fragment = (ChatVideoFragment) this;
            ActivityComponentImpl activityComponent =
                    ((FragmentComponentImpl) entryPoint).activityComponent;
            fragment.downloadHelper = new DownloadHelper(activityComponent.activity);
        }
    }

    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }

        return componentManager.c();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no super context and hasBaseContext is false. Otherwise
        // the wrapper is returned.
        if (super.getContext() == null && !hasBaseContext) {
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

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new j(super.getContext(), this);
            hasBaseContext = V8.a_2.m(super.getContext());
        }
    }
}
