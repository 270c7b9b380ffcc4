/*
 * Handles the server reply to a like sent from a CommentListAdapter row. On success it toasts the
 * server message, or a default string when there is none, then marks the icon and the item as
 * liked; if the response is non-empty, it shows that text and stores it as hits. Both the success
 * and error paths clear the listener's appraising flag.
 */
package app.comment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;

class LikeRequestCallback extends HttpCallback
{

    public final CommentListAdapter.LikeClickListener holder;
    public final ImageView likeIcon;
    public final TextView hitsText;

    public LikeRequestCallback(CommentListAdapter.LikeClickListener holder, ImageView likeIcon, TextView hitsText)
    {
        this.holder = holder;
        this.likeIcon = likeIcon;
        this.hitsText = hitsText;
    }

    @Override
    public void onResponse(String response, int totalPages, String hits)
    {
        if (!CommonUtils.isNullOrEmptyText(hits))
        {
            MessageUtils.showToast(hits);
        } else
        {
            MessageUtils.showToast(holder.host.context.getString(R.string.comment_adapter_004));
        }

        likeIcon.setImageResource(R.drawable.v4_pic_circle_icon_like_hl);
        // The item is looked up by the listener's position when the reply arrives, not when the
        // like was sent.
        holder.host.getItem(holder.position).setHasAppraised(true);

        if (!CommonUtils.isNullOrEmptyText(response))
        {
            hitsText.setText(response);
            // Text that does not parse stores 0 hits, while the view still shows the raw text.
            holder.host.getItem(holder.position).setHits(CommonUtils.parseIntOrDefault(response, 0));
        }
        holder.appraising = false;
    }

    @Override
    public void onError(int errorCode, String errorMsg)
    {
        MessageUtils.showToast(errorMsg);
        holder.appraising = false;
    }

}
