/*
 * Completes a vote submission. On success it posts a SerialMessage carrying the stored content on
 * the default EventBus for subscribers elsewhere, then closes the screen. On failure it shows the
 * server's message and keeps the screen open; both paths end the loading state.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import de.greenrobot.event.EventBus;
import app.circle.model.SerialMessage;
import app.http.callbacks.HttpCallback;

/**
 * 完成回调
 * 
 */
public class CircleVoteFinishCallback extends HttpCallback {

    public final String content;
    public final CircleVoteInfoActivity activity;

    public CircleVoteFinishCallback(CircleVoteInfoActivity activity, String content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        EventBus.getDefault().post(new SerialMessage(content));// 发送数据
        activity.finish();// 关闭窗口
        activity.dismissLoading();// 取消加载
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        CircleVoteInfoActivity.showInfoToast(activity, errMsg);// 显示信息
        activity.dismissLoading();// 取消加载
    }

}
