/*
 * Holds a scope, a lifecycle owner, an observer and an effect function for a lifecycle-bound
 * composable. Its a() method passes the effect, wrapped in a new object, to C_2.B with the scope,
 * then calls c with the observer on the owner's lifecycle.
 */
package com.mimeza.fromm.core.platform.lifecycle;

import functions.OneArgFunction;

import androidx.compose.runtime.A_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.C_2;

public final class ComposableLifecycleEffect implements A_2 {
    public final OneArgFunction effect;
    public final w_2 lifecycleOwner;
    public final u_2 observer;
    public final B_2 scope;

    /**
     * The observer parameter is typed ComposableLifecycleObserver but is stored in a u_2 field.
     */
    public ComposableLifecycleEffect(B_2 scope, w_2 lifecycleOwner, ComposableLifecycleObserver observer, OneArgFunction effect) {
        this.scope = scope;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.effect = effect;
    }

    /**
     * The C_2.B call with the effect always happens before the lifecycle's c is called with the
     * observer.
     */
    @Override
    public final void a() {
        C_2.B(this.scope, null, null, new LifecycleKt$ComposableLifecycle$8$1$1(this.effect, null), 3);
        this.lifecycleOwner.getLifecycle().c(this.observer);
    }
}
