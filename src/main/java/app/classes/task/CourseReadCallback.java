/*
 * Handles the reply to a course-read submission. A JSON reply whose "flag" is true marks the
 * course as read and posts BooleanHolder(true) on the default EventBus. A failure shows its
 * message as a toast.
 */
package app.classes.task;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import app.lib.core.net.request.response.ResponseCallback;
import app.util.MessageUtils;
import app.classes.model.BooleanHolder;
import app.ui.util.GsonUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * @Description:提交课件已读的回调
 **/
public final class CourseReadCallback extends ResponseCallback {
    public final CourseVo course;

    public CourseReadCallback(CourseVo course) {
        this.course = course;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        final JSONObject json = GsonUtils.parseJsonObject(result);
        // A null parse result ends handling without a message. A missing or non-true flag reads as
        // false through optBoolean, so nothing changes.
        if (json == null) return;
        final boolean flag = json.optBoolean("flag");
        if (flag) {
            course.setHasReaded(true);//已读
            EventBus.getDefault().post(new BooleanHolder(true));
        }
    }

    @Override
    public void onFailure(int status, String message) {
        super.onFailure(status, message);
        MessageUtils.showToast(message);
    }
}
