package functions;

/** A callback of no arguments under the name the callers import: kotlin.jvm.functions.Function0 over Object. */
public interface ActionCallback extends kotlin.jvm.functions.Function0<Object> {
}
