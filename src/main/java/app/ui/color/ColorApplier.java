/*
 * Static helpers that set one color value on every state of a color-aware view's helper object.
 * The view and text-view entry points fetch the helper and pass it to applyViewStates for
 * background colors or applyTextStates for text colors. The image and relative-layout entry points
 * pass their helper to applyShapeColor. The selected, checked, disabled and normal colors are
 * always set, but the pressed color is set only when the pressed flag is true.
 */
package app.ui.color;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorRelativeLayout;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;

import app.ui.target.ShapeColorTarget;
import app.ui.target.ViewColorTarget;

public class ColorApplier {

    public static void applyViewColor(ColorView colorView, int defaultColor, boolean pressed) {
        applyViewStates(colorView.getColorHelper(), defaultColor, pressed);
    }

    public static void applyViewColor(ColorTextView colorView, int defaultColor, boolean pressed) {
        applyViewStates(colorView.getColorHelper(), defaultColor, pressed);
    }

    /**
     * With pressed false, the helper's pressed background color is left as it was, so only four
     * states change.
     */
    public static void applyViewStates(ViewColorTarget colorTarget, int defaultColor, boolean pressed) {

        colorTarget.setBackgroundSelectedColor(defaultColor);
        colorTarget.setBackgroundCheckedColor(defaultColor);
        colorTarget.setBackgroundDisabledColor(defaultColor);
        colorTarget.setBackgroundNormalColor(defaultColor);

        if (pressed) {
            colorTarget.setBackgroundPressedColor(defaultColor);
        }

    }

    public static void applyImageColor(ColorImageView colorView, int defaultColor, boolean pressed) {
        applyShapeColor(colorView.getColorHelper(), defaultColor, pressed);
    }

    /**
     * The same four-plus-optional-pressed pattern as applyViewStates, applied through the shape
     * setters.
     */
    public static void applyShapeColor(ShapeColorTarget colorTarget, int defaultColor, boolean pressed) {

        colorTarget.setSelectedColor(defaultColor);
        colorTarget.setCheckedColor(defaultColor);
        colorTarget.setDisabledColor(defaultColor);
        colorTarget.setNormalColor(defaultColor);

        if (pressed) {
            colorTarget.setPressedColor(defaultColor);
        }

    }

    /**
     * This sets text colors. By contrast, applyTextViewColor and applyTextHelperColor both set
     * background colors through applyViewStates.
     */
    public static void applyTextColor(ColorTextView colorView, int defaultColor, boolean pressed) {
        applyTextStates(colorView.getColorHelper(), defaultColor, pressed);
    }

    public static void applyTextViewColor(ColorTextView colorTextView, int defaultColor, boolean pressed) {
        applyViewStates(colorTextView.getColorHelper(), defaultColor, pressed);
    }

    public static void applyTextHelperColor(ColorTextView colorTextView, int defaultColor, boolean pressed) {
        applyViewStates(colorTextView.getColorHelper(), defaultColor, pressed);
    }

    public static void applyTextStates(ViewColorTarget colorTarget, int defaultColor, boolean pressed) {

        colorTarget.setTextSelectedColor(defaultColor);
        colorTarget.setTextCheckedColor(defaultColor);
        colorTarget.setTextDisabledColor(defaultColor);
        colorTarget.setTextNormalColor(defaultColor);

        if (pressed) {
            colorTarget.setTextPressedColor(defaultColor);
        }

    }

    /**
     * The layout's helper is passed to applyShapeColor, so it gets shape colors rather than view
     * background colors.
     */
    public static void applyLayoutColor(ColorRelativeLayout colorRelativeLayout, int defaultColor, boolean pressed) {
        applyShapeColor(colorRelativeLayout.getColorHelper(), defaultColor, pressed);
    }

}
