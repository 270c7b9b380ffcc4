package app.enterprise.todo;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskClassifyInfoVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import app.base.BaseFragment3;
import app.task.list.TodoTaskAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：todo任务列表
 */
public class TodoTaskFragment extends BaseFragment3
{
    public RefreshListView listView;
    public LinearLayout classifyLayout;
    public TodoTaskAdapter taskAdapter;
    /**
     * Current page, starting at 1; appendTasks clears taskList when a page-1 reply arrives.
     */
    public int page = 1;
    /**
     * A page shorter than 20 turns load-more off, and exactly 20 turns it on.
     */
    public int pageSize = 20;
    public List<ToDoTaskVo> taskList = new ArrayList<>();

    /**
     * Classify type sent with each request; it is 0 unless the arguments supply another value.
     */
    public int taskType = 0;
    public List<TaskClassifyInfoVo> classifyList = new ArrayList<>();
    /**
     * Tab views in classifyList order; ClassifyTabClickListener walks them to recolor the tabs.
     */
    public List<TextView> tabViews = new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.frg_enterprise_todofragment;
    }

    @Override
    public void initView()
    {
        if (getArguments() != null)
        {
            taskType = getArguments().getInt("taskType", 0);
        }
        classifyLayout = (LinearLayout) findView(R.id.mLayoutTaskType);
        listView = (RefreshListView) findView(R.id.new_task_listview);
        taskAdapter = new TodoTaskAdapter(getActivity(), taskList, null);

        listView.setAdapter(taskAdapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new TodoTaskRefreshListener(this));
    }

    @Override
    public void loadData()
    {
        loadClassifies();
    }

    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    public void loadClassifies()
    {
        ApiClient.getTaskClassifies(2, new TodoTaskClassifyCallback(this));
    }

    public final void buildClassifyTabs()
    {
        // Old tabs are removed first, so a repeated classification reply does not duplicate them.
        classifyLayout.removeAllViews();
        tabViews.clear();

        for (int i = 0; i < classifyList.size(); i++)
        {
            TaskClassifyInfoVo infoVo = classifyList.get(i);

            TextView textView = new TextView(context);
            textView.setTextSize(13.0f);

            // The tab whose type matches taskType gets the selected color, and every other tab
            // gets the second color.
            if (taskType == infoVo.getClassifyType())
            {
                textView.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
            }
            else
            {
                textView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            }

            // The label is the title, with the count in parentheses when one is given: title
            // Pending with number 3 gives "Pending (3)". An empty title leaves the tab blank.
            if (!TextUtils.isEmpty(infoVo.getTitle()))
            {
                if (TextUtils.isEmpty(infoVo.getNumber()))
                {
                    textView.setText(infoVo.getTitle());
                }
                else
                {
                    textView.setText(infoVo.getTitle() + " (" + infoVo.getNumber() + ")");
                }
            }

            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(CommonUtils.dpToPx(context, 7f), 0, CommonUtils.dpToPx(context, 7f), 0);
            // The tag stores the classify type as an Integer, and ClassifyTabClickListener casts
            // it back.
            textView.setTag(infoVo.getClassifyType());
            textView.setOnClickListener(new ClassifyTabClickListener(this));

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams
                            (
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
            textView.setLayoutParams(params);
            tabViews.add(textView);

            classifyLayout.addView(textView);
        }

        classifyLayout.setVisibility(View.VISIBLE);

        // Tasks are fetched only after the tabs exist, so the highlighted tab matches the first
        // list shown.
        fetchTasks();
    }

    public final void fetchTasks()
    {
        addTask
                (
                        ApiClient.getTodoTasks
                                (
                                        pageSize,
                                        page,
                                        2,
                                        taskType,
                                        new TodoTaskCallback(this)
                                )
                );
    }

    public final void appendTasks(List<ToDoTaskVo> list)
    {
        if (page == 1)
        {
            taskList.clear();
        }

        int size = list.size();

        // With pageSize 20, a reply of 12 tasks turns load-more off, and a reply of 20 turns it
        // on.
        if (size < pageSize)
        {
            listView.setLoadMoreAble(false);
        }
        else if (size == pageSize)
        {
            listView.setLoadMoreAble(true);
        }

        taskList.addAll(list);
        taskAdapter.notifyDataSetChanged();
        listView.showFooter();
    }

    public final void finishRefresh()
    {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }
}
