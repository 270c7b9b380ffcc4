/*
 * Loads the information categories into the fragment's tab picker. With categories, one tab is
 * added per category in list order, so a tab index matches a classifyList index, and the first tab
 * is selected. With none, the information list is requested directly.
 */
package app.enterprise.information;

import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.NewsClassifyVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 资讯分类 回调
 */
public class ClassifyCallback extends HttpCallback {

    public final InformationFragment fragment;

    public ClassifyCallback(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        this.fragment.classifyList = GsonUtils.fromJsonArray(t, NewsClassifyVo[].class);
        // Null and empty lists both fall back to loadInformation, which then sends classify id 0
        // because no tab position fits.
        if (this.fragment.classifyList == null) {
            this.fragment.loadInformation();
        } else if (this.fragment.classifyList.isEmpty()) {
            this.fragment.loadInformation();
        } else {
            for (int index = 0; index < this.fragment.classifyList.size(); index++)
                this.fragment.typeView.addTab(new String[]{this.fragment.classifyList.get(index).getName()});
            this.fragment.typeView.selectIndex(0, true);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.fragment.dismissProgressDialog();
        this.fragment.showToast(errorMessage);
    }
}
