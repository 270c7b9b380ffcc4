/*
 * Shows one competency evaluation chosen by the "cpId" Intent extra and lets the user start it,
 * share it or open the history reports from the header. onDataReady registers with EventBus, sets
 * up the header and share button, and calls loadDetail, whose response goes to
 * EvaluationDetailCallback; setEvaluation and invokeRenderDetail are the accessors for storing and
 * drawing the result. onNewIntent replaces the Intent and reloads, so an existing instance can
 * switch to another evaluation. A LongHolder event for this evaluation's id raises its join count
 * and redraws it, which can disable the start button.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.share.ShareUtils;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.holder.LongHolder;
import app.study.evaluation.listener.DetailHistoryClickListener;
import app.study.evaluation.listener.EvaluationDetailCallback;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

/**
 * 胜任力测评
 */
public class EvaluationDetailActivity extends BaseActivity2 {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.ade_title)
    public TextView titleView;
    @BindView(id = R.id.ade_content)
    public TextView contentView;
    @BindView(id = R.id.ade_people_num)
    public TextView peopleNumView;
    @BindView(id = R.id.mTvStart,click = true)
    public ColorTextView startButton;
    @BindView(id = R.id.ade_iv)
    public ImageView coverImage;
    @BindView(id = R.id.iv_share)
    public ImageView shareImage;
    /**
     * Null until set through setEvaluation; renderDetail and onClick do nothing while it is null.
     */
    public CpCpqVo evaluation;

    @Override
    public void onDataReady() {
        super.onDataReady();
        //註冊事件
        EventBus.getDefault().register(this);
        initView();
        loadDetail();
    }

    public final void initView() {
        header.initHeader(getString(R.string.evaluation_detail_activity_001),new DetailHistoryClickListener(this));
        shareImage.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_detail_evaluation);
    }

    /**
     * 获取胜任力信息
     */
    public final void loadDetail() {
        showLoading();
        // A missing cpId extra requests id 0.
        ApiClient.getEvaluationDetail(getIntent().getLongExtra("cpId", 0L), new EvaluationDetailCallback(this));
    }

    /**
     * 展示胜任力测评信息
     */
    public final void renderDetail() {
        if (evaluation != null) {
            peopleNumView.setText(getString(R.string.evaluation_detail_activity_003, evaluation.getJoinedUserCount()));
            ColorApplier.applyTextViewColor(startButton, ThemeUtils.getAccentColor(), false);
            titleView.setText(evaluation.getName());
            contentView.setText(evaluation.getDescription());
            String coverImageUrl = evaluation.getDescImgUrl();
            // The cover stays in its layout visibility when the URL is empty; it is only made
            // visible once an image is loaded.
            if (!TextUtils.isEmpty(coverImageUrl)) {
                ImageLoader.loadPlaceholderImage(coverImage, coverImageUrl);
                coverImage.setVisibility(View.VISIBLE);
            }
            // The history-report text appears on the header once the user has taken part at least
            // once.
            if (evaluation.getUserJoinNum() > 0) {
                //查看历史报告
                header.setRightText(getString(R.string.evaluation_detail_activity_004));
            }
            // A maxCount of -1 keeps the button enabled whatever the join count; with maxCount 3,
            // 2 joins leave it enabled and 3 joins disable it.
            startButton.setEnabled(!(evaluation.getMaxCount() != -1 && evaluation.getUserJoinNum() >= evaluation.getMaxCount()));
            shareImage.setVisibility(evaluation.isShareable() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the detail has loaded are ignored.
        if (evaluation == null) 
            return;
        switch (v.getId()) {
            case R.id.iv_share:
                ShareUtils.shareEvaluation(activity, evaluation);
                break;
            
            case R.id.mTvStart:
                Intent intent = new Intent(this, ZdExamDoingActivity.class);
                // _id carries the evaluation's exam id and evaluationId carries its own id;
                // examType 6 and fromWhere 3 are fixed for this entry point.
                intent.putExtra("_id", evaluation.getExamId());
                intent.putExtra("evaluationId", evaluation.getId());
                intent.putExtra("examType", 6);
                intent.putExtra("fromWhere", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        //註銷事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(LongHolder entity) {
        // Events for any other evaluation id are ignored.
        if (evaluation == null || evaluation.getId() != entity.value) {
            return;
        }
        evaluation.setUserJoinNum(evaluation.getUserJoinNum() + 1);
        // Redrawing recomputes the start button state, so the join that reaches maxCount disables
        // it.
        renderDetail();
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadDetail reads cpId from getIntent(), so without setIntent the previous evaluation
        // would be reloaded.
        setIntent(intent);
        loadDetail();
    }

    // Accessors for the listeners and callbacks in app.study.evaluation.listener
    public static android.content.Context getContext(EvaluationDetailActivity activity) { return activity.context; }
    public static CpCpqVo getEvaluation(EvaluationDetailActivity activity) { return activity.evaluation; }
    public static void setEvaluation(EvaluationDetailActivity activity, CpCpqVo evaluation) { activity.evaluation = evaluation; }
    public static void invokeRenderDetail(EvaluationDetailActivity activity) { activity.renderDetail(); }
}
