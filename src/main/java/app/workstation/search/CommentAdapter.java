/*
 * Binds one comment per list row: the commenter's avatar, name, time and emoji-converted text, an
 * optional quoted block filled from the comment's nested reply, and a reply area. Anonymous
 * authors get a generated profile, keyed by comment id, in place of their real avatar and name.
 * The reply area is hidden on the current user's own comments. On other comments it gets a
 * CommentReplyClickListener, which reads this adapter's listener only when tapped.
 */
package app.workstation.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.CommentVo;

import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.preferences.UserPrefs;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.List;

public class CommentAdapter extends SimpleListAdapter<CommentVo> {
    /**
     * Receives reply taps and may be null, in which case taps do nothing. It is read at click
     * time, so setting it after rows are bound still takes effect.
     */
    public CommentClickListener listener;

    public CommentAdapter(Context context, List<CommentVo> items) {
        super(context, items, R.layout.lv_workstation_comment_item);
    }

    /**
     * Used by CommentReplyClickListener to fetch the listener when a tap happens.
     */
    public static CommentClickListener getListener(CommentAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, CommentVo comment, int position) {
        //回复人
        ImageView rHead = (ImageView) holder.findView(R.id.mUserHead1);
        TextView rName = (TextView) holder.findView(R.id.mUserName1);
        TextView rTime = (TextView) holder.findView(R.id.mTvTime1);
        TextView rContent = (TextView) holder.findView(R.id.mTvContent1);

        //被回复人
        LinearLayout public_comment_reply_ll = (LinearLayout) holder.findView(R.id.mRepContent);
        ImageView sHead = (ImageView) holder.findView(R.id.mUserHead2);
        TextView sName = (TextView) holder.findView(R.id.mUserName2);
        TextView sTime = (TextView) holder.findView(R.id.mTvTime2);
        TextView sContent = (TextView) holder.findView(R.id.mTvContent2);

        LinearLayout resRl = (LinearLayout) holder.findView(R.id.mResView);

        // An anonymous flag of 1 swaps the real avatar and name for the AnonymousProfiles entry
        // looked up by the comment id as a string, for example id 42 as "42".
        if (comment.getIsAnonymous() == 1) {
            rHead.setImageResource(AnonymousProfiles.getProfile(context, String.valueOf(comment.getId())).getAvatarRes());
            rName.setText(AnonymousProfiles.getProfile(context, String.valueOf(comment.getId())).getName());
        } else {
            ImageLoader.loadHeadImage(rHead, comment.getAvatar(), comment.getSex());
            rName.setText(comment.getRealName());
        }

        rTime.setText(TimeUtils.formatDateTimeDash(comment.getReplyTime()));
        rContent.setText(comment.getContent());
        // Called after setText, since it is given only the view and so works on the text already
        // set there.
        SmileUtils.transSmils(context, rContent);

        // The quoted block shows only when a nested reply exists. The else branch hides it so a
        // reused row does not keep an earlier item's reply.
        if (comment.getReplyVo() != null) {
            CommentVo replyComment = comment.getReplyVo();

            if (replyComment.getIsAnonymous() == 1) {
                sHead.setImageResource(AnonymousProfiles.getProfile(context, String.valueOf(replyComment.getId())).getAvatarRes());
                sName.setText(AnonymousProfiles.getProfile(context, String.valueOf(replyComment.getId())).getName());
            } else {
                ImageLoader.loadHeadImage(sHead, replyComment.getAvatar(), replyComment.getSex());
                sName.setText(replyComment.getRealName());
            }

            sTime.setText(TimeUtils.formatDateTimeDash(replyComment.getReplyTime()));
            sContent.setText(replyComment.getContent());
            SmileUtils.transSmils(context, sContent);
            public_comment_reply_ll.setVisibility(View.VISIBLE);
        } else {
            public_comment_reply_ll.setVisibility(View.GONE);
        }

        // The stored user id is compared with the comment's user id turned into a string, so a
        // numeric id 7 matches "7". A match hides the reply area, so users cannot reply to their
        // own comments from this row.
        if (UserPrefs.getUserId().equals("" + comment.getUserId())) {
            resRl.setVisibility(View.GONE);
        } else {
            resRl.setVisibility(View.VISIBLE);
            resRl.setOnClickListener(new CommentReplyClickListener(this, comment));
        }
    }

    /**
     * Callback for a tap on a row's reply area; it receives the comment that row was bound to.
     */
    public interface CommentClickListener {
        void onCommentClick(CommentVo comment);
    }
}
