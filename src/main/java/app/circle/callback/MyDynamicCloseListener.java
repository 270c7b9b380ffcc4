/*
 * Closes MyDynamicActivity when the header's left button is pressed; the other header buttons keep
 * the base HeaderClickListener behaviour.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import app.ui.widget.HeaderBar;

/**
 * Header click listener for MyDynamicActivity — closes the activity.
 */
public class MyDynamicCloseListener extends HeaderBar.HeaderClickListener {

    public final MyDynamicActivity activity;

    public MyDynamicCloseListener(MyDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
