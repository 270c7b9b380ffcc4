/*
 * Colors a view's background, border and text by state. Each kind has its own color array, indexed
 * by the state constants. Background and border setters rebuild the background drawable; text
 * setters rebuild the text color list. A state with no color of its own uses the normal color of
 * the same kind. Nothing is applied to a kind whose colors are all unset.
 */
package app.ui.target;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import app.ui.color.StateSets;

/**
 * 控件按状态（不可用、按下、选中、勾选、正常）着色：背景色、边框色、文字色
 */
public class ViewColorTarget {

    // 状态顺序同 StateSets.STATE_LIST：不可用、按下、选中、勾选、可用、默认
    private static final int DISABLED = 0;
    private static final int PRESSED = 1;
    private static final int SELECTED = 2;
    private static final int CHECKED = 3;
    private static final int NORMAL = 4;

    public final View view;

    /**
     * Null entries are unset states.
     */
    public final Integer[] backgroundColors = new Integer[5];
    /**
     * Only the normal and selected border colors have setters.
     */
    public final Integer[] borderColors = new Integer[5];
    /**
     * Applied only when the view is a TextView.
     */
    public final Integer[] textColors = new Integer[5];

    /**
     * Used by applyBackground; text is unaffected.
     */
    public float cornerRadius;
    /**
     * A stroke width in pixels.
     */
    public int borderWidth = 1;

    public ViewColorTarget(View view) {
        this.view = view;
    }

    /**
     * Each background or border setter rebuilds the whole background.
     */
    public void setBackgroundNormalColor(int color) {
        backgroundColors[NORMAL] = color;
        applyBackground();
    }

    public void setBackgroundPressedColor(int color) {
        backgroundColors[PRESSED] = color;
        applyBackground();
    }

    public void setBackgroundSelectedColor(int color) {
        backgroundColors[SELECTED] = color;
        applyBackground();
    }

    public void setBackgroundCheckedColor(int color) {
        backgroundColors[CHECKED] = color;
        applyBackground();
    }

    public void setBackgroundDisabledColor(int color) {
        backgroundColors[DISABLED] = color;
        applyBackground();
    }

    public void setBorderNormalColor(int color) {
        borderColors[NORMAL] = color;
        applyBackground();
    }

    /**
     * Calls applyBackground, as the border is part of the background drawable.
     */
    public void setSelectedBorderColor(int color) {
        borderColors[SELECTED] = color;
        applyBackground();
    }

    public void setTextNormalColor(int color) {
        textColors[NORMAL] = color;
        applyText();
    }

    public void setTextPressedColor(int color) {
        textColors[PRESSED] = color;
        applyText();
    }

    public void setTextSelectedColor(int color) {
        textColors[SELECTED] = color;
        applyText();
    }

    /**
     * Same as setTextSelectedColor.
     */
    public void setSelectedTextColor(int color) {
        setTextSelectedColor(color);
    }

    public void setTextCheckedColor(int color) {
        textColors[CHECKED] = color;
        applyText();
    }

    public void setTextDisabledColor(int color) {
        textColors[DISABLED] = color;
        applyText();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        applyBackground();
    }

    /**
     * 未设置的状态用正常状态的颜色
     */
    private static int colorAt(Integer[] colors, int state, int fallback) {
        if (colors[state] != null) {
            return colors[state];
        }
        // When normal is also unset, the caller's fallback is used: transparent for background and
        // border, the current text color for text.
        return colors[NORMAL] != null ? colors[NORMAL] : fallback;
    }

    /**
     * True for an array of only nulls; true when the array is empty.
     */
    private static boolean allUnset(Integer[] colors) {
        for (Integer color : colors) {
            if (color != null) {
                return false;
            }
        }
        return true;
    }

    public void applyBackground() {
        // With no background or border color set, the view keeps whatever background it already
        // has.
        if (allUnset(backgroundColors) && allUnset(borderColors)) {
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        // Same order as StateSets.STATE_LIST, with normal filling the last two entries.
        int[] order = {DISABLED, PRESSED, SELECTED, CHECKED, NORMAL, NORMAL};
        for (int i = 0; i < order.length; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(cornerRadius);
            shape.setColor(colorAt(backgroundColors, order[i], 0x00000000));
            // The stroke is added only once some border color is set. For example, with only
            // setBorderNormalColor called, every state has a transparent fill and that border
            // color.
            if (!allUnset(borderColors)) {
                shape.setStroke(borderWidth, colorAt(borderColors, order[i], 0x00000000));
            }
            drawable.addState(StateSets.STATE_LIST[i], shape);
        }
        // Replaces any earlier background, including one set outside this class.
        view.setBackground(drawable);
    }

    public void applyText() {
        // Non-TextViews, and text arrays with nothing set, are left untouched.
        if (!(view instanceof TextView) || allUnset(textColors)) {
            return;
        }
        // The text color at call time fills unset states. For example, with only the pressed color
        // set, every other state keeps the color the view showed before.
        int current = ((TextView) view).getCurrentTextColor();
        int[] order = {DISABLED, PRESSED, SELECTED, CHECKED, NORMAL, NORMAL};
        int[] colors = new int[order.length];
        for (int i = 0; i < order.length; i++) {
            colors[i] = colorAt(textColors, order[i], current);
        }
        ((TextView) view).setTextColor(new ColorStateList(StateSets.STATE_LIST, colors));
    }
}
