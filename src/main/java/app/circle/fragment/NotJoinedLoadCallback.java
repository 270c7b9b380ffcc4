/*
 * Handles the response for a page of not-joined circles. Success parses MyCircleVo items, replaces
 * the list on page 1 or appends otherwise, and turns load-more on only when a full page came back.
 * Failure steps a load-more page back and shows the message.
 */
package app.circle.fragment;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import java.util.List;

/**
 *
 * 描述：Fragment未加入圈子的请求回调
 */
class NotJoinedLoadCallback extends HttpCallback {

    private final NotJoinedCircleFragment fragment;

    NotJoinedLoadCallback(NotJoinedCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseText, int responseCode, String desc) {
        if (fragment.getPageIndex() == 1) {
            fragment.getCircleList().clear();
        }
        List<MyCircleVo> circleVoList = GsonUtils.fromJsonArray(responseText, MyCircleVo[].class);
        fragment.getListView().setLoadMoreAble(circleVoList.size() >= fragment.getPageSize());
        fragment.getCircleList().addAll(circleVoList);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.finishRefresh();
    }

    @Override
    public void onFailure(int errorCode, String desc) {
        // Page 1 is not decremented, so a failed refresh or first load stays on page 1.
        if (fragment.getPageIndex() > 1) {
            fragment.previousPageIndex();
        }
        fragment.finishRefresh();
        fragment.showMessage(desc);
    }
}
