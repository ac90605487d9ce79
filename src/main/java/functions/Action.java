package functions;

/** An action of no arguments under the name the callers import: kotlin.jvm.functions.Function0 over Object. */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
}
