/*
 * Handles the raw JSON reply to a like request. An empty reply is ignored. Otherwise, the boolean
 * flag field decides between applying the like to the UI and the comment bean, or showing a
 * failure toast. Each override calls the base class first, so its own success, failure and finish
 * handling still runs.
 */
package app.comment.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

/**
 * 点赞回调
 */
public class CommentLikeResponseCallback extends ResponseCallback {
    public final CommentAdapter.LikeClickListener likeListener;
    public final int position;
    public final TextView countView;
    public final CommentVo2 comment;

    public CommentLikeResponseCallback(CommentAdapter.LikeClickListener likeListener, int position, TextView countView, CommentVo2 comment) {
        this.likeListener = likeListener;
        this.position = position;
        this.countView = countView;
        this.comment = comment;
    }

    @Override
    public void onSuccess(String jsonStr) {
        super.onSuccess(jsonStr);

        // Returning early means an empty body neither updates the UI nor shows a toast.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        JSONObject root = GsonUtils.parseJsonObject(jsonStr);
        // optBoolean yields false when flag is missing, so such replies take the failure branch.
        boolean flag = root.optBoolean("flag");

        if (flag) {
            MessageUtils.showToast(likeListener.adapter.context.getString(R.string.comment_adapter_004));
            likeListener.likeIcon.setImageResource(R.drawable.v4_pic_circle_icon_like_hl);
            int likeCount = position + 1;
            countView.setText(likeCount + "");
            comment.setHits(Integer.valueOf(Integer.toString(likeCount)));
            comment.setHasAppraised(true);
        } else {
            MessageUtils.showToast(likeListener.adapter.context.getString(R.string.comment_adapter_005));
        }
    }

    @Override
    public void onFailure(int code, String error) {
        super.onFailure(code, error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
