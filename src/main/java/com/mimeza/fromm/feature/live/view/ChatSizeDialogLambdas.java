/*
 * Creates two shared static objects once, when the class is initialized. Each is built from a
 * fixed integer, a content singleton's INSTANCE and false, so every reader gets the same two
 * instances. The class is abstract and only holds these objects.
 */
package com.mimeza.fromm.feature.live.view;

public abstract class ChatSizeDialogLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;

    static {
        ComposableSingletons$ChatSizeDialogKt$lambda_1$1 firstContent = ComposableSingletons$ChatSizeDialogKt$lambda_1$1.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.a_2(-1016768691, firstContent, false);
        ComposableSingletons$ChatSizeDialogKt$lambda_2$1 secondContent = ComposableSingletons$ChatSizeDialogKt$lambda_2$1.INSTANCE;
        lambda2 = new androidx.compose.runtime.internal.a_2(-287097788, secondContent, false);
        int thirdValue = ComposableSingletons$ChatSizeDialogKt$lambda_3$1.value;
    }
}
