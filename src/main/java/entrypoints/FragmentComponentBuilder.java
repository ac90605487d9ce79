package entrypoints;

/** Entry point marker that a component of the app graph implements. */
public interface FragmentComponentBuilder {
}
