package components;

/** Entry point marker that a component of the app graph implements. */
public interface ActivityComponentEntryPoint {
}
