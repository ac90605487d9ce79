/*
 * Builds two static objects once, when the class is initialized. Each pairs its own fixed integer
 * with a content singleton's INSTANCE and false, and readers of lambda1 and lambda2 always share
 * these instances.
 */
package com.mimeza.fromm.feature.mediadetail;

public abstract class MediaImageDetailLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;

    static {
        ComposableSingletons$MediaImageDetailViewKt$lambda_1$1 firstContent = ComposableSingletons$MediaImageDetailViewKt$lambda_1$1.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.a_2(-77941154, firstContent, false);
        ComposableSingletons$MediaImageDetailViewKt$lambda_2$1 secondContent = ComposableSingletons$MediaImageDetailViewKt$lambda_2$1.INSTANCE;
        lambda2 = new androidx.compose.runtime.internal.a_2(155167161, secondContent, false);
    }
}
