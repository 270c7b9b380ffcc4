/*
 * Shows a paged list of one student's items for one task, loading them through
 * ApiClient.getStudentTaskItemList and routing taps by item type. Paging state and the item list
 * live here and are changed by TaskListRefreshListener and TaskListCallback; the callback appends
 * each page to taskItems, notifies the adapter and calls onDataLoaded. TaskItemClickListener maps
 * a tapped position to an item and calls handleTaskItemClick. That method either starts a detail
 * activity directly or first asks the server through TaskAnalysisCallback or AppDetailCallback.
 * The static helpers let those separate classes reach the fragment's context, progress dialog and
 * toast.
 */
package app.supervise.taskuser.list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EndTaskItemFragment extends BaseFragment3 {

    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mTvNotData)
    public TextView emptyView;

    public EndTaskAdapter adapter;
    /**
     * Read from the fragment arguments in initView; if there are no arguments or a key is missing
     * they stay 0 and are still sent with every request and intent.
     */
    public long taskId, studentId;
    /**
     * pageIndex is 1-based, and page 1 means a full reload in TaskListCallback. pageSize is both
     * the request size and the threshold that decides whether more pages can be loaded.
     */
    public int pageIndex = 1, pageSize = 20;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    public List<TaskDetailItemVo> taskItems = new ArrayList<TaskDetailItemVo>();

    // 供监听器和回调类使用
    public static Context contextOf(EndTaskItemFragment fragment) {
        return fragment.context;
    }

    public static void showProgressDialogOf(EndTaskItemFragment fragment) {
        fragment.showProgressDialog();
    }

    public static void dismissProgressDialogOf(EndTaskItemFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void showToastOf(EndTaskItemFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_task_item_fragment;
    }

    /**
     * Does nothing here; the first page is requested from initView instead.
     */
    @Override
    public void loadData() {

    }

    /**
     * The ids are read before loadTasks sends them, and the adapter and listeners are in place
     * before any data can arrive. The progress dialog opened here is closed by onDataLoaded on
     * both success and failure.
     */
    @Override
    public void initView() {
        if (getArguments() != null) {
            studentId = getArguments().getLong("studentId", 0L);
            taskId = getArguments().getLong("taskId", 0L);
        }
        emptyView.setText(getString(R.string.supervise_study_end_task_item_fragment_001));
        adapter = new EndTaskAdapter(context, taskItems);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new TaskListRefreshListener(this));
        listView.setOnItemClickListener(new TaskItemClickListener(this));

        showProgressDialog();
        loadTasks();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The list is shown from its first item when the fragment becomes visible.
        listView.setSelection(0);
    }

    /**
     * 获取任务子项列表数据
     */
    public final void loadTasks() {
        // Requests the page held in pageIndex with pageSize items, so callers set pageIndex first:
        // 1 for refresh, one more for load more.
        ApiClient.getStudentTaskItemList(taskId, studentId, 2, pageIndex, pageSize, new TaskListCallback(this));
    }

    /**
     * The shared end point for success and failure of a list request. It stops the dialog and both
     * the refresh and load-more indicators, whichever was running, then shows the empty view only
     * when CommonUtils reports taskItems empty, e.g. after a failed first load.
     */
    public final void onDataLoaded() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        if (CommonUtils.isCollectionEmpty(taskItems)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * 跳转至任务子项详情
     */
    public final void handleTaskItemClick(TaskDetailItemVo task) {
        // The object type decides the target. Types with no case here, such as 6, 7 or 9 to 13, do
        // nothing when tapped, although bindTaskType still gives them a label.
        switch (task.getObjType()) {
            case 1:// 课程
                Intent intent_course = new Intent(context, CourseInfoActivity.class);
                intent_course.putExtra("courseId", task.getObjId());
                intent_course.putExtra("flag", "SuperviseStudy");
                context.startActivity(intent_course);
                break;
            // Types 2 and 3 share ExamResultActivity and pass the type as an extra; studentId goes
            // as a string.
            case 2:
            case 3:
                Intent intent_exam_homework = new Intent(context, ExamResultActivity.class);
                intent_exam_homework.putExtra("type", task.getObjType());
                intent_exam_homework.putExtra("id", task.getObjId());
                intent_exam_homework.putExtra("studentUserId", String.valueOf(studentId));
                context.startActivity(intent_exam_homework);
                break;
            // Type 4 first asks the server whether analysis is allowed. TaskAnalysisCallback
            // closes the dialog opened here and opens the same screen as type 5 only when allowed.
            case 4:
                showProgressDialog();
                ApiClient.checkAnalysisAllowed(task.getObjId(), new TaskAnalysisCallback(this, task));
                break;
            case 5:
                Intent intent = new Intent(context, NotExamAnalysisActivity.class);
                intent.putExtra("type", task.getObjType());
                intent.putExtra("id", task.getObjId());
                intent.putExtra("studentUserId", String.valueOf(studentId));
                context.startActivity(intent);
                break;
            case 8:// 游戏活动
                // Game results take the item's extendId as gameId, its objId as questId and its
                // own id as studentTaskId, all converted to strings.
                Intent intent_game = new Intent(context, GameResultActivity.class);
                intent_game.putExtra("gameId", String.valueOf(task.getExtendId()));
                intent_game.putExtra("questId", String.valueOf(task.getObjId()));
                intent_game.putExtra("studentUserId", String.valueOf(studentId));
                intent_game.putExtra("studentTaskId", String.valueOf(task.getId()));
                context.startActivity(intent_game);
                break;
            // Type 22 fetches the app detail; AppDetailCallback closes the dialog and opens the
            // detail only for a positive submit id.
            case 22:
                showProgressDialog();
                ApiClient.getStudentAppDetail(task.getObjId(), task.getTaskId(), studentId, new AppDetailCallback(this));
                break;
        }
    }

    /**
     * An inner, non-static class, so convert can use the fragment's context and getString
     * directly.
     */
    class EndTaskAdapter extends SimpleListAdapter<TaskDetailItemVo> {
        public EndTaskAdapter(Context c, List<TaskDetailItemVo> mData) {
            super(c, mData, R.layout.lv_end_task_item);
        }

        /**
         * A null item hides the whole row. Otherwise the row is filled and made visible again at
         * the end, so a row hidden for a null item does not stay hidden when it is bound to a real
         * one.
         */
        @Override
        public void convert(ViewHolder holder, TaskDetailItemVo task, int position) {
            TextView tvName = (TextView) holder.findView(R.id.mTvName);
            TextView tvTag = (ColorTextView) holder.findView(R.id.mTvTag);
            TextView tvType = (TextView) holder.findView(R.id.mTvType);
            TextView mTvResult = (TextView) holder.findView(R.id.mTvResult);
            if (task == null) {
                holder.getItemView().setVisibility(View.GONE);
            } else {
                tvName.setText(task.getObjName());
                // The tag shows only for require level 1.
                tvTag.setVisibility(task.getRequireLevel() == 1 ? View.VISIBLE : View.GONE);
                tvName.setText(task.getObjName());
                // Visibility is reset on every bind because bindTaskType hides this view for
                // unknown types.
                tvType.setVisibility(View.VISIBLE);
                bindTaskType(tvType, task);
                if (task.getObjType() == 1 || task.getObjType() == 4 || task.getObjType() == 5) {
                    //课程等类型 不显示成绩信息
                    mTvResult.setVisibility(View.GONE);
                } else {
                    // 成绩状态
                    if (task.getTaskItemResultState() == 1) {
                        // Result state 1 shows a fixed string at 12sp. States 2 to 4 show the
                        // formatted result at 13sp, each in its own color resource, and hide the
                        // line when the result is null or empty. Any other state hides it;
                        // setTextSize with a plain number uses scaled pixels.
                        mTvResult.setText(getString(R.string.supervise_study_end_task_item_fragment_003));
                        mTvResult.setTextColor(ContextCompat.getColor(context, R.color.v4_text_666666));
                        mTvResult.setTextSize(12);
                        mTvResult.setVisibility(View.VISIBLE);
                    } else if (task.getTaskItemResultState() == 2) {
                        if (TextUtils.isEmpty(task.getTaskItemResult())) {
                            mTvResult.setVisibility(View.GONE);
                        } else {
                            mTvResult.setText(getString(R.string.supervise_study_end_task_item_fragment_005, task.getTaskItemResult()));
                            mTvResult.setVisibility(View.VISIBLE);
                            mTvResult.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
                            mTvResult.setTextSize(13);
                        }
                    } else if (task.getTaskItemResultState() == 3) {
                        if (TextUtils.isEmpty(task.getTaskItemResult())) {
                            mTvResult.setVisibility(View.GONE);
                        } else {
                            mTvResult.setText(getString(R.string.supervise_study_end_task_item_fragment_005, task.getTaskItemResult()));
                            mTvResult.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                            mTvResult.setTextSize(13);
                            mTvResult.setVisibility(View.VISIBLE);
                        }
                    } else if (task.getTaskItemResultState() == 4) {
                        if (TextUtils.isEmpty(task.getTaskItemResult())) {
                            mTvResult.setVisibility(View.GONE);
                        } else {
                            mTvResult.setText(getString(R.string.supervise_study_end_task_item_fragment_005, task.getTaskItemResult()));
                            mTvResult.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_4385f5));
                            mTvResult.setTextSize(13);
                            mTvResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTvResult.setVisibility(View.GONE);
                    }
                }
                holder.getItemView().setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps objType to a label read through the TextView's own context. Type 1 uses a generic
         * label when the column name is null or empty, and otherwise a prefix string followed by
         * the column name. Unknown types such as 14 hide the view, which convert set visible just
         * before calling.
         */
        public final void bindTaskType(TextView tvType, TaskDetailItemVo data) {
            switch (data.getObjType()) {
                case 1:
                    String colName = data.getColumnName();
                    if (TextUtils.isEmpty(colName)) {
                        tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_001));
                    } else {
                        tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_002) + colName);
                    }
                    break;
                case 2:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_003));
                    break;
                case 3:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_004));
                    break;
                case 4:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_005));
                    break;
                case 5:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_006));
                    break;
                case 6:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_007));
                    break;
                case 7:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_008));
                    break;
                case 8:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_009));
                    break;
                case 9:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_010));
                    break;
                case 10:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_011));
                    break;
                case 11:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_012));
                    break;
                case 12:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_013));
                    break;
                case 13:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_014));
                    break;
                case 22:
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_015));
                    break;
                default:
                    tvType.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
