/*
 * Loads the to-do task list into the home fragment and ignores replies that arrive once the
 * fragment is no longer added. On page 1 it cancels the banner timer and resets the task index and
 * list before binding. Failures show a task message.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class ToDoCallback extends HttpCallback {

    public final HomeFragment owner;

    public ToDoCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content, int code, String url) {

        if (owner.isAdded()) {
            if (owner.getPageIndex() == 1) {
                // The timer can be null, so it is only cancelled when one exists.
                if (owner.getBannerTimer() != null) {
                    owner.getBannerTimer().cancel();
                }
                owner.setTaskIndex(0);
                owner.getTodoTasks().clear();
            }

            if (!TextUtils.isEmpty(content)) {
                // The parsed list replaces the stored tasks instead of being appended; an empty
                // body keeps the current list, which is already cleared on page 1.
                owner.setTodoTasks(GsonUtils.fromJsonArray(content, ToDoTaskVo[].class));
            }
            // Binding runs even when the body was empty, so a cleared page-1 list is still shown
            // as empty.
            owner.bindTasks(owner.getTodoTasks());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (owner.isAdded())
            owner.showTaskMessage(msg);
    }

}
