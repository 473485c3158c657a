package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TintHelper {
    /**
     * A null drawable comes back as null. With a tint list, the result is a mutated wrapper rather
     * than the drawable passed in, tinted with that list.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        boolean preMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable != null) {
            if (colorStateList != null) {
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTintList(drawable, colorStateList);
                if (mode != null) {
                    DrawableCompat.setTintMode(drawable, mode);
                }
            } else if (preMarshmallow) {
                // Before API 23 the drawable is mutated even without a tint, so later changes stay
                // off shared state.
                drawable.mutate();
            }
        }
        return drawable;
    }

    private TintHelper() {
    }
}
