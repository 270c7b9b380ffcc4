/*
 * Fragment base that holds asynchronous tasks added through addTask and cancels each non-null
 * unfinished one in onDestroy, after unregistering from EventBus when registerEventBus set the
 * flag. Loading helpers use MessageUtils with the host context and skip showing once
 * isFragmentFinished reports the fragment detached or its activity finishing or destroyed.
 */
package app.base;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

import de.greenrobot.event.EventBus;

import app.util.MessageUtils;
import app.net.request.task.BaseTask;
import app.ui.util.LocalDbHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment3 extends BaseFragment2 {
    /**
     * 未完成的异步任务
     */
    public List<BaseTask> pendingTasks = new ArrayList<>();
    /**
     * 是否已经开启 EventBus
     */
    public boolean eventBusRegistered = false;

    public void onDataReady() {
    }


    /**
     * 添加未完成任务
     */
    public void addTask(BaseTask task) {
        // Tasks stay in the list after they finish; onDestroy tells them apart through isFinished.
        pendingTasks.add(task);
    }

    /**
     * 注册事件总线
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
        eventBusRegistered = true;

    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog() {
        if (!isFragmentFinished())
            MessageUtils.showLoading(getContext());
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        MessageUtils.showToast(msg);
    }

    /**
     * 显示消息
     */
    public void showMessage(String msg) {
        if (!isFragmentFinished())
            MessageUtils.showLoading(getContext(), msg);
    }


    public void dismissProgressDialog() {
        MessageUtils.dismissLoading();
    }

    /**
     * Activity finished status
     *
     * @return if activity finished
     */
    public boolean isFragmentFinished() {
        // A null activity means the fragment is not attached, which also counts as finished.
        return (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered)
            EventBus.getDefault().unregister(this);
        // 取消未完成的任务
        for (BaseTask task : pendingTasks) {
            // Null entries and finished tasks are skipped, so cancel reaches only tasks still
            // running.
            if (task != null) {
                if (!task.isFinished()) {
                    task.cancel();
                }
            }
        }
    }

    public void onFirstVisible() {
    }

    /**
     * 记录用户行为
     */
    public void trackBehavior(String key, String value) {
        LocalDbHelper.saveBehavior(new Behavior(key, value));
    }

}
