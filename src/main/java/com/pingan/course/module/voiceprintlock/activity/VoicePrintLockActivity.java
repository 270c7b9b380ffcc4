/*
 * Runs a voiceprint lock flow as a fixed sequence of fragment steps, chosen by the launch intent's
 * "type" extra. initialize builds the step list, and goToNext shows the entry at mStep in the
 * content container. Each fragment steers the flow through the IVPHandle callbacks: goForward,
 * restart and cancel. The same callbacks also give access to state kept on the activity, namely
 * the account-invalid flag, the registered flag and the speech text. A back press is offered to
 * the current fragment first, which is found by its tag.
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
import com.pingan.course.module.voiceprintlock.activity.BaseVPFragment.VPFragmentType;

import java.util.ArrayList;

@Route(
        group = "声纹",
        name = "声纹锁",
        path = "/ai/VoicePrintLock"
)
public class VoicePrintLockActivity extends BaseActivity implements BaseVPFragment.IVPHandle {

    public static final String TAG = "VoicePrintLockActivity";
    public static final int TYPE_RESET = 0;
    public static final int TYPE_VERIFY = 1;
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_LOGIN = 3;
    public static final String KEY_TYPE = "type";

    public Button mCancelButton;

    public int mCurrentType;
    public boolean isAccountInvalid;
    public boolean isRegistered;
    public String mSpeechText;
    public int mStep = 1;
    public int mMaxStep;
    public ArrayList<VPFragmentType> mList = new ArrayList<>();

    /**
     * Reads KEY_TYPE into mCurrentType when present; without the extra, mCurrentType keeps its
     * field default 0, which is TYPE_RESET. Example: type 3 (TYPE_LOGIN) yields LOGIN, SETUP,
     * VERIFY, so the flow has three steps. Register and reset produce the same four steps, and
     * verify skips both tips and registration.
     */
    private ArrayList<VPFragmentType> getTypeList() {
        if (getIntent().hasExtra(KEY_TYPE)) {
            mCurrentType = getIntent().getIntExtra(KEY_TYPE, TYPE_REGISTER);
        }
        ArrayList<VPFragmentType> list = new ArrayList<>();
        switch (mCurrentType) {
            case TYPE_REGISTER:
                list.add(VPFragmentType.TIPS);
                list.add(VPFragmentType.SETUP);
                list.add(VPFragmentType.REGISTER);
                list.add(VPFragmentType.VERIFY);
                break;
            case TYPE_RESET:
                list.add(VPFragmentType.TIPS);
                list.add(VPFragmentType.SETUP);
                list.add(VPFragmentType.REGISTER);
                list.add(VPFragmentType.VERIFY);
                break;
            case TYPE_VERIFY:
                list.add(VPFragmentType.SETUP);
                list.add(VPFragmentType.VERIFY);
                break;
            case TYPE_LOGIN:
                list.add(VPFragmentType.LOGIN);
                list.add(VPFragmentType.SETUP);
                list.add(VPFragmentType.VERIFY);
                break;
            default:
                break;
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voiceprintlock_init);
        initialize();
    }

    private void initialize() {
        initTitle();
        mList = getTypeList();
        // Starts at the first entry of the list; mMaxStep is the bound that goForward checks
        // before showing another step.
        mStep = 0;
        mMaxStep = mList.size();
        goToNext();
    }

    /**
     * Builds a new fragment for the step type at mStep; SETUP and VERIFY are given mCurrentType,
     * while the others take no arguments.
     */
    private void goToNext() {
        BaseVPFragment fragment = null;
        switch (mList.get(mStep)) {
            case TIPS:
                fragment = VPLInitTipsFragment.newInstance();
                break;
            case SETUP:
                fragment = VPLSetupFragment.newInstance(mCurrentType);
                break;
            case REGISTER:
                fragment = VPLRegisterFragment.newInstance();
                break;
            case VERIFY:
                fragment = VPLVerifyFragment.newInstance(mCurrentType);
                break;
            case LOGIN:
                fragment = AILoginFragment.newInstance();
                break;
            default:
                break;
        }
        replaceFragment(fragment);
    }

    private void initTitle() {
        mCancelButton = findViewById(R.id.vpl_cancel_button);
    }

    /**
     * replace removes the previous step's fragment from R.id.content, and the TAG lets
     * onBackPressed look up whichever step is showing now.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment, TAG);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }


    @Override
    public Button getCancelButton() {
        return mCancelButton;
    }

    @Override
    public String getSpeechText() {
        return mSpeechText;
    }

    /**
     * Moves one entry down the list. Past the last step (for example mStep going from 3 to 4 with
     * four steps) no fragment is shown, an error is logged, and the current fragment stays on
     * screen.
     */
    @Override
    public void goForward() {
        mStep++;
        if (mStep < mMaxStep) {
            goToNext();
        } else {
            ZNLog.e(TAG, "step out of index!!");
        }

    }

    /**
     * Goes back to the first entry of the same list; the flags and the speech text kept on the
     * activity are left as they are.
     */
    @Override
    public void restart() {
        mStep = 0;
        goToNext();
    }

    @Override
    public void cancel() {
        finish();
    }

    /**
     * This flag, the registered flag and mSpeechText live on the activity, so they survive
     * fragment replacement within one run; this class never writes them to storage.
     */
    @Override
    public boolean isAccountInvalid() {
        return isAccountInvalid;
    }

    @Override
    public void setAccountInvalid(boolean isInvalid) {
        isAccountInvalid = isInvalid;
    }

    @Override
    public boolean isVPLRegistered() {
        return isRegistered;
    }

    @Override
    public void setVPLRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    @Override
    public void setSpeechText(String speechText) {
        ZNLog.i(TAG, String.format("setSpeechText = %s",speechText));
        this.mSpeechText = speechText;
    }

    /**
     * The current fragment returns true when it has consumed the back press. If no fragment
     * carries the tag, or it returns false, the activity finishes. The cast holds for every
     * fragment goToNext creates, since each is a BaseVPFragment.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment == null || !((BaseVPFragment) fragment).onBackPressed()) {
            finish();
        }

    }
}
