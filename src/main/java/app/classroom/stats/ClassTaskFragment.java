/*
 * Shows one class's task list for an event, loaded in pages of 30 into items. initView reads the
 * arguments, wires the adapter and a refresh listener, registers with EventBus and immediately
 * requests page one, so loadData does nothing. ClassTaskListCallback fills items and calls
 * finishLoadView. A checked SerialFlagFour event reloads the list from page one. Registration in
 * initView is paired with unregistration in onDestroy.
 */
package app.classroom.stats;

import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.classlist.ClassTaskAdapter;
import app.core.main.modules.project.event.SerialFlagFour;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;

/**
 * @ClassName ClassTaskFragment.java
 * @Description 班级统计 - 班级任务列表页 - 已办/待办任务列表
 */
public class ClassTaskFragment extends BaseFragment3 {

    /**
     * 分页加载参数，当前页号，每页大小
     */
    public int pageIndex = 1, pageSize = 30;

    /**
     * Each argument defaults to 0 when its key is absent.
     */
    public long classId;
    public long eventObjId;
    public int eventType;
    /**
     * Passed to the adapter. Bundle.getBoolean yields false when the key is missing.
     */
    public boolean canFinishItem;
    public List<ClassResVo> items = new ArrayList<ClassResVo>();
    public ClassTaskAdapter adapter;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    @BindView(id = R.id.mTvNotData)
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.todo_class_task_fragment;
    }

    @Override
    public void initView() {
        // Must stay paired with unregister in onDestroy, or the bus keeps a reference to the
        // destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            classId = getArguments().getLong("classId", 0);
            eventObjId = getArguments().getLong("eventObjId", 0);
            eventType = getArguments().getInt("eventType", 0);
            canFinishItem = getArguments().getBoolean("canFinishItem");
        }

        emptyView.setText(getString(R.string.end_class_task_fragment_001));
        adapter = new ClassTaskAdapter(context, classId, items, canFinishItem);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page one so the callback clears the old rows before adding
                // the new ones.
                pageIndex = 1;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request is sent. ClassTaskListCallback steps it back if the
                // request fails.
                pageIndex++;
                loadPage();
            }
        });

        // The first page is requested here, at view setup, instead of in loadData.
        showProgressDialog();
        loadPage();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();

        // Runs once, when the fragment first becomes visible.
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * 加载任务列表
     */
    public final void loadPage() {
        showProgressDialog();
        // Each call builds a new callback bound to this fragment for the page in pageIndex at call
        // time.
        ApiClient.getClassTaskList(classId, eventType, eventObjId, 2, pageIndex, pageSize, new ClassTaskListCallback(ClassTaskFragment.this));
    }

    public final void finishLoad() {
        listView.finishLoadMore();
        listView.finishRefresh();
        dismissProgressDialog();

        // 设置无数据填充
        if (CommonUtils.isCollectionEmpty(items)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件标记为选中时，从第一页重新加载列表
     */
    public void onEventMainThread(SerialFlagFour mEvent) {
        // The method name onEventMainThread makes EventBus deliver this on the UI thread, so view
        // work and loadPage are allowed here.
        if (!mEvent.isChecked()) {
            return;
        }
        pageIndex = 1;
        loadPage();
    }


    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Post-increment that returns the old value. The listener in initView changes pageIndex
     * directly instead of calling this.
     */
    public int incrementPageIndex() {
        return pageIndex++;
    }

    public int decrementPageIndex() {
        return pageIndex--;
    }

    public void reloadList() {
        loadPage();
    }

    public List getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public ClassTaskAdapter getAdapter() {
        return adapter;
    }

    /**
     * Entry point used by ClassTaskListCallback after both success and failure.
     */
    public void finishLoadView() {
        finishLoad();
    }
}
