/*
 * Header bar actions for TextUpdateActivity: the left button closes without saving, and the right
 * button saves the remark.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TextUpdateActivity;

public class TextUpdateCallback extends HeaderBar.HeaderClickListener {

    private final TextUpdateActivity activity;

    public TextUpdateCallback(TextUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handler runs before the save is triggered.
        super.onRightClick();
        TextUpdateActivity.saveRemarkFor(this.activity);
    }

}
