/*
 * Full-screen text entry dialog that hands the typed text to an OnDialogListener. Finish passes
 * only non-empty text and then closes; cancel calls the listener's cancel and closes. When
 * guidance mode is set before creation, an extra panel with its own finish button is shown and the
 * dialog cannot be cancelled. That finish button calls both listeners only when text was entered,
 * and otherwise shows a toast. Its cancel button does nothing. Guidance mode also pre-fills sample
 * text and animates a hint image.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;

public class TextInputDialog extends Dialog {
  public EditText editText;
  public OnDialogListener dialogListener;
  public OnDialogGuidenceListener dialogGuidenceListener;
  public String text;
  public TextView tv_cancel;
  public TextView tv_finish;
  public TextView tv_finish_guidence;
  public ImageView guide_finish;

  /**
   * Read only in onCreate, which runs when the dialog is first shown, so setShowGuidence must be
   * called before that.
   */
  public boolean isShowGuidence = false;

  public interface OnDialogListener {
    public void finish(String txt);

    public void cancel();
  }

  public interface OnDialogGuidenceListener {
    public void finishWithGuidence(String txt);
  }

  public TextInputDialog(@NonNull Context context, OnDialogListener l) {
    // Starts with no pre-filled text.
    this(context, l, "");
  }

  public TextInputDialog(@NonNull Context context, OnDialogListener l, String text) {
    super(context, R.style.DrawTextInputDialog);
    this.dialogListener = l;
    this.text = text;
  }

  public TextView getTv_finish() {
    return this.tv_finish;
  }

  public boolean isShowGuidence() {
    return isShowGuidence;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zn_dialog_draw_text_input);
    Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

    WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值

    // 让对话框充满全屏
    lp.width = d.getWidth();
    lp.height = d.getHeight();

    getWindow().setAttributes(lp);

    tv_cancel = (TextView) findViewById(R.id.draw_tv_cancel);
    tv_finish = (TextView) findViewById(R.id.draw_tv_finish);
    editText = (EditText) findViewById(R.id.draw_text_input);
    if (!TextUtils.isEmpty(text)) {
      editText.setText(text);
    }
    // Places the cursor after any pre-filled text.
    editText.setSelection(editText.getText().length());
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    // Shows the soft keyboard as soon as the dialog opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    tv_finish.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        String str = editText.getText().toString();
        // Empty text closes the dialog without calling finish or cancel on the listener.
        if (!TextUtils.isEmpty(str)) {
          dialogListener.finish(str);
        }
        dismiss();
      }
    });
    tv_cancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialogListener.cancel();
        dismiss();
      }
    });

    editText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Both finish buttons are enabled only while the field holds text.
        tv_finish.setEnabled(!TextUtils.isEmpty(editText.getText()));
        tv_finish_guidence.setEnabled(!TextUtils.isEmpty(editText.getText()));
      }
    });
    findViewById(R.id.container_drag_text_input_guidence)
        .setVisibility(isShowGuidence ? View.VISIBLE : View.GONE);
    tv_finish_guidence = (TextView) findViewById(R.id.to_draw_tv_finish);
    findViewById(R.id.to_draw_tv_cancel).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // 引导模式下取消按钮不做处理
      }
    });
    tv_finish_guidence.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        String str = editText.getText().toString();
        // Empty text keeps the dialog open and shows a toast; otherwise finish runs before
        // finishWithGuidence, so the guidance listener must be set beforehand.
        if (!TextUtils.isEmpty(str)) {
          dialogListener.finish(str);
          dialogGuidenceListener.finishWithGuidence(str);
          dismiss();
        } else {
          ToastN.show(getContext(), "请输入内容", Toast.LENGTH_SHORT);
        }

      }
    });

    guide_finish = (ImageView) findViewById(R.id.guide_finish_click);
    if (isShowGuidence) {
      Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.draw_click_scale);
      guide_finish.clearAnimation();
      guide_finish.startAnimation(animation);

      // The sample text replaces any text passed to the constructor and also fires the text
      // watcher, enabling both finish buttons.
      editText.setText("0岁");
      editText.setSelection(editText.getText().length());
      // Blocks back-key dismissal, so guidance mode only closes through its finish button.
      setCancelable(false);
    }
  }

  public void setDialogGuidenceListener(OnDialogGuidenceListener dialogGuidenceListener) {
    this.dialogGuidenceListener = dialogGuidenceListener;
  }

  public void setShowGuidence(boolean showGuidence) {
    isShowGuidence = showGuidence;
  }

}
