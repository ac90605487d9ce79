package com.mimeza.fromm.core.platform.permission;

import Ub.OneArgFunction;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Implementers register a launcher that reports its result to the callback, and supply a Context.
 */
public interface PermissionRequester {

    ActivityResultLauncher registerPermissionLauncher(OneArgFunction callback);

    Context getContext();
}
