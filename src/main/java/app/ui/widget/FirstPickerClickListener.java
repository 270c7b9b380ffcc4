/*
 * Click handler for items of a V4_HorizontalPickerView_First; each click passes the tapped view to
 * the picker's static selectViewFor with listener notification turned on.
 */
package app.ui.widget;

import android.view.View;

import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

public class FirstPickerClickListener implements View.OnClickListener {

    public final V4_HorizontalPickerView_First picker;

    public FirstPickerClickListener(V4_HorizontalPickerView_First picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        V4_HorizontalPickerView_First.selectViewFor(picker, v, true);
    }

}
