/*
 * Empty interface that Hilt_ChatSettingsFragment casts its component object to on attach.
 */
package com.mimeza.fromm.star.ui.chat.settings;

public interface ChatSettingsEntryPoint {
}
