package functions;

/** A function of no arguments under the name the callers import: kotlin.jvm.functions.Function0 over Object. */
public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
