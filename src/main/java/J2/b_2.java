package J2;

import android.graphics.drawable.Drawable;

import coil.target.Target;

/** Coil's image Target under its scrambled name: d() is onSuccess, h() onError, j() onStart. */
public interface b_2 extends Target {
    void d(Drawable result);

    void h(Drawable error);

    void j(Drawable placeholder);

    @Override
    default void onSuccess(Drawable result) {
        d(result);
    }

    @Override
    default void onError(Drawable error) {
        h(error);
    }

    @Override
    default void onStart(Drawable placeholder) {
        j(placeholder);
    }
}
