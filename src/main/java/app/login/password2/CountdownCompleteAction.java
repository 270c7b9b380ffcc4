/*
 * Runs when the countdown stream completes. It re-enables the code button, restores its label, and
 * installs a new text watcher on the mobile input, recording it in the fragment so the next
 * countdown can detach it.
 */
package app.login.password2;

import android.widget.EditText;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;

import io.reactivex.functions.Action;

public class CountdownCompleteAction implements Action {

    public final CheckNumberLoginFragment fragment;

    public CountdownCompleteAction(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
        CheckNumberLoginFragment.getVerifyCodeView(this.fragment).setEnabled(true);
        CheckNumberLoginFragment.getVerifyCodeView(this.fragment).setText(this.fragment.getString(R.string.register_activity_010));
        // get(0) takes the single watcher created for the one input passed in.
        CheckNumberLoginFragment.setTextWatcher(this.fragment, CommonUtils.watchTextChanges(CheckNumberLoginFragment.getVerifyCodeView(this.fragment), new EditText[]{CheckNumberLoginFragment.getMobileEdit(this.fragment)}).get(0));
    }
}
