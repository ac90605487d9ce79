package com.sendbird.android.internal;

/**
 * Has no members. An instance is added to both strategy lists of the excluder in GsonConfig.
 */
public final class SentinelFactory {}
