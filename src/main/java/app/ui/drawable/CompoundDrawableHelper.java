/*
 * Builds state-dependent compound drawables for the four sides of a TextView from styled
 * attributes. The constructor reads up to five drawables per side (normal, pressed, focused,
 * selected, disabled) plus a width and height per side. It turns each side into a
 * StateListDrawable and applies the results to the view. A side appears only when its normal
 * drawable is set. The build methods must run before applyCompoundDrawables, which sizes and
 * installs whatever state lists they left in the fields.
 */
package app.ui.drawable;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import app.ui.color.StateSets;

public class CompoundDrawableHelper {

    /**
     * The view that receives the drawables. It is not touched until applyCompoundDrawables runs.
     */
    public TextView           textView;

    /**
     * Per-side, per-state drawables read from the TypedArray. Each is null when its attribute is
     * not set.
     */
    public Drawable           leftNormalDrawable;
    public Drawable           leftPressedDrawable;
    public Drawable           leftFocusedDrawable;
    public Drawable           leftSelectedDrawable;
    public Drawable           leftDisabledDrawable;

    public Drawable           topNormalDrawable;
    public Drawable           topPressedDrawable;
    public Drawable           topFocusedDrawable;
    public Drawable           topSelectedDrawable;
    public Drawable           topDisabledDrawable;

    public Drawable           rightNormalDrawable;
    public Drawable           rightPressedDrawable;
    public Drawable           rightFocusedDrawable;
    public Drawable           rightSelectedDrawable;
    public Drawable           rightDisabledDrawable;

    public Drawable           bottomNormalDrawable;
    public Drawable           bottomPressedDrawable;
    public Drawable           bottomFocusedDrawable;
    public Drawable           bottomSelectedDrawable;
    public Drawable           bottomDisabledDrawable;

    /**
     * Pixel sizes per side. When both the width and the height of a side are 0, the drawable's
     * minimum size is used instead.
     */
    public int                leftWidth;
    public int                leftHeight;
    public int                topWidth;
    public int                topHeight;
    public int                rightWidth;
    public int                rightHeight;
    public int                bottomWidth;
    public int                bottomHeight;

    /**
     * One combined state list per side, built from the fields above. A side's list is null when
     * that side has no normal drawable.
     */
    public StateListDrawable  leftStateDrawable;
    public StateListDrawable  topStateDrawable;
    public StateListDrawable  rightStateDrawable;
    public StateListDrawable  bottomStateDrawable;

    /**
     * The int arguments are attribute indices into ta, not resource ids or pixel values.
     */
    public CompoundDrawableHelper(TextView textView, TypedArray ta,

                           int left_normal, int left_pressed, int left_focused, int left_selected, int left_disabled,
                           int top_normal, int top_pressed, int top_focused, int top_selected, int top_disabled,
                           int right_normal, int right_pressed, int right_focused, int right_selected, int right_disabled,
                           int bottom_normal, int bottom_pressed, int bottom_focused, int bottom_selected, int bottom_disabled,

                           int left_width, int left_height,
                           int top_width, int top_height,
                           int right_width, int right_height,
                           int bottom_width, int bottom_height) {

        this.textView = textView;

        leftNormalDrawable = ta.getDrawable(left_normal);
        leftPressedDrawable = ta.getDrawable(left_pressed);
        leftFocusedDrawable = ta.getDrawable(left_focused);
        leftSelectedDrawable = ta.getDrawable(left_selected);
        leftDisabledDrawable = ta.getDrawable(left_disabled);

        topNormalDrawable = ta.getDrawable(top_normal);
        topPressedDrawable = ta.getDrawable(top_pressed);
        topFocusedDrawable = ta.getDrawable(top_focused);
        topSelectedDrawable = ta.getDrawable(top_selected);
        topDisabledDrawable = ta.getDrawable(top_disabled);

        rightNormalDrawable = ta.getDrawable(right_normal);
        rightPressedDrawable = ta.getDrawable(right_pressed);
        rightFocusedDrawable = ta.getDrawable(right_focused);
        rightSelectedDrawable = ta.getDrawable(right_selected);
        rightDisabledDrawable = ta.getDrawable(right_disabled);

        bottomNormalDrawable = ta.getDrawable(bottom_normal);
        bottomPressedDrawable = ta.getDrawable(bottom_pressed);
        bottomFocusedDrawable = ta.getDrawable(bottom_focused);
        bottomSelectedDrawable = ta.getDrawable(bottom_selected);
        bottomDisabledDrawable = ta.getDrawable(bottom_disabled);

        // getDimensionPixelOffset truncates to whole pixels and yields 0 for an unset attribute.
        // applyCompoundDrawables treats a side as unsized only when both of its values are 0.
        leftWidth = ta.getDimensionPixelOffset(left_width, 0);
        leftHeight = ta.getDimensionPixelOffset(left_height, 0);

        topWidth = ta.getDimensionPixelOffset(top_width, 0);
        topHeight = ta.getDimensionPixelOffset(top_height, 0);

        rightWidth = ta.getDimensionPixelOffset(right_width, 0);
        rightHeight = ta.getDimensionPixelOffset(right_height, 0);

        bottomWidth = ta.getDimensionPixelOffset(bottom_width, 0);
        bottomHeight = ta.getDimensionPixelOffset(bottom_height, 0);

        // The four sides can be built in any order, but all must be built before
        // applyCompoundDrawables reads them.
        buildLeftStates();
        buildTopStates();
        buildRightStates();
        buildBottomStates();

        applyCompoundDrawables();
    }

    /**
     * setCompoundDrawables draws each drawable within its own bounds, so every non-null side gets
     * bounds here first. Call this again after changing sizes or rebuilding a side.
     */
    public void applyCompoundDrawables() {
        if (leftStateDrawable != null) {
            // Only a side with both values 0 falls back to the minimum size. For example,
            // leftWidth 24 with leftHeight 0 gives bounds of 24 by 0.
            if (leftWidth == 0 && leftHeight == 0) {
                leftStateDrawable.setBounds(0, 0, leftStateDrawable.getMinimumWidth(), leftStateDrawable.getMinimumHeight());
            } else {
                leftStateDrawable.setBounds(0, 0, leftWidth, leftHeight);
            }
        }

        if (topStateDrawable != null) {
            if (topWidth == 0 && topHeight == 0) {
                topStateDrawable.setBounds(0, 0, topStateDrawable.getMinimumWidth(), topStateDrawable.getMinimumHeight());
            } else {
                topStateDrawable.setBounds(0, 0, topWidth, topHeight);
            }
        }

        if (rightStateDrawable != null) {
            if (rightWidth == 0 && rightHeight == 0) {
                rightStateDrawable.setBounds(0, 0, rightStateDrawable.getMinimumWidth(), rightStateDrawable.getMinimumHeight());
            } else {
                rightStateDrawable.setBounds(0, 0, rightWidth, rightHeight);
            }
        }

        if (bottomStateDrawable != null) {
            if (bottomWidth == 0 && bottomHeight == 0) {
                bottomStateDrawable.setBounds(0, 0, bottomStateDrawable.getMinimumWidth(), bottomStateDrawable.getMinimumHeight());
            } else {
                bottomStateDrawable.setBounds(0, 0, bottomWidth, bottomHeight);
            }
        }

        // A null side is passed as null, which leaves that side without a drawable.
        textView.setCompoundDrawables(leftStateDrawable, topStateDrawable, rightStateDrawable, bottomStateDrawable);
    }

    /**
     * StateListDrawable uses the first added state set that matches the view, so the order of
     * addition decides priority: disabled, pressed, the selected attribute, the checked attribute,
     * then enabled and the empty default.
     */
    public void buildBottomStates() {

        // Without a normal drawable the whole side is dropped, even if drawables for other states
        // were set.
        if (bottomNormalDrawable == null) {
            bottomStateDrawable = null;
            return;
        }

        bottomStateDrawable = new StateListDrawable();

        if (bottomDisabledDrawable != null) {
            bottomStateDrawable.addState(StateSets.STATE_DISABLED, bottomDisabledDrawable);
        }


        // Trace: an enabled, pressed view skips STATE_DISABLED and matches STATE_PRESSED, so it
        // shows the pressed drawable before STATE_ENABLED is reached.
        if (bottomPressedDrawable != null) {
            bottomStateDrawable.addState(StateSets.STATE_PRESSED, bottomPressedDrawable);
        }


        if (bottomFocusedDrawable != null) {
            bottomStateDrawable.addState(StateSets.STATE_FOCUSED, bottomFocusedDrawable);
        }


        if (bottomSelectedDrawable != null) {
            bottomStateDrawable.addState(StateSets.STATE_SELECTED, bottomSelectedDrawable);
        }

        // A disabled view with no disabled drawable does not match STATE_ENABLED. It falls through
        // to the empty default set and shows the normal drawable.
        bottomStateDrawable.addState(StateSets.STATE_ENABLED, bottomNormalDrawable);
        // The empty set always matches, so it must stay last. Any state added after it would never
        // be chosen.
        bottomStateDrawable.addState(StateSets.STATE_DEFAULT, bottomNormalDrawable);

    }

    /**
     * Uses the same ordering and fallbacks as buildBottomStates, for the left side.
     */
    public void buildLeftStates() {

        if (leftNormalDrawable == null) {
            leftStateDrawable = null;
            return;
        }

        leftStateDrawable = new StateListDrawable();

        if (leftDisabledDrawable != null) {
            leftStateDrawable.addState(StateSets.STATE_DISABLED, leftDisabledDrawable);
        }


        if (leftPressedDrawable != null) {
            leftStateDrawable.addState(StateSets.STATE_PRESSED, leftPressedDrawable);
        }


        if (leftFocusedDrawable != null) {
            leftStateDrawable.addState(StateSets.STATE_FOCUSED, leftFocusedDrawable);
        }


        if (leftSelectedDrawable != null) {
            leftStateDrawable.addState(StateSets.STATE_SELECTED, leftSelectedDrawable);
        }

        leftStateDrawable.addState(StateSets.STATE_ENABLED, leftNormalDrawable);
        leftStateDrawable.addState(StateSets.STATE_DEFAULT, leftNormalDrawable);

    }

    /**
     * Uses the same ordering and fallbacks as buildBottomStates, for the right side.
     */
    public void buildRightStates() {

        if (rightNormalDrawable == null) {
            rightStateDrawable = null;
            return;
        }

        rightStateDrawable = new StateListDrawable();

        if (rightDisabledDrawable != null) {
            rightStateDrawable.addState(StateSets.STATE_DISABLED, rightDisabledDrawable);
        }


        if (rightPressedDrawable != null) {
            rightStateDrawable.addState(StateSets.STATE_PRESSED, rightPressedDrawable);
        }


        if (rightFocusedDrawable != null) {
            rightStateDrawable.addState(StateSets.STATE_FOCUSED, rightFocusedDrawable);
        }


        if (rightSelectedDrawable != null) {
            rightStateDrawable.addState(StateSets.STATE_SELECTED, rightSelectedDrawable);
        }

        rightStateDrawable.addState(StateSets.STATE_ENABLED, rightNormalDrawable);
        rightStateDrawable.addState(StateSets.STATE_DEFAULT, rightNormalDrawable);

    }

    /**
     * Uses the same ordering and fallbacks as buildBottomStates, for the top side.
     */
    public void buildTopStates() {

        if (topNormalDrawable == null) {
            topStateDrawable = null;
            return;
        }

        topStateDrawable = new StateListDrawable();

        if (topDisabledDrawable != null) {
            topStateDrawable.addState(StateSets.STATE_DISABLED, topDisabledDrawable);
        }


        if (topPressedDrawable != null) {
            topStateDrawable.addState(StateSets.STATE_PRESSED, topPressedDrawable);
        }


        if (topFocusedDrawable != null) {
            topStateDrawable.addState(StateSets.STATE_FOCUSED, topFocusedDrawable);
        }


        if (topSelectedDrawable != null) {
            topStateDrawable.addState(StateSets.STATE_SELECTED, topSelectedDrawable);
        }

        topStateDrawable.addState(StateSets.STATE_ENABLED, topNormalDrawable);
        topStateDrawable.addState(StateSets.STATE_DEFAULT, topNormalDrawable);

    }

}
