/*
 * Fills the category picker from the server's category list and checks its first entry. The parsed
 * array, or an empty list when parsing gives null, gets an extra entry with id 0 added at its
 * head. Each name then becomes one picker item. Failure closes the progress dialog, stops the
 * refresh and shows the message as a toast.
 */
package app.audio.exam;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperClassifyVo;

import java.util.ArrayList;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class ClassifyLoadCallback extends HttpCallback {
    public final ExamLabActivity activity;

    public ClassifyLoadCallback(ExamLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        // 解析分类信息
        ExamLabActivity.setClassifies(activity, GsonUtils.fromJsonArray(response, ExamPaperClassifyVo[].class));
        if (ExamLabActivity.getClassifies(activity) == null) {
            ExamLabActivity.setClassifies(activity, new ArrayList<ExamPaperClassifyVo>());
        }
        // Inserted at index 0, so this entry is always the first picker item and the one checked
        // at the end.
        ExamLabActivity.getClassifies(activity).add(0, new ExamPaperClassifyVo(0L, activity.getString(R.string.exam_lab_activity_004)));
        // 分类选择栏
        ExamLabActivity.getTypePicker(activity).setOnItemClickListener(new ClassifyItemClickListener(this));
        for (int i = 0; i < ExamLabActivity.getClassifies(activity).size(); i++) {
            ExamLabActivity.getTypePicker(activity).addItems(new String[]{ExamLabActivity.getClassifies(activity).get(i).getName()});
        }
        ExamLabActivity.getTypePicker(activity).setCurrentCheckIndex(0, true);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.dismissProgressDialog();
        ExamLabActivity.stopRefresh(activity);
        ExamLabActivity.showToast(activity, message);
    }
}
