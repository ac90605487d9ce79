/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package androidx.paging;

public abstract class q0 {
}
