package com.mimeza.fromm.star.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Image load target that posts a chat notification, with or without a bitmap.
 */
public final class ChatMediaTarget implements J2.b_2 {

    public final NotificationHelper manager;
    public final String roomId;
    public final String messageId;
    public final long timeMillis;

    public final String name;
    public final String path;
    public final String url;

    public final long durationMillis;
    public final String mimeType;

    public ChatMediaTarget(NotificationHelper manager,
                    String roomId, String messageId, long timeMillis,
                    String name, String path, String url, long durationMillis, String mimeType) {
        this.manager = manager;
        this.roomId = roomId;
        this.messageId = messageId;
        this.timeMillis = timeMillis;
        this.name = name;
        this.path = path;
        this.url = url;
        this.durationMillis = durationMillis;
        this.mimeType = mimeType;
    }

    // Image loaded: notify with the drawable rendered to a bitmap.
    @Override
    public final void d(Drawable drawable) {
        Bitmap bitmap = ya.d_2.z(drawable);
        // Success passes room, message, time and name, with the bitmap.
        NotificationHelper.showChatNotification(manager, bitmap, roomId, messageId, timeMillis, name);
    }

    // No image: notify without a bitmap.
    @Override
    public final void h(Drawable drawable) {
        // The no-image path passes room, message, time and name in those slots too.
        NotificationHelper.showChatNotification(manager, null, roomId, messageId, timeMillis, name);
    }

    /**
     * This callback posts no notification.
     */
    @Override
    public final void j(Drawable drawable) {

    }
}
