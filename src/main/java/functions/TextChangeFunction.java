package functions;

/** A function of three arguments under the name the callers import: kotlin.jvm.functions.Function3 over Object. */
public interface TextChangeFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
