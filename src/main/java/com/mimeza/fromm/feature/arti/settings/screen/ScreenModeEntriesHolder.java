/*
 * Holds one static EnumEntryList, built once when the class loads from the array
 * ScreenMode.values() returns.
 */
package com.mimeza.fromm.feature.arti.settings.screen;

import com.mimeza.fromm.domain.arti.models.common.ScreenMode;
import enums.EnumEntryList;

public abstract class ScreenModeEntriesHolder {
     // Cached entries of ScreenMode.
     public static final EnumEntryList entries = kotlin.enums.a_2.a(ScreenMode.values());
}
