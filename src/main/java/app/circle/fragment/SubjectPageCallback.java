/*
 * Takes a SubjectListFragment page response: page 1 replaces the shared rows, later pages append,
 * and load-more follows whether the page was full. Both outcomes end in finishRefreshUi.
 */
package app.circle.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

/**
 * 话题列表页面回调
 */
public class SubjectPageCallback extends HttpCallback {

    private final SubjectListFragment owner;

    public SubjectPageCallback(SubjectListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String message) {
        if (owner.pageIndex == 1) {
            owner.subjects.clear();
        }
        List<DiscussSubject2MiniVo> list = GsonUtils.fromJsonArray(responseString, DiscussSubject2MiniVo[].class);
        // 判断是否有下一页数据
        if (list.size() >= owner.pageSize) {
            owner.listView.setLoadMoreAble(true);
        } else {
            owner.listView.setLoadMoreAble(false);
        }

        owner.subjects.addAll(list);
        owner.adapter.notifyDataSetChanged();
        owner.finishRefreshUi();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // 请求失败页码恢复原样
        if (owner.pageIndex > 1) {
            owner.pageIndex--;
        }
        owner.finishRefreshUi();
        owner.showToast(message);
    }
}
