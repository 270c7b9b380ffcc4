/*
 * Receives the result of fetching the comment images and starts their upload. Any failed image, or
 * a null or empty list, ends the send with a notice. Otherwise the paths are stored on the
 * activity and passed as an array, with the comment, to triggerUpload.
 */
package app.valdetia.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.picture.download.PictureDownloader;

import java.util.List;

/**
 * 留言图片处理回调
 */
public class TeacherImageUploadCallback implements PictureDownloader.DownloadListener {

    public final TeacherCommentSubmitListener wrapper;

    public TeacherImageUploadCallback(TeacherCommentSubmitListener wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * 下载完成后调用此方法。
     *
     * @param imgList 下载的图片列表
     * @param errorCount 下载失败的图片数量
     */
    @Override
    public void onDownloadFinished(List<String> imgList, int errorCount) {
        wrapper.activity.dismissProgressDialog();
        // One failure cancels the whole send: with 3 images and an errorCount of 1, nothing is
        // uploaded.
        if (errorCount > 0 || imgList == null || imgList.isEmpty()) {
            TeacherDetailInfoActivity.showNotice(wrapper.activity, wrapper.activity.getString(R.string.teacher_message_fragment_002));
            return;
        }

        // The list is stored before the upload because the upload callback compares the uploaded
        // URL count against its size.
        TeacherDetailInfoActivity.setImageUrls(wrapper.activity, imgList);
        // 上传图片
        TeacherDetailInfoActivity.triggerUpload(wrapper.activity, wrapper.comment,
                TeacherDetailInfoActivity.getImageUrls(wrapper.activity).toArray(new String[TeacherDetailInfoActivity.getImageUrls(wrapper.activity).size()]));
    }
}
