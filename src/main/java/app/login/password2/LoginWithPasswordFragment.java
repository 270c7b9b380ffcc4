/*
 * Password sign-in screen: it binds the account and password fields and picks a background image
 * from the device's screen-size key and the company assets. Tapping login checks that both fields
 * are non-empty before calling ApiClient.loginWithPassword with a PasswordSubmitCallback. Methods
 * here start the follow-up requests (company info, company status check, advertisement) and the
 * final jump to HomeActivity, and callback classes drive them. Those classes reach the fragment
 * through the public static helpers at the bottom, and passwordDialog is the one piece of state
 * they set and read.
 */
package app.login.password2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.login.password.PasswordOverdueDialog;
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

public class LoginWithPasswordFragment extends BaseFragment3 implements View.OnClickListener {
    @BindView(id = R.id.mEdtAccount)
    public EditText accountEdit;
    @BindView(id = R.id.mEdtPassword)
    public EditText passwordEdit;
    @BindView(id = R.id.mTvLogin)
    public ColorTextView loginView;
    @BindView(id = R.id.mLayoutRegister)
    public View registerLayout;
    @BindView(id = R.id.mTvRegister)
    public View registerView;
    @BindView(id = R.id.mTvTry)
    public TextView tryView;
    @BindView(id = R.id.mTvForgotPassword)
    public TextView forgotPasswordView;
    @BindView(id = R.id.mIvBackground)
    public ImageView backgroundView;
    /**
     * Holds the overdue-password dialog handed in through showPasswordOverdueDialog and read back
     * through getPasswordDialog; it stays null until that call.
     */
    public PasswordOverdueDialog passwordDialog;

    @Override
    public int getLayoutId() {
        return R.layout.login_with_password_fragment;
    }

    /**
     * No request runs when the screen loads; in this class requests start only from login and from
     * the methods the callbacks invoke.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        this.loginView.setOnClickListener(this);
        this.registerView.setOnClickListener(this);
        this.tryView.setOnClickListener(this);
        this.forgotPasswordView.setOnClickListener(this);
        if (CompanyPrefs.isCompanyVerified()) {
            // The register row appears only for a verified company.
            this.registerLayout.setVisibility(View.VISIBLE);
        }
        // The try row is made visible only when StartupHelper.isDxtVariant returns true; otherwise
        // its visibility is left as the layout set it.
        if (StartupHelper.isDxtVariant(this.context)) {
            this.tryView.setVisibility(View.VISIBLE);
        }
        String screenSizeKey = StartupHelper.getScreenSizeKey(this.context);
        // Defaults to the x2 background, which also covers an unrecognised key. For example, key
        // X3 picks login_bg_x3 and X4 picks login_bg_x4, while X2 or any other value keeps
        // login_bg_x2.
        int id = R.drawable.login_bg_x2;
        if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X1)) {
            id = R.drawable.login_bg_x1;
        } else if (!CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X2)) {
            if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X3)) {
                id = R.drawable.login_bg_x3;
            } else if (CommonUtils.equalsNullSafe(screenSizeKey, AppSpecialConfigVo.X4)) {
                id = R.drawable.login_bg_x4;
            }
        }
        this.backgroundView.setImageResource(id);
        // The company logo replaces the default only when a banner value is set and the logo path
        // names an existing file; login_logo serves as both placeholder and error image.
        if (!TextUtils.isEmpty(CompanyPrefs.getCompanyBanner("")) && FileUtils2.fileExists(CompanyPrefs.getCompanyLogo(""))) {
            ImageLoader.loadImageDefaultRatio((ImageView) findView(R.id.mIvLogo), CompanyPrefs.getCompanyLogo(""), R.drawable.login_logo, R.drawable.login_logo);
        }
        // The company theme image replaces the background only when a city value is set and the
        // theme file exists; the drawable chosen above by screen size is its placeholder and error
        // image.
        if (!TextUtils.isEmpty(CompanyPrefs.getCompanyCity("")) && FileUtils2.fileExists(CompanyPrefs.getCompanyTheme(""))) {
            ImageLoader.loadImageDefaultRatio(this.backgroundView, CompanyPrefs.getCompanyTheme(""), id, id);
        }
        CommonUtils.bindClearOnInput(this.accountEdit, findView(R.id.mIvClearAccount));
        CommonUtils.bindClearOnInput(this.passwordEdit, findView(R.id.mIvClearPassword));
        CommonUtils.watchTextChanges(this.loginView, new EditText[]{this.accountEdit, this.passwordEdit});
        ColorApplier.applyTextViewColor(this.loginView, ThemeUtils.getAccentColor(), false);
        // The keyboard's done action on the password field goes through PasswordLoginCallback
        // rather than the button's click listener.
        EditorActionHelper.setDoneAction(this.passwordEdit, new PasswordLoginCallback(this));
        this.accountEdit.setText(UserPrefs.getUsername());
        CommonUtils.moveCursorToEnd(this.accountEdit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Dispatches by view identity against the bound fields; a click from any other view does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == this.loginView) {
            login();
        } else if (view == this.forgotPasswordView) {
            startActivity(new Intent(getContext(), ForgetPasswordActivity.class));
        } else if (view == this.tryView) {
            ExperienceActivity.launch(this.context, true);
        } else if (view == this.registerView) {
            RegisterActivity.start(this.context);
        }
    }

    /**
     * Requests advertisement info; AdvertCallback then opens either the advert screen or home.
     */
    public final void showAdvert() {
        ApiClient.getAdvertisementInfo(new AdvertCallback(this));
    }

    /**
     * Requests company info for the stored company id with the flag set to true;
     * PasswordRequestCallback handles the reply.
     */
    public final void showSplash() {
        ApiClient.requestCompanyInfo(CompanyPrefs.getCompanyId(), true, new PasswordRequestCallback(this));
    }

    /**
     * Passes the stored company status to checkCompanyStatus; PasswordTimeoutRequestCallback
     * handles the reply.
     */
    public final void loadAdvert() {
        ApiClient.checkCompanyStatus(CompanyPrefs.getCompanyStatus(), new PasswordTimeoutRequestCallback(this));
    }

    /**
     * Reads both fields as typed, without trimming, so a value of spaces counts as non-empty. An
     * empty account is reported before an empty password. Only when both are present is the
     * progress dialog shown and the request sent, and the callback is given the name and password
     * that were sent.
     */
    public final void login() {
        String loginName = this.accountEdit.getText().toString();
        String loginPassword = this.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(loginName)) {
            showToast(getString(R.string.login_with_password_fragment_001));
        } else if (TextUtils.isEmpty(loginPassword)) {
            showToast(getString(R.string.login_with_password_fragment_002));
        } else {
            showProgressDialog();
            ApiClient.loginWithPassword(loginName, loginPassword, CompanyPrefs.getCompanyStatus(), new PasswordSubmitCallback(this, loginName, loginPassword));
        }
    }

    /**
     * Starts HomeActivity, finishes the host activity and calls EventPoster.postEventC; when the
     * fragment is detached and getActivity returns null, it does nothing.
     */
    public final void openHome() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
            EventPoster.postEventC();
        }
    }

    /**
     * Second login attempt that sends the new password as the verification code. The callback keeps
     * it for the retry.
     */
    public final void loginWithCode(String loginName, String loginPassword, String newPassword) {
        showProgressDialog();
        ApiClient.loginWithVerifyCode(loginName, loginPassword, newPassword, new PasswordErrorCallback(this, newPassword));
    }

    /*
     * The static helpers below let the callback classes reach this fragment's behaviour. After a
     * sign-in the chain runs: company config (showSplash), module config (loadAdvert), advert
     * (showAdvert), then home.
     */
    public static void callLogin(LoginWithPasswordFragment fragment) {
        fragment.login();
    }

    /**
     * Starts the company info request through showSplash.
     */
    public static void onLoginSuccess(LoginWithPasswordFragment fragment) {
        fragment.showSplash();
    }

    /**
     * Starts the company status check through loadAdvert.
     */
    public static void showPermissionDenied(LoginWithPasswordFragment fragment) {
        fragment.loadAdvert();
    }

    /**
     * Starts the advertisement request through showAdvert.
     */
    public static void triggerRetry(LoginWithPasswordFragment fragment) {
        fragment.showAdvert();
    }

    /**
     * Signs in again with the new password; the server sets it as the account's password.
     */
    public static void resetPassword(LoginWithPasswordFragment fragment, String account, String password, String newPassword) {
        fragment.loginWithCode(account, password, newPassword);
    }

    /**
     * This helper and the four below it (resetLoginState, resetTimeout, hideLoading,
     * dismissProgress) each only dismiss the progress dialog and show nothing else.
     */
    public static void onLoginFailed(LoginWithPasswordFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void resetLoginState(LoginWithPasswordFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void resetTimeout(LoginWithPasswordFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void hideLoading(LoginWithPasswordFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void dismissProgress(LoginWithPasswordFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static PasswordOverdueDialog getPasswordDialog(LoginWithPasswordFragment fragment) {
        return fragment.passwordDialog;
    }

    /**
     * Dismisses the progress dialog and stores the given dialog for getPasswordDialog; it does not
     * call show on the dialog.
     */
    public static void showPasswordOverdueDialog(LoginWithPasswordFragment fragment, PasswordOverdueDialog dialog) {
        fragment.dismissProgressDialog();
        fragment.passwordDialog = dialog;
    }

    public static Context getAppContext(LoginWithPasswordFragment fragment) {
        return fragment.context;
    }

    public static Context getHostContext(LoginWithPasswordFragment fragment) {
        return fragment.context;
    }

    public static EditText getPasswordEdit(LoginWithPasswordFragment fragment) {
        return fragment.passwordEdit;
    }

    /**
     * This helper and the six below it each just show the message as a toast; they differ only in
     * name.
     */
    public static void showToast(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showFailure(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showLoginError(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showRequestError(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showTimeoutError(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showPasswordError(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showMismatchError(LoginWithPasswordFragment fragment, String message) {
        fragment.showToast(message);
    }
}
