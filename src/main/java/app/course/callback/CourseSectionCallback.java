/*
 * Parses a course-section reply and passes its begin and end flags, section id, object id, total,
 * index and the autoStart flag to CourseInfoActivity.reloadSectionFor. A failed request or a reply
 * without a section item hides the loading indicator and shows an error instead.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemExtendVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;

/**
 * 课程章节回调
 */
public class CourseSectionCallback extends HttpCallback {
    public final CourseInfoActivity activity;
    /**
     * Passed through unchanged to reloadSectionFor; this class does not read it in any other way.
     */
    public final boolean autoStart;

    public CourseSectionCallback(CourseInfoActivity activity, boolean autoStart) {
        this.activity = activity;
        this.autoStart = autoStart;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        CourseSectionItemExtendVo courseSectionItemExtendVo = GsonUtils.fromJson2(content, CourseSectionItemExtendVo.class);

        // A null parse result and a reply whose item is null both end here with the not-found
        // message.
        if (courseSectionItemExtendVo == null || courseSectionItemExtendVo.getItemVo() == null) {
            activity.hideLoading();
            CourseInfoActivity.showSectionNotFound(activity, activity.getString(R.string.course_info_activity_043));
            return;
        }

        CourseSectionItemVo courseSectionItemVo = courseSectionItemExtendVo.getItemVo();
        if (courseSectionItemVo == null) {
            activity.hideLoading();
            CourseInfoActivity.showSectionItemNotFound(activity, activity.getString(R.string.course_info_activity_043));
            return;
        }

        // The total and index come from the wrapper object, while the section and object ids come
        // from the inner item.
        CourseInfoActivity.reloadSectionFor(activity, courseSectionItemExtendVo.isBeginFlag(), courseSectionItemExtendVo.isEndFlag(), courseSectionItemVo.getSectionId(), courseSectionItemVo.getObjId(),
                courseSectionItemExtendVo.getTotal(), courseSectionItemExtendVo.getIndex(),
                autoStart);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.hideLoading();
        CourseInfoActivity.showSectionError(activity, msg);
    }
}
