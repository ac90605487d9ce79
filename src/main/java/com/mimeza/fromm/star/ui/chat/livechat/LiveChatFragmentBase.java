/*
 * Fragment base that supplies its LiveChatFragment subclass with a ChatManager and exposes wrapped
 * context and inflater objects. Both onAttach overloads call super and initContextWrapper, then
 * call injectFragment. injectFragment runs once per instance and takes chatManager from the
 * singleton component's provider. c() builds the f_2 holder lazily under componentLock and returns
 * that holder's c().
 */
package com.mimeza.fromm.star.ui.chat.livechat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment;
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel;
import com.mimeza.fromm.star.FragmentComponentImpl;

import Ra.f_2;
import Ra.j;

import m6.k_2;

public abstract class LiveChatFragmentBase<VB extends androidx.viewbinding.ViewBinding, VM extends CommonUiViewModel>
        extends CommonUiFragment<VB, VM> implements Ta.b_2 {
    public volatile f_2 componentManagerCache;

    public j layoutContext;
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object c() {
        // The outer check avoids the lock after the first build, and the inner check stops a
        // second f_2 when two threads race.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new f_2(this);
                }
            }
        }
        return componentManagerCache.c();
    }

    @Override
    public final Context getContext() {
        // Null only when the host context is absent and no parent context was recorded; otherwise
        // initContextWrapper runs first.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return layoutContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o5.a_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when f_2.b of it is the same activity, so a later
        // attach to a different activity breaks the condition.
        k_2.a(layoutContext == null
                        || f_2.b(layoutContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        injectFragment();
    }

    public final void initContextWrapper() {
        if (layoutContext == null) {
            Context context = super.getContext();
            layoutContext = new j(context, /* component */ this);
            hasParentContext = V8.a_2.m(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new j(inflater, this));
    }

    /**
     * Shared by both onAttach overloads; the injected flag makes it one-shot, so the provider is
     * asked for a ChatManager once per instance.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            LiveChatComponent component = (LiveChatComponent) c();
            // Casting here throws unless the concrete fragment is a LiveChatFragment, and c() must
            // return a FragmentComponentImpl.
            LiveChatFragment fragm = (LiveChatFragment) this;
            FragmentComponentImpl comp = (FragmentComponentImpl) component;
            fragm.chatManager = comp.singletonComponent.chatManagerImplProvider.get();
        }
    }
}
