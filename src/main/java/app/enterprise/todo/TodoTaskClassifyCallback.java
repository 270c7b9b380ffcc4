package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskClassifyInfoVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 * Handles the classify list response and decides whether tabs are built before tasks load.
 */
public class TodoTaskClassifyCallback extends HttpCallback
{
    public final TodoTaskFragment fragment;

    public TodoTaskClassifyCallback(TodoTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int code, String msg)
    {
        fragment.classifyList = GsonUtils.fromJsonArray
                (
                        response,
                        TaskClassifyInfoVo[].class
                );

        // Tabs are built only when exactly three classifies come back; buildClassifyTabs fetches
        // tasks itself.
        if (fragment.classifyList != null
                && fragment.classifyList.size() == 3)
        {
            fragment.buildClassifyTabs();
        }
        else
        {
            // On a null result or any other count, tasks load without tabs.
            fragment.fetchTasks();
        }
    }

    @Override
    public void onFailure(int code, String error)
    {
        fragment.showToast(error);
    }
}
