/*
 * Shows, in a three-column grid, the users who liked the question bank given by the QUES_BANK_ID
 * intent extra, loaded PAGE_SIZE at a time. onCreate stores the id and calls initView, which wires
 * the list and back button and then calls fetchUser(1) behind a waiting indicator. Pull-to-refresh
 * asks for page 1 again, and load-more works out the next page from how many items are already
 * shown. A page-1 response replaces the list, later pages are appended, and a short page turns
 * load-more off. UserAdapter binds each name and avatar, and a gender ring appears only once the
 * avatar has loaded.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.QuesBankRecordLikeList;
import com.pingan.base.util.CollectionUtil;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.widget.recycleview.BaseAdapter;
import com.pingan.course.widget.recycleview.BaseViewHolder;
import com.pingan.course.widget.recycleview.MyGridLayoutManager;
import com.pingan.xueyuan.res.SimpleRingView;
import com.zn.jcodecraeer.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞用户
 */
@Route(path = "/practice_partner/PracticeLikeUsers",
        group = "智能陪练",
        name = "点赞用户列表")
public class PracticeLikeUsersActivity extends BaseActivity {
    /**
     * Used as the request size, to work out the next page number, and to detect the last page, so
     * all three stay consistent when it changes.
     */
    public static final int PAGE_SIZE = 45;
    /**
     * launchActivity writes this extra and onCreate reads it back.
     */
    public static final String QUES_BANK_ID = "QUES_BANK_ID";
    public String mQuesBankId;

    public XRecyclerView mRecyclerView;
    public UserAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_like_user_list);
        // Is null if the activity is started without the extra; it is passed unchanged into every
        // request.
        mQuesBankId = getIntent().getStringExtra(QUES_BANK_ID);
        initView();
    }

    private void initView(){
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(22);//设置加载更多样式
        mRecyclerView.setArrowImageView(R.drawable.z_arrow_down);
        // Three users per row.
        mRecyclerView.setLayoutManager(new MyGridLayoutManager(this,3));
        mAdapter = new UserAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchUser(1);
            }

            @Override
            public void onLoadMore() {
                // The next page comes from how many users are already loaded; for example, 90
                // items gives 90/45 + 1 = 3. This only holds while every earlier page was full,
                // which the check in onNext enforces by disabling load-more after a short page.
                fetchUser((mAdapter.getItemCount()/PAGE_SIZE)+1);
            }
        });

        // The waiting indicator is cleared in both onError and onNext.
        addWaiting();
        fetchUser(1);
    }

    public static void launchActivity(Activity activity, String quesBankId){
        Intent intent = new Intent(activity,PracticeLikeUsersActivity.class);
        intent.putExtra(QUES_BANK_ID,quesBankId);
        activity.startActivity(intent);
    }

    public void fetchUser(int pageIndex){
        // The anonymous subscriber keeps this final copy to decide whether the response replaces
        // the list or appends to it.
        final int page = pageIndex;
        ZNApiExecutor.execute(new QuesBankRecordLikeList(mQuesBankId,page,PAGE_SIZE).build(),
                new ZNApiSubscriber<GenericResp<QuesBankRecordLikeList.Entity>>() {
            @Override
            public void onError(Throwable e) {
                // The subscriber does not know whether a refresh or a load-more started the
                // request, so both are marked complete to stop whichever spinner is running.
                cancelWaiting();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onNext(GenericResp<QuesBankRecordLikeList.Entity> entityGenericResp) {
                cancelWaiting();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // If the response is not successful, the list and the load-more state stay as they
                // were.
                if(entityGenericResp.isSuccess()){
                    List<QuesBankRecordLikeList.LikeUserListVO> users = entityGenericResp.getBody().likeUserList;
                    if(page == 1){
                        mAdapter.refreshData(users);
                    }else{
                        mAdapter.addData(users);
                        mAdapter.notifyDataSetChanged();
                    }
                    // A page shorter than PAGE_SIZE means the server has nothing more; for
                    // example, 30 users turns load-more off and 45 keeps it on. If the last full
                    // page ends exactly at the total, the next request returns an empty page, and
                    // that also turns it off.
                    if(CollectionUtil.isEmpty(users) || users.size() < PAGE_SIZE){
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }else{
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                }
            }
        }, this);
    }

    private class UserAdapter extends BaseAdapter<QuesBankRecordLikeList.LikeUserListVO>{

        public UserAdapter(Context context) {
            // Starts with an empty list, which fetchUser fills.
            super(context, new ArrayList<QuesBankRecordLikeList.LikeUserListVO>(), R.layout.zn_item_practice_like_user);
        }

        @Override
        public void bindData(BaseViewHolder holder, int position) {
            QuesBankRecordLikeList.LikeUserListVO vo = getItem(position);
            TextView nameTv = holder.getTextView(R.id.name);
            ImageView avatarImg = holder.getImageView(R.id.user_avatar);
            final SimpleRingView genderRing = (SimpleRingView)holder.getView(R.id.gender_ring);
            // Item views are reused, so the ring is hidden first; otherwise a ring left showing
            // from a previous item would stay visible before this avatar loads.
            genderRing.setVisibility(View.INVISIBLE);
            nameTv.setText(vo.userNickName);
            int femaleColor = Color.parseColor("#FFFF827D");
            int maleColor = Color.parseColor("#FF58CEFE");

            // Any user for whom isFemale() is false gets the male colour.
            genderRing.setRingColor(vo.isFemale() ? femaleColor : maleColor);

            // 头像加载成功后才显示性别圆环
            Glide.with(PracticeLikeUsersActivity.this)
                    .load(vo.headImgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure as usual, and the ring
                            // stays hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            genderRing.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still set the drawable into avatarImg
                            // after the ring is shown.
                            return false;
                        }
                    })
                    .apply(new RequestOptions().transforms(new GlideRoundTransform(avatarImg.getContext(),36,15)))
                    .into(avatarImg);
        }
    }
}
