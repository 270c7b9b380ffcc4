/*
 * Static helpers for course study progress. submitRead posts a read record with a callback that
 * marks the course as read. The count methods read and write integers in a SharedPreferences file
 * named by key. isPrecedingCompulsoryDone rejects a course group while an earlier-starting group
 * still has an unfinished compulsory item.
 */
package app.classes.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseGroupVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseItemVo;

import app.util.MessageUtils;
import app.http.callbacks.ApiClient;

import java.util.List;

public class CourseStudyHelper {

    public static void submitRead(String targetType, int type, String targetId, String apiPrefix, CourseVo course) {
        // Arguments are reordered for ApiClient.postRead, which takes apiPrefix first.
        ApiClient.postRead(apiPrefix, targetType, type, targetId, new CourseReadCallback(course));
    }

    public static int getLearnedCount(Context context, String key, String userId) {
        try {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                    key, Context.MODE_PRIVATE);
            // Reads the key userId + "_2", e.g. "u1_2" for user "u1". A missing key or any
            // exception gives 0.
            return sp.getInt(userId + "_" + 2, 0);
        } catch (Exception e) {
        }

        return 0;
    }

    public static void saveLearnedCount(Context context, String key, String userId, int count) {
        try {
            // Writes under the plain userId key. commit blocks until the value is stored, and any
            // failure is only printed.
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(userId, count);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getViewedCount(Context context, String key, String userId) {
        try {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                    key, Context.MODE_PRIVATE);
            // Reads userId + "_1", e.g. "u1_1", and gives 0 when the key is missing or on error.
            return sp.getInt(userId + "_" + 1, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 判断位置为position的学习课程的前面所有课程完成情况
     *
     * @param position 位于课程列表中的位置序号,从0开始
     */
    public static boolean isPrecedingCompulsoryDone(Context context, int position, List<CourseGroupVo> list) {
        // Earlier is judged by start time, not by list order. Every group starting before this one
        // is checked wherever it sits, and groups with an equal start time are skipped. position
        // must be a valid index into list.
        long compareToStartTime = list.get(position).getStartTime();//当前课程的开始时间
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStartTime() < compareToStartTime) {
                List<CourseItemVo> itemList = list.get(i).getCourseItems();
                if (null != itemList && itemList.size() > 0) {
                    for (CourseItemVo item : itemList) {
                        // Only items whose isCompulsory is exactly "Y" count, and only state 2 is
                        // accepted as done. Example: an earlier group holding a "Y" item in state
                        // 1 shows the toast and returns false.
                        if (!TextUtils.isEmpty(item.getIsCompulsory())
                                && item.getIsCompulsory().equals("Y")
                                && item.getState() != 2) {//前面课程中有必修的还未完成
                            MessageUtils.showToast(context.getString(R.string.class_utils_001));
                            return false;
                        }
                    }
                }
            }
        }
        // Also reached when no group starts earlier.
        return true;
    }
}
