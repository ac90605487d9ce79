/*
 * Abstracts something that can supply a Context and register a launcher whose callback receives a
 * map of String keys to Boolean results.
 */
package com.mimeza.fromm.core.platform.permission;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

public interface PermissionRequester {

    ActivityResultLauncher registerPermissionLauncher(Function1<Map<String, Boolean>, Unit> callback);

    Context getContext();
}
