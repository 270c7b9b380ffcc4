/*
 * Full-width, heavily dimmed tip dialog that states the number of course items, with that number
 * highlighted in colour. Tapping confirm passes the stored coursewareId to the Callback and then
 * dismisses. A tap outside does not close it.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.ScreenUtils;

/**
 * @fileName: SuperviseDialog
 * @packageName: com.pingan.course.module.practicepartner.activity.widget
 */
public class SuperviseDialog extends Dialog {

  public Context mContext;
  public Callback mCallback;
  public int mCourseItemSize;
  public String mCoursewareId;

  public interface Callback {
    void onConfirm(String coursewareId);
  }

  public SuperviseDialog(@NonNull Context context, int courseItemSize, String coursewareId,
      Callback callback) {
    super(context, R.style.dialog_dim_style);
    mContext = context;
    mCourseItemSize = courseItemSize;
    mCoursewareId = coursewareId;
    mCallback = callback;
    setContentView(R.layout.zn_practice_supervise_dialog);
    if (getWindow() != null ) {
      getWindow().setDimAmount(0.88f);
      // Sets the width on the window's attributes object directly, before the dialog is shown.
      getWindow().getAttributes().width = ScreenUtils.getScreenWidth(mContext);
    }

    setCanceledOnTouchOutside(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mCallback != null) {
          mCallback.onConfirm(mCoursewareId);
        }
        dismiss();
      }
    });

    TextView contentTv = findViewById(R.id.content_tv);
    // The string resource formats mCourseItemSize into the tip text.
    String content = mContext.getString(R.string.practice_supervise_dialog_tip, mCourseItemSize);
    SpannableString spannableString = new SpannableString(content);
    ForegroundColorSpan foreSpan = new ForegroundColorSpan(0xffff8839);
    // Highlights the first occurrence of the count's digits; the formatted text must contain them,
    // because a -1 index would give setSpan an invalid range.
    int start = content.indexOf(String.valueOf(mCourseItemSize));
    spannableString.setSpan(foreSpan, start, start + String.valueOf(mCourseItemSize).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    contentTv.setText(spannableString);
  }
}
