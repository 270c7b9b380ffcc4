package app.share;

import android.app.Activity;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;

import app.http.callbacks.ApiClient;
import app.util.MessageUtils;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 分享课程
     *
     * @param context  Activity
     * @param courseVo CourseVo
     */
    public static void shareCourse(Activity context, CourseVo courseVo) {
        // targetUrl starts empty and is filled in by ShareLinkCallback from the server's response.
        // The course icon is passed as the image URL, so the String constructor is used. Course
        // shares are reported to the server after sharing.
        fetchAndShare(context, 4, courseVo.getCourseId(),
                new ShareInfo("", courseVo.getTitle(), courseVo.getDescription(), courseVo.getMiddleIcon()),
                new ShareReportListener());
    }

    /**
     * 分享评估
     *
     * @param context Activity
     * @param cpCpqVo CpCpqVo
     */
    public static void shareEvaluation(Activity context, CpCpqVo cpCpqVo) {
        // Evaluation shares pass no listener, so nothing is reported after sharing. The numeric id
        // is turned into a string for the request.
        fetchAndShare(context, 1, "" + cpCpqVo.getId(),
                new ShareInfo("", cpCpqVo.getName(), cpCpqVo.getDescription(), cpCpqVo.getImgUrl()),
                null);
    }

    /**
     * 获取分享链接并分享
     *
     * @param context  Activity
     * @param type     类型（1-评估，4-课程）
     * @param id       ID
     * @param info     分享内容
     * @param listener 分享监听器
     */
    public static void fetchAndShare(Activity context, int type, String id, ShareInfo info,
                                     ShareDialog.OnShareListener listener) {
        // ShareLinkCallback closes this loading on both success and failure. The dialog opens only
        // after the link arrives.
        MessageUtils.showLoading(context);
        ApiClient.fetchShareLink(type, id, new ShareLinkCallback(context, info, listener));
    }

    /**
     * 显示分享对话框
     *
     * @param context     Activity
     * @param targetUrl   分享目标链接
     * @param title       分享标题
     * @param description 分享描述
     * @param imageUrl    分享图片URl
     */
    public static void showShareDialog(Activity context, String targetUrl, String title, String description, String imageUrl) {
        // This creates no listener, so shares made from this dialog are not reported.
        showShareDialog(context, new ShareInfo(targetUrl, title, description, imageUrl));
    }
    
    /**
     * 显示分享对话框
     *
     * @param context Activity
     * @param info 分享内容
     */
    public static void showShareDialog(Activity context, ShareInfo info) {
        ShareDialog dialog = new ShareDialog(context, info);
        dialog.show();
    }

    /**
     * 显示分享对话框并带有分享平台回调
     *
     * @param context   Activity
     * @param shareInfo 分享内容
     * @param listener  分享平台回调
     */
    public static void showShareDialogWithListener(Activity context, ShareInfo shareInfo, ShareDialog.OnShareListener listener) {
        ShareDialog dialog = new ShareDialog(context, shareInfo);
        dialog.setShareListener(listener);
        dialog.show();
    }

}
