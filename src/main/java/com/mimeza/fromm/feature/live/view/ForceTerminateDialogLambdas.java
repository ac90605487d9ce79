/*
 * Creates one shared static object when the class is initialized, from a fixed integer, a content
 * singleton's INSTANCE and false, so every use reads that same instance.
 */
package com.mimeza.fromm.feature.live.view;

public abstract class ForceTerminateDialogLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        ComposableSingletons$ForceTerminateDialogKt$lambda_1$1 firstContent = ComposableSingletons$ForceTerminateDialogKt$lambda_1$1.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.a_2(334750033, firstContent, false);
        int secondValue = ComposableSingletons$ForceTerminateDialogKt$lambda_2$1.value;
    }
}
