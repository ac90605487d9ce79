/*
 * Holds composable objects shared by the default bottom sheet. Two are stored as a_2 fields
 * created once at class load, and a third INSTANCE is only read in the static block.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet;

// Cached composable lambdas of the default bottom sheet.
public abstract class DefaultBottomSheetSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda_1 = new androidx.compose.runtime.internal.a_2(209967574, ComposableSingletons$DefaultBottomSheetKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_2 = new androidx.compose.runtime.internal.a_2(-1240709197, ComposableSingletons$DefaultBottomSheetKt$lambda_2$1.INSTANCE, false);

    static {
        Object lambda3 = ComposableSingletons$DefaultBottomSheetKt$lambda_3$1.INSTANCE;
    }
}
