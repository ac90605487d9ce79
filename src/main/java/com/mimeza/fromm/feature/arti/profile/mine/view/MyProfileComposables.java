/*
 * Holds two static a_2 fields, each made once at class load from a fixed integer, a lambda
 * singleton and false.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view;

import androidx.compose.runtime.internal.a_2;

public abstract class MyProfileComposables {
    public static final a_2 lambda1 = new a_2(-455272125, ComposableSingletons$MyProfileViewKt$lambda_1$1.INSTANCE, false);

    public static final a_2 lambda2 = new a_2(2034943971, ComposableSingletons$MyProfileViewKt$lambda_2$1.INSTANCE, false);
}
