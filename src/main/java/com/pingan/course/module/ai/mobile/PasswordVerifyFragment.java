/*
 * Builds a password form in code: a masked password field, a confirm button and a text link that
 * switches to SMS verification. Confirm sends the typed text to the server through
 * ValidatePassword, with a waiting indicator shown until either callback runs. On a successful
 * reply the password is handed to the host activity's onVerifySuccess. mIActivity is set only in
 * onActivityCreated and only when the host implements MobileVerifyContract.IActivity, so each use
 * of it is null-checked.
 */
package com.pingan.course.module.ai.mobile;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.activity.BaseTitleFragment;
import com.pingan.base.module.http.api.learlogin.ValidatePassword;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;

/**
 * Checks the account password before a sensitive step; the user may switch to an SMS code
 * instead.
 */
public class PasswordVerifyFragment extends BaseTitleFragment {

    public EditText mPasswordEdit;
    public Button mCompleteButton;
    public MobileVerifyContract.IActivity mIActivity;

    public static PasswordVerifyFragment newInstance() {
        return new PasswordVerifyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // 16dp in pixels, truncated rather than rounded; for example, density 2.75 gives 44.
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mPasswordEdit = new EditText(inflater.getContext());
        mPasswordEdit.setHint("Password");
        // The class and variation flags are combined so that characters are masked as they are
        // typed.
        mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(mPasswordEdit);

        mCompleteButton = new Button(inflater.getContext());
        mCompleteButton.setText(R.string.confirm);
        mCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the button is clicked, so the text current at that moment
                // is verified; an empty field is handled inside verifyPassword.
                verifyPassword(mPasswordEdit.getText().toString());
            }
        });
        root.addView(mCompleteButton);

        TextView useCode = new TextView(inflater.getContext());
        useCode.setText("Verify with an SMS code instead");
        useCode.setPadding(0, pad, 0, 0);
        useCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when the host does not implement the interface, in which case the link does
                // nothing.
                if (mIActivity != null) {
                    mIActivity.changeVerifyMethod();
                }
            }
        });
        root.addView(useCode);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof MobileVerifyContract.IActivity) {
            mIActivity = (MobileVerifyContract.IActivity) getActivity();
        }
        setBaseTile($(R.string.face_verify_mobile_title));
    }

    private void verifyPassword(final String password) {
        // An empty password stops here, before any request is made and before the waiting
        // indicator appears.
        if (TextUtils.isEmpty(password)) {
            ToastN.show(getActivity(), "Please enter your password", Toast.LENGTH_SHORT);
            return;
        }
        // Each of the two callbacks below calls cancelWaiting, so the indicator is removed whether
        // the request succeeds or fails.
        addWaiting();
        ZNApiExecutor.execute(new ValidatePassword(password).build(), new ZNApiSubscriber<ValidatePassword.Entity>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
                ToastN.show(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ValidatePassword.Entity entity) {
                cancelWaiting();
                // Both flags must be true; a null entity also counts as a failure.
                if (entity != null && entity.isSuccess() && entity.isSuccessful()) {
                    if (mIActivity != null) {
                        // The first argument is always null from this screen, and the password
                        // that was verified is passed on.
                        mIActivity.onVerifySuccess(null, password);
                    }
                } else {
                    // A null entity shows an empty message.
                    ToastN.show(getActivity(), entity == null ? "" : entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }, this);
    }
}
