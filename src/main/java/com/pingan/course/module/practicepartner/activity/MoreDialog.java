/*
 * Shows a menu dialog with two rows and an empty area. A click on either row goes to the caller
 * through OnCustomDialogListener: the record row passes true and the question row passes false. A
 * tap on the empty area closes the dialog. Every dismiss, whichever path causes it, posts a
 * MoreDlgEvent on the default EventBus so the host can reset its own UI.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.event.MoreDlgEvent;

import de.greenrobot.event.EventBus;

public class MoreDialog extends Dialog {
    public View empty_view;
    public RelativeLayout rl_record;
    public RelativeLayout rl_sign_question;
    /**
     * Supplied at construction. It receives the dialog itself; the row clicks never close the
     * dialog, so the listener has to call dismiss.
     */
    public OnCustomDialogListener customDialogListener;

    public MoreDialog(Context context, OnCustomDialogListener customDialogListener) {
        super(context, R.style.loading_dialog_msg);
        this.customDialogListener = customDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_popup_more);
        initView();
        // initView must run first, because it fills the view fields that get the listeners here.
        attachListener();
    }

    private void attachListener() {
        rl_record.setOnClickListener(recordListener);
        rl_sign_question.setOnClickListener(questionListener);
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        empty_view = findViewById(R.id.empty_view);
        rl_record = (RelativeLayout) findViewById(R.id.rl_record);
        rl_sign_question = (RelativeLayout) findViewById(R.id.rl_sign_question);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after the base dismiss, so the host's handler runs for empty-area taps and
        // host-initiated dismisses alike.
        EventBus.getDefault().post(new MoreDlgEvent());
    }

    /**
     * 监听结果 由调用此Dialog的Activity监听
     */
    public interface OnCustomDialogListener {
        void back(Dialog dialog, boolean withDraw);
    }

    /**
     * 我的成绩 监听
     */
    public View.OnClickListener recordListener = new View.OnClickListener() {
        public void onClick(View v) {
            customDialogListener.back(MoreDialog.this, true);
        }
    };

    /**
     * 我的提问 监听
     */
    public View.OnClickListener questionListener = new View.OnClickListener() {
        public void onClick(View v) {
            customDialogListener.back(MoreDialog.this, false);
        }
    };
}
