/*
 * Holds a single static object, made once when the class is initialized from a fixed integer and a
 * content singleton.
 */
package com.mimeza.fromm.feature.live.view;

public abstract class MessageInputLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        ComposableSingletons$MessageInputViewKt$lambda_1$1 firstContent = ComposableSingletons$MessageInputViewKt$lambda_1$1.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.a_2(-334587192, firstContent, false);
    }
}
