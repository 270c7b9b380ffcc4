/*
 * Colors a view by its state. An ImageView gets an image tint list. Any other view gets a
 * background of rounded rectangles, one per state. Each setter stores one color and rebuilds the
 * whole drawable or tint at once. A state with no color set falls back to the normal color, and
 * then to transparent.
 */
package app.ui.target;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import app.ui.color.StateSets;

/**
 * 形状按状态着色：图片控件着色图片，其他控件着色背景
 */
public class ShapeColorTarget {

    /**
     * Indexes into colors; not the order of the state sets.
     */
    private static final int DISABLED = 0;
    private static final int PRESSED = 1;
    private static final int SELECTED = 2;
    private static final int CHECKED = 3;
    private static final int NORMAL = 4;

    public final View view;

    /**
     * Null means the state has no color of its own yet.
     */
    public final Integer[] colors = new Integer[5];

    /**
     * Used only for backgrounds; an ImageView's tint ignores it.
     */
    public float cornerRadius;

    public ShapeColorTarget(View view) {
        this.view = view;
    }

    /**
     * Each setter calls apply, so setting five colors builds five drawables in turn.
     */
    public void setNormalColor(int color) {
        colors[NORMAL] = color;
        apply();
    }

    public void setPressedColor(int color) {
        colors[PRESSED] = color;
        apply();
    }

    public void setSelectedColor(int color) {
        colors[SELECTED] = color;
        apply();
    }

    public void setCheckedColor(int color) {
        colors[CHECKED] = color;
        apply();
    }

    public void setDisabledColor(int color) {
        colors[DISABLED] = color;
        apply();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        apply();
    }

    private int colorAt(int state) {
        if (colors[state] != null) {
            return colors[state];
        }
        // When neither the state nor normal is set, the state is transparent.
        return colors[NORMAL] != null ? colors[NORMAL] : 0x00000000;
    }

    public void apply() {
        // Lists the colors in the same order as StateSets.STATE_LIST. Normal fills the last two
        // entries, so the list has six colors for five stored ones. The first state set that
        // matches wins, so a disabled view shows the disabled color even while pressed.
        int[] order = {DISABLED, PRESSED, SELECTED, CHECKED, NORMAL, NORMAL};
        // An ImageView is tinted and returns here; its background is left as it is.
        if (view instanceof ImageView) {
            int[] list = new int[order.length];
            for (int i = 0; i < order.length; i++) {
                list[i] = colorAt(order[i]);
            }
            ((ImageView) view).setImageTintList(new ColorStateList(StateSets.STATE_LIST, list));
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < order.length; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(cornerRadius);
            shape.setColor(colorAt(order[i]));
            // Each state gets its own GradientDrawable, because one shape can't hold different
            // colors.
            drawable.addState(StateSets.STATE_LIST[i], shape);
        }
        view.setBackground(drawable);
    }
}
