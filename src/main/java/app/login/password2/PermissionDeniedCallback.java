/*
 * Continues the check-number login chain after StartupConfigLoader finishes, by requesting module
 * configs through requestRegisterCode on the owner's fragment.
 */
package app.login.password2;

import java.util.List;

import app.shortcut.StartupConfigLoader;

public class PermissionDeniedCallback implements StartupConfigLoader.StartupCallback {

    public final PermissionRequestCallback owner;

    public PermissionDeniedCallback(PermissionRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStartupFinished(List<String> list) {
        CheckNumberLoginFragment.triggerRegisterCode(this.owner.fragment);
    }
}
