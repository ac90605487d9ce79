package com.mimeza.fromm.feature.inappweb.browser;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import injection.Listener;

/**
 * Base of the in-app browser activity: owns the activity component and hands the
 * default view-model creation extras to the component's holder.
 */
public abstract class InAppBrowserActivityBase extends BaseComposeActivity
        implements Ta.b_2 {

    public InAppBrowserActivityBase() {
        // Registered in the constructor so it is in place before onCreate reports context
        // availability.
        this.addOnContextAvailableListener(new Listener((InAppBrowserActivity) this, 4));
    }

    /**
     * Volatile, so the double-checked read below never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @NonNull
    @Override
    public final Object c() {
        return this.getComponentManager().generatedComponent();
    }

    public SavedStateHandleHolder viewModelComponent;

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Used whenever a view model is requested without an explicit factory.
        return o5.a_2.p(this,
                super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    public final ActivityComponentManager getComponentManager() {
        // lazily created once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public boolean injected = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = this.getApplication();
        // The holder is fetched only when the application implements Ta.b_2. Otherwise
        // viewModelComponent stays null.
        if (application instanceof Ta.b_2) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            this.viewModelComponent = holder;

            // The extras are handed over only while the holder has none.
            if (holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // This is null if onCreate skipped the holder. Clearing it drops this activity's extras
        // once it is destroyed.
        if (this.viewModelComponent != null) {
            this.viewModelComponent.clear();
        }
    }
}
