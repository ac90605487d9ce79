package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

/**
 * What the launch screen shows: the Profile or its Edit. MyProfileScreen draws a view for each.
 */
sealed class MyProfileMode
