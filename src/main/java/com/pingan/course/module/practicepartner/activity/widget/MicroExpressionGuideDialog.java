/*
 * Shows a guide dialog whose text highlights one phrase in a colour and which closes from its
 * confirm button. onCreate sets the layout before calling initView, because findViewById finds the
 * views only once the content view exists.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

public class MicroExpressionGuideDialog extends Dialog {

    public Context context;
    public TextView contentTv;
    public TextView confirmTv;

    public MicroExpressionGuideDialog(@NonNull Context context) {
        super(context, R.style.micro_expression_guide_dialog);
        this.context = context;
    }

    private void initView() {
        // Taps outside do not close the dialog; the confirm button dismisses it.
        setCanceledOnTouchOutside(false);
        contentTv = findViewById(R.id.content);

        String highlight = context.getString(R.string.robot_micro_expression_guide_highlight);
        String content = context.getString(R.string.robot_micro_expression_guide);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.record_pass));
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Only the first occurrence of the highlight is coloured, and the highlight must occur in
        // the content, because indexOf returns -1 otherwise and setSpan rejects a negative start.
        builder.setSpan(span, content.indexOf(highlight), content.indexOf(highlight) + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(builder);

        confirmTv = findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroExpressionGuideDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_dialog_micro_expression_guide);
        initView();
    }
}
