/*
 * Contract for a mutable holder of one untyped value, read with getValue and replaced with
 * setValue.
 */
package app.transport;

public interface ValueHolder {
    Object getValue();

    void setValue(Object object);
}
