/*
 * Routes clicks in the column's expandable list. A tapped child is read from the activity's
 * adapter and opens a course page or a material page depending on its object type. A group's
 * load-more request shows the loading indicator and fetches that group's courses.
 */
package app.lanromex.callback;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnCourseVo;

import app.library.ui.CourseThemeAdapter;

/**
 * === 课程/资料子项点击 ===
 * 点击子项按类型跳转课程或资料详情，加载更多时拉取该分组课程。
 * 触发原因：栏目资料列表子项点击。
 */
public class DataColumnChildClickListener implements CourseThemeAdapter.CourseActionListener {
    public final DataColumnInfoActivity activity;

    public DataColumnChildClickListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        // The child is cast straight to MaterialColumnCourseVo, so the adapter must hold only that
        // type at any group and child position passed in.
        MaterialColumnCourseVo model = (MaterialColumnCourseVo) DataColumnInfoActivity.getAdapter(activity).getChild(groupPosition, childPosition);
        // Type 1 opens a course and type 2 a material; any other type is ignored and the tap does
        // nothing.
        if (model.getObjType() == 1) {
            Intent courseIntent = new Intent(DataColumnInfoActivity.contextOf(activity), CourseInfoActivity.class);
            courseIntent.putExtra("courseId", model.getCourseId());
            courseIntent.putExtra("flag", "dataColumnCourse");
            // The course page gets a tag id of -1 as a long, plus the flag naming the data column
            // as its source.
            courseIntent.putExtra("courseTagId", -1L);
            activity.startActivity(courseIntent);
        } else if (model.getObjType() == 2) {
            Intent dataIntent = new Intent(DataColumnInfoActivity.getActivityContext(activity), DataInfoActivity.class);
            // Both types use getCourseId for the id, but the material page receives it as a
            // String, like the String libraryId that UploadDialogListener sends. fromWhere is 0
            // here and 1 from the upload flow.
            dataIntent.putExtra("libraryId", model.getCourseId() + "");
            dataIntent.putExtra("fromWhere", 0);
            activity.startActivity(dataIntent);
        }
    }

    @Override
    public void onLoadMore(int parentPosition) {
        // Loading is shown before the fetch, so the indicator is up while that group's courses are
        // requested.
        activity.showLoading();
        DataColumnInfoActivity.fetchCourses(activity, parentPosition);
    }
}
