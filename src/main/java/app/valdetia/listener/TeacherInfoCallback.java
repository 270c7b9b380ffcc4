package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 老师信息回调
 */
public class TeacherInfoCallback extends HttpCallback {

    public final TeacherDetailInfoActivity activity;

    public TeacherInfoCallback(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取老师信息成功后，解析老师数据，并绑定到页面。
     *
     * @param data 返回的数据。
     * @param total 结果总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        // 关闭进度对话框。
        activity.dismissProgressDialog();

        // 将返回的 JSON 数据解析为 TeacherVo 对象。
        TeacherDetailInfoActivity.setTeacher(activity, GsonUtils.fromJson2(data, TeacherVo.class));
        // The page is bound only after the teacher is set; other screens read the teacher id, so
        // it must not be null by then.
        TeacherDetailInfoActivity.triggerBind(activity);
    }

    /**
     * 请求老师信息失败后，显示失败消息，结束当前活动。
     *
     * @param errorCode 错误码。
     * @param errorMsg 错误消息。
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // 关闭进度对话框。
        activity.dismissProgressDialog();
        TeacherDetailInfoActivity.showInfo(activity, errorMsg);
        // The page cannot work without teacher data, so a failed fetch closes it.
        activity.finish();
    }
}
