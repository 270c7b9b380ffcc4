/*
 * Handles the reply that registers an uploaded audio clip for a topic post. The body is parsed as
 * the audio id and stored on the ImgUrlVo, then image upload starts from index 0 with the same
 * isFirst flag. A failure ends loading and shows the message.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;

/**
 * 绑定音频回调
 * 
 */
public class PostTopicAudioCallback extends HttpCallback {

    public final boolean isFirst;
    public final ImgUrlVo imgUrl;
    public final PostTopicActivity activity;

    public PostTopicAudioCallback(PostTopicActivity activity, ImgUrlVo imgUrl, boolean isFirst) {
        super();
        this.activity = activity;
        this.imgUrl = imgUrl;
        this.isFirst = isFirst;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        // Parse failure falls back to 0L here rather than throwing.
        imgUrl.setAudioId(CommonUtils.parseLongOrDefault(t, 0L));// 获取ID
        PostTopicActivity.uploadImagesFrom(activity, imgUrl, 0, isFirst);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.dismissLoading();// 取消加载
        PostTopicActivity.showInfoToast(activity, errMsg);// 显示信息
    }

}
