/*
 * Routes an id to a card screen chosen by a numeric type, or shows a toast when the type cannot be
 * used.
 */
package com.pingan.course.module.practicepartner.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.MissionCardActivity;
import com.pingan.course.module.practicepartner.activity.RobotCardActivity;

public class PracticeEnterUtils {
    /**
     * Type -1 shows the QR code error and returns; 1 opens MissionCardActivity, 2 opens
     * RobotCardActivity, and any other value, such as 0 or 3, leaves intent null and shows the
     * not-supported toast. The id travels under the plain key "id", not a PracticeConstant key.
     */
    public static void enterByIdAndType(Context context, int type, String id) {
        Intent intent = null;
        if (type == -1) {
            ToastN.show(context, R.string.robot_qrcode_error, Toast.LENGTH_SHORT);
            return;
        } else if (type == 1) {
            intent = new Intent(context, MissionCardActivity.class);
        } else if (type == 2) {
            intent = new Intent(context, RobotCardActivity.class);
        }
        if (intent != null) {
            intent.putExtra("id", id);
            context.startActivity(intent);
        } else {
            ToastN.show(context, R.string.action_not_support, Toast.LENGTH_SHORT);
        }
    }
}
