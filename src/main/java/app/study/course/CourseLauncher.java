/*
 * Opens the detail screen for a course list item. Type 2 items get a fresh intent that carries
 * only the course id. Every other type copies all extras from the caller's intent and may add a
 * tag id. A null item opens nothing and shows a toast instead.
 */
package app.study.course;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.util.MessageUtils;
import app.ui.util.CommonUtils;

public class CourseLauncher {
    /**
     * Same as startCourseWithTag with isTag false, so no courseTagId extra is ever added.
     */
    public static void startCourse(Context context, Intent intent, CourseItemBean bean) {
        startCourseWithTag(context, intent, bean, false);
    }

    public static void startCourseWithTag(Context context, Intent intent, CourseItemBean bean, boolean isTag) {
        if (bean != null) {
            if (bean.getCourseType() == 2) {
                // 课程包 新打开一个页面
                Intent packageIntent = new Intent(context, SyroFenInfoActivity.class);
                // Type 2 ignores the caller's intent entirely, so extras the caller set are not
                // forwarded to this screen.
                packageIntent.putExtra("courseId", bean.getCourseId());
                context.startActivity(packageIntent);
            } else {
                // 普通课程
                Intent courseIntent = new Intent(context, CourseInfoActivity.class);
                // putExtras(Intent) copies the caller's extras, so the caller decides what the
                // normal course screen receives apart from the tag id.
                courseIntent.putExtras(intent);
                if (isTag && bean.getCompyVoLs() != null && bean.getCompyVoLs().size() > 0) {
                    // Only the first competency entry is used; a missing or unparseable id becomes
                    // 0 rather than throwing.
                    courseIntent.putExtra("courseTagId", CommonUtils.parseLongOrDefault(bean.getCompyVoLs().get(0).getCompetencyId(), 0L));
                }
                context.startActivity(courseIntent);
            }
        } else {
            MessageUtils.showToast(context.getString(R.string.course_item_to_utils_001));
        }
    }
}
