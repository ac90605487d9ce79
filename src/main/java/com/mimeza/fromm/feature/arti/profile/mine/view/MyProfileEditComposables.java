/*
 * Holds one static a_2, made at class load from a fixed integer, a lambda singleton and false.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view;

import androidx.compose.runtime.internal.a_2;

public abstract class MyProfileEditComposables {
    public static final a_2 lambda1 = new a_2(-2091978805, ComposableSingletons$MyProfileEditViewKt$lambda_1$1.INSTANCE, false);
}
