/*
 * Base activity that shows its screen in a ComposeView. onCreate calls the onBeforeContent hook
 * first. It then builds one content object and gives it to the ComposeView already under
 * android.R.id.content, or to a new ComposeView set as the content view. ActivityContent is the
 * per-screen body, and its base version emits only trace markers.
 */
package com.mimeza.fromm.core.architecture.mvi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.platform.ComposeView;

import app.base.HostActivity;

// Base activity that hosts its screen content in a ComposeView
public abstract class BaseComposeActivity extends HostActivity {
    /**
     * The composer is cast to l_2, and T is called with a fixed key before any other composer
     * call.
     */
    public void ActivityContent(int i, androidx.compose.runtime.h_2 composer) {
        androidx.compose.runtime.l_2 composerImpl = (androidx.compose.runtime.l_2) composer;
        composerImpl.T(-672920603);
        // The body runs when bit 0 of i is set or when the composer's A() returns false; otherwise
        // N() is called in its place.
        if ((i & 1) != 0 || !composerImpl.A()) {
            // The trace markers are emitted only while m_2.I() returns true, and the start and end
            // markers are checked separately.
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity.ActivityContent (BaseComposeActivity.kt:19)");
            }
            if (m_2.I()) {
                m_2.X();
            }
        } else {
            composerImpl.N();
        }
        // If u() returns a scope, its d field gets a new BaseComposeActivity$ActivityContent$1
        // built from this activity and the same i.
        h0_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new BaseComposeActivity$ActivityContent$1(this, i);
        }
    }

    /**
     * No-op hook that subclasses may override; it runs after super.onCreate and before any content
     * is set.
     */
    public void onBeforeContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeContent();
        // One content object is built per onCreate, and the same object goes to whichever
        // ComposeView ends up being used.
        androidx.compose.runtime.internal.a_2 content = new androidx.compose.runtime.internal.a_2(-1469478709, new BaseComposeActivity$onCreate$1(this), true);
        ViewGroup.LayoutParams layoutParams = androidx.activity.compose.e_2.a;
        // Reuse an existing ComposeView, otherwise attach a new one with the view tree owners set
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        // Only a ComposeView at index 0 is reused; any other first child leads to a new view
        // replacing the content.
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this, null, 6);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each of the three owner checks sets this activity on the decor view only when its
            // getter returns null, so an owner that is already set is kept.
            if (androidx.lifecycle.k_2.h(decorView) == null) {
                androidx.lifecycle.k_2.o(decorView, this);
            }
            if (androidx.lifecycle.k_2.i(decorView) == null) {
                androidx.lifecycle.k_2.p(decorView, this);
            }
            if (androidx.savedstate.a_2.a(decorView) == null) {
                androidx.savedstate.a_2.b(decorView, this);
            }
            // Called only for a newly built ComposeView, after the owners have been set on the
            // decor view.
            setContentView(composeView, androidx.activity.compose.e_2.a);
        }
    }
}
