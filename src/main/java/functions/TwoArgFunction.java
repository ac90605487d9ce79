package functions;

/** A function of two arguments under the name the callers import: kotlin.jvm.functions.Function2 over Object. */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
