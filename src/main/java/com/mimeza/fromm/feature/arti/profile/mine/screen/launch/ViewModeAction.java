/*
 * Launch-screen intent subtype that declares no members of its own.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public interface ViewModeAction extends LaunchIntent {}
