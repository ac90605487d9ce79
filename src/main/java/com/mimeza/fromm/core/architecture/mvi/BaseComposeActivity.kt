package com.mimeza.fromm.core.architecture.mvi

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Subclasses supply only ActivityContent; the content is set on every onCreate, including
 * recreation.
 */
abstract class BaseComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ActivityContent() }
    }

    @Composable
    abstract fun ActivityContent()
}
