package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.GsonUtils;

public class TodoTaskCallback2 extends ResponseCallback {
    public final TodoTaskFragment2 fragment;

    public TodoTaskCallback2(TodoTaskFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        JSONObject jsonObject = GsonUtils.parseJsonObject(result);
        // If the body does not parse, the list is left untouched. A body with no result array
        // dismisses the dialog but adds nothing.
        if (jsonObject != null) {
            TodoTaskFragment2.resetLoading(fragment);
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null) {
                List<ToDoTaskVo> taskList = GsonUtils.fromJsonArray(jsonArray.toString(), ToDoTaskVo[].class);
                TodoTaskFragment2.applyTaskList(fragment, taskList);
            }
        }
    }

    @Override
    public void onFailure(int resultCode, String message) {
        super.onFailure(resultCode, message);
        TodoTaskFragment2.prevPage(fragment);
        // The message is shown only while the fragment is added to an activity; the page is rolled
        // back either way.
        if (fragment.isAdded()) {
            TodoTaskFragment2.onLoadFailed(fragment, message);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        TodoTaskFragment2.hideLoading(fragment);
        TodoTaskFragment2.endRefresh(fragment);
    }
}
