/*
 * Interface that FlagCache calls to get a flag's current value.
 */
package app.remote;

public interface ValueSupplier {
    Object getValue();
}
