package ya;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

/** The merged drawable helpers: y() renders a drawable to a bitmap of the given size, z() at its own size. */
public final class d_2 {
    private d_2() {
    }

    public static Bitmap y(Drawable drawable, int width, int height, Bitmap.Config config) {
        return DrawableKt.toBitmap(drawable, width, height, config);
    }

    public static Bitmap z(Drawable drawable) {
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }
}
