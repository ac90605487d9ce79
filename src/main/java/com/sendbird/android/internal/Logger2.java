/*
 * Declares a logging call taking an enabled flag, plus lookup by feature name.
 */
package com.sendbird.android.internal;

public interface Logger2 {
    void log(boolean enabled, String feature, Object value);

    Object find(String featureName);
}
