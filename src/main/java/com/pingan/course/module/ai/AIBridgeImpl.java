/*
 * Exposes this module's features to other modules through the IAIBridge interface and keeps no
 * state of its own. It answers the module-name property, turns away generic routing, and passes
 * the start, record, stop and verify calls straight to the LongVPSDKConvert and
 * VoicePrintSDKConvert singletons. It reads one registration flag from private shared preferences.
 * The two navigation methods build the same intent for AIMobileVerifyActivity; only the second one
 * waits for a result.
 */
package com.pingan.course.module.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pingan.base.ZNApplication;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.bridge.IAIBridge;
import com.pingan.base.bridge.Property;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.voiceprintlock.core.LongVPSDKConvert;
import com.pingan.course.module.voiceprintlock.core.VoicePrintSDKConvert;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;

import io.reactivex.Flowable;

/**
 * AI 模块对外提供的桥接实现
 */

public class AIBridgeImpl implements IAIBridge {

    @Override
    public Property getProperty(String property) {
        // Only the "module_name" key is answered. Any other key gets null, and so does a null key,
        // because the literal is the receiver of equals and cannot throw.
        if ("module_name".equals(property)) {
            return Property.of("ai");
        }
        return null;
    }

    @Override
    public Bundle route(Context context, String action, Bundle parameters) {
        // Every action gets the not-supported bundle, so callers have to use the typed methods
        // below instead of routing.
        return BridgeFactory.NOT_SUPPORT_RETURN;
    }

    @Override
    public void startUpVP() {
        VoicePrintSDKConvert.getInstance().startUpVPL();
    }

    @Override
    public void startUpLongVP() {
        LongVPSDKConvert.getInstance().startUpVP();
    }

    @Override
    public boolean isLongVPRegistered() {
        // The flag lives in a private preferences file whose name comes from
        // VPLConstant.getSPName(). It reads false until something writes the key as true.
        SharedPreferences preferences = ZNApplication.getZNContext().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        return preferences.getBoolean("key_is_practice_vp_registered", false);
    }

    @Override
    public Flowable<String> startLongRecord(final boolean autoStop) {
        // The singleton's Flowable is returned as it is, and autoStop is passed on unchanged. When
        // autoStop is false, the caller is expected to end recording with stopLongRecord.
        return LongVPSDKConvert.getInstance().startRecord(autoStop);
    }

    @Override
    public void stopLongRecord() {
        LongVPSDKConvert.getInstance().stopRecord();
    }

    @Override
    public Flowable<Boolean> verifyLong(String voiceprintId, String sessionId) {
        return LongVPSDKConvert.getInstance().verify(voiceprintId, sessionId);
    }

    @Override
    public void naviToAIMobileVerifyActivity(Context context,
                                             String activityClassName,
                                             boolean needHint,
                                             String hintContent,
                                             String verificationCode,
                                             boolean needVerifyPassword,
                                             String verificationType) {
        // Each argument is stored under an AIMobileVerifyActivity key constant. Note that
        // verificationCode goes under KEY_TIPS. The activity is started with plain startActivity,
        // so no result comes back to the caller.
        Intent intent = new Intent(context, AIMobileVerifyActivity.class);
        intent.putExtra(AIMobileVerifyActivity.KEY_NEED_SHOW_EXIT_DIALOG, needHint);
        intent.putExtra(AIMobileVerifyActivity.KEY_EXIT_DIALOG_CONTENT, hintContent);
        intent.putExtra(AIMobileVerifyActivity.KEY_NAVI_CLASS, activityClassName);
        intent.putExtra(AIMobileVerifyActivity.KEY_TIPS, verificationCode);
        intent.putExtra(AIMobileVerifyActivity.KEY_NEED_VERIFY_PASSWORD, needVerifyPassword);
        intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_CODE_TYPE, verificationType);
        context.startActivity(intent);
    }

    @Override
    public void naviToAIMobileVerifyActivity(Fragment fragment,
                                             Context context,
                                             String activityClassName,
                                             boolean needHint,
                                             String hintContent,
                                             String verificationCode,
                                             boolean needVerifyPassword,
                                             String verificationType,
                                             int verifyFrom) {
        Intent intent = new Intent(context, AIMobileVerifyActivity.class);
        intent.putExtra(AIMobileVerifyActivity.KEY_NEED_SHOW_EXIT_DIALOG, needHint);
        intent.putExtra(AIMobileVerifyActivity.KEY_EXIT_DIALOG_CONTENT, hintContent);
        intent.putExtra(AIMobileVerifyActivity.KEY_NAVI_CLASS, activityClassName);
        intent.putExtra(AIMobileVerifyActivity.KEY_TIPS, verificationCode);
        intent.putExtra(AIMobileVerifyActivity.KEY_NEED_VERIFY_PASSWORD, needVerifyPassword);
        intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_CODE_TYPE, verificationType);
        // verifyFrom is sent both as an extra and as the request code, so the caller's
        // onActivityResult can tell which flow returned by its request code.
        intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, verifyFrom);
        if (fragment != null) {
            fragment.startActivityForResult(intent, verifyFrom);
        } else {
            // Without a fragment, the context must be an Activity, or the cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, verifyFrom);
        }


    }
}
