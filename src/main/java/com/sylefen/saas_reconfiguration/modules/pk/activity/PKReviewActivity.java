/*
 * Shows the review of one finished PK match: a header with the user's result, score, correct rate
 * and time, then one row per question with its correct answer, explanation, images and a right or
 * wrong mark. start passes the season and match ids as extras. onDataReady adds the header, binds
 * the empty question list to the adapter and requests the match detail through PkReviewCallback.
 * showMatchResult fills the header, stores the per-question results and refills the question list.
 * The adapter reads those stored results by row position, so rows drawn before the reply arrives
 * show the wrong mark.
 */
package com.sylefen.saas_reconfiguration.modules.pk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchResultDetailVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchUserResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.GsonUtils;
import app.ui.color.ColorApplier;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import pk.alrevo.callback.PkReviewCallback;
import pk.alrevo.callback.PkReviewImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class PKReviewActivity extends BaseActivity2 {
    @BindView(id = R.id.mIvBack)
    public View backView;
    @BindView(id = R.id.mListView)
    public ListView listView;

    /**
     * These header views are looked up in onDataReady and stay null until it runs.
     */
    public ImageView crownView;
    public ColorView avatarBgView;
    public ImageView avatarView;
    public ImageView resultView;
    public TextView userNameView;
    public TextView scoreView;
    public TextView correctRateView;
    public TextView timeView;

    /**
     * Owned by the adapter as its data source; showMatchResult clears and refills this same list
     * object instead of replacing it.
     */
    public List<PkQuestionVo> questions;
    public ReviewAdapter adapter;
    /**
     * Per-question results in question order; null until the match detail has been parsed.
     */
    public List<PkQuestionResultVo> results;

    // Accessors used by the request and list callbacks
    public static void onMatchResultLoaded(PKReviewActivity activity, String json) {
        activity.showMatchResult(json);
    }

    public static void showError(PKReviewActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static Context getActivityContext(PKReviewActivity activity) {
        return activity.context;
    }

    public static List<PkQuestionResultVo> getResults(PKReviewActivity activity) {
        return activity.results;
    }

    /**
     * Both ids are read back in onDataReady and default to 0 when missing.
     */
    public static void start(Context context, long seasonId, long matchId) {
        Intent intent = new Intent(context, PKReviewActivity.class);
        intent.putExtra("seasonId", seasonId);
        intent.putExtra("matchId", matchId);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.pk_review_activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == backView) {
            finish();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        backView.setOnClickListener(this);

        // The header is added before setAdapter, which older Android versions require. Passing
        // false makes it unselectable, and adapter positions start at the first question, not at
        // the header.
        View view = getLayoutInflater().inflate(R.layout.pk_review_activity_header, null);
        listView.addHeaderView(view, null, false);

        crownView = (ImageView) view.findViewById(R.id.mIvCrown);
        avatarBgView = (ColorView) view.findViewById(R.id.mViewAvatarBg);
        avatarView = (ImageView) view.findViewById(R.id.mIvAvatar);
        resultView = (ImageView) view.findViewById(R.id.mIvResult);
        userNameView = (TextView) view.findViewById(R.id.mTvUserName);
        scoreView = (TextView) view.findViewById(R.id.mTvScore);
        correctRateView = (TextView) view.findViewById(R.id.mTvCorrectRate);
        timeView = (TextView) view.findViewById(R.id.mTvTime);

        questions = new ArrayList<PkQuestionVo>();
        adapter = new ReviewAdapter(context, questions);
        listView.setAdapter(adapter);

        // Both ids are sent together in the single detail request.
        long seasonId = getIntent().getLongExtra("seasonId", 0L);
        long matchId = getIntent().getLongExtra("matchId", 0L);

        showProgressDialog(false);
        ApiClient.getMatchResultDetail(seasonId, matchId, new PkReviewCallback(this));
    }

    /**
     * If parsing gives null the screen is left unchanged; otherwise the header, the results and
     * the question list are all updated from the one reply.
     */
    public final void showMatchResult(String json) {
        PkMatchResultDetailVo detail = GsonUtils.fromJson2(json, PkMatchResultDetailVo.class);
        if (detail == null) {
            return;
        }

        PkMatchUserResultVo myResult = detail.getMyMatchUserResult();
        PkUserInfoVo userInfo = detail.getMyUserInfo();

        // Each of the four known result types sets the crown, the result badge and the avatar ring
        // colour; any other value runs no branch and leaves the layout's defaults.
        if (myResult.getResultType() == 1) {
            // 胜利
            crownView.setVisibility(View.VISIBLE);
            crownView.setImageResource(R.drawable.v4_pic_answer_icon_review_crownwin);
            resultView.setImageResource(R.drawable.v4_pic_answer_icon_review_win);
            ColorApplier.applyViewColor(avatarBgView, getResources().getColor(R.color.v4_sup_fe8d3a), true);
        } else if (myResult.getResultType() == 2) {
            // 失败
            crownView.setVisibility(View.GONE);
            resultView.setImageResource(R.drawable.v4_pic_answer_icon_review_lost);
            ColorApplier.applyViewColor(avatarBgView, getResources().getColor(R.color.v4_sup_7f7f7f), true);
        } else if (myResult.getResultType() == 3) {
            // 平局
            crownView.setVisibility(View.GONE);
            resultView.setImageResource(R.drawable.v4_pic_answer_icon_review_draw);
            ColorApplier.applyViewColor(avatarBgView, getResources().getColor(R.color.v4_sup_6f7ef6), true);
        } else if (myResult.getResultType() == 4) {
            // 逆风翻盘
            crownView.setVisibility(View.VISIBLE);
            crownView.setImageResource(R.drawable.v4_pic_answer_icon_review_crown_anti_win);
            resultView.setImageResource(R.drawable.v4_pic_answer_icon_review_anti_win);
            ColorApplier.applyViewColor(avatarBgView, getResources().getColor(R.color.v4_sup_f75564), true);
        }

        ImageLoader.loadHeadImage(avatarView, userInfo.getAvatar(), userInfo.getSex());
        userNameView.setText(userInfo.getRealName() + " · Lv." + userInfo.getLv());
        scoreView.setText("" + myResult.getScore());
        correctRateView.setText("" + myResult.getCorrectRate());
        // The used time is taken as milliseconds; see formatTime.
        timeView.setText(formatTime(myResult.getUsedTime()));

        // Stored before the adapter is notified, so the redraw below already sees the right or
        // wrong state of every row.
        results = detail.getMyResult();

        questions.clear();
        questions.addAll(detail.getQuestionVos());
        adapter.notifyDataSetChanged();
    }

    /**
     * Whole minutes come from integer division and the leftover seconds are rounded up: 125500 ms
     * gives 125500/1000/60 = 2 minutes and ceil(125.5 % 60) = 6, shown as 2'6".
     */
    public final String formatTime(long time) {
        return time / 1000 / 60 + "'" + (int) Math.ceil(time / 1000.0f % 60) + "\"";
    }

    public class ReviewAdapter extends SimpleListAdapter<PkQuestionVo> {
        // Owning screen, for the listeners created by this adapter
        public final PKReviewActivity activity = PKReviewActivity.this;

        public ReviewAdapter(Context context, List<PkQuestionVo> list) {
            super(context, list, R.layout.pk_review_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, PkQuestionVo item, int position) {
            // The position is zero-based, so the first question is numbered 1.
            holder.setText2(R.id.mTvIndex, getString(R.string.pk_review_activity_010, position + 1));
            holder.setText2(R.id.mTvTitle, item.getContent());

            // Uses the text of the first option whose correct flag is 1; if no option has it, the
            // answer text stays empty.
            String answer = "";
            List<PkQuestionOptionVo> options = item.getOptions();

            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getCorrect() == 1) {
                    answer = options.get(i).getContent();
                    break;
                }
            }

            holder.setText2(R.id.mTvAnswer, getString(R.string.pk_review_activity_009, answer));

            TextView descView = (TextView) holder.findView(R.id.mTvDesc);
            if (CommonUtils.isNullOrEmptyText(item.getDescription())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(item.getDescription());
            }

            // The image block is hidden when the list is null or empty; otherwise up to three
            // thumbnails are shown.
            List<String> descImages = item.getDescImages();
            if (descImages == null || descImages.isEmpty()) {
                holder.setVisible(R.id.mLayoutImage, false);
            } else {
                holder.setVisible(R.id.mLayoutImage, true);

                List<ImageView> imageViews = new ArrayList<ImageView>();
                imageViews.add((ImageView) holder.findView(R.id.mIvPic01));
                imageViews.add((ImageView) holder.findView(R.id.mIvPic02));
                imageViews.add((ImageView) holder.findView(R.id.mIvPic03));

                // Slots beyond the number of images become INVISIBLE instead of GONE, so they keep
                // their space and the shown images stay in place. Each listener gets the full
                // image list and its own index.
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i >= descImages.size()) {
                        imageViews.get(i).setVisibility(View.INVISIBLE);
                    } else {
                        imageViews.get(i).setVisibility(View.VISIBLE);
                        ImageLoader.loadPlaceholderImage(imageViews.get(i), descImages.get(i));
                        imageViews.get(i).setOnClickListener(new PkReviewImageClickListener(this, descImages, i));
                    }
                }

                // Images beyond the three slots are counted on the last label: five images give
                // "+2".
                if (descImages.size() > 3) {
                    holder.setVisible(R.id.mTvImageLastNum, true);
                    holder.setText2(R.id.mTvImageLastNum, "+" + (descImages.size() - 3));
                } else {
                    holder.setVisible(R.id.mTvImageLastNum, false);
                }
            }

            // A row is marked right only when a result exists at the same position with a score
            // above 0; a missing or too-short results list marks it wrong.
            if (results != null && position < results.size() && results.get(position).getScore() > 0) {
                holder.setImageResource2(R.id.mIvState, R.drawable.v4_pic_abswer_icon_answer_right);
            } else {
                holder.setImageResource2(R.id.mIvState, R.drawable.v4_pic_answer_icon_answer_wrong);
            }
        }
    }

    public static void showMatchResultFor(PKReviewActivity owner, String data) {
        owner.showMatchResult(data);
    }

    public static void showMatchResultOf(PKReviewActivity owner, String data) {
        owner.showMatchResult(data);
    }

    /**
     * Returns the given activity itself, for callers that need it as a Context.
     */
    public static PKReviewActivity getContext(PKReviewActivity owner) {
        return owner;
    }
}
