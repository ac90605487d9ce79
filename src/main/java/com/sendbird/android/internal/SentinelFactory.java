package com.sendbird.android.internal;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * An exclusion strategy that skips nothing. An instance is added to both strategy lists of the
 * excluder in GsonConfig, whose checks run every entry as an exclusion strategy.
 */
public final class SentinelFactory implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
