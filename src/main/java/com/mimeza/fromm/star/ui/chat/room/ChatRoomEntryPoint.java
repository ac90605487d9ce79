/*
 * Empty interface that Hilt_ChatRoomFragment casts its component object to on attach.
 */
package com.mimeza.fromm.star.ui.chat.room;

public interface ChatRoomEntryPoint {
}
