/*
 * An EditText that reports soft-keyboard delete presses through a listener, even when the field is
 * already empty. It wraps the input connection the keyboard talks to. Single-character backward
 * deletes are turned into DEL key events. DEL down events then trim the last character and notify
 * mDelKeyEventListener.
 */
package com.pingan.course.module.login.activity.widget;

import android.content.Context;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 *  android 软键盘删除事件-捕获删除事件
 */
public class DetectDeleteEditText extends EditText {
    //删除键点击监听
    public OnDelKeyEventListener mDelKeyEventListener;

    //删除键监听构造接口
    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    public DetectDeleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetectDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectDeleteEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection handed to the keyboard is wrapped, so both deleteSurroundingText and
        // sendKeyEvent calls pass through DeleteInputConnection.
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * 删除键监听器
     * @param listener 回调函数
     */
    public void setDelKeyEventListener(OnDelKeyEventListener listener){
        this.mDelKeyEventListener = listener;
    }

    private class DeleteInputConnection extends InputConnectionWrapper {
        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A (1, 0) delete is turned into a DEL down/up pair so that it goes through
            // sendKeyEvent below and reaches the listener. Because the down event returns false,
            // the && skips sending the up event.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the DOWN half of DEL is handled here; every other event, DEL up included, goes
            // to the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                String text = DetectDeleteEditText.this.getText().toString();
                // The last character is removed whatever the cursor position, and the cursor is
                // put at the end. On empty text nothing is removed, but the listener below still
                // fires.
                if(text.length() > 0){
                    text = text.substring(0,text.length()-1);
                    DetectDeleteEditText.this.setText(text);
                    Selection.setSelection(DetectDeleteEditText.this.getText(),text.length());
                }
                if (mDelKeyEventListener != null) {
                    mDelKeyEventListener.onDeleteClick();
                }
                // Returning false keeps the DOWN event away from the wrapped connection, so the
                // default deletion does not also run.
                return false;
            }

            return super.sendKeyEvent(event);
        }
    }
}
