/*
 * Completes the startup-config step of the password flow. When StartupConfigLoader finishes, it
 * calls showPermissionDenied on the fragment held by the owning request callback.
 */
package app.login.password2;

import java.util.List;

import app.shortcut.StartupConfigLoader;

public class PermissionDeniedPasswordCallback implements StartupConfigLoader.StartupCallback {

    public final PasswordRequestCallback owner;

    public PermissionDeniedPasswordCallback(PasswordRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStartupFinished(List<String> list) {
        LoginWithPasswordFragment.showPermissionDenied(this.owner.fragment);
    }
}
