/*
 * A dialog the user can't cancel, showing a message and a single confirm button whose click is
 * passed to the caller's CallBack. The button listener doesn't dismiss the dialog, so closing it
 * is up to the callback.
 */
package com.pingan.course.module.ai.face.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

/**
 * 人脸识别成功对话框
 */
public class OpenFaceDectSuccessDialog extends Dialog {
    public CallBack mCallBack;

    public TextView mTvContent;// 文本内容
    public TextView mTvComfirm; // 按钮文案

    public interface CallBack {
        // 确定
        void comfirm();
    }

    public OpenFaceDectSuccessDialog(@NonNull Context context, CallBack callBack, String content, String confirm) {
        super(context, R.style.DialogCommonStyle);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.ai_dialog_orange_success);
        mCallBack = callBack;
        // Back presses and outside taps are ignored, so the confirm button is the only way to
        // respond.
        setCancelable(false);

        mTvComfirm = (TextView) findViewById(R.id.right_btn);
        mTvComfirm.setText(confirm);
        mTvContent = (TextView) findViewById(R.id.content_tv);
        mTvContent.setText(content);
        mTvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null callback makes the button do nothing.
                if (mCallBack != null)
                    mCallBack.comfirm();
            }
        });
    }

}
