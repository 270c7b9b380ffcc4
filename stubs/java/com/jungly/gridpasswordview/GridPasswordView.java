// Stand-in for GridPasswordView (com.jungly:gridPasswordView), which is not served.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Stand-in: a six-digit code field (a plain EditText) that reports each change and a full entry.
 */
public class GridPasswordView extends EditText {

    /**
     * Fixed at six and attrs are ignored here; the library reads the length from its
     * gpvPasswordLength attribute.
     */
    public static final int LENGTH = 6;

    /**
     * Told the code as typed, and once it is complete.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private OnPasswordChangedListener mListener;
    private boolean mVisible;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        // This view is an EditText here, so EditText methods work on it; the library's view is a
        // LinearLayout of cells.
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener == null) {
                    return;
                }
                String psw = s.toString();
                mListener.onTextChanged(psw);
                if (psw.length() == LENGTH) {
                    mListener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }

    public void togglePasswordVisibility() {
        mVisible = !mVisible;
        setInputType(InputType.TYPE_CLASS_NUMBER
                | (mVisible ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
    }

    private void forceInputViewGetFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
