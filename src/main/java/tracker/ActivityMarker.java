package tracker;

/**
 * Marks a pass-through activity (such as the notification router) that ActivityTracker does not
 * count as the app's screen.
 */
public interface ActivityMarker {
}
