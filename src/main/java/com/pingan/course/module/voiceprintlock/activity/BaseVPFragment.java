/*
 * Base class for the voice-print step fragments. On attach it casts the host activity to IVPHandle
 * and creates a CompositeDisposable. On detach it clears the handle and disposes everything added
 * through addDispose. Once the activity is created it calls initCancelButton, which by default
 * shows the host's cancel button wired to cancel; subclasses may override it or use
 * setCancelButtonRestart.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pingan.base.activity.BaseFragment;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.LongVPSDKConvert;
import com.pingan.course.module.voiceprintlock.core.VoicePrintSDKConvert;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseVPFragment extends BaseFragment {
    /**
     * Holds the runtime subclass's simple name, not BaseVPFragment.
     */
    public final String TAG = getClass().getSimpleName();

    public IVPHandle mActivityHandle;
    public CompositeDisposable mCompositeDisposable;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement IVPHandle.
        mActivityHandle = (IVPHandle) activity;

        // A fresh composite is created on each attach, because a disposed one cannot be reused.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCancelButton();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityHandle = null;
        mCompositeDisposable.dispose();
    }

    public String parseSDKError(int errCode, String defaultMsg) {
        // Codes 1000 to 1005 and 2000 all map to the network_timeout string. Any other code
        // returns defaultMsg unchanged.
        switch (errCode) {
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 2000:
                return getString(R.string.network_timeout);
        }
        return defaultMsg;
    }

    public abstract VPFragmentType getType();

    public IVPHandle getActivityHandle() {
        return mActivityHandle;
    }

    public VoicePrintSDKConvert getSDK() {
        return VoicePrintSDKConvert.getInstance();
    }

    public LongVPSDKConvert getLongSDK() {
        return LongVPSDKConvert.getInstance();
    }


    public void cancel() {
        // The null check covers calls made after onDetach has cleared the handle.
        if (mActivityHandle != null) {
            mActivityHandle.cancel();
        }
    }

    public void addDispose(Disposable disposable) {
        // Adding is skipped before the first onAttach. After onDetach the composite is already
        // disposed, so RxJava disposes the added item at once.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void setCancelButtonRestart() {
        // The handle is dereferenced immediately, so this needs an attached fragment. The click
        // listener looks the handle up again at click time.
        getActivityHandle().getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityHandle().restart();
            }
        });
    }

    public void setCancelButtonFinish() {
        getActivityHandle().getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityHandle().cancel();
            }
        });
    }

    public void initCancelButton() {
        getActivityHandle().getCancelButton().setVisibility(View.VISIBLE);
        setCancelButtonFinish();
    }

    public interface IVPHandle {
        void cancel();

        void goForward();

        void restart();

        Button getCancelButton();

        void setSpeechText(String text);

        String getSpeechText();

        void setVPLRegistered(boolean b);

        boolean isVPLRegistered();

        void setAccountInvalid(boolean b);

        boolean isAccountInvalid();
    }

    public enum VPFragmentType {
        TIPS, SETUP, REGISTER, VERIFY, LOGIN
    }
}
