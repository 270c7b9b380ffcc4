/*
 * Shows a paged, pull-to-refresh list of a class's votes, fetched with ApiClient.getDiscussList
 * using type 2. Work is split across package classes: VoteListRefreshListener changes pageIndex
 * and calls requestPage, VoteListCallback fills items and calls finishLoading, and
 * VoteItemClickListener opens a vote through the adapter's getters. For this reason most fields
 * are package-private. A checked SerialFlagFive or SerialFlagSix event reloads from page one, for
 * as long as the EventBus registration made in initView lasts.
 */
package app.classroom.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.core.main.modules.project.event.SerialFlagFive;
import app.core.main.modules.project.event.SerialFlagSix;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 班级投票列表
 */
public class ClassVoteListFragment extends BaseFragment3 {

    /**
     * Exposes context and the fragment's classId through getters so that VoteItemClickListener, a
     * separate class, can start the detail screen.
     */
    class VoteAdapter extends SimpleListAdapter<DiscussSubjectMiniVo> {

        public VoteAdapter(Context context, List<DiscussSubjectMiniVo> items) {
            super(context, items, R.layout.lv_class_vote_item);
        }

        public Context getContext() {
            return context;
        }

        public long getClassId() {
            // Reads the enclosing fragment's field at call time, so a click uses the classId the
            // fragment holds at that moment.
            return classId;
        }

        @Override
        public void convert(ViewHolder holder, DiscussSubjectMiniVo item, int position) {
            ImageView mIvAvatar = (ImageView) holder.findView(R.id.mIvAvatar);
            TextView mTvUserName = (TextView) holder.findView(R.id.mTvUserName);
            TextView mTvTime = (TextView) holder.findView(R.id.mTvTime);
            TextView mTvTitle = (TextView) holder.findView(R.id.mTvTitle);
            TextView mTvVoteTime = (TextView) holder.findView(R.id.mTvVoteTime);
            ImageView mIvVoteIcon = (ImageView) holder.findView(R.id.mIvVoteIcon);
            TextView mTvReplyNum = (TextView) holder.findView(R.id.mTvReplyNum);

            // The placeholder avatar and empty name keep a reused row from showing the previous
            // author.
            if (item.getUser() != null) {
                ImageLoader.loadHeadImage(mIvAvatar, item.getUser().getAvasterURL(), item.getUser().getSex());
                mTvUserName.setText(item.getUser().getNickName());
            } else {
                mIvAvatar.setImageResource(R.drawable.head_person);
                mTvUserName.setText("");
            }
            mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getCreateDate()));

            if (TextUtils.isEmpty(item.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(item.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            }

            // The vote period shows the start with its year and the end without it, joined by " ~
            // ", as the argument of the string resource.
            DateTime startTime = new DateTime(item.getCreateDate());
            DateTime endTime = new DateTime(item.getEndDate());
            mTvVoteTime.setText(ClassVoteListFragment.this.getString(R.string.class_vote_list_fragment_001,
                    startTime.toString("yyyy/MM/dd HH:mm") + " ~ " + endTime.toString("MM/dd HH:mm")));

            // The default icon is set first so a reused row without an image URL does not keep an
            // earlier image; loadPlaceholderImage replaces it only when a URL is present.
            mIvVoteIcon.setImageResource(R.drawable.v4_pic_circle_img_vote_default);
            if (item != null && !TextUtils.isEmpty(item.getImgURL())) {
                ImageLoader.loadPlaceholderImage(mIvVoteIcon, item.getImgURL());
            }
            // Concatenating with "" makes a String; a bare int would be read as a resource id.
            mTvReplyNum.setText("" + item.getCountOfComments());

            holder.getItemView().setOnClickListener(new VoteItemClickListener(this, item));
        }
    }

    VoteAdapter adapter;
    private long classId; // 班级id
    /**
     * One-based page; VoteListRefreshListener sets or raises it and VoteListCallback rolls it back
     * on failure.
     */
    int pageIndex = 1;
    /**
     * A response shorter than this turns load-more off in VoteListCallback.
     */
    int pageSize = 20;
    /**
     * Shared with the adapter; VoteListCallback clears it on page 1 and appends otherwise.
     */
    List<DiscussSubjectMiniVo> items = new ArrayList<DiscussSubjectMiniVo>();
    RefreshListView listView;

    @Override
    public void initView() {
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            classId = bundle.getLong("classId");
        }

        EventBus.getDefault().register(this);

        listView = (RefreshListView) findView(R.id.mListView);
        adapter = new VoteAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Off until the first full page arrives.
        listView.setLoadMoreAble(false);

        listView.setRefreshListener(new VoteListRefreshListener(this));
    }

    @Override
    public void loadData() {
        requestPage();
    }

    // 请求投票
    void requestPage() {
        showProgressDialog();
        // Type 2 here, where the question list passes 1 to the same call.
        ApiClient.getDiscussList(classId, 2, pageIndex, pageSize, new VoteListCallback(this));
    }

    /**
     * Called on success and failure alike; ends both indicators and the dialog opened in
     * requestPage.
     */
    void finishLoading() {
        listView.finishRefresh();
        listView.finishLoadMore();
        this.dismissProgressDialog();
        listView.showFooter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_vote_list_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SerialFlagFive event) {
        if (event.isChecked()) {
            pageIndex = 1;
            requestPage();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SerialFlagSix event) {
        if (event.isChecked()) {
            pageIndex = 1;
            requestPage();
        }
    }

}
