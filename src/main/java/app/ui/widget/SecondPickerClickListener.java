/*
 * Click handler for V4_HorizontalPickerView_Second items; it passes the tapped view to the
 * picker's static selectViewFor and asks it to notify the selection listener.
 */
package app.ui.widget;

import android.view.View;

import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

public class SecondPickerClickListener implements View.OnClickListener {

    public final V4_HorizontalPickerView_Second picker;

    public SecondPickerClickListener(V4_HorizontalPickerView_Second picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        V4_HorizontalPickerView_Second.selectViewFor(picker, v, true);
    }

}
