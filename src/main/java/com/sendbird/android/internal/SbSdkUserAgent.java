/*
 * Captures fixed client descriptors at construction and later flattens them, together with
 * caller-filled extension and custom entries, into one string. Both maps start empty and are
 * public, so callers add entries before calling toQueryParamFormat. Each call rebuilds the string
 * from the maps' current contents.
 */
package com.sendbird.android.internal;

import android.os.Build;

import com.sendbird.android.SendbirdCore;
import com.sendbird.android.internal.sb.SendbirdPlatform;
import com.sendbird.android.internal.sb.SendbirdProduct;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.A_2;
import kotlin.collections.p_2;
import kotlin.collections.u_2;
import sdk.SdkInfo;

/**
 * User agent parameters: "main_sdk_info", "device_os_platform", "os_version",
 * optional "extension_sdk_info" and custom parameters, joined as a query string.
 */
public final class SbSdkUserAgent {
    public final SdkInfo sdkInfo;

    public final String devicePlatform;

    public final String osVersion;

    public final LinkedHashMap<String, String> extensions = new LinkedHashMap<>();

    public final LinkedHashMap<String, String> customParams = new LinkedHashMap<>();

    public SbSdkUserAgent() {
        Object core = SendbirdCore.instance;
        sdkInfo = new SdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID);
        devicePlatform = "android";
        // SDK_INT is the numeric API level, so an API 34 device yields "34".
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    public String toQueryParamFormat() {
        List<Pair<String, String>> queryItems = p_2.K(new Pair[]{
                new Pair<>("main_sdk_info", sdkInfo.toString()),
                new Pair<>("device_os_platform", devicePlatform),
                new Pair<>("os_version", osVersion)
        });

        // An empty extensions map leaves extension_sdk_info out entirely. Otherwise all extension
        // values become one entry, passed with "," as the separator. That entry sits after the
        // three fixed keys and before every custom parameter.
        if (!extensions.isEmpty()) {
            String value = u_2.m0(
                    extensions.values(),
                    ",", null, null,
                    SbSdkUserAgent$toQueryParamFormat$1.a,
                    30);
            queryItems.add(new Pair<>("extension_sdk_info", value));
        }
        queryItems.addAll(A_2.K(customParams));

        return u_2.m0(
                queryItems,
                "&", null, null,
                SbSdkUserAgent$toQueryParamFormat$2.a,
                30);
    }
}
