package com.mimeza.fromm.star.handler

import android.content.Context

/** Holds the context the session's push-token refresh runs in (the application's). */
class SessionHandler(val context: Context)
