package com.mimeza.fromm.core.architecture.mvi

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.base.HostActivity

/**
 * Base activity that hosts its screen content in a ComposeView. The content is set on every
 * onCreate, including recreation; setContent reuses a ComposeView already in the content view and
 * otherwise attaches a new one with the view tree owners set.
 */
abstract class BaseComposeActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any content is set, so subclasses can prepare what the content reads.
        onBeforeContent()
        setContent { ActivityContent() }
    }

    /**
     * Hook for subclasses, empty by default.
     */
    open fun onBeforeContent() {
    }

    /**
     * Draws nothing by default; subclasses override it to supply the screen body.
     */
    @Composable
    open fun ActivityContent() {
    }
}
