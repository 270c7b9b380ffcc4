package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.MessageUtils;
import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.GsonUtils;

public class TodoTaskCallback extends ResponseCallback
{
    public final TodoTaskFragment fragment;

    public TodoTaskCallback(TodoTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response)
    {
        super.onSuccess(response);
        JSONObject json = GsonUtils.parseJsonObject(response);
        MessageUtils.dismissLoading();
        JSONArray jsonArray = json.optJSONArray("result");
        fragment.finishRefresh();

        // A reply without a result array leaves the list unchanged, even on page 1.
        if (jsonArray != null)
        {
            response = jsonArray.toString();
            List<ToDoTaskVo> taskVoList = GsonUtils.fromJsonArray(response, ToDoTaskVo[].class);
            fragment.appendTasks(taskVoList);
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg)
    {
        super.onFailure(errCode, errMsg);
        MessageUtils.dismissLoading();
        // After a failure, load-more stays off until a later full page turns it back on.
        fragment.listView.setLoadMoreAble(false);
        fragment.finishRefresh();
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        fragment.finishRefresh();
    }
}
