/*
 * Header bar handler for TypeFontActivity whose left button runs the activity's commit step rather
 * than calling finish directly.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TypeFontActivity;

public class TypeFontCallback extends HeaderBar.HeaderClickListener {

    private final TypeFontActivity activity;

    public TypeFontCallback(TypeFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        TypeFontActivity.invokeCommit(this.activity);
    }

}
