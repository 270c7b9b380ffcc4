/*
 * Handles the user's circle list for the post question screen. It hides the loading indicator and
 * parses the response into circles. The At layout is shown or hidden according to the publish type
 * of the circle whose group id matches the screen's. All circles are then handed to the circle
 * selector along with that id. Failure hides loading and shows a toast.
 */
package app.circle.callback;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

/**
 * 获取用户圈子列表回调，并填充圈子选择器。
 */
public class MyCircleListCallback extends HttpCallback {
    public final PostQuestionActivity activity;

    public MyCircleListCallback(PostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCode, String fullResult) {
        activity.hideLoading();

        List<MyCircleVo> circleVos = GsonUtils.fromJsonArray(result, MyCircleVo[].class);
        // With no group id, the At layout keeps its current visibility.
        if (!TextUtils.isEmpty(PostQuestionActivity.getGroupId(activity))) {
            for (MyCircleVo vo : circleVos) {
                if (PostQuestionActivity.getGroupId(activity).equals(vo.getGroupId())) {
                    // Only publish types OPB01 and OPV02 show the At layout; any other type hides
                    // it. The loop stops at the first circle with a matching group id.
                    if (vo.getPublishType().equals("OPB01")
                            || vo.getPublishType().equals("OPV02")) {
                        PostQuestionActivity.getLayoutAt(activity).setVisibility(View.VISIBLE);
                    } else {
                        PostQuestionActivity.getLayoutAt(activity).setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }

        // The selector gets every parsed circle, whether or not one matched.
        PostQuestionActivity.getCircleSelector(activity).addCircles(circleVos, PostQuestionActivity.getGroupId(activity));
    }

    @Override
    public void onFailure(int errorCode, String error) {
        activity.hideLoading();
        PostQuestionActivity.showToastOf(activity, error);
    }
}
