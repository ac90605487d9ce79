/*
 * Holds one static a_2, made at class load from a fixed integer, a lambda singleton and false.
 */
package com.mimeza.fromm.feature.arti.settings.screen;

import androidx.compose.runtime.internal.a_2;

public abstract class VersionComposables {
    public static final a_2 lambda1 = new a_2(1704502412, ComposableSingletons$VersionScreenKt$lambda_1$1.INSTANCE, false);
}
