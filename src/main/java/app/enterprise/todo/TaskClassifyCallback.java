/*
 * Receives the classify list response and stores the parsed list in the fragment. It then either
 * builds the tabs, which fetch tasks themselves, or fetches tasks directly. A failure only shows
 * the message.
 */
package app.enterprise.todo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskClassifyInfoVo;

public class TaskClassifyCallback extends HttpCallback {
    public final TodoTaskFragment2 fragment;

    public TaskClassifyCallback(TodoTaskFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int rows, String msg) {
        TodoTaskFragment2.setClassifyList(fragment, GsonUtils.fromJsonArray(response, TaskClassifyInfoVo[].class));
        // Tabs are built only when exactly three classifies arrive. A null list or any other count
        // skips the tab bar and loads tasks with the current type.
        if (TodoTaskFragment2.getClassifyList(fragment) != null && TodoTaskFragment2.getClassifyList(fragment).size() == 3) {
            TodoTaskFragment2.showClassifyTabs(fragment);
        } else {
            TodoTaskFragment2.triggerFetchTasks(fragment);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        TodoTaskFragment2.showToast(fragment, msg);
    }
}
