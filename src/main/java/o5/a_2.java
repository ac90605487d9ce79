/*
 * Passes an activity or fragment, together with a delegate factory, to Hilt's
 * DefaultViewModelFactories and returns the factory it builds. The class holds no state.
 */
package o5;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The merged Hilt view-model factory helper: p() for activities, s() for fragments. */
public final class a_2 {
    /**
     * Private, so the class offers only its static helpers.
     */
    private a_2() {
    }

    public static ViewModelProvider.Factory p(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory s(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
