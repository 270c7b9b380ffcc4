/*
 * After module configs are applied in the check-number flow, starts the advertisement check, which
 * is the last request of the post-login chain.
 */
package app.login.password2;

import app.shortcut.ModuleConfigPrefs;

public class PermissionGrantedCallback implements ModuleConfigPrefs.LoadCallback {

    public final SmsRequestCallback owner;

    public PermissionGrantedCallback(SmsRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        CheckNumberLoginFragment.triggerAdvertisement(this.owner.fragment);
    }
}
