/*
 * State arrays listed in the order a StateListDrawable tries them. The list ends with the empty
 * set, which matches any state.
 */
package app.ui.color;

public class StateSets {

    /**
     * The negated attribute matches only when the view is not enabled.
     */
    public static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    /**
     * STATE_FOCUSED holds the selected attribute, and STATE_SELECTED holds the checked attribute.
     */
    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_selected};
    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_checked};
    public static final int[] STATE_ENABLED = new int[]{android.R.attr.state_enabled};
    public static final int[] STATE_DEFAULT = new int[]{};
    public static final int[][] STATE_LIST = new int[][]{
            StateSets.STATE_DISABLED,
            StateSets.STATE_PRESSED,
            StateSets.STATE_FOCUSED,
            StateSets.STATE_SELECTED,
            StateSets.STATE_ENABLED,
            StateSets.STATE_DEFAULT
    };
}
