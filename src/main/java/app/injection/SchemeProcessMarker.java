package app.injection;

/**
 * The activity component as the notification-tap activity (SchemeProcessActivity) reaches it;
 * no members.
 */
public interface SchemeProcessMarker {
}
