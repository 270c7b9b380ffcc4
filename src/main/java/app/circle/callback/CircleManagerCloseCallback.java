/*
 * Closes the circle manager screen when the header bar's left button is clicked, by finishing the
 * activity passed in at construction.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleManagerActivity;

import app.ui.widget.HeaderBar;

/**
 * Header callback that finishes {@link CircleManagerActivity}.
 */
public class CircleManagerCloseCallback extends HeaderBar.HeaderClickListener {

    public final CircleManagerActivity activity;

    public CircleManagerCloseCallback(CircleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // The other header clicks keep the base class behaviour, since only the left click is
        // overridden.
        activity.finish();
    }
}
