/*
 * Shows a two-button confirmation dialog whose title, message, button labels and visibility are
 * fixed at construction. onCreate inflates zn_dialog_notice, initView then binds the views and
 * applies the stored values, and attachListener wires the clicks. Either button reports true or
 * false to the OnCustomDialogListener and then dismisses the dialog.
 */
package com.pingan.course.module.videoupload.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

public class NoticeDialog extends Dialog{
	public Button confirmBtn;
	public Button cancelBtn;
	public TextView tv_content;
	public TextView tv_title;

	public String content;
	public String title;
	public String cancelStr;
	public String confirmStr;
	public boolean isShowTitle;
	public boolean isShowCancelBtn;
	public OnCustomDialogListener customDialogListener;
	public NoticeDialog(Context context, String title, String content, String confirmStr, String cancelStr,
                        boolean isShowTitle, boolean isShowCancelBtn, OnCustomDialogListener customDialogListener , int theme) {
		super(context, theme);
		this.title = title;
		this.content = content;
		this.confirmStr = confirmStr;
		this.cancelStr = cancelStr;
		this.isShowTitle = isShowTitle;
		this.isShowCancelBtn = isShowCancelBtn;
		this.customDialogListener = customDialogListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zn_dialog_notice);

		initView();
		// attachListener must run after initView, because the button fields stay null until
		// findViewById fills them.
		attachListener();
	}
	
	private void attachListener() {
		confirmBtn.setOnClickListener(confirmListener);
		cancelBtn.setOnClickListener(cancelListener);
	}

	private void initView() {
		confirmBtn = findViewById(R.id.btn_confirm);
		cancelBtn = findViewById(R.id.btn_cancel);
		tv_title = findViewById(R.id.tv_title);
		tv_content = findViewById(R.id.tv_content);

		if(isShowTitle){
			tv_title.setVisibility(View.VISIBLE);
		}else{
			tv_title.setVisibility(View.GONE);
		}
		if(isShowCancelBtn){
			cancelBtn.setVisibility(View.VISIBLE);
		}else{
			// With no cancel button, the view with id line is hidden as well.
			cancelBtn.setVisibility(View.GONE);
			findViewById(R.id.line).setVisibility(View.GONE);
		}

		tv_title.setText(title);
		tv_content.setText(content);
		confirmBtn.setText(confirmStr);
		cancelBtn.setText(cancelStr);
	}

	/**
	 * 确定按钮点击监听器
	 */
	public View.OnClickListener confirmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener is called before dismiss(), and customDialogListener must be non-null
			// or the click throws NullPointerException. These listener fields are public and
			// assigned while the object is built, so replacing one before onCreate changes what
			// gets attached.
			customDialogListener.back(NoticeDialog.this,true);
			dismiss();
		}
	};

	/**
	 * 取消按钮点击监听器
	 */
	public View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			customDialogListener.back(NoticeDialog.this,false);
			dismiss();
		}
	};

	public interface OnCustomDialogListener{
		void back(Dialog dialog, boolean confirmed);
	}

}
