package app.activity;

import android.content.Context;

/** Sets the injected fields of one target once its context is available. */
public interface MembersInjector {
    void injectMembers(Context context);
}
