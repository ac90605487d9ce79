package generated;

/** A hand-written component of the app graph, seen by Hilt's EntryPoints as a generated one. */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponent {
}
