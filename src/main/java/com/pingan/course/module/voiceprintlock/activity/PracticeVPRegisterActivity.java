/*
 * Hosts the voice-print registration flow, showing one fragment at a time in R.id.content, always
 * tagged TAG. mStep chooses setup (0), register (1) or verify (2 and above). Fragments drive the
 * flow through IVPHandle: goForward advances, restart returns to setup and cancel finishes. The
 * activity also keeps the speech text and the registered and account flags that the fragments
 * share.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;

@Route(group = "智能陪练声纹",name = "智能陪练 声纹注册",path = "/ai/PracticeVPRegister")
public class PracticeVPRegisterActivity extends BaseActivity implements BaseVPFragment.IVPHandle{

    public static final String TAG = PracticeVPRegisterActivity.class.getSimpleName();

    public int mStep;
    public int mMaxStep = 3;  // 最大的 pages 数

    /**
     * 这是否注册过或者已经启用
     */
    public boolean isRegistered;
    public boolean isAccountInvalid;

    public Button mCancelButton;
    public String mSpeechText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_vp_register);
        initialize();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the current step fragment found by TAG, and the cast requires it to
        // be a BaseVPFragment. The activity finishes when there is no such fragment or when the
        // fragment returns false.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {  //处理空指针
            finish();
            return;
        }
        if (!((BaseVPFragment) fragment).onBackPressed()) {
            finish();
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void goForward() {
        mStep++;
        // With mMaxStep 3, calls from steps 0 and 1 show steps 1 and 2. From step 2, mStep becomes
        // 3 and only an error is logged; later calls keep raising mStep until restart resets it.
        if (mStep < mMaxStep) {
            goToNext();
        } else {
            ZNLog.e(TAG, "step out of index!!");
        }
    }

    @Override
    public void restart() {
        // back 到 setup restart
        mStep = 0;
        goToNext();
    }

    @Override
    public Button getCancelButton() {
        return mCancelButton;
    }

    @Override
    public void setSpeechText(String text) {
        ZNLog.i(TAG, String.format("setSpeechText = %s", text));
        mSpeechText = text;
    }

    @Override
    public String getSpeechText() {
        return mSpeechText;
    }

    @Override
    public void setVPLRegistered(boolean registered) {
        isRegistered = registered;
    }

    @Override
    public boolean isVPLRegistered() {
        return isRegistered;
    }

    @Override
    public void setAccountInvalid(boolean b) {
        this.isAccountInvalid = b;
    }

    @Override
    public boolean isAccountInvalid() {
        return isAccountInvalid;
    }

    private void initialize() {
        // Views are set up first, so mCancelButton exists before the first step fragment asks for
        // it. mStep starts at 0, so the setup step is shown.
        initViews();
        goToNext();
    }

    private void initViews() {
        initTitle();
    }

    private void initTitle() {
        mCancelButton = (Button) findViewById(R.id.vpl_cancel_button);
    }

    private void goToNext() {
        Fragment fragment;
        switch (mStep) {
            case 0:
                fragment = PracticeVPSetupFragment.newInstance();
                break;
            case 1:
                fragment = PracticeVPRegisterFragment.newInstance();
                break;
            default:
                fragment = PracticeVPVerifyFragment.newInstance();
                break;
        }
        replaceFragment(fragment);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the previous step and reusing TAG lets onBackPressed find the current
        // one. No back stack entry is added, so the system back never returns to an earlier step.
        transaction.replace(R.id.content, fragment, TAG);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

}
