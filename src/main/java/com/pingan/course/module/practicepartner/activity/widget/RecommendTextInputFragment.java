/*
 * Shows a full-screen editor for a recommendation text and, optionally, a name, and hands the
 * edited values back to the host activity as its result. Arguments from either newInstance seed
 * the fields in onViewCreated, and a translucency step lets the content behind show through.
 * TextWatchers keep the "n / max" counters and the finish button in step through refresh. A global
 * layout listener compares the visible window frame with the root height to detect the soft
 * keyboard and lift the clear button above it; onDestroy removes that listener. Finish rejects
 * emoji, then returns RESULT_OK with KEY_CONTENT and KEY_NAME extras.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pingan.base.activity.BaseTitleFragment;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.tools.StringUtils;

import dev.base.app.ui.DisplayUtil;

import java.lang.reflect.Method;

public class RecommendTextInputFragment extends BaseTitleFragment {
    /**
     * KEY_CONTENT and KEY_NAME serve both as argument keys and as result-intent extra keys, so the
     * caller reads the result with the same constants.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";

    public EditText mEditText;

    /**
     * Set when the keyboard is judged shown, so the clear button's margin is applied once per
     * appearance rather than on every layout pass.
     */
    public boolean isKeyUp = false;
    /**
     * Keyboard-detection threshold, set in onViewCreated to one third of the display height.
     */
    public int keyHeight;
    public TextView mDelTv, mLimitTv;
    public TextView mTvFinish;
    public EditText mEditName;
    public TextView mTvLimitName;
    /**
     * Starts as the inflated layout but is reassigned in onViewCreated to the inner root_view; the
     * layout listener is added to and removed from that inner view.
     */
    public View mRootView;
    public Activity mActivity;
    public TextView mTvCancel;

    /**
     * Stores no name or type, so onViewCreated skips the name-field setup.
     */
    public static BaseTitleFragment newInstance(String content) {
        RecommendTextInputFragment fragment = new RecommendTextInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Any non-empty type enables the name field; "1" is simply the value stored here.
     */
    public static BaseTitleFragment newInstance(String content, String teacherName) {
        RecommendTextInputFragment fragment = new RecommendTextInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_NAME, teacherName);
        bundle.putString(KEY_TYPE, "1");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean haveDefaultTitle() {
        return false;
    }

    /**
     * Enables finish only when the main text is non-empty; an empty name does not block saving.
     */
    private void refresh() {
        // Counts UTF-16 chars; 40 and 10 are only shown as maxima here and do not limit input.
        mLimitTv.setText(getLimitStr(mEditText.getText().toString().length(), 40));
        mTvLimitName.setText(getLimitStr(mEditName.getText().toString().length(), 10));
        mTvFinish.setEnabled(!TextUtils.isEmpty(mEditText.getText()));
    }


    @Override
    public ViewGroup createParentView(LayoutInflater inflater) {
        return new FrameLayout(getActivity());
    }


    /**
     * 设置透明activity
     */
    @RequiresApi(api = 16)
    private void translucentActivity(Activity context) {
        // Clears the window and decor backgrounds, then uses reflection to call the hidden
        // Activity methods getActivityOptions and convertToTranslucent; any failure is caught and
        // printed, leaving only the cleared backgrounds.
        try {
            context.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            context.getWindow().getDecorView().setBackgroundDrawable(null);
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(context);
            // The listener type is a nested class of Activity found by simple name; if none
            // matches, the lookup below throws and the catch absorbs it.
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Passes no conversion listener and reuses the options obtained above.
            convertToTranslucent.invoke(context, null, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Example: curr 12, max 40 gives "12 / 40"; the span covers [0, 3), so "12 " is dark grey and
     * "/ 40" keeps the view's own text color.
     */
    public CharSequence getLimitStr(int curr, int max) {
        String limit = curr + " / " + max;
        SpannableString ss = new SpannableString(limit);
        ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, limit.indexOf("/"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the layout's root element are ignored.
        mRootView = inflater.inflate(R.layout.zn_dialog_recommend_text_input, null);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that onViewCreated forced visible.
        CommonUtil.shrinkKeyboard(getActivity());
        // API 16 and below use the older listener-removal name; later versions use the newer one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults are replaced by getString, which yields null for missing keys (the one-argument
        // newInstance leaves name and type null); the TextUtils.isEmpty checks accept null.
        String content = "";
        String name = "";
        String type = "";
        if (getArguments() != null) {
            content = getArguments().getString(KEY_CONTENT);
            name = getArguments().getString(KEY_NAME);
            type = getArguments().getString(KEY_TYPE);
            // Drops exactly the two leading dash characters, so "——abc" becomes "abc".
            if (!TextUtils.isEmpty(name) && name.startsWith("——")) {
                name = name.substring(2);
            }
        }
        mActivity = getActivity();
        // Matches the @RequiresApi(16) on translucentActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            translucentActivity(mActivity);
        }

        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mDelTv = mRootView.findViewById(R.id.del_tv);
        mLimitTv = mRootView.findViewById(R.id.limit_tv);
        // The first three views are looked up in the whole inflated layout, and every lookup after
        // this is inside root_view, so those views must be its descendants.
        mRootView = mRootView.findViewById(R.id.root_view);
        mTvFinish = mRootView.findViewById(R.id.tv_finish);
        mEditText = mRootView.findViewById(R.id.text_input);
        mEditName = mRootView.findViewById(R.id.text_input_name);
        mTvLimitName = mRootView.findViewById(R.id.limit_name_tv);
        // Set before the watcher is attached, so no refresh fires here; the explicit refresh at
        // the end covers it.
        mEditText.setText(content);
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // Requests the soft keyboard so it opens together with the focused editor.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes both counters and the finish state after each edit of the main text.
                refresh();
            }
        });

        // The name field and its counter are shown only for a non-empty type.
        if (!TextUtils.isEmpty(type)) {
            mEditName.setVisibility(View.VISIBLE);
            mTvLimitName.setVisibility(View.VISIBLE);
            mEditName.setText(name);
            mEditText.setHint("请输入推荐语");
            mEditName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only updates the name counter, since the name never affects whether finish
                    // is enabled.
                    mTvLimitName.setText(getLimitStr(mEditName.getText().toString().length(), 10));
                }
            });
        }
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Example: a 1920 px tall display gives a 640 px threshold.
        keyHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight() / 3;
        mDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the main text fires its watcher, so refresh disables finish.
                mEditText.setText("");
                mEditName.setText("");
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling setResult.
                finish();
            }
        });

        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存数据 通知上个页面更新数据
                if (StringUtils.haveEMOJI(mEditText.getText().toString()) || StringUtils.haveEMOJI(mEditName.getText().toString())) {
                    // Blocks saving when either field contains emoji and keeps the editor open.
                    ToastN.show(getContext(), R.string.cant_input_emoji, 0);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_CONTENT, mEditText.getText().toString());
                intent.putExtra(KEY_NAME, mEditName.getText().toString());
                // The activity result must be set before finish() so the caller receives these
                // extras.
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Initial pass so the counters and finish state match the seeded content.
        refresh();
    }

    /**
     * 监听键盘弹出变化 动态改变mDelTv的位置
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The gap between the root view's height and the visible frame's bottom is the
                    // height the keyboard covers.
                    Rect r = new Rect();
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight =
                            getActivity().getWindow().getDecorView().getRootView().getHeight();
                    int heightDifference = screenHeight - r.bottom;
                    // Example: root 1920, visible bottom 1100, gap 820 > 640 shows the clear
                    // button with bottom margin dp2px(20) + 820; while isKeyUp stays true, later
                    // gap changes do not move it.
                    if (heightDifference > 0 && heightDifference > keyHeight && !isKeyUp) {
                        isKeyUp = true;
                        mDelTv.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) mDelTv.getLayoutParams();
                        layoutParams.bottomMargin = DisplayUtil.dp2px(20f) + heightDifference;
                        mDelTv.setLayoutParams(layoutParams);
                    } else if (heightDifference <= keyHeight) {
                        isKeyUp = false;
                        mDelTv.setVisibility(View.GONE);
                    }
                }
            };
}
