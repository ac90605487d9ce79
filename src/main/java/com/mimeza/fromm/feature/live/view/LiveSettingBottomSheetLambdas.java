/*
 * Builds one static object when the class is initialized, from a fixed integer and a content
 * singleton's INSTANCE, and all readers share it.
 */
package com.mimeza.fromm.feature.live.view;

public abstract class LiveSettingBottomSheetLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        ComposableSingletons$LiveSettingBottomSheetViewKt$lambda_1$1 firstContent = ComposableSingletons$LiveSettingBottomSheetViewKt$lambda_1$1.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.a_2(439015660, firstContent, false);
    }
}
