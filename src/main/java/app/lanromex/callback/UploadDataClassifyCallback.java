/*
 * Fills the upload page's label grid from the classification response. A non-empty array is parsed
 * into the activity's classify list and the label views are built. A null or empty array shows the
 * no-label text and hides the grid. Failure and finish only defer to the base callback.
 */
package app.lanromex.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;

import org.json.JSONArray;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

/**
 * === 上传资料绘制标签回调 ===
 * 接口请求资料分类数据并绘制标签项，无数据时显示无标签提示。
 * 触发原因：上传页初始化获取分类。
 */
public class UploadDataClassifyCallback extends JsonResponseCallback {
    public final UploadDataActivity activity;

    public UploadDataClassifyCallback(UploadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        super.onSuccess(jsonArray);
        if (jsonArray != null && jsonArray.length() > 0) {
            // The list is stored before the label views are built, because the build call is given
            // only the activity.
            UploadDataActivity.setClassifyList(activity, GsonUtils.fromJsonArray(jsonArray.toString(), UserLibraryClassifyVo[].class));
            UploadDataActivity.buildLabelViewsStatic(activity);
        } else {
            UploadDataActivity.getNoLabelText(activity).setVisibility(View.VISIBLE);
            // GONE keeps the empty grid from taking any space under the no-label text.
            UploadDataActivity.getLabelGrid(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
