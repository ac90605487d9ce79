/*
 * Empty interface that BaseSettingsMainFragment casts the result of c() to before injecting.
 */
package com.mimeza.fromm.star.ui.home.settings.main;

public interface SettingsMainEntryPoint {
}
