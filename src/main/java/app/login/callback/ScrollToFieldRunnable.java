/*
 * Scrolls the registration screen's scroll view to a vertical offset and, when an edit field is
 * given, focuses it with the cursor placed after its text.
 */
package app.login.callback;

import android.widget.EditText;

import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

/**
 * Scrolls the form to a row and puts the cursor in its field, if it has one.
 */
public class ScrollToFieldRunnable implements Runnable {
  public final RegisterActivity activity;
  public final int top;
  public final EditText focusView;

  public ScrollToFieldRunnable(RegisterActivity activity, int top, EditText focusView) {
    this.activity = activity;
    this.top = top;
    this.focusView = focusView;
  }

  @Override
  public void run() {
    // The x offset stays 0, so only the vertical position changes; smoothScrollTo animates the
    // move rather than jumping.
    RegisterActivity.getScrollView(activity).smoothScrollTo(0, top);
    if (focusView != null) {
      focusView.requestFocus();
      // Putting the selection at the text length places the cursor after the last character, e.g.
      // at index 5 for "hello".
      focusView.setSelection(focusView.getText().length());
    }
  }
}
