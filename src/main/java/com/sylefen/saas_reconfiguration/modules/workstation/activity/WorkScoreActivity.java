/*
 * Lets the current user give a score from 0 to 100, with an optional or required comment, for one
 * app submission. start passes an AppsInfoVo and opens the screen for a result with request code
 * 2222. onCreate closes at once if that extra is missing; otherwise it copies the name, tip and
 * submission id and calls initView. initView looks for the current user among the app's score
 * users and, if that user has already scored, fills in the earlier score and comment. The submit
 * button and back key go through submitScore and handleBack, and whether scoreUser was found
 * decides if leaving asks for confirmation.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.SubmitScoreVo;

import app.base.BaseActivity2;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.widget.HeaderBar;
import app.workstation.listener.WorkScoreCancelCallback;
import app.workstation.listener.WorkScoreClickListener;
import app.workstation.listener.WorkScoreFinishCallback;
import app.workstation.listener.WorkScoreSubmitCallback;

import java.util.List;

/** 校友评分 */
public class WorkScoreActivity extends BaseActivity2 {
	@BindView(id = R.id.mHeader)
	public HeaderBar header;
	@BindView(id = R.id.mTvScoreTips)
	public TextView tipsView;
	@BindView(id = R.id.mEdtScore)
	public EditText scoreInput;
	@BindView(id = R.id.mIvCommentRequireFlag)
	public ImageView requireFlagIcon;
	@BindView(id = R.id.mEdtEvaluate)
	public EditText contentInput;
	@BindView(id = R.id.mTvSubmit)
	public ColorTextView submitButton;
	
	public long submitId;
	public String appsName;
	public String scoreTip;
	/**
	 * Set by initView only when the current user's id appears in the app's score user list; it
	 * stays null otherwise, which makes handleBack ask before leaving.
	 */
	public ScoreUserInfoVo scoreUser;
	public AppsInfoVo appsInfo = null;
	
	@Override
	public void setLayout() {
		setContentView(R.layout.work_score_activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appsInfo = (AppsInfoVo) this.getIntent().getSerializableExtra("appsInfoVo");
		if(appsInfo==null){
			this.finish();
			return;
		}
		appsName= appsInfo.getAppsName();
		scoreTip= appsInfo.getScoreTip();
		submitId = appsInfo.getSubmitId();
		this.initView();
	}
	
	public final void initView() {
		this.header.setup(appsName, new WorkScoreFinishCallback(this));
		// An empty or null tip hides the tip row instead of showing a blank line.
		if (TextUtils.isEmpty(scoreTip)) {
			this.tipsView.setVisibility(View.GONE);
		}else {
			this.tipsView.setText(scoreTip);
			this.tipsView.setVisibility(View.VISIBLE);
		}
		// The required-comment marker shows only when isRequireToContent is 1; submitScore
		// enforces the same rule.
		this.requireFlagIcon.setVisibility(appsInfo.getIsRequireToContent()==1?View.VISIBLE:View.GONE);
		ColorApplier.applyTextViewColor(this.submitButton, ThemeUtils.getAccentColor(), true);
		this.submitButton.setOnClickListener(new WorkScoreClickListener(this));
		
		List<ScoreUserInfoVo> scoredUserList = appsInfo.getScoreUserList();
		if (!CommonUtils.isCollectionEmpty(scoredUserList)) {
			for (ScoreUserInfoVo user: scoredUserList) {
				// Ids are compared as strings, so the numeric user id is converted with
				// String.valueOf before matching the stored user id.
				if (UserPrefs.getUserId().equals(String.valueOf(user.getId()))) {
					// scoreUser is kept even when that user has not scored yet; only a user with
					// isScore 1 gets the fields prefilled and ends the search with return.
					scoreUser = user;
					if(scoreUser.getIsScore()==1) {
						scoreInput.setText(String.valueOf(scoreUser.getScore()));
						// Moves the cursor to the end of the prefilled score, for example after
						// both digits of 85.
						scoreInput.setSelection(String.valueOf(scoreUser.getScore()).length());
						if (!TextUtils.isEmpty(scoreUser.getContent())) {
							contentInput.setText(scoreUser.getContent());
						}
						return;
					}
				}
			}
		}
	}
	
	/** 触发回退键时的处理 */
	public final void handleBack() {
		// A user who is not in the score list sees the exit confirmation dialog; a listed user
		// leaves directly.
		if (this.scoreUser == null) {
			showExitDialog();
		} else {
			this.finish();
		}
	}
	
	/** 展示退出确认对话框 */
	public final void showExitDialog() {
		new ConfirmDialog(this.context, this.getString(R.string.work_score_activity_008),
				new WorkScoreCancelCallback(this)).show();
	}
	
	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	public final void submitScore() {
		// Checks run in order and stop at the first failure: an empty score, then a score outside
		// 0..100 (101 or -1 is refused, while 0 and 100 pass), then a missing comment when one is
		// required.
		String score = this.scoreInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.scoreInput.getText().toString().trim())) {
			this.showMessage(this.getString(R.string.work_score_activity_003));
			return;
		}
		int scoreInt=Integer.parseInt(score);
		if (scoreInt > 100 || scoreInt < 0) {
			this.showMessage(this.getString(R.string.work_score_activity_004));
			return;
		}
		if(appsInfo.getIsRequireToContent()==1 && TextUtils.isEmpty(this.contentInput.getText().toString().trim())){
			this.showMessage(this.getString(R.string.work_score_activity_005));
			return;
		}
		SubmitScoreVo submitVo = new SubmitScoreVo();
		submitVo.setScore(Integer.parseInt(this.scoreInput.getText().toString().trim()));
		submitVo.setContent(this.contentInput.getText().toString().trim());
		// The toast is shown before the request is sent; WorkScoreSubmitCallback receives the
		// outcome.
		this.showToast(this.getString(R.string.work_score_activity_006));
		ApiClient.submitScore(submitId,submitVo, new WorkScoreSubmitCallback(this));
	}
	
	public static void start(Context context, AppsInfoVo appsInfoVo) {
		Intent intent = new Intent(context, WorkScoreActivity.class);
		intent.putExtra("appsInfoVo",appsInfoVo);
		((Activity)context).startActivityForResult(intent,2222);
	}

    // Accessors used by this screen's helpers.
    public static WorkScoreActivity getContext(WorkScoreActivity activity) {
        return activity;
    }

    public static void showErrorToast(WorkScoreActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void goBack(WorkScoreActivity activity) {
        activity.handleBack();
    }

    public static void triggerSubmit(WorkScoreActivity activity) {
        activity.submitScore();
    }

    // Accessors used by this screen's helpers.
    public static void showSuccessToast(WorkScoreActivity activity, String msg) {
        activity.showToast(msg);
    }
}
