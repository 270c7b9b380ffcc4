/*
 * Handles newest-tab page responses the same way as the other tab callbacks: clear on page 1,
 * append otherwise, then refresh the list UI.
 */
package app.circle.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

/**
 * 最新话题页面回调
 */
public class NewSubjectCallback extends HttpCallback {

    private final CircleFragment owner;

    public NewSubjectCallback(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String message) {
        if (owner.pageIndex == 1) {
            owner.subjects.clear();
        }
        List<DiscussSubject2MiniVo> list = GsonUtils.fromJsonArray(responseString, DiscussSubject2MiniVo[].class);
        // 判断是否有下一页数据
        owner.listView.setLoadMoreAble(list.size() >= owner.pageSize);
        owner.subjects.addAll(list);
        owner.adapter.notifyDataSetChanged();
        owner.refreshListUi();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Saved first, since the decrement below could turn page 2 into 1 and wrongly clear rows
        // that are already shown.
        boolean firstPage = owner.pageIndex == 1;
        // 请求失败页码恢复原样
        if (owner.pageIndex > 1) {
            owner.pageIndex--;
        }
        // 页码为1时，清除数据
        if (firstPage) {
            owner.subjects.clear();
            owner.listView.setLoadMoreAble(false);
            owner.adapter.notifyDataSetChanged();
        }
        owner.refreshListUi();
        owner.showToast(message);
    }
}
