/*
 * Handles the reply to an upload of stored offline course records. On success it parses the JSON
 * body and deletes the uploaded records only when its flag field is true. On failure it sets
 * sendState back to 0 on each record and saves them all. Each element of records must be a
 * CourseRecordInfoVo, or the failure loop throws ClassCastException.
 */
package app.study.course;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordInfoVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.List;

import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.DbHelper;
import app.ui.util.GsonUtils;
import app.ui.util.LocalDbHelper;

public final class OfflineReadCallback extends ResponseCallback {
    /**
     * Raw list of the uploaded records; it is deleted or re-saved as a whole.
     */
    public final List records;

    public OfflineReadCallback(List records) {
        this.records = records;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        LocalDbHelper.saveBehavior(new Behavior("课程离线已读接口", "成功"));
        final JSONObject json = GsonUtils.parseJsonObject(response);
        final boolean flag = json.optBoolean("flag");
        json.optInt("code");
        if (flag) {
            try {
                DbHelper.getDb().deleteAll(records);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int returnCode, String errMsg) {
        super.onFailure(returnCode, errMsg);
        // Resetting sendState and saving returns these rows to the unsent state; database errors
        // are only printed.
        LocalDbHelper.saveBehavior(new Behavior("课程离线已读接口", "失败_" + returnCode));
        // 将sendState改为0
        for (int i = 0; i < records.size(); i++) {
            ((CourseRecordInfoVo) records.get(i)).setSendState(0);
        }
        try {
            DbHelper.getDb().saveOrUpdateAll(records);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
