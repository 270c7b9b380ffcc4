/*
 * Shows one exercise's question banks as a swipeable row of cards, with one indicator dot per
 * card, and reloads them from the server on every resume. onResume calls pullMissionList. On
 * success it fills mMissionList, rebuilds the dots, hands a copy to MissionCardAdapter and selects
 * a page. The page is either the card named by the next_bank_id extra or the last selected index,
 * mCurIndex, which onPageSelected keeps in step with the dots. A card's buttons go through
 * saveStudyRecord to DialoguePracticeUtils.showPracticeVoice. Its rank strip opens
 * PracticeRankFragment.
 */
package com.pingan.course.module.practicepartner.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.bridge.IHostShare;
import com.pingan.base.module.http.api.practicepartner.MissionCardList;
import com.pingan.base.module.http.api.practicepartner.RankInfoBean;
import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.RatingBar;
import com.pingan.course.module.practicepartner.activity.widget.ViewPagerTransform;
import com.pingan.course.module.practicepartner.utils.DialoguePracticeUtils;
import com.pingan.course.module.practicepartner.utils.RankParams;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 闯关任务(任务点)卡片
 */
@Route(group = "智能陪练", name = "任务卡", path = "/practice_partner/MissionCard")
public class MissionCardActivity extends BaseActivity implements IHostShare.ShareListener {

    public static final String TAG = "MissionCardActivity";

    /**
     * Intent extra key. When it is set and more than one card loads, the pager jumps to the card
     * whose quesBankId equals this value.
     */
    public static final String KEY_NEXT_BANK_ID = "next_bank_id";

    public ImageView mLeftBtn;

    public TextView mTitle;

    public ViewPagerTransform mViewPager;

    public LinearLayout mLinearLayout;

    /**
     * Activity-side list. It is cleared when each pull starts and refilled only on a successful,
     * non-empty response. The adapter keeps its own copy.
     */
    public List<MissionCardList.Entity.CardBean> mMissionList = new ArrayList<>();

    public MissionCardAdapter mAdapter;

    /**
     * Index of the selected page and of the wide, enabled dot. It survives reloads, so returning
     * to the screen reopens the same card, and initDots clamps it to the new card count.
     */
    public int mCurIndex = 0;

    /**
     * Dot sizes go straight into LayoutParams, so they are raw pixels, not dp. The selected dot is
     * twice as wide as the others (32 vs 16) at the same height.
     */
    public static final int DOTS_WIDTH_ENABLE = 32;

    public static final int DOTS_WIDTH_DISABLE = 16;

    public static final int DOTS_HEIGHT = 16;

    /**
     * Read once from the intent, and set to null by setToNextMission after its first use so later
     * resumes don't jump again.
     */
    public String mNextQuesBankId;

    /**
     * 是否需要注册声纹
     */
    public boolean needVerifyVP;

    /**
     * Created lazily by showVPDialog, reused on later calls, and dismissed in onDestroy.
     */
    public CustomLayoutDialog mVPDialog;

    /**
     * Pattern with a grouping size of two and no required integer digit. 85.5 formats as "85.50",
     * but 0 would give ".00" and 100 would give "1,00.00", which is why instantiateItem
     * special-cases those two scores.
     */
    public DecimalFormat mDecimalFormat = new DecimalFormat("###,##.00");

    /**
     * Filled from the intent extras "id", "name" and "from". exerciseName is replaced by the
     * server's name on each successful load.
     */
    public String exerciseId;
    public String exerciseName;
    public String exerciseFrom;

    /**
     * Obtained lazily by getShareViewHelper and initialised once with this activity as the share
     * listener.
     */
    public IHostShare mIHostShare;

    public ImageView mShareIv;
    /**
     * ShareListener callbacks; neither takes any action here.
     */
    @Override
    public void shareBegin() {

    }

    @Override
    public void shareEnd() {

    }

    /**
     * Builds a fresh card view for every page it is asked for. Because getItemPosition returns
     * POSITION_NONE, each notifyDataSetChanged destroys and rebuilds all pages, so reloaded
     * scores, lock states and rank lists appear at once.
     */
    private class MissionCardAdapter extends PagerAdapter {

        /**
         * Shadows the activity field of the same name. Inside the adapter, mMissionList means this
         * copy, which only setMissionList replaces.
         */
        public List<MissionCardList.Entity.CardBean> mMissionList = new ArrayList<>();
        /**
         * Server flag from the latest load. When false, every card hides its rank strip.
         */
        public boolean isRankListOpen;

        @Override
        public int getCount() {
            return mMissionList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no existing page is still valid, forcing
            // re-instantiation after data changes.
            return POSITION_NONE;
        }

        class ViewHolder {
            public TextView mTvNum;
            public TextView mTvTitle;
            public RatingBar mRatingBar;
            public TextView mTvDesc;
            public View mRlLock;
            public LinearLayout mLayout;
            public LinearLayout mMissionLayout;       //任务
            public Button mMissionButton;
            public TextView mMissionText;
            public LinearLayout mPracticeLayout;       //练习
            public Button mPracticeButton;
            public TextView mPracticeText;
            public ImageView mVPIcon;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The holder only gathers views for this call. It is not stored as a tag or reused.
            ViewHolder holder = new ViewHolder();
            View view = View.inflate(container.getContext(), R.layout.zn_widget_gallery_view, null);

            holder.mTvNum = view.findViewById(R.id.tv_num);
            holder.mTvTitle = view.findViewById(R.id.tv_title);
            holder.mRatingBar = view.findViewById(R.id.ratingbar);
            holder.mTvDesc = view.findViewById(R.id.tv_desc);
            holder.mRlLock = view.findViewById(R.id.rl_lock);
            holder.mLayout = view.findViewById(R.id.layout);
            holder.mMissionLayout = view.findViewById(R.id.mission_layout);
            holder.mMissionButton = view.findViewById(R.id.mission_button);
            holder.mMissionText = view.findViewById(R.id.mission_text);
            holder.mPracticeLayout = view.findViewById(R.id.practice_layout);
            holder.mPracticeButton = view.findViewById(R.id.practice_button);
            holder.mPracticeText = view.findViewById(R.id.practice_text);
            holder.mVPIcon = view.findViewById(R.id.vp_icon);

            final MissionCardList.Entity.CardBean item = mMissionList.get(position);

            // The rank strip is filled first and independently of the lock and button setup below.
            setRankViewInfo(view, item, isRankListOpen);

            holder.mTvNum.setText(item.orderNum);
            holder.mTvTitle.setText(item.quesBankName);
            // needVerifyVP is the activity field set from the same response before setMissionList,
            // so the voiceprint icon reflects the current load.
            if (needVerifyVP) {
                holder.mVPIcon.setVisibility(View.VISIBLE);
                if (item.isVerifySuccess()) {
                    holder.mVPIcon.setBackgroundResource(R.drawable.ic_mission_card_vp_verify_success);
                } else if (item.isVerifyFailed()) {
                    holder.mVPIcon.setBackgroundResource(R.drawable.ic_mission_card_vp_verify_failed);
                } else {
                    holder.mVPIcon.setBackgroundResource(R.drawable.ic_mission_card_vp_verify_normal);
                }
            } else {
                holder.mVPIcon.setVisibility(View.GONE);
            }
            holder.mRatingBar.setStar(item.level);
            holder.mTvDesc.setText(item.desc);
            // A locked card shows the lock overlay and hides the action layout, and gets no button
            // listeners, so it cannot be started.
            if (item.lock) {
                holder.mRlLock.setVisibility(View.VISIBLE);
                holder.mLayout.setVisibility(View.GONE);
            } else {
                holder.mRlLock.setVisibility(View.GONE);
                holder.mLayout.setVisibility(View.VISIBLE);
                // There are three layouts. Mission type shows only the mission button, which
                // starts a non-practice run. Practice type shows only the practice button. Any
                // other type sets up both buttons and leaves the two sub-layouts' visibility as
                // the layout file declares it.
                if (item.isMissionType()) {
                    holder.mMissionLayout.setVisibility(View.VISIBLE);
                    holder.mPracticeLayout.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the pass label's space, so the button does
                    // not shift between passed and unpassed cards.
                    holder.mMissionText.setVisibility(item.isPass ? View.VISIBLE : View.INVISIBLE);
                    // 任务点 闯关/练习
                    holder.mMissionButton.setBackgroundResource(R.drawable.ic_mission_card_button);
                    holder.mMissionButton.setText(getString(R.string.practice_mission_start_mission));
                    holder.mMissionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A card without a quesBankId ignores taps.
                            if (item.quesBankId != null) {
                                saveStudyRecord(exerciseId, item.quesBankId, item.timeLimited, false);
                            }
                        }
                    });
                } else if (item.isPracticeType()) {
                    // 单独做
                    holder.mMissionLayout.setVisibility(View.GONE);
                    holder.mPracticeLayout.setVisibility(View.VISIBLE);
                    // With no attempts the practice text is not set and keeps its layout default.
                    if (item.learnCount > 0) {
                        String realScore = null;
                        // 0 and 100 are written as plain integers because the format pattern would
                        // render them as ".00" and "1,00.00". Any other score, e.g. 72.3, becomes
                        // "72.30".
                        if (item.maxSocre == 0d) {
                            realScore = "0";
                        } else if (item.maxSocre == 100d) {
                            realScore = "100";
                        } else {
                            realScore = mDecimalFormat.format(item.maxSocre);
                        }
                        // The string resource takes two arguments: the attempt count and the
                        // formatted best score.
                        holder.mPracticeText.setText(getString(R.string.practice_mission_practice_times_and_score,
                                String.valueOf(item.learnCount), realScore));
                    }
                    holder.mPracticeButton.setBackgroundResource(R.drawable.ic_mission_card_button);
                    holder.mPracticeButton.setText(getString(R.string.practice_mission_start_practice));
                    holder.mPracticeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.quesBankId != null) {
                                saveStudyRecord(exerciseId, item.quesBankId, item.timeLimited, true);
                            }
                        }
                    });
                } else {
                    // 闯关
                    holder.mMissionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.quesBankId != null) {
                                saveStudyRecord(exerciseId, item.quesBankId, item.timeLimited, false);
                            }
                        }
                    });
                    holder.mMissionText.setVisibility(item.isPass ? View.VISIBLE : View.INVISIBLE);
                    holder.mMissionButton.setBackgroundResource(R.drawable.ic_mission_card_mission_button);
                    // 练习
                    holder.mPracticeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.quesBankId != null) {
                                saveStudyRecord(exerciseId, item.quesBankId, item.timeLimited, true);
                            }
                        }
                    });
                    holder.mPracticeButton.setBackgroundResource(R.drawable.ic_mission_card_practice_button);
                    // Shows the attempt count only after at least one attempt, otherwise clears
                    // the text.
                    holder.mPracticeText.setText(item.learnCount > 0 ? getString(R.string.practice_mission_practice_times,
                            String.valueOf(item.learnCount)) : "");
                }
            }
            // The inflated view is both added to the pager and returned as its key object, which
            // isViewFromObject matches by identity.
            container.addView(view);
            return view;
        }

        /**
         * Fills a card's rank strip with at most the first three users of
         * cardBean.rankUserHeadList. Locked cards and loads with the rank list closed hide the
         * whole strip. A missing or empty list, or an empty quesBankId, shows the empty view
         * instead of the users.
         */
        private void setRankViewInfo(View cardView, final MissionCardList.Entity.CardBean cardBean, boolean rankListOpen) {
            String quesBankId = cardBean.quesBankId;

            List<RankInfoBean> rankInfo = cardBean.rankUserHeadList;

            View rankUserLayout = cardView.findViewById(R.id.rank_user_layout);
            View rankUserEmptyView = cardView.findViewById(R.id.rank_user_empty);
            View rankUserListView = cardView.findViewById(R.id.rank_user_list);
            LinearLayout rankUserContent = cardView.findViewById(R.id.rank_user_list_content);
            // The lock check comes first, so a locked card never shows rank data even when the
            // list is open.
            if (cardBean.lock || !rankListOpen) {
                rankUserLayout.setVisibility(View.GONE);
                return;
            }
            rankUserLayout.setVisibility(View.VISIBLE);
            // 显示排行榜，无数据时显示空视图
            if (rankInfo == null || rankInfo.size() == 0 || TextUtils.isEmpty(quesBankId)) {
                // An empty quesBankId also leads here, even when rank users exist.
                rankUserListView.setVisibility(View.GONE);
                rankUserEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            rankUserEmptyView.setVisibility(View.GONE);
            rankUserListView.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterRankFragment(cardBean);
                }

            };
            // Only the filled list area opens the rank page. The empty view gets no click
            // listener.
            View actionBtn = cardView.findViewById(R.id.rank_user_list_area);
            actionBtn.setOnClickListener(listener);

            // Caps the row at three. With five entries it shows the first three, and with two
            // entries it shows two that split the width between them.
            int size = Math.min(rankInfo.size(), 3);
            for (int index = 0; index < size; index++) {
                View oneItem = LayoutInflater.from(MissionCardActivity.this).inflate(R.layout.zn_mission_card_rank_user_item, null);
                ImageView userAvatar = oneItem.findViewById(R.id.rank_user_photo);
                TextView userRank = oneItem.findViewById(R.id.rank_user_num);
                TextView userName = oneItem.findViewById(R.id.rank_user_name);

                // Zero width with weight 1 gives every added item an equal share of
                // rankUserContent's width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                rankUserContent.addView(oneItem, lp);

                // Casts the badge background, so the item layout must give rank_user_num a
                // GradientDrawable background or this line throws ClassCastException.
                final GradientDrawable drawable = (GradientDrawable) userRank.getBackground();
                // Ranks one to three each get their own opaque badge colour. No other index can
                // reach here because of the cap of three.
                if (index == 0) {
                    drawable.setColor(0xFFFFCC01);
                } else if (index == 1) {
                    drawable.setColor(0xFFFF8839);
                } else if (index == 2) {
                    drawable.setColor(0xFFFF6248);
                }
                // The shown rank is the list position plus one, so it follows the order the server
                // sent.
                userRank.setText(String.valueOf(index + 1));

                // 用户名
                userName.setText(rankInfo.get(index).userNickName);
                // 用户头像
                Glide.with(MissionCardActivity.this)
                        .load(rankInfo.get(index).headImgUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.p_default_2).transform(new Transformation[]{new GlideRoundTransform(MissionCardActivity.this, 30, 15)}))
                        .into(userAvatar);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        /**
         * Copies the given list into the adapter's own list, so the activity clearing its list at
         * the next pull does not empty the pages already shown. The call then triggers a full
         * rebuild.
         */
        public void setMissionList(List<MissionCardList.Entity.CardBean> missionList, boolean isRankListOpen) {
            this.isRankListOpen = isRankListOpen;
            mMissionList.clear();
            mMissionList.addAll(missionList);
            notifyDataSetChanged();
        }

        /**
         * Returns null for any position outside the current list instead of throwing.
         */
        public MissionCardList.Entity.CardBean getItemData(int position) {
            if (0 <= position && position < mMissionList.size()) {
                return mMissionList.get(position);
            }
            return null;
        }

    }

    /**
     * initView must run before initData, which writes the title, and before attachListener, which
     * uses mShareIv and mViewPager. The first data load happens in onResume, which follows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_viewpager);
        initView();
        initData();
        attachListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the voiceprint dialog if one was ever created, so it does not outlive the
        // activity's window.
        dismissVPDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so scores, attempt counts and locks update after returning from
        // a practice run.
        pullMissionList();
    }

    private void initView() {
        mLeftBtn = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title_content);
        mViewPager = findViewById(R.id.viewpager);
        mLinearLayout = findViewById(R.id.main_linear);
        mAdapter = new MissionCardAdapter();

        // Converts 20dp into pixels for the gap between cards.
        mViewPager.setPageMargin(CommonUtil.dip2px(this, 20));
        // The pager stays hidden until the first successful, non-empty load makes it visible.
        mViewPager.setVisibility(View.GONE);
        mShareIv = (ImageView) findViewById(R.id.share_iv);
    }

    private void initData() {
        exerciseId = getIntent().getStringExtra("id");
        exerciseName = getIntent().getStringExtra("name");
        exerciseFrom = getIntent().getStringExtra("from");
        // May be null; setToNextMission is only used when this is non-empty.
        mNextQuesBankId = getIntent().getStringExtra(KEY_NEXT_BANK_ID);
        if (exerciseName != null) {
            mTitle.setText(exerciseName);
        }
    }

    private void attachListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share icon gets its click listener but is hidden right after, so nothing on screen
        // currently triggers showShare.
        mShareIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                showShare();
            }
        });

        mShareIv.setVisibility(View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                ZNLog.e(":::::", "position:" + position);
                // Narrows and disables the old dot, then widens and enables the new one. This
                // relies on there being one dot per page, built by initDots before the adapter is
                // set. For example, moving from page 0 to 2 makes dot 0 16px wide and dot 2 32px
                // wide.
                mLinearLayout.getChildAt(mCurIndex).setEnabled(false);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearLayout.getChildAt(mCurIndex).getLayoutParams();
                params.width = DOTS_WIDTH_DISABLE;
                params.height = DOTS_HEIGHT;
                mLinearLayout.getChildAt(mCurIndex).setLayoutParams(params);
                mLinearLayout.getChildAt(position).setEnabled(true);
                params = (LinearLayout.LayoutParams) mLinearLayout.getChildAt(position).getLayoutParams();
                params.width = DOTS_WIDTH_ENABLE;
                params.height = DOTS_HEIGHT;
                mLinearLayout.getChildAt(position).setLayoutParams(params);
                // Stored so the next selection knows which dot to shrink and the next reload can
                // restore this page.
                mCurIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void pullMissionList() {
        // The waiting indicator is cancelled on every path of the subscriber, including the paths
        // that finish the activity.
        addWaiting();
        // Cleared before the request, so the list is rebuilt from scratch by onNext.
        mMissionList.clear();
        ZNApiSubscriber<GenericResp<MissionCardList.Entity>> apiSubscriber = new ZNApiSubscriber<GenericResp<MissionCardList.Entity>>() {
            @Override
            public void onError(Throwable e) {
                // Any request error shows its message and closes the screen.
                ToastN.show(MissionCardActivity.this, e.getMessage(), 0);
                cancelWaiting();
                finish();
            }

            @Override
            public void onNext(GenericResp<MissionCardList.Entity> entityGenericResp) {
                if (entityGenericResp.isSuccess()) {
                    // Set before the adapter receives the list, because instantiateItem reads this
                    // field for the voiceprint icon.
                    needVerifyVP = entityGenericResp.getBody().needVerifyVP();
                    // A successful response with no cards closes the screen instead of showing an
                    // empty pager.
                    if (entityGenericResp.getBody().list == null || entityGenericResp.getBody().list.isEmpty()) {
                        finish();
                        cancelWaiting();
                        return;
                    }
                    exerciseName = entityGenericResp.getBody().exerciseName;
                    updateTitle();
                    mMissionList.addAll(entityGenericResp.getBody().list);
                    // The dots must exist before the adapter is set and a page is selected,
                    // because onPageSelected reads dot children by index.
                    initDots();
                    mViewPager.setVisibility(View.VISIBLE);
                    mViewPager.setPageTransformer(false, new ViewPagerTransform.DepthPageTransformer());
                    // Passes the rank-list flag with the list, so every rebuilt card sees the same
                    // flag.
                    mAdapter.setMissionList(mMissionList, entityGenericResp.getBody().isRankingListOpen());
                    mViewPager.setAdapter(mAdapter);
                    // The jump by quesBankId is only tried when more than one card loaded.
                    // Otherwise the remembered mCurIndex is reselected.
                    if (!TextUtils.isEmpty(mNextQuesBankId) && mMissionList.size() > 1) {
                        setToNextMission();
                    } else {
                        if (mCurIndex >= mMissionList.size()) {
                            mCurIndex = 0;
                        }
                        // Reselects the remembered card after the adapter is replaced, with a
                        // smooth scroll.
                        mViewPager.setCurrentItem(mCurIndex, true);
                    }
                    cancelWaiting();
                } else {
                    ToastN.show(MissionCardActivity.this, entityGenericResp.getMessage(), 0);
                    finish();
                    cancelWaiting();
                }
            }
        };
        // Only the "appMessage" source is passed to the request; any other source sends just the
        // exercise id.
        if (exerciseFrom != null && "appMessage".equals(exerciseFrom)) {
            ZNApiExecutor.execute(new MissionCardList(exerciseId, exerciseFrom).build(), apiSubscriber, MissionCardActivity.this);
        } else {
            ZNApiExecutor.execute(new MissionCardList(exerciseId).build(), apiSubscriber, MissionCardActivity.this);
        }
    }

    private void updateTitle() {
        if (exerciseName != null) {
            mTitle.setText(exerciseName);
        }
    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        // Rebuilds the dots on every load, so their count always equals the number of cards just
        // received.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < mMissionList.size(); i++) {
            //循环一次，创建一个View对象
            //利用循环创建N个小圆点对象
            View view = new View(this);
            //将圆点设置为默认的选择器
            view.setBackgroundResource(R.drawable.ai_indicate);
            //设置初始状态点都是不可用的
            view.setEnabled(false);
            //创建LinearLayout.LayoutParams的参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DOTS_WIDTH_DISABLE, DOTS_HEIGHT);
            //设置中间小圆点的左边距为10
            if (i != 0) {
                // 第一个点没有左间距
                params.leftMargin = 10;
            }
            mLinearLayout.addView(view, params);
        }
        // Clamps the remembered index to the new card count. For example, mCurIndex 7 with 5 cards
        // becomes 4.
        if (mCurIndex >= mMissionList.size()) {
            mCurIndex = mMissionList.size() - 1;
        }
        // Safe to index here only because pullMissionList calls this after rejecting an empty
        // list.
        mLinearLayout.getChildAt(mCurIndex).setEnabled(true);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearLayout.getChildAt(mCurIndex).getLayoutParams();
        params.width = DOTS_WIDTH_ENABLE;
        params.height = DOTS_HEIGHT;
        mLinearLayout.getChildAt(mCurIndex).setLayoutParams(params);
    }

    /**
     * Does a linear search for the first card whose quesBankId equals mNextQuesBankId. On a match
     * it scrolls there, and onPageSelected then updates mCurIndex and the dots. With no match it
     * leaves the page unchanged.
     */
    private void setToNextMission() {
        int targetIndex = -1;
        for (int i = 0; i < mMissionList.size(); i++) {
            MissionCardList.Entity.CardBean cardBean = mMissionList.get(i);
            if (mNextQuesBankId.equals(cardBean.quesBankId)) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex >= 0) {
            mViewPager.setCurrentItem(targetIndex, true);
        }
        // Cleared whether or not a card matched, so the jump happens at most once per activity.
        mNextQuesBankId = null;
    }

    /**
     * Returns false for both practice and mission types as written, so saveStudyRecord always
     * opens the practice voice screen and RankParams.needRegisterVP is false.
     */
    private boolean needRegisterVP(boolean isPracticeType) {
        return false;
    }

    /**
     * The exercise name passed on is the activity's current one, which may have been replaced by
     * the server's name.
     */
    private void saveStudyRecord(final String exerciseId, final String quesBankId, final int timeLimited, final boolean isPracticeType) {
        if (needRegisterVP(isPracticeType)) {
            showVPDialog();
        } else {
            DialoguePracticeUtils.showPracticeVoice(this, exerciseId, quesBankId, timeLimited, isPracticeType, exerciseName);
        }
    }

    /**
     * Creates the 280 by 330 voiceprint dialog on first use, wiring its button and close views to
     * the dialog's own listener. The button opens the voiceprint registration screen through the
     * AI bridge and dismisses the dialog, and close only dismisses it. The dialog is shown only if
     * it is not already on screen.
     */
    private void showVPDialog() {
        if (mVPDialog == null) {
            mVPDialog = new CustomLayoutDialog(this, 280, 330, new CustomLayoutDialog.OnCustomDialogListener() {

                @Override
                public void onCustomDialogViewClick(CustomLayoutDialog dialog, View view, View v) {
                    if (v.getId() == R.id.button) {
                        BridgeFactory.getInstance().getAIBridge().naviToAIMobileVerifyActivity(MissionCardActivity.this, "com.pingan.course.module.voiceprintlock.activity.PracticeVPRegisterActivity", false, "", getString(R.string.practice_vp_tips), false, "10");
                        dialog.dismiss();
                    } else if (v.getId() == R.id.close) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCustomDialogCreate(CustomLayoutDialog dialog, View view) {
                    view.findViewById(R.id.button).setOnClickListener(dialog);
                    view.findViewById(R.id.close).setOnClickListener(dialog);
                }
            }, R.layout.zn_dialog_practice_vp_register);
        }
        if (!mVPDialog.isShowing()) {
            mVPDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created.
     */
    private void dismissVPDialog() {
        if (mVPDialog != null) {
            mVPDialog.dismiss();
        }
    }

    /**
     * Copies the card's bank id, name, time limit and type, plus the exercise id and name, into
     * RankParams before opening the rank page. isRobot is always false from this screen.
     */
    private void enterRankFragment(MissionCardList.Entity.CardBean cardBean) {
        RankParams rankParams = new RankParams();
        rankParams.exerciseId = exerciseId;
        rankParams.quesBankId = cardBean.quesBankId;
        rankParams.quesBankName = cardBean.quesBankName;
        rankParams.timeLimited = cardBean.timeLimited;
        rankParams.isPractice = cardBean.isPracticeType();
        rankParams.needRegisterVP = needRegisterVP(cardBean.isPracticeType());
        rankParams.isRobot = false;
        rankParams.exerciseName = exerciseName;
        PracticeRankFragment.showRank(this, rankParams, getFrom());
    }

    /**
     * Builds a mission-type share request aimed at a WeChat mini program page, with the exercise
     * id and name, a fixed thumbnail and the poster dialog layout.
     */
    private void showShare() {
        ShareParam shareParam = new ShareParam();
        shareParam.setType(ShareParam.ShareType.PRACTICE_MISSION);
        shareParam.setPracticeType("1");
        shareParam.setId(exerciseId);
        shareParam.setTitle(exerciseName);
        shareParam.setThumbUrl("http://images.example/learn/image/20190410/28232e8bdfea41cd9d2cf69444bd86e7/2271cb07f30a40eeb6ea1849242221d8.jpg");
        shareParam.setWXMiniProgram(true);
        shareParam.setMiniProgramPath("pages/intelligentTrainCommonShare/main");
        getShareViewHelper().showShareDialog(shareParam, R.layout.zn_poster_share_dialog);
    }
    /**
     * Fetches the share bridge only once. initFirst runs only on that first fetch, registering
     * this activity as both host and ShareListener.
     */
    public IHostShare getShareViewHelper() {
        if (mIHostShare != null) {
            return mIHostShare;
        }
        mIHostShare = BridgeFactory.getInstance().getShareBridge();
        mIHostShare.initFirst(MissionCardActivity.this, this, getFrom());
        return mIHostShare;
    }
}
