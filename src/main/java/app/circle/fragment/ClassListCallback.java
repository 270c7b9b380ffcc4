/*
 * Receives the loadClasses response. On success it parses the class array, with null replaced by
 * an empty list so showEncyclopedias hides the section, then loads the current tab. On failure it
 * dismisses the dialog, shows the message, hides the section and still loads the current tab.
 */
package app.circle.fragment;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussClassMiniVo;

import java.util.ArrayList;

/**
 * 百科分类回调
 */
public class ClassListCallback extends HttpCallback {

    private final CircleFragment owner;

    public ClassListCallback(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String message) {
        owner.classList = GsonUtils.fromJsonArray(responseString, DiscussClassMiniVo[].class);
        if (owner.classList == null) {
            owner.classList = new ArrayList<>();
        }
        // 显示百科
        owner.showEncyclopedias();
        // 加载话题列表
        owner.loadCurrentTab();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        owner.dismissProgressDialog();
        owner.showToast(message);
        owner.encyclopediaLayout.setVisibility(View.GONE);
        // 加载话题列表
        owner.loadCurrentTab();
    }
}
