/*
 * Handler that, on each message, advances the widget's tick counter and recolors ten bar views
 * (View11 to View15 and View21 to View25) with R.color.v4_sup_fb4e4e or R.color.v4_sup_e5e5e5. The
 * tick lives in the widget and is read and written through its static accessors. The tick cycles
 * through states 0 to 4. State 0 repaints every bar. Each later state repaints only some bars, so
 * the pattern depends on the states arriving in order.
 */
package app.ui.recording;

import android.os.Handler;
import android.os.Message;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

public class ColorStepHandler extends Handler {
    /**
     * Widget whose tick counter and bar views each message reads and writes.
     */
    public final RecordingWidget widget;

    public ColorStepHandler(RecordingWidget widget) {
        this.widget = widget;
    }

    // Steps the highlighted bars through five states, wrapping back to 0
    @Override
    public void handleMessage(Message msg) {
        RecordingWidget.incrementTick(widget);

        // The counter wraps after 4: tick 4 becomes 5 and is then reset to 0. A tick set below 0
        // elsewhere falls to default and changes nothing.
        if (RecordingWidget.getTick(widget) > 4) {
            RecordingWidget.setTick(widget, 0);
        }
        switch (RecordingWidget.getTick(widget)) {
            default:
                break;
            // State 0 sets all ten views, clearing the earlier states. Only the middle pair,
            // View15 and View21, get v4_sup_fb4e4e.
            case 0:
                RecordingWidget.getView11(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView12(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView13(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView14(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView15(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView21(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView22(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView23(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView24(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView25(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                break;
            // States 1 to 4 leave the pairs colored earlier untouched, so the v4_sup_fb4e4e set
            // grows outward one pair per tick. Here View14 and View22 are added.
            case 1:
                RecordingWidget.getView11(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView12(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView13(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView14(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView22(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView23(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView24(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView25(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                break;
            // State 2 adds View13 and View23 and resets only the outer views.
            case 2:
                RecordingWidget.getView11(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView12(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView13(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView23(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView24(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView25(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                break;
            // State 3 adds View12 and View24.
            case 3:
                RecordingWidget.getView11(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                RecordingWidget.getView12(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView24(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView25(widget).setBackgroundResource(R.color.v4_sup_e5e5e5);
                break;
            // State 4 adds the outermost pair. Once the states have run 0 to 4 in order, all ten
            // views carry v4_sup_fb4e4e until the next state 0.
            case 4:
                RecordingWidget.getView11(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                RecordingWidget.getView25(widget).setBackgroundResource(R.color.v4_sup_fb4e4e);
                break;
        }
    }
}
