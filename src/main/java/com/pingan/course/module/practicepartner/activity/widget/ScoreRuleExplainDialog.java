/*
 * Dialog showing the title and text of one scoring rule, selected by the Emotion, Max or Total
 * constant. If the caller passes a rule entity, the text is filled in at once. Otherwise the
 * constructor requests the entity through GetScoreRuleDescApi and fills the text when a successful
 * response arrives; a failed or unsuccessful request leaves the text views as the layout defines
 * them. onCreate sets the window to the screen width minus 60dp and lets a tap outside close the
 * dialog.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description – 绿卡陪练——评分规则解释弹层
 * @fileName: ScoreRuleExplainDialog
 * @packageName: com.pingan.course.module.practicepartner.activity.widget
 */
public class ScoreRuleExplainDialog extends Dialog {
    /**
     * 各类型规则
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface rule {}
    public static final int Emotion = 0;//口语测评

    public static final int Max = 1;//最高分

    public static final int Total = 2;//总分
    public View mRootView;
    public TextView mTvScoreRuleTitle;
    public TextView mTvScoreRuleContent;
    public TextView mBtnKnow;
    /**
     * 积分规则实体类
     */
    public GetScoreRuleDescApi.Entity mScoreRuleDescEntity;
    public ScoreRuleExplainDialog(final Activity context, final int scoreRule, GetScoreRuleDescApi.Entity scoreRuleDescEntity) {
        super(context, R.style.DialogCommonStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.zn_dialog_score_rule_explain, null);
        setContentView(mRootView);
        // Must run before initData, which writes to the text views found here.
        findViewById();
        mBtnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (scoreRuleDescEntity != null) {
            mScoreRuleDescEntity = scoreRuleDescEntity;
            initData(scoreRule);
        } else {
            ZNApiSubscriber<GenericResp<GetScoreRuleDescApi.Entity>> getScoreRuleDescApiEntitySubscriber = new ZNApiSubscriber<GenericResp<GetScoreRuleDescApi.Entity>>() {
                @Override
                public void onNext(GenericResp<GetScoreRuleDescApi.Entity> entity) {
                    // Unsuccessful responses are ignored, and the fields are left unset.
                    if (entity.isSuccess()) {
                        mScoreRuleDescEntity = entity.getBody();
                        initData(scoreRule);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            };
            // Runs with the hosting activity as context; the response arrives after construction,
            // possibly while the dialog is already showing.
            ZNApiExecutor.execute(new GetScoreRuleDescApi().build(), getScoreRuleDescApiEntitySubscriber, context);
        }

    }

    private void findViewById() {
        mTvScoreRuleTitle = (TextView)findViewById(R.id.tv_score_rule_title);
        mTvScoreRuleContent = (TextView)findViewById(R.id.tv_score_rule_content);
        mBtnKnow = (TextView)findViewById(R.id.btn_know);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //宽度 = 屏幕宽度 - 60dp
            lp.width = SizeUtils.getScreenWidth(getContext()) - SizeUtils.dp2pix(getContext(), 60);
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Like getContent, a null entity gives empty text.
     */
    private String getTitle(@rule int rule) {
        if (mScoreRuleDescEntity == null) {
            return "";
        }
        switch (rule) {
            case Emotion:
                return mScoreRuleDescEntity.getScoreEmotionRuleTitle();
            case Max:
                return mScoreRuleDescEntity.getScoreMaxRuleTitle();
            case Total:
                return mScoreRuleDescEntity.getScoreTotalRuleTitle();
        }
        // A value outside the three constants falls through to an empty title.
        return "";
    }


    /**
     * Uses the same null and unknown-rule handling as getTitle, returning the rule body instead of
     * its title.
     */
    private String getContent(@rule int rule) {
        if (mScoreRuleDescEntity != null) {
            switch (rule) {
                case Emotion:
                    return mScoreRuleDescEntity.getScoreEmotionRule();
                case Max:
                   return mScoreRuleDescEntity.getScoreMaxRule();
                case Total:
                    return mScoreRuleDescEntity.getScoreTotalRule();
            }
        }
        return "";
    }
    private void initData(@rule int rule) {
        mTvScoreRuleTitle.setText(getTitle(rule));
        mTvScoreRuleContent.setText(getContent(rule));
    }

}
