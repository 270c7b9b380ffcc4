/*
 * Drives login by phone number and SMS verification code. The get-code button validates the number
 * and requests a code, and on success a 60-second countdown starts. The login button validates the
 * number and code and sends them with a token read from company prefs. After a successful login,
 * the callbacks chain through startup config, module configs and the advertisement check, ending
 * on the advertising or home screen. Callback classes in this package reach the fragment's steps
 * through the static helpers, many of which only dismiss the progress dialog or show a toast.
 */
package app.login.password2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import java.util.concurrent.TimeUnit;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.login.util.PhoneNumberValidator;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.shortcut.StartupHelper;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.EventPoster;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckNumberLoginFragment extends BaseFragment3 implements View.OnClickListener {

    public EditText mobileEdit;
    public EditText verifyCodeEdit;
    public TextView verifyCodeView;
    /**
     * Read in initView from CompanyPrefs.getCompanyStatus and sent with every login request.
     */
    public String token;
    /**
     * Set by startCountdown and disposed in onDestroy, so ticks stop touching views once the
     * fragment is destroyed.
     */
    public Disposable countdownDisposable;
    /**
     * The watcher on the mobile input that is tied to the code button. It is detached during the
     * countdown and replaced when the countdown completes.
     */
    public TextWatcher mobileWatcher;
    /**
     * Filled through the BindView annotation, not in initView. initView sets its image, so the
     * binding has to happen first.
     */
    @BindView(id = R.id.mIvBackground)
    public ImageView backgroundView;

    /**
     * Static entry points for the callback classes. Several dismiss helpers and several toast
     * helpers have identical bodies and differ only in which callback calls them.
     */
    public static void login(CheckNumberLoginFragment fragment) {
        fragment.submitLogin();
    }

    public static void dismissProgress(CheckNumberLoginFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void hideProgress(CheckNumberLoginFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static Context getHostContext(CheckNumberLoginFragment fragment) {
        return fragment.context;
    }

    public static void triggerRegisterCode(CheckNumberLoginFragment fragment) {
        fragment.requestRegisterCode();
    }

    public static void dismissLoading(CheckNumberLoginFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void triggerAdvertisement(CheckNumberLoginFragment fragment) {
        fragment.checkAdvertisement();
    }

    public static void dismissWaiting(CheckNumberLoginFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void dismissLoadingDialog(CheckNumberLoginFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void triggerCountdown(CheckNumberLoginFragment fragment) {
        fragment.startCountdown();
    }

    public static void triggerGoHome(CheckNumberLoginFragment fragment) {
        fragment.goHome();
    }

    public static void dismissDialog(CheckNumberLoginFragment fragment) {
        fragment.dismissProgressDialog();
    }

    /**
     * Used by the countdown callbacks to update the code button and rewire the mobile watcher.
     */
    public static TextView getVerifyCodeView(CheckNumberLoginFragment fragment) {
        return fragment.verifyCodeView;
    }

    public static EditText getMobileEdit(CheckNumberLoginFragment fragment) {
        return fragment.mobileEdit;
    }

    /**
     * Called by VerifyLoginCallback after a successful login; sendVerifyCode starts the
     * startup-config step of the post-login chain.
     */
    public static void requestLoginVerify(CheckNumberLoginFragment fragment) {
        fragment.sendVerifyCode();
    }

    public static void showLoginError(CheckNumberLoginFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showRequestError(CheckNumberLoginFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showSendError(CheckNumberLoginFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showAdvertError(CheckNumberLoginFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showCodeError(CheckNumberLoginFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showSuccess(CheckNumberLoginFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_with_check_num_fragment;
    }

    @Override
    public void initView() {
        this.mobileEdit = (EditText) findView(R.id.mEdtMobile);
        this.verifyCodeEdit = (EditText) findView(R.id.mEdtVerifyCode);
        // The x2 background is the default and stays in place when the screen size key matches
        // none of the four constants.
        int loginBg = R.drawable.login_bg_x2;
        String screenSizeKey = StartupHelper.getScreenSizeKey(this.context);
        // equalsNullSafe lets a null key fall through every branch, which keeps the default.
        if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X1)) {
            loginBg = R.drawable.login_bg_x1;
        } else if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X2)) {
            loginBg = R.drawable.login_bg_x2;
        } else if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X3)) {
            loginBg = R.drawable.login_bg_x3;
        } else if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X4)) {
            loginBg = R.drawable.login_bg_x4;
        }
        this.backgroundView.setImageResource(loginBg);
        ColorTextView loginButton = (ColorTextView) findView(R.id.mTvLogin);
        this.verifyCodeView = (TextView) findView(R.id.mTvGetVerifyCode);
        loginButton.setOnClickListener(this);
        this.verifyCodeView.setOnClickListener(this);
        // The logo is replaced only when the company banner value is non-empty and the logo path
        // names an existing file; otherwise the layout's own logo stays.
        if (!TextUtils.isEmpty(CompanyPrefs.getCompanyBanner("")) && FileUtils2.fileExists(CompanyPrefs.getCompanyLogo(""))) {
            ImageLoader.loadImageDefaultRatio((ImageView) findView(R.id.mIvLogo), CompanyPrefs.getCompanyLogo(""), R.drawable.login_logo, R.drawable.login_logo);
        }
        if (!TextUtils.isEmpty(CompanyPrefs.getCompanyCity("")) && FileUtils2.fileExists(CompanyPrefs.getCompanyTheme(""))) {
            // The size-specific background chosen above serves as both placeholder and error image
            // for the company theme image.
            ImageLoader.loadImageDefaultRatio(this.backgroundView, CompanyPrefs.getCompanyTheme(""), loginBg, loginBg);
        }
        // The done action on the code input runs the same submitLogin path as the login button.
        EditorActionHelper.setDoneAction(this.verifyCodeEdit, new SubmitLoginCallback(this));
        CommonUtils.bindClearOnInput(this.mobileEdit, findView(R.id.mIvClearMobile));
        CommonUtils.bindClearOnInput(this.verifyCodeEdit, findView(R.id.mIvClearVerifyCode));
        // watchTextChanges returns the watchers it installs. The first one is kept so
        // startCountdown can remove it later.
        this.mobileWatcher = CommonUtils.watchTextChanges(this.verifyCodeView, new EditText[]{this.mobileEdit}).get(0);
        // The login button tracks both inputs. Its watcher is not stored, since nothing here
        // removes it.
        CommonUtils.watchTextChanges(loginButton, new EditText[]{this.mobileEdit, this.verifyCodeEdit});
        ColorApplier.applyTextViewColor(loginButton, ThemeUtils.getAccentColor(), false);
        this.token = CompanyPrefs.getCompanyStatus();
        // Prefills the last stored mobile number, then moves the cursor to its end.
        this.mobileEdit.setText(UserPrefs.getMobile());
        CommonUtils.moveCursorToEnd(this.mobileEdit);
        // After the prefill, the watcher is swapped for a fresh one, and mobileWatcher points at
        // the replacement so startCountdown removes the instance actually attached.
        this.mobileEdit.removeTextChangedListener(this.mobileWatcher);
        this.mobileWatcher = CommonUtils.watchTextChanges(this.verifyCodeView, new EditText[]{this.mobileEdit}).get(0);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Only the get-code and login views register this fragment as their click listener.
        switch (view.getId()) {
            case R.id.mTvGetVerifyCode:
                submitRegister();
                return;
            case R.id.mTvLogin:
                submitLogin();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null until the first countdown starts.
        if (this.countdownDisposable != null) {
            this.countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void goHome() {
        // With no attached activity, nothing happens, including the event post.
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
            EventPoster.postEventC();
        }
    }

    // 倒计时：每秒更新按钮上的剩余秒数，60 秒后恢复按钮并重新监听手机号输入
    public final void startCountdown() {
        // The watcher tied to the code button is detached for the countdown.
        // CountdownCompleteAction attaches a new one when it ends.
        this.verifyCodeView.setEnabled(false);
        this.mobileEdit.removeTextChangedListener(this.mobileWatcher);
        // interval emits 0 at once and then one value per second. take(60) stops after 0 through
        // 59, so the tick consumer shows 60 down to 1 and the complete action runs about a minute
        // later. observeOn delivers every signal on the main thread, so the consumers can touch
        // views.
        this.countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(60).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownTickConsumer(this), new CountdownErrorConsumer(this), new CountdownCompleteAction(this));
    }

    // 请求广告接口：缓存返回内容，根据图片存在与否决定展示广告页还是跳首页
    public final void checkAdvertisement() {
        ApiClient.getAdvertisement(new AdvertisementCallback(this));
    }

    // 按公司 ID 请求启动配置，之后依次加载模块配置与广告信息
    public final void sendVerifyCode() {
        // getStartupConfig receives the company id and the flag true. On success,
        // PermissionRequestCallback loads the config and then calls requestRegisterCode.
        ApiClient.getStartupConfig(CompanyPrefs.getCompanyId(), true, new PermissionRequestCallback(this));
    }

    // 请求模块配置：保存后继续检查广告信息
    public final void requestRegisterCode() {
        // Sends the same company status value that initView stores as the token.
        // SmsRequestCallback applies the result and then triggers checkAdvertisement.
        ApiClient.getModuleConfigs(CompanyPrefs.getCompanyStatus(), new SmsRequestCallback(this));
    }

    // 获取验证码按钮：校验手机号格式后触发服务器下发验证码
    public final void submitRegister() {
        // trim makes input of only spaces count as empty.
        String mobile = this.mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.register_activity_007));
        } else if (!CommonUtils.isPhoneNumber(mobile)) {
            showToast(getString(R.string.register_activity_008));
        } else {
            // CodeSentCallback dismisses this progress dialog in both outcomes.
            showProgressDialog();
            ApiClient.requestVerifyCode(mobile, new CodeSentCallback(this));
        }
    }

    // 登录流程：全部字段校验通过后请求登录验证，结果在回调中处理
    public final void submitLogin() {
        String mobile = this.mobileEdit.getText().toString().trim();
        String verifyCode = this.verifyCodeEdit.getText().toString().trim();
        // Checks run in order: empty number, number format, then empty code. The first failure
        // shows its toast and stops.
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.login_with_check_num_fragment_001));
        } else if (!PhoneNumberValidator.isMobileNumber(mobile)) {
            showToast(getString(R.string.login_with_check_num_fragment_002));
        } else if (TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.login_with_check_num_fragment_003));
        } else {
            // VerifyLoginCallback dismisses this dialog only on failure. On success it stays up
            // through the post-login chain until a later step dismisses it.
            showProgressDialog();
            ApiClient.loginWithVerifyCode(mobile, verifyCode, this.token, new VerifyLoginCallback(this));
        }
    }

    /**
     * Used by CountdownCompleteAction to record the watcher it installs; returns that same
     * watcher.
     */
    public static TextWatcher setTextWatcher(CheckNumberLoginFragment fragment, TextWatcher textWatcher) {
        fragment.mobileWatcher = textWatcher;
        return textWatcher;
    }
}
