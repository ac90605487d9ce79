/*
 * Holds two static fields, each set once at class load to an a_2 built from a fixed integer, a
 * lambda singleton and false.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view;

import androidx.compose.runtime.internal.a_2;

public abstract class ImageSelectBottomSheetComposables {
    public static final a_2 lambda1 = new a_2(1441989227, ComposableSingletons$ImageSelectBottomSheetViewKt$lambda_1$1.INSTANCE, false);

    public static final a_2 lambda2 = new a_2(-788620431, ComposableSingletons$ImageSelectBottomSheetViewKt$lambda_2$1.INSTANCE, false);
}
