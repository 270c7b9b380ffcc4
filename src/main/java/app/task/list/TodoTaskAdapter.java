/*
 * Binds the rows of the to-do task list and tracks which tasks carry an unread red point. convert
 * picks the state badge, colors, time range and progress ring from the task's state and execute
 * state, and shows the dot when hasRedPoint finds the task id among redPoints. A row click removes
 * that task's red point from the shared list, refreshes the list and passes the point to
 * RedPointManager. It then opens TaskDetailInfoActivity for execute state 1 or TaskDetailActivity
 * otherwise.
 */
package app.task.list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.base.SimpleListAdapter;
import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.List;

/*
 *
 *待办任务列表
 */
public class TodoTaskAdapter extends SimpleListAdapter<ToDoTaskVo> {

    /**
     * Held by reference, not copied, so the removals made on click also change the list the caller
     * passed in.
     */
    public List<RedPointVo> redPoints;

    public TodoTaskAdapter(final Context context, final List<ToDoTaskVo> list,
                           List<RedPointVo> redPoints) {
        super(context, list, R.layout.lv_todotask_item);
        this.redPoints = redPoints;
    }

    @Override
    public void convert(ViewHolder holder, ToDoTaskVo item, int position) {
        View layoutItem = holder.findView(R.id.mLayoutItem);
        ColorView mViewRedPoint = holder.findView(R.id.mViewRedPoint);
        TextView mTvTitle = holder.findView(R.id.mTvTitle);
        TextView mTvState = holder.findView(R.id.mTvState);
        TextView mTvTimeOut = holder.findView(R.id.mTvTimeOut);
        TextView mTvTime = holder.findView(R.id.mTvTime);
        TextView mTvPercent = holder.findView(R.id.mTvPercent);
        TextView mTvPercentMark = holder.findView(R.id.mTvPercentMark);
        V4_RoundProgressView mV4_RoundProgressView = holder.findView(R.id.mV4_RoundProgressView);
        mViewRedPoint.setVisibility(hasRedPoint(item.getTaskId()) ? View.VISIBLE : View.GONE);
        mTvTitle.setText(item.getTitle());
        // A new listener is made on each bind to capture this row's item, so a recycled row never
        // opens the task it showed before.
        layoutItem.setOnClickListener(new TodoTaskClickListener(item));
        // The top divider shows only on the first row.
        holder.setVisible(R.id.mViewDividerAtFirst, position == 0);

        // Both ends use the same short format, and the range is reused as the row's time text,
        // with a prefix in the finished branch.
        String str = TimeUtils.formatDateTimeShort(item.getBeginTime()) + " - " + TimeUtils.formatDateTimeShort(item.getEndTime());
        // Hidden at the start of each bind; only the overdue branch with doAfterExpire 1 shows it
        // again, so recycled rows don't keep it.
        mTvTimeOut.setVisibility(View.GONE);
        // 任务进行中
        if (item.getState() == 1) {
            mTvState.setVisibility(View.VISIBLE);
            mTvTime.setText(str);
            // 待执行
            if (item.getTaskExecuteState() == 1) {
                mTvState.setText(context.getString(R.string.todo_task_fragment_adapter_001));
                mTvState.setTextColor(ContextCompat.getColor(context, R.color.v4_theme));
                mTvState.setBackgroundResource(R.drawable.v3_dra_bd_ffb300_2dp);
                mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
                mTvPercent.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_bdc3d3));
                mTvPercentMark.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_bdc3d3));
                mV4_RoundProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_bdc3d3));
            } else if (item.getTaskExecuteState() == 2) {// 进行中
                mTvState.setText(context.getString(R.string.todo_task_fragment_adapter_002));
                mTvState.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                mTvState.setBackgroundResource(R.drawable.v3_dra_bd_25c97c_2dp);
                mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                mTvPercent.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                mTvPercentMark.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                mV4_RoundProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
            } else if (item.getTaskExecuteState() == 3) {// 已逾期
                // 1-可执行
                if (item.getDoAfterExpire() == 1) {
                    mTvState.setText(context.getString(R.string.todo_task_fragment_adapter_002));
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                    mTvState.setBackgroundResource(R.drawable.v3_dra_bd_25c97c_2dp);
                    mTvTimeOut.setVisibility(View.VISIBLE);
                    mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                    mTvPercent.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                    mTvPercentMark.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                    mV4_RoundProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
                } else {
                    mTvState.setText(context.getString(R.string.todo_task_fragment_adapter_003));
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_9b9ea4));
                    mTvState.setBackgroundResource(R.drawable.v3_dra_bd_9b9ea4_2dp);
                    mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_9b9ea4));
                    mTvPercent.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_9b9ea4));
                    mTvPercentMark.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_9b9ea4));
                    mV4_RoundProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_9b9ea4));
                }
            }
            // Multiplies as a float before dividing so the share isn't truncated: 3 of 7 items
            // gives 42.857, rounded to 43, and 3 of 4 gives 75. The same value feeds both the text
            // and the ring.
            int percentage = Math.round(item.getTaskItemFinishedCount() * 100f / item.getTaskItemCount());
            mTvPercent.setText("" + percentage);
            mV4_RoundProgressView.setRoundProgress(percentage);
        } else {//任务已完成
            mTvState.setVisibility(View.GONE);
            mTvPercent.setText("100");
            mV4_RoundProgressView.setRoundProgress(100);
            mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
            mTvPercent.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
            mTvPercentMark.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
            mV4_RoundProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
            if (item.getState() == 2) {
                mTvTime.setText(context.getString(R.string.todo_task_fragment_adapter_004) + str);
            }
            else if (item.getState() == 3) {
                mTvTime.setText(context.getString(R.string.todo_task_fragment_adapter_005) + str);
            }
        }
    }

    /**
     * Linear scan that matches the task id against each red point's objId; it returns false
     * without scanning when CommonUtils reports the list empty.
     */
    public final boolean hasRedPoint(final long id) {
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            for (RedPointVo redPointVo : redPoints) {
                if (id == redPointVo.getObjId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasRedPoint, but it returns the first matching red point, or null when none
     * matches, so the click handler can remove that exact object.
     */
    public final RedPointVo findRedPointById(final long id) {
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            for (RedPointVo redPointVo : redPoints) {
                if (id == redPointVo.getObjId()) {
                    return redPointVo;
                }
            }
        }
        return null;
    }

    /**
     * Inner class bound to one task, so it can reach the adapter's context, redPoints and
     * notifyDataSetChanged.
     */
    private class TodoTaskClickListener implements View.OnClickListener {

        public ToDoTaskVo task;

        public TodoTaskClickListener(ToDoTaskVo task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            if (task != null) {
                // 判断是否有小红点
                RedPointVo redPointVo = findRedPointById(task.getTaskId());
                // 消除小红点通知
                if (redPointVo != null) {
                    // Removing the point before notifyDataSetChanged means the rebind finds no
                    // match, so hasRedPoint hides this row's dot.
                    redPoints.remove(redPointVo);
                    // 刷新界面
                    notifyDataSetChanged();
                    // 同步redPointManager
                    RedPointManager.addNotice(redPointVo);
                }

                if (task.getTaskExecuteState() == 1) {
                    TaskDetailInfoActivity.launch(context, task.getTaskId() + "", true);
                } else {
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("taskVo", task);
                    context.startActivity(intent);
                }
            }
        }
    }

}
