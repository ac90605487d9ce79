/*
 * Holds a notification's title, subtitle and four extra strings, then posts them through
 * NotificationHelper.showChannelNotification when d or h is called. The constructor stores every
 * argument in a final field. d renders the received drawable to a bitmap when it can, h always
 * sends none, and j does nothing.
 */
package com.mimeza.fromm.star.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ChatImageTarget implements J2.b_2 {

    /**
     * Never called directly here; it is only forwarded as the first argument of the static
     * showChannelNotification.
     */
    public final NotificationHelper manager;
    public final String roomId;
    public final String messageId;
    public final String senderId;
    public final String fileName;
    public final String filePath;
    public final String thumbnailUrl;

    public final String title;
    public final String subtitle;
    public final String extraOne;
    public final String extraTwo;
    public final String extraThree;
    public final String extraFour;

    public ChatImageTarget(NotificationHelper manager,
                    String roomId, String messageId, String senderId, String fileName, String filePath, String thumbnailUrl,
                    String title, String subtitle, String extraOne, String extraTwo, String extraThree, String extraFour) {
        this.manager = manager;
        this.roomId = roomId;
        this.messageId = messageId;
        this.senderId = senderId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.thumbnailUrl = thumbnailUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
    }

    // Image loaded: render it to a bitmap, unless it is a BitmapDrawable without a bitmap.
    @Override
    public final void d(Drawable drawable) {
        // Android reports -1 for a drawable with no intrinsic size, and either value is handed to
        // ya.d_2.y unchanged.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // For example, a BitmapDrawable whose getBitmap() is null skips y and ends with a null
        // bitmap, the same result h gives; any other drawable goes through y.
        Bitmap bitmap = !(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() != null
                ? ya.d_2.y(drawable, width, height, null) : null;

        NotificationHelper.showChannelNotification(manager, title, subtitle, extraOne, extraTwo, extraThree, extraFour, bitmap);
    }

    // No image: notify without a bitmap.
    @Override
    public final void h(Drawable drawable) {
        // This path passes the same title, subtitle and extra fields, always with a null bitmap.
        NotificationHelper.showChannelNotification(manager, title, subtitle, extraOne, extraTwo, extraThree, extraFour, null);
    }

    /**
     * Empty body, so this call posts no notification at all.
     */
    @Override
    public final void j(Drawable drawable) {

    }
}
