/*
 * Shows a dialog whose text carries a percentage picked from the score passed at construction,
 * plus a share button that closes it and reports back. The constructor stores the context, score
 * and listener. onCreate then looks up the views, builds the text, and wires the button, in that
 * order. The caller learns of the share through OnCustomDialogListener.back, which always receives
 * true.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

public class NewRecordDialog extends Dialog {
    public Context mContext;
    public Button mShareBtn;
    public double mScore;
    public TextView mDescText;
    public OnCustomDialogListener customDialogListener;

    /**
     * The score is read only once, in initView, so changing mScore after onCreate does not update
     * the text.
     */
    public NewRecordDialog(Context context, double mScore, OnCustomDialogListener customDialogListener) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        this.mScore = mScore;
        this.customDialogListener = customDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        attachListener();
    }

    private void attachListener() {
        mShareBtn.setOnClickListener(confirmListener);
    }

    private void initView() {
        mDescText = (TextView) findViewById(R.id.tv_desc);
        mShareBtn = (Button) findViewById(R.id.btn_share);
        String desc = "";
        // Score bands map to a fixed percentage string. Example: 72.5 falls in [70, 80) and gives
        // "80%". A score above 100, or NaN, matches no band and leaves desc as "".
        if (mScore <= 10) {
            // This first band also catches zero and negative scores.
            desc = "0%";
        } else if (mScore > 10 && mScore < 50) {
            desc = "18%";
        } else if (mScore >= 50 && mScore < 60) {
            desc = "30%";
        } else if (mScore >= 60 && mScore < 70) {
            desc = "70%";
        } else if (mScore >= 70 && mScore < 80) {
            desc = "80%";
        } else if (mScore >= 80 && mScore < 90) {
            desc = "92%";
        } else if (mScore >= 90 && mScore < 95) {
            desc = "95%";
        } else if (mScore >= 95 && mScore <= 100) {
            desc = "99%";
        }

        // The chosen percentage string is formatted into the dialog_new_record_desc resource,
        // which supplies the placeholder it fills.
        mDescText.setText(String.format(mContext.getResources().getString(R.string.dialog_new_record_desc), desc));
    }

    /**
     * 监听结果 由调用此Dialog的Activity监听
     */
    public interface OnCustomDialogListener {
        void back(Dialog dialog, boolean shared);
    }

    /**
     * 分享按钮 监听
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The dialog is dismissed before the callback, so the listener already sees a closed
            // dialog.
            NewRecordDialog.this.dismiss();
            customDialogListener.back(NewRecordDialog.this, true);
        }
    };
}
