/*
 * Continues a comment with attachments once PictureDownloader has finished. It ends the loading
 * state and stops on a failed or empty result. Otherwise it stores the downloaded local paths on
 * the activity and starts the image upload for the owner's comment, using the anonymous choice
 * captured here.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import java.util.List;

import app.picture.download.PictureDownloader;

/**
 * 附件处理回调
 * 
 */
public class CircleVoteSubmitCallback implements PictureDownloader.DownloadListener {

    public final boolean isAnonymous;
    public final CircleVoteCommentSubmitter owner;

    public CircleVoteSubmitCallback(CircleVoteCommentSubmitter owner, boolean isAnonymous) {
        this.owner = owner;
        this.isAnonymous = isAnonymous;
    }

    @Override
    public void onDownloadFinished(List<String> pathList, int status) {
        owner.activity.dismissLoading();
        // Any positive status counts as failure; a status of 0 or below with at least one path
        // goes on to upload.
        if (status > 0 || pathList == null || pathList.isEmpty()) {// 状态码
            CircleVoteInfoActivity.showNotice(owner.activity, owner.activity.getString(R.string.circle_vote_info_activity_006));// 失败提示
            return;
        }
        CircleVoteInfoActivity.setAnonymousFlag(owner.activity, isAnonymous ? 1 : 0);// 设置匿名标识
        CircleVoteInfoActivity.getImageUrls(owner.activity).clear();// 清空已上传的地址
        // The activity's list is cleared and refilled rather than replaced, so the same list
        // object ends up holding exactly this download's paths.
        CircleVoteInfoActivity.getPathList(owner.activity).clear();
        CircleVoteInfoActivity.getPathList(owner.activity).addAll(pathList);// 保存集合
        // The array is presized from the list, so three paths give a three-element String array
        // for the upload.
        CircleVoteInfoActivity.uploadImages(owner.activity, owner.comment, (String[]) CircleVoteInfoActivity.getPathList(owner.activity)
                .toArray(new String[CircleVoteInfoActivity.getPathList(owner.activity).size()]));
    }

}
