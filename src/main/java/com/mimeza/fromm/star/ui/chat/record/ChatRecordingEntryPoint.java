/*
 * Empty interface that Hilt_ChatRecordingFragment casts its component object to on attach.
 */
package com.mimeza.fromm.star.ui.chat.record;

public interface ChatRecordingEntryPoint {
}
