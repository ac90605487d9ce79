/*
 * Holds one fixed, shared set of the integer codes 7 and 20.
 */
package app.codes;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class AppCodes {
    public static final Set<Integer> VALID_CODES = SetsKt.setOf(new Integer[]{7, 20});
}
