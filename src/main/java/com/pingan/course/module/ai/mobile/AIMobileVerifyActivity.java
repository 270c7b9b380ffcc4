/*
 * Hosts the phone verification flow. It reads intent extras to place either a password fragment or
 * an SMS code fragment into verify_container. Both fragments report back through
 * MobileVerifyContract.IActivity. On success it starts the activity class named in the extras,
 * passing the code, password, bound mobile and entry source, with the source also used as the
 * request code. Whatever result comes back is copied to this activity's result before it finishes,
 * and Back presses go to BaseTitleFragment children first.
 */
package com.pingan.course.module.ai.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.activity.BaseTitleFragment;
import com.pingan.base.util.CollectionUtil;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.LoginBusiness;

import java.util.List;

/**
 * Registers this screen with ARouter under the "/ai/AIMobileVerify" path.
 */
@Route(group = "声纹", name="AI模块 手机验证码界面", path = "/ai/AIMobileVerify")
public class AIMobileVerifyActivity extends BaseActivity implements MobileVerifyContract.IActivity{
    public static final String TAG = "AIMobileVerifyActivity";
    /**
     * A boolean extra: true selects password verification, while false or absent selects SMS code
     * verification.
     */
    public static String KEY_NEED_VERIFY_PASSWORD = "need_verify_password";
    public static String KEY_TIPS = "tips";
    public static String KEY_EXIT_DIALOG_CONTENT = "exit_dialog_content";
    public static String KEY_NEED_SHOW_EXIT_DIALOG = "need_show_exit_dialog";
    public static String KEY_VERIFY_CODE_TYPE = "verify_code_type";


    /**
     * Holds the fully qualified class name passed to Class.forName in onVerifySuccess.
     */
    public static String KEY_NAVI_CLASS = "class";

    /**
     * Read as an int with default 0 and reused as the request code when the next screen is
     * started.
     */
    public static String KEY_VERIFY_FROM = "verify_from";//记录从哪个界面进来的
    public static int VERIFY_TYPE_CODE = 2;//验证码校验
    public static int VERIFY_TYPE_PASSWORD = 1;//密码校验
    /**
     * Set only in initData, and compared with VERIFY_TYPE_PASSWORD to pick the fragment.
     */
    public int mVerifyType;//校验方式 1.密码 2.验证码

    public String mTypeTips;//不同类型的提示文字

    public String mVerifyCodeType;//获取验证码时使用的类型

    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_VERIFY_CODE = "verifyCode";//校验成功后的verifyCode


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain verify_container, since every fragment transaction here targets
        // it.
        setContentView(R.layout.activity_face_verify);
        initialize();
    }

    private void initialize() {
        initData();
    }

    private void initData() {
        //根据传入参数设置当前的校验类型
        mVerifyType = getIntent().getBooleanExtra(KEY_NEED_VERIFY_PASSWORD, false)
                ? VERIFY_TYPE_PASSWORD : VERIFY_TYPE_CODE;//默认是验证码校验
        mTypeTips = getIntent().getStringExtra(KEY_TIPS);
        mVerifyCodeType = getIntent().getStringExtra(KEY_VERIFY_CODE_TYPE);
        // Runs after all three fields are read because setVerifyType passes the tips and code type
        // to the fragment.
        setVerifyType();
    }

    private void setVerifyType() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace keeps a single verify fragment in the container, and because this runs on every
        // onCreate, a recreated activity gets a fresh fragment.
        if (mVerifyType == VERIFY_TYPE_PASSWORD) {
            PasswordVerifyFragment fragment = PasswordVerifyFragment.newInstance();
            transaction.replace(R.id.verify_container, fragment);
        } else {
            CodeVerifyFragment fragment = (CodeVerifyFragment) CodeVerifyFragment.newInstance(mTypeTips, mVerifyCodeType);
            transaction.replace(R.id.verify_container, fragment);
        }
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Every BaseTitleFragment is asked, and the loop keeps going after one returns true. The
        // default handling, which pops the back stack or finishes, runs only when none of them
        // handled the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean handled = false;
        if (!CollectionUtil.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseTitleFragment) {
                    if (((BaseTitleFragment) fragment).onBackPressed()) {
                        handled = true;
                    }
                }
            }
        }
        if (handled) return;

        super.onBackPressed();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelWaiting();
    }

    @Override
    public void changeVerifyMethod() {
        ZNLog.e(TAG, "changeVerifyMethod" );
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        CodeVerifyFragment fragment = (CodeVerifyFragment) CodeVerifyFragment.newInstance(mTypeTips, mVerifyCodeType);
        transaction.replace(R.id.verify_container, fragment)
                .addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onVerifySuccess(String verifyCode, String password) {
        Intent data = null;
        try {
            data = new Intent(this, Class.forName(getIntent().getStringExtra(KEY_NAVI_CLASS)));
            data.putExtra(KEY_VERIFY_CODE, verifyCode);
            data.putExtra(KEY_PASSWORD, password);
            data.putExtra(KEY_PHONE_NUMBER, LoginBusiness.getInstance().getBoundMobile());
            data.putExtra(KEY_VERIFY_FROM, getIntent().getIntExtra(KEY_VERIFY_FROM, 0));
            startActivityForResult(data, getIntent().getIntExtra(KEY_VERIFY_FROM, 0));//设置requestCode为验证来源

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        finish();
    }

}
