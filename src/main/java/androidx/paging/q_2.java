/*
 * Declares an empty final class that holds no state and no methods.
 */
package androidx.paging;

public final class q_2 {
}
