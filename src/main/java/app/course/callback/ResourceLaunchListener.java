/*
 * Start-reading button handler. It first makes sure a reading record id exists. It then collects
 * the current course's resource details into a string map and passes the map to the course
 * resource opener.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.ui.util.CommonUtils;
import app.study.course.CourseUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 开始研读按钮回调.
 *
 */
public class ResourceLaunchListener implements View.OnClickListener {

  private final CourseInfoActivity activity;

  public ResourceLaunchListener(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A negative record id means no reading session exists yet. The current epoch millis becomes
    // the id, which is also sent below as startReadCourseTime.
    if (CourseInfoActivity.getRecordId(this.activity) < 0) {
      CourseInfoActivity.setRecordId(this.activity, (new DateTime()).getMillis());
    }

    // The resource type id must be numeric text; a null or non-numeric value makes parseInt throw.
    // Type 8 continues even with an empty URL. Any other type with a null or empty URL stops here
    // with a toast.
    int type = Integer.parseInt(CourseInfoActivity.getCourse(this.activity).getResTypeId());
    // 资源类型不为 8 时，判断地址为空的情况
    if (type != 8 && CommonUtils.isNullOrEmptyText(
        CourseInfoActivity.getCourse(this.activity).getResUrl())) {
      CourseInfoActivity.showToast(this.activity, this.activity.getString(R.string.course_info_activity_025));
      return;
    }

    final Map<String, String> params = new HashMap<String, String>();
    // Numeric values become text through string concatenation. The keys are passed exactly as
    // spelled, including coueseTitle, and fromwhere is always "0".
    params.put("resType", type + "");
    params.put("courseId", CourseInfoActivity.getCourse(this.activity).getCourseId());
    params.put("coueseTitle", CourseInfoActivity.getCourse(this.activity).getTitle());
    params.put("resUrl", CourseInfoActivity.getCourse(this.activity).getResUrl());
    params.put("pages", CourseInfoActivity.getCourse(this.activity).getPages());
    params.put("resName", CourseInfoActivity.getCourse(this.activity).getResName());
    params.put("fromwhere", "0");
    params.put("courseType", CourseInfoActivity.getCourse(this.activity).getCourseType() + "");
    params.put("startReadCourseTime", CourseInfoActivity.getRecordId(this.activity) + "");
    // The contents key is added only when the course contents are non-empty; otherwise the map has
    // no such key.
    if (!CommonUtils.isNullOrEmptyText(CourseInfoActivity.getCourse(this.activity).getContents())) {
      params.put("contents", CourseInfoActivity.getCourse(this.activity).getContents());
    }

    CourseUtils.openCourseResource(this.activity, params);
  }
}
