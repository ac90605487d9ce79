package functions;

/** A function of one argument under the name the callers import: kotlin.jvm.functions.Function1 over Object. */
public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
