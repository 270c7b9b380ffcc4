/*
 * Watches a root view's layout to spot a soft keyboard and scrolls a login form so the password
 * field stays above it. keyboardLayout registers a global-layout listener. On each pass the
 * listener compares the root view's height with the bottom of the visible frame. When that gap
 * exceeds CHANGE_SIZE, it uses getUserNamePasswordHeight, getTitleHeight and scrollHeight to
 * choose a scroll offset, may hide the login view through isHideTextViewLogin, and then scrolls.
 * The static isShowKeyBoard flag remembers the open state, so the form is restored once when the
 * keyboard closes.
 */
package com.pingan.jar.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ControlKeyboardLayoutUtil {
    /**
     * Set true on a layout pass that sees the keyboard open and cleared after the restore; being
     * static, it is shared by every listener registered through keyboardLayout.
     */
    public static boolean isShowKeyBoard = false;
    /**
     * Minimum gap in pixels between the root view height and the visible frame bottom that counts
     * as a shown keyboard; smaller gaps are treated as closed.
     */
    public final static int CHANGE_SIZE = 100;
    public static int getTitleHeight(View titleView) {
        // 获取View相对于当前可见窗口的坐标
        int[] location = new int[2];
        titleView.getLocationInWindow(location);
        // Window Y of the title's top plus its height, i.e. the window Y of the title's bottom
        // edge.
        return location[1] + titleView.getHeight();

    }

    public static int getUserNamePasswordHeight(View EditTestViewUserName) {
        int[] location = new int[2];
        EditTestViewUserName.getLocationInWindow(location);
        // Only the top edge is returned; keyboardLayout subtracts the title bottom from it to cap
        // how far the form may scroll.
        return location[1];
    }

    public static Rect getVisuaArea(View rootView) {
        Rect r = new Rect();
        // 获取屏幕显示区域坐标
        rootView.getWindowVisibleDisplayFrame(r);
        return r;
    }

    public static void isHideTextViewLogin(View textViewLogin, int offset,
            View titleView) {
        int[] location = new int[2];
        textViewLogin.getLocationInWindow(location);
        // Hides the view when scrolling by offset would carry it up to or past the title's bottom;
        // e.g. login at y=400 with title bottom 150 hides for any offset of 250 or more. It is
        // shown again only by keyboardLayout on close.
        if ((location[1] - getTitleHeight(titleView)) <= offset) {
            textViewLogin.setVisibility(View.INVISIBLE);
        }
    }
    public static int scrollHeight(View EditTextViewPassword, final Rect r,
            int dffValue) {
        int[] location = new int[2];
        EditTextViewPassword.getLocationInWindow(location);

        // How far the password field's bottom edge lies below the visible frame's bottom, i.e. how
        // much it must rise to clear the keyboard.
        int onValue = (location[1] + EditTextViewPassword.getHeight())
                - (r.bottom);
        // Capped at dffValue so the username field is not pushed under the title; e.g. overlap 300
        // with dffValue 220 gives 220, and a negative overlap becomes 0 below.
        if (dffValue < onValue) {
            onValue = dffValue;
        }
        if (onValue <= 0) {
            onValue = 0;
        }
        return onValue;
    }

    public static void keyboardLayout(final View rootView, final View titleView,
            final View textViewLogin, final View EditTestViewUserName,
            final View EditTextViewPassword, final View scrollView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        final Rect r = getVisuaArea(rootView);
                        // Example: root height 1920 with visible bottom 1100 gives 820, well above
                        // CHANGE_SIZE.
                        int heightDiff = rootView.getRootView().getHeight()
                                - r.bottom;
                        if (heightDiff > CHANGE_SIZE) { // 键盘打开的状态
                            isShowKeyBoard = true;
                            final int userNamePasswordHeight = getUserNamePasswordHeight(EditTestViewUserName);
                            final int titleHeight = getTitleHeight(titleView);
                            final int dffValue = userNamePasswordHeight
                                    - titleHeight;
                            int onValue = scrollHeight(EditTextViewPassword, r,
                                    dffValue);
                            isHideTextViewLogin(
                                    textViewLogin, onValue, titleView);
                            if (onValue > 0) {
                                scrollView.scrollTo(0, onValue);
                            }
                        } else {
                            // Acts only after an open pass was seen, so ordinary layout passes
                            // don't reset scroll or visibility.
                            if (isShowKeyBoard) {
                                textViewLogin.setVisibility(View.VISIBLE);
                                scrollView.scrollTo(0, 0);
                                isShowKeyBoard = false;
                            }
                        }
                    }
                });
    }
}
