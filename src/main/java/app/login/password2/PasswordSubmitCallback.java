/*
 * Handles the password login response. Success reports an analytics event, shows a toast, stores
 * the login result, lets the fragment continue, then sets up course logging and push registration.
 * Failure code 12 opens the overdue-password dialog; any other failure shows the message, but only
 * while the fragment is added.
 */
package app.login.password2;

import com.sylefen.manager_dhcx.R;

import app.analytics.AnalyticsReporter;
import app.http.callbacks.HttpCallback;
import app.login.password.PasswordOverdueDialog;
import app.preferences.UserPrefs;
import app.push.PushRegistrar;
import app.study.course.CourseUtils;

public class PasswordSubmitCallback extends HttpCallback {

    public final LoginWithPasswordFragment fragment;
    /**
     * Kept so PasswordSetCallback can send them along with the new password.
     */
    public final String account;
    public final String password;

    public PasswordSubmitCallback(LoginWithPasswordFragment fragment, String account, String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        AnalyticsReporter.reportEvent(this.fragment.getContext(), "登录_账号密码");
        LoginWithPasswordFragment.showToast(this.fragment, this.fragment.getString(R.string.login_with_password_fragment_003));
        UserPrefs.saveLoginResult(result);
        LoginWithPasswordFragment.onLoginSuccess(this.fragment);
        CourseUtils.initLogCallback();
        PushRegistrar.registerOnLaunch(this.fragment.getContext());
    }

    @Override
    public void onFailure(int code, String msg) {
        // Code 12 opens the dialog even when the fragment is detached. The dialog is built with
        // type 1 and stored in the fragment before show reads it back.
        if (code == 12) {
            LoginWithPasswordFragment.showPasswordOverdueDialog(this.fragment, new PasswordOverdueDialog(LoginWithPasswordFragment.getAppContext(this.fragment), 1, new PasswordSetCallback(this)));
            LoginWithPasswordFragment.getPasswordDialog(this.fragment).show();
        } else if (this.fragment.isAdded()) {
            LoginWithPasswordFragment.showLoginError(this.fragment, msg);
            LoginWithPasswordFragment.onLoginFailed(this.fragment);
        }
    }
}
