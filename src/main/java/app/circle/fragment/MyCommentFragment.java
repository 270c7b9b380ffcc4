/*
 * Lists the user's own comments in pages. Each row shows the comment, the comment it replied to
 * and the subject it belongs to. loadData and MyCommentRefreshListener set pageIndex and call
 * requestMyComments. MyCommentCallback then refills the shared comments list, notifies the adapter
 * and calls resetRefreshState. Inside the adapter, tapping the reply line or the subject block
 * calls openSubject, which picks the detail screen from the subject's type code.
 */
package app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussMyCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.Comment2ReplyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：我的评论Fragment
 */
public class MyCommentFragment extends BaseCircleListFragment {

    @BindView(id = R.id.mListView)
    private RefreshListView listView;

    private MyCommentAdapter adapter;

    /**
     * A 1-based page index that the listener and the callback read and change. pageSize is also
     * the count a response must reach to keep load-more on.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Handed to the adapter as its items, so the callback's clear and addAll change what the list
     * shows.
     */
    private List<DiscussMyCommentVo> comments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.circle_content_tab_fragment;
    }

    @Override
    public void initView() {
        adapter = new MyCommentAdapter(context, comments);

        listView.setEmptyView(3);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new MyCommentRefreshListener(this));
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (listView != null) {
            CommonUtils.hideKeyboard(listView);
        }
    }

    @Override
    public void loadData() {
        // resetRefreshState closes the dialog opened here, on both success and failure.
        showProgressDialog();
        requestMyComments();
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    void requestMyComments() {
        addTask(ApiClient.getMyComments(pageIndex, pageSize, new MyCommentCallback(this)));
    }

    void showRefreshProgress() {
        showProgressDialog();
    }

    /**
     * Ends the dialog, the refresh header and the load-more footer in one call, because any of
     * them may be active when a response arrives.
     */
    void resetRefreshState() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public List<DiscussMyCommentVo> getComments() {
        return comments;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public MyCommentAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the old value; the next requestMyComments sends the incremented value.
     */
    public int nextPageIndex() {
        return pageIndex++;
    }

    /**
     * Also returns the old value. The callback's failure path calls it when the page is above 1.
     */
    public int previousPageIndex() {
        return pageIndex--;
    }

    public int setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return pageIndex;
    }

    /**
     * Binds DiscussMyCommentVo rows. As an inner class it calls getString on the enclosing
     * fragment.
     */
    class MyCommentAdapter extends SimpleListAdapter<DiscussMyCommentVo> {

        MyCommentAdapter(Context context, List<DiscussMyCommentVo> items) {
            super(context, items, R.layout.lv_circle_my_comment_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, final DiscussMyCommentVo discussMyCommentVo, int position) {
            LinearLayout contentLayout = viewHolder.findView(R.id.mLayoutContent);
            TextView commentTv = viewHolder.findView(R.id.mTvCommentContent);
            TextView replyTv = viewHolder.findView(R.id.mTvReplyContent);
            LinearLayout objectLayout = viewHolder.findView(R.id.mLayoutObjectContent);
            ImageView objectImg = viewHolder.findView(R.id.mIvObjectCover);
            TextView objectTitle = viewHolder.findView(R.id.mTvObjectTitle);
            TextView objectLabel = viewHolder.findView(R.id.mTvObjectTag);
            TextView time = viewHolder.findView(R.id.mTvTime);
            TextView like = (ColorTextView) viewHolder.findView(R.id.mTvLike);
            // A null item hides the whole row and leaves its child views untouched.
            if (discussMyCommentVo == null) {
                viewHolder.getItemView().setVisibility(View.GONE);
                return;
            }

            // Either part may be null. Without a parent comment the reply line is hidden, and
            // without a subject the subject block is hidden.
            Comment2ReplyVo comment2ReplyVo = discussMyCommentVo.getParentComment();
            final DiscussSubject2MiniVo discussSubject2MiniVo = discussMyCommentVo.getSubjectVo();

            commentTv.setText(SmileUtils.getSmiledText(context, discussMyCommentVo.getCommentRemark()));

            if (comment2ReplyVo == null) {
                replyTv.setVisibility(View.GONE);
            } else {
                // The reply line reads as userName, a full-width colon, then replyComment, all
                // passed through SmileUtils.getSmiledText.
                StringBuilder replyStr = new StringBuilder();
                replyStr.append(comment2ReplyVo.getUserName());
                replyStr.append("：");
                replyStr.append(comment2ReplyVo.getReplyComment());
                replyTv.setText(SmileUtils.getSmiledText(context, replyStr.toString()));
                // The reply line becomes clickable only when the comment has a subject.
                if (discussSubject2MiniVo != null){
                    replyTv.setOnClickListener(new ReplyClickListener(this, discussSubject2MiniVo));
                }
                replyTv.setVisibility(View.VISIBLE);
            }

            if (discussSubject2MiniVo != null) {
                // Empty for any type code other than VT03, UR01 or AS07.
                String type = getTypeLabel(discussSubject2MiniVo);
                // Without images, the label is folded into the title text: a VT03 subject titled T
                // shows as the VT03 label, a full-width colon, then T. With images, the first URL
                // is loaded as a cover and the label goes in its own view.
                if (CommonUtils.isCollectionEmpty(discussSubject2MiniVo.getImgURLs())) {
                    objectImg.setVisibility(View.GONE);
                    objectLabel.setVisibility(View.GONE);
                    StringBuilder objectStr = new StringBuilder();
                    if (!TextUtils.isEmpty(type)) {
                        objectStr.append(type);
                        objectStr.append("：");
                    }
                    // AS07 subjects show their content in place of the title.
                    if (discussSubject2MiniVo.getType().equals("AS07")) {
                        objectStr.append(discussSubject2MiniVo.getContent());
                    } else {
                        objectStr.append(discussSubject2MiniVo.getTitle());
                    }
                    // This branch passes the whole title text through transSmils2; the image
                    // branch applies it only to AS07 content.
                    objectTitle.setText(SmileUtils.transSmils2(context, objectStr.toString()));
                } else {
                    ImageLoader.loadPlaceholderImage(objectImg, discussSubject2MiniVo.getImgURLs().get(0));
                    objectImg.setVisibility(View.VISIBLE);
                    if (discussSubject2MiniVo.getType().equals("AS07")) {
                        objectTitle.setText(SmileUtils.transSmils2(context, discussSubject2MiniVo.getContent()));
                    } else {
                        objectTitle.setText(discussSubject2MiniVo.getTitle());
                    }
                    // The label view stays hidden when the type has no label.
                    if (TextUtils.isEmpty(type)) {
                        objectLabel.setVisibility(View.GONE);
                    } else {
                        objectLabel.setText(getTypeLabel(discussSubject2MiniVo));
                        objectLabel.setVisibility(View.VISIBLE);
                    }

                }
                // The subject block opens the same screen as the reply line.
                objectLayout.setOnClickListener(new ObjectClickListener(this, discussSubject2MiniVo));
                objectLayout.setVisibility(View.VISIBLE);
            } else {
                objectLayout.setVisibility(View.GONE);
            }
            // TimeUtils.formatTimeAgo turns the creation time into relative text; the like count
            // comes from hits and the selected state follows isDoYouAwesomed.
            time.setText(TimeUtils.formatTimeAgo(context, discussMyCommentVo.getCreateTime()));
            like.setText(String.valueOf(discussMyCommentVo.getHits()));
            like.setSelected(discussMyCommentVo.isDoYouAwesomed());
            // Restores visibility in case this row view was hidden earlier for a null item.
            viewHolder.getItemView().setVisibility(View.VISIBLE);
        }

        /**
         * VT03 opens CircleVoteInfoActivity and UR01 opens CircleTopicInfoActivity, both with the
         * id as a String extra named SubjectId. AS07 goes through AnswerDetailActivity.start with
         * the raw id. Any other code does nothing.
         */
        void openSubject(DiscussSubject2MiniVo discussSubject2MiniVo) {
            switch (discussSubject2MiniVo.getType()) {
                case "VT03":
                    Intent voteInfoIntent = new Intent(context, CircleVoteInfoActivity.class);
                    voteInfoIntent.putExtra("SubjectId", String.valueOf(discussSubject2MiniVo.getSubjectId()));
                    context.startActivity(voteInfoIntent);
                    break;
                case "UR01":
                    Intent topicInfoIntent = new Intent(context, CircleTopicInfoActivity.class);
                    topicInfoIntent.putExtra("SubjectId", String.valueOf(discussSubject2MiniVo.getSubjectId()));
                    context.startActivity(topicInfoIntent);
                    break;
                case "AS07":
                    AnswerDetailActivity.start(context, discussSubject2MiniVo.getSubjectId());
                    break;
                default:
                    break;
            }
        }

        /**
         * Maps the same three type codes to string resources. An unknown code yields an empty
         * string, which convert treats as having no label.
         */
        private String getTypeLabel(DiscussSubject2MiniVo discussSubject2MiniVo) {
            String type = "";
            switch (discussSubject2MiniVo.getType()) {
                case "VT03":
                    type = getString(R.string.circle_tab_fragment_002);
                    break;
                case "UR01":
                    type = getString(R.string.circle_tab_fragment_003);
                    break;
                case "AS07":
                    type = getString(R.string.circle_tab_fragment_004);
                    break;
                default:
                    break;
            }
            return type;
        }

    }
}
