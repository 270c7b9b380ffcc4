/*
 * Handles the reply to a comment list request on TeacherDetailInfoActivity. On success it stores
 * total as the remaining-message count and shows it on the label. It then parses the JSON array
 * into CommentVo2 items, clears the list on page 1, advances the page, appends the items and sets
 * load-more from the activity's page size. Both outcomes end with triggerResetComments.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 加载留言列表回调
 */
public class TeacherCommentLoadCallback extends HttpCallback {

    public final TeacherDetailInfoActivity activity;

    public TeacherCommentLoadCallback(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求留言列表成功后，更新留言数量标签，从data中解析留言数据，
     * 加入到评论列表并更新adapter，按是否满一页决定是否支持加载更多，
     * 最后触发评论列表重置。
     *
     * @param data 返回的数据。
     * @param total 留言总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        TeacherDetailInfoActivity.setRemaining(activity, total);
        TeacherDetailInfoActivity.getMessageCountText(activity).setText(TeacherDetailInfoActivity.getRemainingMessages(activity) + "");
        // The count label is hidden when the stored count is 0 or below, so an empty thread shows
        // no number.
        CommonUtils.setVisible(TeacherDetailInfoActivity.getMessageCountText(activity), TeacherDetailInfoActivity.getRemainingMessages(activity) > 0);

        List<CommentVo2> commentVoList = GsonUtils.fromJsonArray(data, CommentVo2[].class);

        // The page is checked before nextPage runs below, so the value tested is the page that was
        // requested.
        if (TeacherDetailInfoActivity.getPage(activity) == 1) {
            TeacherDetailInfoActivity.getComments(activity).clear();
        }
        // Unlike the teacher list callbacks, the page advances on every success, including a short
        // last page.
        TeacherDetailInfoActivity.nextPage(activity);
        TeacherDetailInfoActivity.getComments(activity).addAll(commentVoList);
        // Load-more stays on only when the reply filled a page. If getPageSize returns 10, a reply
        // of 10 items enables it and a reply of 4 disables it.
        TeacherDetailInfoActivity.getCommentList(activity).setLoadMoreAble(
                commentVoList.size() >= TeacherDetailInfoActivity.getPageSize(activity));
        TeacherDetailInfoActivity.getCommentAdapter(activity).notifyDataSetChanged();

        TeacherDetailInfoActivity.triggerResetComments(activity);
    }

    /**
     * 加载留言列表请求失败，提示失败信息。
     *
     * @param errorCode 错误码。
     * @param errorMsg 错误消息。
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The failure path also calls triggerResetComments, so the list is reset whether or not
        // the load worked.
        TeacherDetailInfoActivity.showToastMessage(activity, errorMsg);
        TeacherDetailInfoActivity.triggerResetComments(activity);
    }
}
