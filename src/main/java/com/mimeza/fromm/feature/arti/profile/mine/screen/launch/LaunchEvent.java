/*
 * Launch-screen intent subtype, implemented here by OnClickEditStatusMessage.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public interface LaunchEvent extends LaunchIntent {}
