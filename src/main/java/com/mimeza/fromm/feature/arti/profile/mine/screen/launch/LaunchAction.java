/*
 * Launch-screen intent subtype, implemented here by OnBackPressed and OnLaunched.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public interface LaunchAction extends LaunchIntent {}
