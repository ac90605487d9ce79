/*
 * Creates two static a_2 values once, at class initialization. Each is built from a fixed integer,
 * a singleton lambda INSTANCE and false. Every reader of screenLambda1 and screenLambda2 shares
 * those same objects, and the abstract class is never instantiated.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

public abstract class UploadImageComposableLambdas {
    public static final androidx.compose.runtime.internal.a_2 screenLambda1;
    public static final androidx.compose.runtime.internal.a_2 screenLambda2;

    static {
        ComposableSingletons$ImageUploadScreenKt$lambda_1$1 image_upload_screen_kt_lambda_1_1 = ComposableSingletons$ImageUploadScreenKt$lambda_1$1.INSTANCE;
        screenLambda1 = new androidx.compose.runtime.internal.a_2(1632362041, image_upload_screen_kt_lambda_1_1, false);
        ComposableSingletons$ImageUploadScreenKt$lambda_2$1 image_upload_screen_kt_lambda_2_1 = ComposableSingletons$ImageUploadScreenKt$lambda_2$1.INSTANCE;
        screenLambda2 = new androidx.compose.runtime.internal.a_2(-2002911446, image_upload_screen_kt_lambda_2_1, false);
    }
}
