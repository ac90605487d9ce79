package entry;

/** Entry point marker that the activity component implements. */
public interface ActivityEntryPoint {
}
