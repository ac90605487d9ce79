/*
 * Holds a single Android Context, fixed at construction, as a read-only property.
 */
package com.mimeza.fromm.star.handler

import android.content.Context

class ContextHolder (
    val context: Context
)
