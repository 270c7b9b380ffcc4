/*
 * Shows a practice question's reference answer in a dimmed dialog pinned near the top of the
 * screen. It can add an analysis line and, when the question has answer keywords, a switch that
 * flips between a simple panel and a detail panel showing the keywords as labels. All setup
 * happens once in the constructor from the passed question. After that, only the click listeners
 * and the switch change what is visible.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.base.util.CollectionUtil;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.widget.LabelsView;
import com.pingan.jar.utils.ScreenUtils;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.xueyuan.res.SwitchView;

public class PracticeHelpDialog extends Dialog {
    public RelativeLayout mHelpLayout;
    public LinearLayout mHelpContent;
    public SwitchView mTipSwitch;
    public RelativeLayout mHelpDetail;
    public LabelsView mLabelsView;
    public TextView mHelpAnswer;
    public TextView mAnalyseView;
    public RelativeLayout mHelpSimple;

    public PracticeHelpDialog(@NonNull Context context, GetQuestionList.Entity.Question question) {
        super(context, R.style.FullHeightDialog);
        setContentView(R.layout.zn_dialog_practice_help_layout);

        // The window settings come after setContentView. The dialog sits at the top, offset 65dp
        // down, and is 28dp narrower than the screen.
        getWindow().setDimAmount(0.3f);
        getWindow().setGravity(Gravity.TOP);
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(context) - CommonUtil.dip2px(context, 28);
        getWindow().getAttributes().y = CommonUtil.dip2px(context, 65);

        mHelpLayout = (RelativeLayout) findViewById(R.id.help_layout);
        mHelpContent = (LinearLayout) findViewById(R.id.help_content);
        mTipSwitch = (SwitchView) findViewById(R.id.tip_switch);
        mHelpDetail = (RelativeLayout) findViewById(R.id.help_detail);
        mHelpAnswer = (TextView) findViewById(R.id.help_answer);
        // The scrolling movement method lets the answer text scroll when it overflows the view's
        // height.
        mHelpAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());
        mHelpAnswer.setText(question.questionAnswer);

        mAnalyseView = (TextView) findViewById(R.id.help_answer_analyse);
        // An empty or null analysis hides the line and clears its text; otherwise the analysis is
        // inserted into a format string resource.
        mAnalyseView.setVisibility(TextUtils.isEmpty(question.answerAnalyse) ? View.GONE : View.VISIBLE);
        mAnalyseView.setText(TextUtils.isEmpty(question.answerAnalyse) ? "" : getContext().getString(R.string.dialogue_practice_help_analyse, question.answerAnalyse));

        mHelpSimple = (RelativeLayout) findViewById(R.id.help_simple);

        // Tapping outside the content closes the dialog.
        mHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Swallow clicks on the content so they don't reach the outer layout
        mHelpContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mTipSwitch.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick() {
                // Checked shows the detail panel and hides the simple one, and unchecked does the
                // reverse, so exactly one of the two panels is visible after each click.
                if (mTipSwitch.isChecked()) {
                    mHelpSimple.setVisibility(View.GONE);
                    mHelpDetail.setVisibility(View.VISIBLE);
                } else {
                    mHelpSimple.setVisibility(View.VISIBLE);
                    mHelpDetail.setVisibility(View.GONE);
                }
            }
        });

        // Labels are filled only when keywords exist. Otherwise the switch is hidden so the panels
        // cannot be toggled from here, and mLabelsView stays null.
        if (!TextUtils.isEmpty(question.answerKeywords)) {
            mLabelsView = (LabelsView) findViewById(R.id.labels);
            mLabelsView.setLabelTextColor(Color.parseColor("#666666"));
            mLabelsView.setLabels(CollectionUtil.toArray(question.getKeywords()));
        } else {
            mTipSwitch.setVisibility(View.GONE);
        }
    }
}
