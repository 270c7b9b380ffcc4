/*
 * Handles the user info request for MineFragment. On success it parses a UserInfoVo, stores it in
 * the fragment and then refreshes from the host and the view. On failure it refreshes coins and
 * shows the error message, and the stored info is left unchanged.
 */
package app.home;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

/**
 * 
 * HttpCallback
 * <br>获取用户信息
 *
 */
public class MineUserInfoCallback extends HttpCallback {

    public final MineFragment fragment;

    public MineUserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int errorCode, String errorMessage) {
        // Stored first so that the two refresh calls after it read the newly parsed info.
        MineFragment.setUserInfo(fragment, GsonUtils.fromJson2(result, UserInfoVo.class));
        MineFragment.refreshUserInfoFromHost(fragment);
        MineFragment.refreshUserInfoView(fragment);
    }
    
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        MineFragment.refreshCoinsFromHost(fragment);
        MineFragment.showMessage(fragment, errorMessage);
    }
    
}
