/*
 * Runs after module configs are applied in the password flow and calls the fragment's
 * triggerRetry, reached through the owning request callback.
 */
package app.login.password2;

import app.shortcut.ModuleConfigPrefs;

public class PasswordTimeoutCallback implements ModuleConfigPrefs.LoadCallback {

    public final PasswordTimeoutRequestCallback owner;

    public PasswordTimeoutCallback(PasswordTimeoutRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        LoginWithPasswordFragment.triggerRetry(this.owner.fragment);
    }
}
