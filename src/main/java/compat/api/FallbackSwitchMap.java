/*
 * Builds a table, sized by the number of UrlScheme values, that maps indices to case numbers 1 to
 * 8. Each write sits in its own try block, so a NoSuchFieldError leaves only that slot at 0 and
 * the remaining writes still run.
 */
package compat.api;

import com.ixvotor.util.UrlScheme;

import scheme.UrlSchemeCompanion;

public abstract class FallbackSwitchMap {
    public static final int[] $SwitchMap$com$ixvotor$util$UrlScheme;

    static {
        // Slots never written stay 0, so an index whose write was skipped maps to 0 rather than to
        // a case number.
        int[] map = new int[UrlScheme.values().length];
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        // The mapping is not in sequence from here: index 6 gets 5, index 4 gets 6, index 7 gets 7
        // and index 5 gets 8.
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            // Index 7 requires at least eight UrlScheme values; a shorter array throws
            // ArrayIndexOutOfBoundsException, which these blocks do not catch.
            map[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            UrlSchemeCompanion companion = UrlScheme.a;
            map[5] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixvotor$util$UrlScheme = map;
    }
}
