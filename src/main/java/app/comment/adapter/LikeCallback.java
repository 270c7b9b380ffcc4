/*
 * Applies the server's answer to a like request from CommentQuickAdapter's LikeClickListener. On
 * success it shows a toast, highlights the like icon, marks the item liked and takes the new count
 * from the response body. Either outcome clears the listener's appraising flag, so the row can be
 * tapped again.
 */
package app.comment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.comment.adapter.CommentQuickAdapter.LikeClickListener;
import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.util.MessageUtils;

class LikeCallback extends HttpCallback {
    public final LikeClickListener upListener;
    public final ImageView headView;
    /**
     * headView is the like icon and hitsView is the count text, both taken from the tapped like
     * row.
     */
    public final TextView hitsView;

    public LikeCallback(LikeClickListener upListener, ImageView headView, TextView hitsView) {
        super();
        this.upListener = upListener;
        this.headView = headView;
        this.hitsView = hitsView;
    }

    @Override
    public void onSuccess(String t, int errorCode, String errorMessage) {
        // Shows the server's message when one is sent, otherwise the default comment_adapter_004
        // text.
        if (!CommonUtils.isNullOrEmptyText(errorMessage)) {
            MessageUtils.showToast(errorMessage);
        } else {
            MessageUtils.showToast(CommentQuickAdapter.getQuickContext(upListener.adapter).getString(R.string.comment_adapter_004));
        }
        headView.setImageResource(R.drawable.v4_pic_circle_icon_like_hl);
        // Marks the model item as well as the view, so the liked state survives a rebind. This
        // uses the position stored in the listener.
        upListener.adapter.getItem(upListener.position).setHasAppraised(true);
        if (!CommonUtils.isNullOrEmptyText(t)) {
            hitsView.setText(t);
            // An empty body leaves the count unchanged. A body such as "12" gives hits 12, and a
            // body that does not parse as a number gives 0.
            upListener.adapter.getItem(upListener.position).setHits(CommonUtils.parseIntOrDefault(t, 0));
        }
        upListener.appraising = false;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.showToast(strMsg);
        // Clearing the flag is what allows the user to retry after a failure.
        upListener.appraising = false;
    }
}
