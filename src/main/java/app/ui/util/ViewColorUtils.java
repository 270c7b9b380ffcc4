/*
 * Recolors the background of a view whose background is a StateListDrawable, changing either the
 * fill or a one-pixel stroke of its second state child, which must be a GradientDrawable. The
 * three working methods share one path: read the container state, take children[1] and apply the
 * color. A missing state or fewer than two children does nothing, and a background of any other
 * type throws a ClassCastException that is caught and printed. The default variants take the
 * accent color from ThemeUtils.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer.DrawableContainerState;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

@Deprecated
public class ViewColorUtils {

    public static void setDefaultFillColor(TextView tv) {
        setFillColor(tv, ThemeUtils.getAccentColor());
    }

    public static void setFillColorRes(TextView tv, @ColorRes int themeAccentColor) {
        // Resolves the color resource against the view's own context before applying it.
        int fillColor = ContextCompat.getColor(tv.getContext(), themeAccentColor);
        applyFillColor(tv, fillColor);
    }

    public static void setFillColor(TextView tv, @ColorInt int fillColor) {
        applyFillColor(tv, fillColor);
    }

    public static void applyStrokeColor(TextView tv, @ColorInt int strokeColor) {
        try {
            StateListDrawable drawable = (StateListDrawable) tv.getBackground();
            DrawableContainerState drawableContainerState = (DrawableContainerState) drawable.getConstantState();
            if (drawableContainerState == null) {
                return;
            }
            final Drawable[] children = drawableContainerState.getChildren();
            if (null != children && children.length > 1) {
                // Only children[1] is changed; the first child and any later ones keep their
                // colors.
                GradientDrawable normalChild = (GradientDrawable) children[1];
                // The width argument is in pixels, so the stroke is one pixel wide on every screen
                // density.
                normalChild.setStroke(1, strokeColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setStrokeColorRes(TextView tv, @ColorRes int strokeColorRes) {
        applyStrokeColor(tv, ContextCompat.getColor(tv.getContext(), strokeColorRes));
    }

    public static void setStrokeColor(TextView tv, @ColorInt int strokeColor) {
        applyStrokeColor(tv, strokeColor);
    }

    public static void applyFillColor(TextView tv, @ColorInt int fillColor) {
        try {
            StateListDrawable drawable = (StateListDrawable) tv.getBackground();
            DrawableContainerState drawableContainerState = (DrawableContainerState) drawable.getConstantState();
            if (drawableContainerState == null) {
                return;
            }
            final Drawable[] children = drawableContainerState.getChildren();
            if (null != children && children.length > 1) {
                GradientDrawable normalChild = (GradientDrawable) children[1];
                normalChild.setColor(fillColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setDefaultStrokeColor(TextView tv) {
        setStrokeColor(tv, ThemeUtils.getAccentColor());
    }

    public static void setDefaultGroupColor(ViewGroup viewGroup) {
        setGroupColor(viewGroup, ThemeUtils.getAccentColor());
    }

    /**
     * Takes the same steps as applyFillColor, but on any ViewGroup's background.
     */
    public static void setGroupColor(ViewGroup viewGroup, @ColorInt int color) {
        try {
            StateListDrawable drawable = (StateListDrawable) viewGroup.getBackground();
            DrawableContainerState drawableContainerState = (DrawableContainerState) drawable.getConstantState();
            if (drawableContainerState == null) {
                return;
            }
            final Drawable[] children = drawableContainerState.getChildren();
            if (null != children && children.length > 1) {
                GradientDrawable normalChild = (GradientDrawable) children[1];
                normalChild.setColor(color);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
