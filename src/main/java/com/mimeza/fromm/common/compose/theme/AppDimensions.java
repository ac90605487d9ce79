/*
 * Value object holding three fixed padding sizes in dp units: 4, 8 and 24. Equality, hashing and
 * text form each cover all three fields, compared and formatted through DpUtil.
 */
package com.mimeza.fromm.common.compose.theme;

import convert.DpUtil;

public final class AppDimensions {
    public final float paddingLarge;
    public final float paddingMedium;
    public final float paddingSmall;

    public AppDimensions() {
        this.paddingSmall = 4;
        this.paddingMedium = 8;
        this.paddingLarge = 24;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppDimensions)) {
            return false;
        }
        // Compares the fields one by one with DpUtil.isEqual rather than ==, and returns false at
        // the first field that differs.
        if (!DpUtil.isEqual(this.paddingSmall, ((AppDimensions) other).paddingSmall) || !DpUtil.isEqual(this.paddingMedium, ((AppDimensions) other).paddingMedium) || !DpUtil.isEqual(this.paddingLarge, ((AppDimensions) other).paddingLarge)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order small, medium, large: ((hash(small) * 31) +
        // hash(medium)) * 31 + hash(large), so swapping two values changes the result.
        return Float.hashCode(this.paddingLarge) + (Float.hashCode(this.paddingMedium) + Float.hashCode(this.paddingSmall) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Each field is rendered through DpUtil.format, not as a raw float.
        return "AppDimensions(paddingSmall=" + DpUtil.format(this.paddingSmall) + ", paddingMedium="
                + DpUtil.format(this.paddingMedium) + ", paddingLarge=" + DpUtil.format(this.paddingLarge) + ")";
    }
}
