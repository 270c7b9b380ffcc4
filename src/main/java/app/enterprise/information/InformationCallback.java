/*
 * Applies one page of the information list response to InformationFragment and advances its
 * paging. It then calls reloadAll on success and on failure alike, which hides the progress dialog
 * and ends refresh and load more.
 */
package app.enterprise.information;

import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 企业资讯列表 回调
 */
public class InformationCallback extends HttpCallback {

    public final InformationFragment fragment;

    public InformationCallback(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        List<InformationVo> list = GsonUtils.fromJsonArray(t, InformationVo[].class);
        if (this.fragment.pageIndex == 1) {
            this.fragment.informationList.clear();
        }
        // 20 matches the page size sent by loadInformation. 20 items on page 1 move pageIndex to 2
        // and keep load more on, while 13 items leave pageIndex as it is and end paging.
        if (list.size() >= 20) {
            this.fragment.pageIndex++;
            this.fragment.listView.setLoadMoreAble(true);
        } else {
            this.fragment.listView.setLoadMoreAble(false);
        }
        this.fragment.informationList.addAll(list);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.reloadAll();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.fragment.reloadAll();
        this.fragment.showToast(errorMessage);
    }
}
