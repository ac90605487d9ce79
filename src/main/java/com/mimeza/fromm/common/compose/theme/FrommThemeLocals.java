package com.mimeza.fromm.common.compose.theme;

import androidx.compose.runtime.C0_2;

// Composition locals for the app's colors, typography and dimensions
public abstract class FrommThemeLocals {
    public static final C0_2 LocalColors;
    public static final C0_2 LocalDimensions;
    public static final C0_2 LocalTypography;

    static {
        // Each local gets its own factory instance and is created once, when this class loads.
        LocalColors = new C0_2(FrommThemeKt$LocalColors$1.INSTANCE);
        LocalTypography = new C0_2(FrommThemeKt$LocalTypography$1.INSTANCE);
        LocalDimensions = new C0_2(FrommThemeKt$LocalDimensions$1.INSTANCE);
    }
}
