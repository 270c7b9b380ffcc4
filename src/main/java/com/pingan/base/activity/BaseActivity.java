/*
 * Base activity that screens extend: it opens fragments in separate detail activities, manages a
 * title bar, holds a waiting dialog and tracks when the app goes to the background and comes back.
 * Every Push/start helper stores the fragment in the single shared slot
 * Global.getInstance().mDetailFragment and puts its hashCode under "hash" in the Intent before
 * launching, so a later push overwrites the slot. The *ForResult helpers keep one
 * OnFragmentResultListener in mFragListener, which onActivityResult and onBackStackChanged call.
 * getResources pins the font scale to 1, and onStop/onRestart flip isActive and post background
 * and foreground events.
 */
package com.pingan.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.base.event.AppBackgroundEvent;
import com.pingan.base.event.AppForegroundEvent;
import com.pingan.base.util.AppUtils;
import com.pingan.base.util.ContextManager;
import com.pingan.base.util.Global;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.PAData;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.ui.ShowChrysanthemum;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.Service.ErrorLogManager;

import common.support.app.base.activity.SupportBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Lint checks for manifest registration and newer APIs are silenced for the whole class, since
 * subclasses are the registered activities and API levels are checked at run time where needed.
 */
@SuppressLint({"Registered", "NewApi"})
public class BaseActivity extends SupportBaseActivity implements OnBackStackChangedListener, BaseView {
    public static final String TAG = "BaseActivity";

    // Receives results for fragments started through the *ForResult helpers: from onActivityResult
    // with the launched activity's result, and from onBackStackChanged with mRequestCode,
    // mFragResult and mData.
    public interface OnFragmentResultListener {
        void onFragmentResult(int requestCode, int resultCode, Intent data);
    }

    public TextView mTitleView = null;
    public Button mLeftNav = null;
    public Button mRightNav = null;
    // Created in onCreate, so addWaiting and cancelWaiting must only run after onCreate.
    public ShowChrysanthemum mWaitingDialog = null;
    // Starts true so the first launch is not treated as a return from the background; onStop sets
    // it false when the whole app leaves the foreground, and onRestart sets it back to true.
    public boolean isActive = true;
    public String from = null;
    // True only between this activity's own onResume and onPause.
    public boolean isForeground = false;
    // Only one listener is kept: each *ForResult call replaces the previous one, and calling it
    // does not clear it.
    public OnFragmentResultListener mFragListener = null;
    // This class never assigns these three fields, so onBackStackChanged passes 0, 0 and null
    // unless other code sets them first.
    public int mFragResult = 0;
    public int mRequestCode = 0;
    public Intent mData = null;

    // Reads the count once and queues that many pops. Pops run asynchronously, so with 3 entries,
    // 3 pops are queued and the stack is empty only after the fragment manager has run them.
    public void PopFragments() {
        FragmentManager fm = getSupportFragmentManager();
        int cnt = fm.getBackStackEntryCount();
        while (cnt-- > 0) {
            fm.popBackStack();
        }
    }

    // On an empty back stack nothing is queued.
    public void PopOneFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    public void PushFragmentToDetails(PublicBaseFragment fragment) {
        PushFragmentToDetails(fragment, null);
    }

    public void PushFragmentToDetails(PublicBaseFragment fragment, String tag) {
        PushFragmentTo(fragment, tag, 0);
    }

    // The same code reaches mFragListener through onActivityResult when DetailActivity returns.
    public void PushFragmentToDetailsForResult(PublicBaseFragment fragment, int code, OnFragmentResultListener listener) {
        mFragListener = listener;
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        startActivityForResult(intent, code);
    }

    // The pops act on this activity's own back stack, while the fragment opens in a new
    // DetailActivity.
    public void PushFragmentToDetailsWithPopAll(PublicBaseFragment fragment) {
        PopFragments();
        PushFragmentToDetails(fragment);
    }

    // Same handoff as PushFragmentTo, but it opens TransparentActivity and requests no result.
    public void PushFragmentToTransparent(PublicBaseFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, TransparentActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    // Like PushFragmentTo, plus an "immersive_bar" flag. synchronized takes this activity's lock,
    // so it only orders pushes made through the same activity instance.
    public synchronized void PushImmersiveFragmentTo(PublicBaseFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        intent.putExtra("immersive_bar", true);
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    // The fragment is written to the Global slot before startActivity, so the slot is already
    // filled when the launch is requested. The tag and id do not affect the Intent.
    public synchronized void PushFragmentTo(PublicBaseFragment fragment, String tag, int id) {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    // landscape selects DetailLandActivity instead of DetailActivity; nothing else in the Intent
    // changes.
    @SuppressLint("NewApi")
    public synchronized void PushFragmentTo(PublicBaseFragment fragment, String tag, int id, boolean landscape) {
        Intent intent = new Intent();
        if (landscape) {
            intent.setClass(this, DetailLandActivity.class);
        } else {
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    public synchronized void PushFragmentToAutoOrient(PublicBaseFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, DetailAutoOrientActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    // Adds a "full_screen" flag to the same handoff that PushFragmentTo uses.
    public synchronized void PushFullScreenFragmentTo(PublicBaseFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        intent.putExtra("full_screen", true);
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    // Landscape uses DetailHWLandActivity, otherwise DetailHWActivity, with the same slot-and-hash
    // handoff.
    @SuppressLint("NewApi")
    public synchronized void PushFragmentToHW(PublicBaseFragment fragment, String tag, int id, boolean landscape) {
        Intent intent = new Intent();
        if (landscape) {
            intent.setClass(this, DetailHWLandActivity.class);
        } else {
            intent.setClass(this, DetailHWActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    public void ShowDialogFragment(PublicBaseFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        ZNLog.d("qqqqq","");
        Global.getInstance().mDetailFragment = fragment;
        this.startActivity(intent);
    }

    // Forces the font scale to 1 on every call, so text ignores the system font-size setting. The
    // Configuration obtained from super is changed in place before it is applied.
    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics display = res.getDisplayMetrics();
        if (res != null && config.fontScale != (float)1) {
            config.fontScale = 1;
            // On API 17 and later the pinned configuration is used through a new configuration
            // context. Before that, the existing resources are updated in place.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = createConfigurationContext(config).getResources();
                // With fontScale now 1, scaledDensity becomes equal to density. For example, a
                // density of 3.0 with system scale 1.3 gives 3.0 instead of 3.9.
                display.scaledDensity = display.density * config.fontScale;
            } else {
                res.updateConfiguration(config, display);
            }
        }
        return res;
    }

    // Registers the listener, then starts the portrait or landscape detail activity for a result
    // under requestCode.
    @SuppressLint("NewApi")
    public void startDialogFragmentForResult(PublicBaseFragment fragment, int requestCode, OnFragmentResultListener listener, boolean landscape) {
        mFragListener = listener;
        Intent intent = new Intent();
        if (landscape) {
            intent.setClass(this, DetailLandActivity.class);
        } else {
            ZNLog.d(TAG,"startDialogFragmentForResult ...");
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * 有进出场动画
     *
     * @param fragment
     * @param requestCode
     * @param listener
     * @param landscape
     */
    public void startForResultWithAni(PublicBaseFragment fragment, int requestCode, OnFragmentResultListener listener, boolean landscape, int anim) {
        mFragListener = listener;
        Intent intent = new Intent();
        if (landscape) {
            intent.setClass(this, DetailLandActivity.class);
        } else {
            ZNLog.d(TAG, "startDialogFragmentForResult ...");
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivityForResult(intent, requestCode);
            // overridePendingTransition must run right after the activity is started to apply to
            // that transition. It always uses push_up_in and hold_ani, and any failure is only
            // logged.
            try {
                overridePendingTransition(R.anim.push_up_in, R.anim.hold_ani);
            } catch (Exception e) {
                ZNLog.printStacktrace(e);
            }

    }

    // HW counterpart of startDialogFragmentForResult: DetailHWLandActivity or DetailHWActivity,
    // started for a result.
    @SuppressLint("NewApi")
    public void startHWDialogFragmentForResult(PublicBaseFragment fragment, int requestCode, OnFragmentResultListener listener, boolean landscape) {
        mFragListener = listener;
        Intent intent = new Intent();
        if (landscape) {
            intent.setClass(this, DetailHWLandActivity.class);
        } else {
            ZNLog.e(TAG, "startDialogFragmentForResult ...");
            intent.setClass(this, DetailHWActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        Global.getInstance().mDetailFragment = fragment;
        this.startActivityForResult(intent, requestCode);
    }

    // For an Intent the caller builds; only the listener is recorded here.
    public void startFragmentForResult(Intent intent, int requestCode, OnFragmentResultListener listener) {
        mFragListener = listener;
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    // Sets this activity's own result, which its launcher receives in onActivityResult once this
    // activity finishes.
    public void setFragmentResult(int code, Intent data) {
        setResult(code, data);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The lookup is cached. If the layout has no titletext, the title is silently dropped and
        // the lookup is repeated on the next call.
        if (mTitleView == null)
            mTitleView = (TextView) findViewById(R.id.titletext);
        if (mTitleView != null)
            mTitleView.setText(title);
    }

    public void setLeftNaviImg(int imgId) {
        // Unlike setTitle, there is no null check, so the layout must contain leftbutton.
        if (mLeftNav == null)
            mLeftNav = (Button) findViewById(R.id.leftbutton);
        mLeftNav.setBackgroundResource(imgId);
        mLeftNav.setVisibility(View.VISIBLE);
    }

    public void setRightNaviImg(int imgId) {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);
        // Clears any text so only the image shows. The drawable is loaded through the font-pinned
        // getResources.
        mRightNav.setText(null);
        mRightNav.setBackgroundDrawable(getResources().getDrawable(imgId));
        mRightNav.setVisibility(View.VISIBLE);
    }

    public void setLeftNavNone() {
        if (mLeftNav == null)
            mLeftNav = (Button) findViewById(R.id.leftbutton);
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        mLeftNav.setVisibility(View.INVISIBLE);
    }

    public void setRightNaviNone() {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);
        mRightNav.setVisibility(View.INVISIBLE);
    }

    public void setLeftOnClick(View.OnClickListener listener) {
        if (mLeftNav == null)
            mLeftNav = (Button) findViewById(R.id.leftbutton);
        mLeftNav.setOnClickListener(listener);
    }

    public void setRightOnClick(View.OnClickListener listener) {
        if (mRightNav == null)
            mRightNav = (Button) findViewById(R.id.rightbutton);
        mRightNav.setOnClickListener(listener);
    }

    // Shows the black back image and finishes this activity on tap.
    public void setLeftBack() {
        setLeftNaviImg(R.drawable.common_left_button_black);
        setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        try {
            // requestWindowFeature must come before any content is set and throws otherwise, so
            // failures are only logged.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e) {
            ZNLog.printStacktrace(e);
        }
        // The entry added to the shared activities list is removed in onDestroy.
        PinganBaseApplication.activities.add(this);
        mWaitingDialog = new ShowChrysanthemum(this);
        mWaitingDialog.setNoWaitText();
        ZNLog.d("---name.activity=", ""+getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // 销毁标题
        Global.RecycleBmp(mLeftNav);
        Global.RecycleBmp(mRightNav);
        PinganBaseApplication.activities.remove(this);
        ZNLog.d(TAG, "activity onDestroy "+this);

        super.onDestroy();
        List<Activity> list = PinganBaseApplication.activities;
    }

    @Override
    public void addWaiting() {
        mWaitingDialog.show();
    }

    @Override
    public void cancelWaiting() {
        mWaitingDialog.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stored language is reapplied before the listener runs, so its resources match the
        // user's choice. The listener receives every result regardless of requestCode, so it must
        // filter for itself.
        changeLanguage();
        if (mFragListener != null) {
            mFragListener.onFragmentResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = getSupportFragmentManager();
        // Fires once no fragment tagged "dialog" remains, then unregisters itself, so each
        // registration delivers at most one callback.
        if (fm.findFragmentByTag("dialog") == null) {
            if (mFragListener != null) {
                mFragListener.onFragmentResult(mRequestCode, mFragResult, mData);
            }
            fm.removeOnBackStackChangedListener(this);
        }
    }

    public String getFrom() {
        // Null and empty both return "", so callers never receive null.
        if (TextUtils.isEmpty(from)) {
            return "";
        }
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public boolean isForeground() {
        return isForeground;
    }

    // Applies the language stored under KEY_APP_LANGUAGE only when it differs from the current
    // locale string and matches en_US, zh_TW or zh_CN (the Locale.toString forms). For example,
    // stored "zh_TW" with current "en_US" switches to Locale.TAIWAN. A missing preference does
    // nothing, an unknown value is logged and left unapplied, and exceptions are swallowed.
    public void changeLanguage() {
        Configuration config;
        try {
            Resources resources = getResources();
            config = resources.getConfiguration();
            String language = PreferenceUtils.getStringVal("KEY_APP_LANGUAGE", null);
            if (config != null && config.locale != null && language != null) {
                if (config.locale.toString() != null && !(config.locale.toString()).equals(language)) {
                    if (language.equals(Locale.US.toString())) {
                        config.locale = Locale.US;
                    } else if (language.equals(Locale.TAIWAN.toString())) {
                        config.locale = Locale.TAIWAN;
                    } else if (language.equals(Locale.CHINA.toString())) {
                        config.locale = Locale.CHINA;
                    } else {
                        ZNLog.e(TAG, "unknown language");
                        return;
                    }

                    DisplayMetrics dm = resources.getDisplayMetrics();
                    // Both the activity's and the application's resources are updated, so strings
                    // loaded through the application context switch too.
                    resources.updateConfiguration(config, dm);
                    getApplicationContext().getResources().updateConfiguration(config, dm);
                }
            }
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        // Only the PAData call is guarded, so its failure cannot skip removing this context from
        // ContextManager.
        try {
            PAData.onPause(this);
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
        }
        ContextManager.delActivityContext(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause: the context is added here and removed there, and isForeground is
        // true only in between.
        PAData.onResume(this);
        ContextManager.addActivityContext(this);
        isForeground = true;
    }

    @Override
    public void onRestart() {
        ZNLog.d(TAG,"activity onRestart 启动了");
        // Runs only for an instance that onStop marked inactive when the app left the foreground.
        // It logs an event with two resource strings, starts the error-log pull service, posts
        // AppForegroundEvent and refreshes the HTTP timestamp. Resetting isActive makes this
        // happen once per return.
        if (!isActive) {
            String mtd = getResources().getString(R.string.common_start_activation);
            String label = getResources().getString(R.string.common_show_activation);
            PAData.onEvent(getApplicationContext(), mtd, label, "");

            isActive = true;
            ZNLog.d(TAG, "activity onRestart 从后台点击进来了");
            ErrorLogManager.startPullService(getApplicationContext(), "com.pingan.zhiniao.action.PERFORM");
            EventBus.getDefault().post(new AppForegroundEvent());
            HttpCore.getInstance().updateTimeStamp();
        }
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Checked after super.onStop: moving between this app's own activities keeps the app in
        // the foreground, so only a real move to the background marks this instance inactive,
        // resets "tips_times" and posts AppBackgroundEvent.
        if (AppUtils.isAppOnForeground() == false) {
            ZNLog.d(TAG, "activity onStop 进入后台 了");
            isActive = false;
            PreferenceUtils.saveBooleanVal("tips_times", false);
            //发一个事件，通知App进入后台
            EventBus.getDefault().post(new AppBackgroundEvent());
        }
    }

    /********************* Begin of EventBus Methods ********************************************************/
    public void onEvent(){

    }

    public void onEventBackground(){

    }

    public void onEventAsync(){

    }

    public void onEventMainThread() {

    }
    /********************* End of EventBus Methods ********************************************************/

    public boolean isActive() {
        return isActive;
    }

    public int getResColor(int nId) {
        // Goes through the overridden getResources, so the colour comes from the font-pinned
        // resources.
        return getResources().getColor(nId);
    }

}
