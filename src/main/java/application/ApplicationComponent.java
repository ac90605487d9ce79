package application;

/** Marker of the app-wide component. */
public interface ApplicationComponent {
}
