/*
 * Header bar handler for the choice list screen. The left button closes the screen without setting
 * a result. The right button runs the base handler, places the activity's field info in a Bundle
 * under "RESULT", returns it with RESULT_OK and finishes.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.ChoiceItemListActivity;

public class ChoiceItemListCallback extends HeaderBar.HeaderClickListener {

    public final ChoiceItemListActivity activity;

    public ChoiceItemListCallback(ChoiceItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // No result is set here, so the caller gets RESULT_CANCELED unless one was set earlier.
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESULT",
                ChoiceItemListActivity.getFieldInfo(this.activity));

        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        // The result must be set before finish() for the caller to receive it.
        this.activity.setResult(Activity.RESULT_OK, mIntent);
        this.activity.finish();
    }
}
