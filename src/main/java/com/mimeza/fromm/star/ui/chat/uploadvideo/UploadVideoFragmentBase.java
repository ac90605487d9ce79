package com.mimeza.fromm.star.ui.chat.uploadvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.LayoutBinding;
import checks.StateChecks;
import app.util2.CommonUtils;
import component.ComponentHolderWrapper;
import injection.FragmentComponentHolder;
import injection.InjectingContextWrapper;
import app.util.AndroidUtils;
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;

/**
 * Subclasses must be UploadVideoFragment, because attach casts this to that type. Views and the
 * context get a wrapper tied to this fragment.
 */
public abstract class UploadVideoFragmentBase<VB extends LayoutBinding, VM extends CommonUiViewModel> extends CommonUiFragment<VB, VM> implements ComponentHolderWrapper {
    public InjectingContextWrapper viewComponentManager;
    public volatile FragmentComponentHolder componentManager;
    public boolean contextSet;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before the component lookup below. The injected flag makes the
        // lookup run once, even if both onAttach overloads fire.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            UploadVideoFragment fragment = (UploadVideoFragment) this;
            // Nothing is injected; this only checks that the component is not null.
            ((UploadVideoEntryPoint) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InjectingContextWrapper contextWrapper = this.viewComponentManager;
        // The wrapper keeps the first activity it saw. Re-attaching to a different activity would
        // leave it pointing at the old one, so this fails fast.
        StateChecks.checkState(contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            UploadVideoFragment fragment = (UploadVideoFragment) this;
            // Nothing is injected; this only checks that the component is not null.
            ((UploadVideoEntryPoint) generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking. The volatile field means a thread that sees it non-null also
            // sees a fully built holder.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.viewComponentManager == null) {
            // Created only on first call; later attaches reuse it with the original context.
            this.viewComponentManager = new InjectingContextWrapper(super.getContext(), this);
            // Remembered so getContext can still return the wrapper after detach.
            this.contextSet = AndroidUtils.keepsContextWhenDetached(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before first attach, and after detach unless the context was recorded as
        // kept.
        if (super.getContext() == null && !this.contextSet) {
            return null;
        }
        ensureComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CommonUtils.defaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped around this fragment.
        return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
    }
}
