package com.mimeza.fromm.common.compose.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

// Composition locals for the app's colors, typography and dimensions
public abstract class FrommThemeLocals {
    public static final ProvidableCompositionLocal<FrommColors> LocalColors;
    public static final ProvidableCompositionLocal<AppDimensions> LocalDimensions;
    public static final ProvidableCompositionLocal<AppTypography> LocalTypography;

    static {
        // Each local gets its own factory and is created once, when this class loads. Outside any
        // theme, colors are the light palette and dimensions the fixed paddings; typography has
        // no default, since only FrommTheme builds it.
        LocalColors = CompositionLocalKt.staticCompositionLocalOf(FrommColorsKt::lightFrommColors);
        LocalTypography = CompositionLocalKt.staticCompositionLocalOf(() -> {
            throw new IllegalStateException("No AppTypography provided");
        });
        LocalDimensions = CompositionLocalKt.staticCompositionLocalOf(AppDimensions::new);
    }
}
