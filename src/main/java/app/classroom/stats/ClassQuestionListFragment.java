/*
 * Shows a paged, pull-to-refresh list of a class's discussion subjects, fetched with
 * ApiClient.getDiscussList using type 1. initView reads classId from the arguments, registers with
 * EventBus and wires the list. loadData asks for the first page. Refresh sets pageIndex back to 1
 * and load-more raises it; the anonymous callback clears items on page 1, appends the new page,
 * turns load-more on only after a full page, and on failure steps pageIndex back. A checked
 * SerialFlagTwo or SerialFlagThree event also reloads from page one.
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
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.core.main.modules.project.event.SerialFlagThree;
import app.core.main.modules.project.event.SerialFlagTwo;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.widget.refresh.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ClassQuestionListFragment extends BaseFragment3 {

    /**
     * Binds one subject per row; it holds the fragment's own items list, so notifyDataSetChanged
     * after the callback changes that list is enough to redraw.
     */
    class QuestionAdapter extends SimpleListAdapter<DiscussSubjectMiniVo> {

        public QuestionAdapter(Context context, List<DiscussSubjectMiniVo> items) {
            super(context, items, R.layout.lv_class_question_item);
        }

        @Override
        public void convert(ViewHolder holder, DiscussSubjectMiniVo item, int position) {
            ImageView mIvHeader = (ImageView) holder.findView(R.id.mIvHeader);
            TextView mTvUserName = (TextView) holder.findView(R.id.mTvUserName);
            TextView mTvTime = (TextView) holder.findView(R.id.mTvTime);
            TextView mTvTitle = (TextView) holder.findView(R.id.mTvTitle);
            TextView mTvContent = (TextView) holder.findView(R.id.mTvContent);
            TextView mTvReplyNum = (TextView) holder.findView(R.id.mTvReplyNum);

            // The placeholder avatar and empty name are set explicitly so that a reused row view
            // does not keep the previous author.
            if (item.getUser() != null) {
                ImageLoader.loadHeadImage(mIvHeader, item.getUser().getAvasterURL(), item.getUser().getSex());
                mTvUserName.setText(item.getUser().getNickName());
            } else {
                mIvHeader.setImageResource(R.drawable.head_person);
                mTvUserName.setText("");
            }
            mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getCreateDate()));
            // Empty title or content is hidden with GONE so the row collapses; VISIBLE is set
            // again in the other branch because a reused row may have been hidden.
            if (TextUtils.isEmpty(item.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(item.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setText(item.getContent());
                mTvContent.setVisibility(View.VISIBLE);
                // Runs after setText because transSmils is given the TextView rather than a
                // string, so it works on the text already set.
                SmileUtils.transSmils(context, mTvContent);
            }
            // Concatenating with "" turns the count into a String; passing a bare int to setText
            // would be read as a string resource id.
            mTvReplyNum.setText("" + item.getCountOfComments());

            // A new listener per bind captures this row's item and the fragment's classId.
            holder.getItemView().setOnClickListener(new DiscussItemClickListener(context, classId, item));
        }
    }

    private QuestionAdapter adapter;
    private long classId; // 班级id
    /**
     * One-based page currently requested; shared by refresh, load-more and both callback branches.
     */
    private int pageIndex = 1;
    /**
     * Also the full-page threshold: a response shorter than this means there are no further pages.
     */
    private int pageSize = 20;
    private List<DiscussSubjectMiniVo> items = new ArrayList<DiscussSubjectMiniVo>();
    private RefreshListView listView;

    @Override
    public void initView() {
        // With no arguments classId stays 0 and is sent as is.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            classId = bundle.getLong("classId");
        }

        // Paired with the unregister in onDestroy; between the two calls the onEventMainThread
        // handlers receive events.
        EventBus.getDefault().register(this);

        listView = (RefreshListView) findView(R.id.mListView);
        adapter = new QuestionAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more stays off until a successful response returns a full page.
        listView.setLoadMoreAble(false);

        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the callback clear items, so a refresh replaces the list instead of
                // appending to it.
                pageIndex = 1;
                requestPage();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onFailure undoes it so the next
                // load-more asks for the same page again.
                pageIndex++;
                requestPage();
            }
        });
    }

    @Override
    public void loadData() {
        requestPage();
    }

    // 请求提问
    private void requestPage() {
        // Dismissed in finishLoading, which both callback branches call.
        this.showProgressDialog();
        // The second argument is 1 here; the vote list passes 2 to the same call.
        ApiClient.getDiscussList(classId, 1, pageIndex, pageSize,
                new HttpCallback() {

                    @Override
                    public void onSuccess(String content, int id, String msg) {
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        // 刷新数据
                        List<DiscussSubjectMiniVo> data = GsonUtils.fromJsonArray(content, DiscussSubjectMiniVo[].class);
                        // With pageSize 20, a page of 20 items turns load-more on and a page of 13
                        // turns it off; if the last page holds exactly 20, the next request
                        // returns an empty list, which then turns it off.
                        if (data.size() < pageSize) {
                            listView.setLoadMoreAble(false);
                        } else {
                            listView.setLoadMoreAble(true);
                        }
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                        finishLoading();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                        // Only pages past the first are rolled back, so pageIndex never drops
                        // below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        finishLoading();
                    }
                });
    }

    /**
     * Stops both the refresh and load-more indicators, since one callback serves both kinds of
     * request.
     */
    private void finishLoading() {
        listView.finishRefresh();
        listView.finishLoadMore();
        this.dismissProgressDialog();
        listView.showFooter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_question_list_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SerialFlagTwo event) {
        if (event.isChecked()) {
            pageIndex = 1;
            requestPage();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SerialFlagThree event) {
        if (event.isChecked()) {
            pageIndex = 1;
            requestPage();
        }
    }

}
