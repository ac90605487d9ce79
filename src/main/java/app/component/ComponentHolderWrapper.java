package app.component;

/**
 * What holds the app graph's component manager (the application) hands out its component. It is
 * also Hilt's GeneratedComponentManager under its scrambled name Ta.b_2, which the activity bases
 * look for on the application.
 */
public interface ComponentHolderWrapper extends Ta.b_2 {
    @Override
    default Object c() {
        return generatedComponent();
    }

    @Override
    Object generatedComponent();
}
