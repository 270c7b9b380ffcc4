/*
 * Handles the code-login response. Success logs an analytics event, shows a toast, stores the
 * login result and starts the post-login chain, then sets up course logging and push registration.
 * Failure shows the message and hides the progress dialog.
 */
package app.login.password2;

import app.analytics.AnalyticsReporter;
import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import app.push.PushRegistrar;
import app.study.course.CourseUtils;

import com.sylefen.manager_dhcx.R;

public class VerifyLoginCallback extends HttpCallback {

    public final CheckNumberLoginFragment fragment;

    public VerifyLoginCallback(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        AnalyticsReporter.reportEvent(this.fragment.getContext(), "登录_验证码");
        CheckNumberLoginFragment.showSuccess(this.fragment, this.fragment.getString(R.string.login_with_check_num_fragment_004));
        UserPrefs.saveLoginResult(result);
        // Starts the chain of startup config, then module configs, then advertisement, which ends
        // on the home or advertising screen. The progress dialog stays up until that chain
        // dismisses it.
        CheckNumberLoginFragment.requestLoginVerify(this.fragment);
        CourseUtils.initLogCallback();
        PushRegistrar.registerOnLaunch(this.fragment.getContext());
    }

    @Override
    public void onFailure(int code, String msg) {
        // A detached fragment gets neither the toast nor the dismissal.
        if (this.fragment.isAdded()) {
            CheckNumberLoginFragment.showLoginError(this.fragment, msg);
            CheckNumberLoginFragment.hideProgress(this.fragment);
        }
    }
}
