/*
 * Handles the file upload of a topic's audio. On success the returned id is stored as the
 * ImgUrlVo's audio URL, and the activity's uploadAudioFrom continues with the same isFirst flag.
 * On failure the loading state ends and the description is shown.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;

import app.upload.UploadListener;

/**
 * 上传音频回调
 * 
 */
public class PostTopicAudioUploadCallback implements UploadListener {

    public final boolean isFirst;
    public final ImgUrlVo imgUrl;
    public final PostTopicActivity activity;

    public PostTopicAudioUploadCallback(PostTopicActivity activity, ImgUrlVo imgUrl, boolean isFirst) {
        this.activity = activity;
        this.imgUrl = imgUrl;
        this.isFirst = isFirst;
    }

    @Override
    public void onFailure(int code, String desc) {
        activity.dismissLoading();// 取消加载
        PostTopicActivity.showToastFrom(activity, desc);// 显示信息
    }

    /**
     * Progress is ignored; only the final success or failure matters for this step.
     */
    @Override
    public void onProgress(long current, long count) {
    }

    @Override
    public void onSuccess(String id) {
        imgUrl.setAudioURL(id);
        PostTopicActivity.uploadAudioFrom(activity, imgUrl, isFirst);
    }

}
