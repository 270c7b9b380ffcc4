/*
 * Handles the reply to the mark-read request for a CourseVo, and marks the course read in memory
 * either way. On failure it also saves the course to the xUtils database, unless skipSave is set,
 * and records an offline mark-read through CourseUtils. A save exception is only printed, and the
 * offline record is still written.
 */
package app.study.course;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.ui.util.DbHelper;
import app.ui.util.LocalDbHelper;
import app.http.callbacks.HttpCallback;

public final class MarkCourseReadCallback extends HttpCallback {
    public final CourseVo course;
    /**
     * When true, the failure path leaves the stored course row untouched.
     */
    public final boolean skipSave;

    public MarkCourseReadCallback(CourseVo course, boolean skipSave) {
        this.course = course;
        this.skipSave = skipSave;
    }

    @Override
    public void onSuccess(String rc, int lastCount, String totalCount) {
        course.setHasReaded(true);
        LocalDbHelper.saveBehavior(new Behavior("课程已读接口", "成功"));
    }

    @Override
    public void onFailure(int returnCode, String errMsg) {
        LocalDbHelper.saveBehavior(new Behavior("课程已读接口", "失败_" + returnCode));
        // 标记已读失败，本地完成
        course.setHasReaded(true);
        if (!skipSave) {
            try {
                DbHelper.getDb().saveOrUpdate(course);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // 离线标记已读
        CourseUtils.saveOfflineRecord(course.getCourseId());
    }
}
