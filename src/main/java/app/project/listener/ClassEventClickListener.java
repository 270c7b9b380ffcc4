/*
 * Routes a tap on one class event row to the screen or action for that event's kind. The event
 * code string is first mapped to a small type code, and a second switch then picks the action.
 * Sign-in goes through location-based signing, QR scanning or a message, and the four other kinds
 * open the class task list with a numeric mode. Nothing happens unless the owning adapter's
 * canOpen accepts the event.
 */
package app.project.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity.EventAdapter;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassTaskListActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;

public class ClassEventClickListener implements View.OnClickListener {
    /**
     * Adapter that built this listener; it supplies the context, the host activity and the sign-in
     * helpers.
     */
    public final EventAdapter owner;
    public final ClassEventRefVo eventRef;
    /**
     * Row index of the event, passed on unchanged to requestLocationThenSign.
     */
    public final int position;

    public ClassEventClickListener(EventAdapter eventAdapter, ClassEventRefVo eventRef, int position) {
        this.owner = eventAdapter;
        this.eventRef = eventRef;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.canOpen(this.eventRef)) {
            // Stays -1 when the code matches none of the five strings, which lands in the default
            // branch and shows a warning; the string switch needs a non-null event code.
            int typeCode = -1;
            switch (this.eventRef.getEventCode()) {
                case "SIGN":
                    typeCode = 0;
                    break;
                case "PREPARE":
                    typeCode = 1;
                    break;
                case "HOMEWORK":
                    typeCode = 2;
                    break;
                case "EXAM":
                    typeCode = 3;
                    break;
                case "SURVEY":
                    typeCode = 4;
                    break;
            }
            switch (typeCode) {
                case 0:
                    // Sign-in is allowed when late finishing is permitted or the time state is
                    // anything but 3; e.g. canFinishLate 0 with timeState 3 falls through to the
                    // notice below.
                    if (this.eventRef.getCanFinishLate() == 1 || this.eventRef.getTimeState() != 3) {
                        // A finish flag of 2 shows an alert instead of signing again.
                        if (this.eventRef.getFinishFlag() != 2) {
                            // Wi-Fi flag 1 selects the adapter's location-then-sign path; any
                            // other value opens the QR scanner with fromType 3.
                            if (1 == this.eventRef.getWifiFlag()) {
                                this.owner.requestLocationThenSign(this.eventRef.getEventObjId(), this.position);
                                return;
                            } else {
                                this.owner.context.startActivity(new Intent(this.owner.context, ScanQRCodeActivity.class).putExtra("fromType", 3));
                                return;
                            }
                        } else {
                            ClassMatterActivity.showAlert(this.owner.activity, this.owner.activity.getString(R.string.class_matter_activity_011));
                            return;
                        }
                    }
                    ClassMatterActivity.showNotice(this.owner.activity, this.owner.activity.getString(R.string.class_matter_activity_010));
                    return;
                case 1:
                    // Preparation opens the task list in mode 1; the modes skip 2, so homework,
                    // exam and survey use 3, 4 and 5.
                    ClassTaskListActivity.start(this.owner.context, ClassMatterActivity.getClassId(this.owner.activity), ClassMatterActivity.getClassState(this.owner.activity), this.eventRef, 1);
                    return;
                case 2:
                    ClassTaskListActivity.start(this.owner.context, ClassMatterActivity.getClassId(this.owner.activity), ClassMatterActivity.getClassState(this.owner.activity), this.eventRef, 3);
                    return;
                case 3:
                    ClassTaskListActivity.start(this.owner.context, ClassMatterActivity.getClassId(this.owner.activity), ClassMatterActivity.getClassState(this.owner.activity), this.eventRef, 4);
                    return;
                case 4:
                    ClassTaskListActivity.start(this.owner.context, ClassMatterActivity.getClassId(this.owner.activity), ClassMatterActivity.getClassState(this.owner.activity), this.eventRef, 5);
                    return;
                default:
                    ClassMatterActivity.showWarning(this.owner.activity, this.owner.activity.getString(R.string.class_matter_activity_012));
                    return;
            }
        }
    }
}
