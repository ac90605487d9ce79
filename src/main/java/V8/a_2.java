package V8;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** The merged Hilt flag helper: m() is FragmentGetContextFix.isFragmentGetContextFixDisabled. */
public final class a_2 {
    private a_2() {
    }

    public static boolean m(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
