/*
 * Handles the reply to a join-circle request sent by NotJoinedCircleAdapter.requestJoin. It first
 * closes the progress dialog that the request opened. The response text is read as an integer
 * code, and that code decides how the row is updated.
 */
package app.circle.fragment;

import app.ui.util.EventPoster;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 *
 * 描述：Adapter加入圈子请求回调
 */
class JoinCircleCallback extends HttpCallback {

    private final NotJoinedCircleFragment.NotJoinedCircleAdapter adapter;
    private final MyCircleVo circle;

    JoinCircleCallback(NotJoinedCircleFragment.NotJoinedCircleAdapter adapter, MyCircleVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onSuccess(String responseText, int responseCode, String desc) {
        adapter.getFragment().dismissProgressDialog();
        // Integer.parseInt throws NumberFormatException if the text is not a plain integer.
        int validateCode = Integer.parseInt(responseText);
        // Code 2 removes the circle from the adapter and posts an update event. Code 1 sets
        // joinStatus to 1, which convert shows as a disabled button. Any other code shows a
        // message.
        if (validateCode == 2) {
            adapter.items.remove(circle);
            adapter.notifyDataSetChanged();
            EventPoster.postCircleUpdateEvent(circle);
        } else if (validateCode == 1) {
            circle.setJoinStatus(1);
            adapter.notifyDataSetChanged();
        } else {
            adapter.getFragment().showMessage(adapter.getFragment().getString(R.string.circle_list_adapter_007));
        }
    }

    @Override
    public void onFailure(int errorCode, String desc) {

        adapter.getFragment().dismissProgressDialog();
        adapter.getFragment().showMessage(desc);
    }
}
