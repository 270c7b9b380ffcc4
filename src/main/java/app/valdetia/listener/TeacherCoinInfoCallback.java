/*
 * Handles the reply listing who rewarded a teacher on TeacherDetailInfoActivity. The JSON array is
 * parsed into CoinUserInfoVo items and stored together with the total count, then
 * triggerUpdateRewards is called to redraw. A failure only shows errorMsg and leaves the stored
 * reward data unchanged.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.CoinUserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 获取老师的打赏列表
 */
public class TeacherCoinInfoCallback extends HttpCallback {

    public final TeacherDetailInfoActivity activity;

    public TeacherCoinInfoCallback(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求老师打赏列表成功后，解析打赏人信息，设置打赏总数，
     * 触发更新打赏信息界面。
     *
     * @param data 返回的数据。
     * @param total 打赏总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        // Both setters run before triggerUpdateRewards so the update reads the new users and
        // total. Here total is the reward count from the server, not the size of the parsed list.
        TeacherDetailInfoActivity.setRewardUsers(activity, GsonUtils.fromJsonArray(data, CoinUserInfoVo[].class));
        TeacherDetailInfoActivity.setRewardTotal(activity, total);
        TeacherDetailInfoActivity.triggerUpdateRewards(activity);
    }

    /**
     * 请求老师打赏列表失败后，提示失败信息。
     *
     * @param errorCode 错误码。
     * @param errorMsg 错误消息。
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        TeacherDetailInfoActivity.showPrompt(activity, errorMsg);
    }
}
