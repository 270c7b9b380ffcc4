/*
 * Binds one row per InspectorsTaskUserVo: avatar, name, task name, an optional classification tag,
 * a completion percentage with a ring, and status tags chosen from the user's task state and
 * execute state. The status branch also picks the text and ring color from the three color fields.
 * It also decides whether the time line shows a remaining duration, an overdue duration or a
 * finish time. Each bound row gets its own TaskUserClickListener, which reads the adapter's
 * context back through contextOf to open the detail screen for that user and task.
 */
package app.supervise.taskuser.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.base.SimpleListAdapter;
import app.ui.color.ColorApplier;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class InspectorTaskUserAdapter extends SimpleListAdapter<InspectorsTaskUserVo> {

    /**
     * When true, only the row at position 0 shows the top divider; when false every row hides it.
     */
    public boolean showTopLine = false;
    /**
     * Resolved once per adapter from the context inherited from SimpleListAdapter, then reused for
     * every row's tags, percent text and ring.
     */
    public int colorGreen = ContextCompat.getColor(context, R.color.v4_sup_25c97c);
    public int colorRed = ContextCompat.getColor(context, R.color.v4_sup_fb4e4e);
    public int colorGray = ContextCompat.getColor(context, R.color.v4_sup_9b9ea4);

    public InspectorTaskUserAdapter(Context c, List<InspectorsTaskUserVo> userTaskVos) {
        super(c, userTaskVos, R.layout.lv_inspectors_task_user_item);
    }

    // 供点击监听器获取上下文
    public static Context contextOf(InspectorTaskUserAdapter adapter) {
        return adapter.context;
    }

    /**
     * Only read inside convert, so a change shows on rows bound after it.
     */
    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    /**
     * Finds all child views first, then fills them in a fixed order: divider, avatar and names,
     * type tag, percentage, state tags and colors, and last the click listener.
     */
    @Override
    public void convert(ViewHolder holder, final InspectorsTaskUserVo vo, int position) {
        View v_Topline = holder.findView(R.id.mViewTopLine);
        RoundedImageView rivHeader = (RoundedImageView) holder.findView(R.id.mIvHeader);
        TextView tvUserName = (TextView) holder.findView(R.id.mTvUserName);
        TextView tvTaskName = (TextView) holder.findView(R.id.mTvTaskName);
        TextView tvTaskTag = (ColorTextView) holder.findView(R.id.mTvTaskTag);
        ColorTextView tvDoingTag = (ColorTextView) holder.findView(R.id.mTvDoingTag);
        ColorTextView tvTimeoutTag = (ColorTextView) holder.findView(R.id.mTvTimeoutTag);
        TextView tvTime = (TextView) holder.findView(R.id.mTvTime);
        V4_RoundProgressView roundProgressView = (V4_RoundProgressView) holder.findView(R.id.mV4_RoundProgressView);
        TextView tvPercent = (TextView) holder.findView(R.id.mTvPercent);
        TextView mTvPercentMark = (TextView) holder.findView(R.id.mTvPercentMark);
        if (showTopLine) {
            v_Topline.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        } else {
            v_Topline.setVisibility(View.GONE);
        }
        ImageLoader.loadHeadImage(rivHeader, vo.getAvatar(), vo.getSex());
        tvUserName.setText(vo.getRealName());
        tvTaskName.setText(vo.getTaskName());

        // Only type 1 shows the tag; it falls back to a fixed string resource when the classify
        // name is null or empty, since TextUtils.isEmpty covers both.
        if (vo.getType() == 1) {
            if (TextUtils.isEmpty(vo.getClassifyName())) {
                tvTaskTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_001));
            } else {
                tvTaskTag.setText(vo.getClassifyName());
            }
            tvTaskTag.setVisibility(View.VISIBLE);
        } else {
            tvTaskTag.setVisibility(View.GONE);
        }

        // The percentage is floored from finished over total items, e.g. 7 of 9 gives 700 / 9 =
        // 77.8, shown as 77; with zero or fewer items the division is skipped and 0 is shown, so
        // there is no division by zero.
        int percent = 0;
        if (vo.getTaskItemCount() > 0) {
            percent = (int) Math.floor(vo.getTaskItemFinishedCount() * 100.0f / vo.getTaskItemCount());
        }
        // Concatenating an empty string turns the int into its decimal text for the TextView.
        tvPercent.setText(percent + "");
        roundProgressView.setRoundProgress(percent);

        // Task user state 1 splits by execute state 1, 2 or anything else; every other user state
        // goes to the final branch, which shows a finish time instead of a duration.
        if (vo.getTaskUserState() == 1) {
            // Execute state 1 shows only a gray doing tag and hides both the timeout tag and the
            // time line.
            if (vo.getTaskExecuteState() == 1) {
                tvDoingTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_009));
                ColorApplier.applyTextHelperColor(tvDoingTag, colorGray, true);
                ColorApplier.applyTextColor(tvDoingTag, colorGray, true);
                tvDoingTag.setVisibility(View.VISIBLE);
                tvTimeoutTag.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            } else if (vo.getTaskExecuteState() == 2) {
                tvDoingTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_002));
                ColorApplier.applyTextHelperColor(tvDoingTag, colorGreen, true);
                ColorApplier.applyTextColor(tvDoingTag, colorGreen, true);
                tvDoingTag.setVisibility(View.VISIBLE);
                tvTimeoutTag.setVisibility(View.GONE);
                tvTime.setText(context.getString(R.string.inspectors_task_user_list_adapter_003, TimeUtils.formatDurationWithSeconds(context, vo.getTimeRemainingDiff())));
                tvTime.setVisibility(View.VISIBLE);
                tvPercent.setTextColor(colorGreen);
                mTvPercentMark.setTextColor(colorGreen);
                roundProgressView.setRoundForegroundColor(colorGreen);
            } else {
                // Any other execute state depends on getDoAfterExpire: 1 keeps green styling and
                // adds a red timeout tag plus the overdue duration from getTimeOutDiff; any other
                // value turns the tag, percent and ring gray and hides the time line.
                if (vo.getDoAfterExpire() == 1) {
                    tvDoingTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_004));
                    ColorApplier.applyTextHelperColor(tvDoingTag, colorGreen, true);
                    ColorApplier.applyTextColor(tvDoingTag, colorGreen, true);
                    tvDoingTag.setVisibility(View.VISIBLE);
                    tvTimeoutTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_005));
                    ColorApplier.applyTextHelperColor(tvTimeoutTag, colorRed, true);
                    ColorApplier.applyTextColor(tvTimeoutTag, colorRed, true);
                    tvTimeoutTag.setVisibility(View.VISIBLE);
                    tvTime.setText(context.getString(R.string.inspectors_task_user_list_adapter_006, TimeUtils.formatDurationWithSeconds(context, vo.getTimeOutDiff())));
                    tvTime.setVisibility(View.VISIBLE);
                    tvPercent.setTextColor(colorGreen);
                    mTvPercentMark.setTextColor(colorGreen);
                    roundProgressView.setRoundForegroundColor(colorGreen);
                } else {
                    tvDoingTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_007));
                    ColorApplier.applyTextHelperColor(tvDoingTag, colorGray, true);
                    ColorApplier.applyTextColor(tvDoingTag, colorGray, true);
                    tvDoingTag.setVisibility(View.VISIBLE);
                    tvTimeoutTag.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    tvPercent.setTextColor(colorGray);
                    mTvPercentMark.setTextColor(colorGray);
                    roundProgressView.setRoundForegroundColor(colorGray);
                }
            }
        } else {
            // Every user state other than 1 shares the gray doing tag and the green percent and
            // ring; state 2 hides the timeout tag, while all remaining states show it in gray. Red
            // is used only under user state 1.
            tvDoingTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_008));
            ColorApplier.applyTextHelperColor(tvDoingTag, colorGray, true);
            ColorApplier.applyTextColor(tvDoingTag, colorGray, true);
            tvDoingTag.setVisibility(View.VISIBLE);
            if (vo.getTaskUserState() == 2) {
                tvTimeoutTag.setVisibility(View.GONE);
            } else {
                tvTimeoutTag.setText(context.getString(R.string.inspectors_task_user_list_adapter_005));
                ColorApplier.applyTextHelperColor(tvTimeoutTag, colorGray, true);
                ColorApplier.applyTextColor(tvTimeoutTag, colorGray, true);
                tvTimeoutTag.setVisibility(View.VISIBLE);
            }
            // Joda DateTime converts finishTime in the default time zone before the pattern is
            // applied.
            tvTime.setText(new DateTime(vo.getFinishTime()).toString("yyyy.MM.dd HH:mm"));
            tvTime.setVisibility(View.VISIBLE);
            tvPercent.setTextColor(colorGreen);
            mTvPercentMark.setTextColor(colorGreen);
            roundProgressView.setRoundForegroundColor(colorGreen);
        }
        // A new listener is attached on each bind and captures this row's vo, so a click opens the
        // task user now shown, not one from an earlier bind.
        holder.getItemView().setOnClickListener(new TaskUserClickListener(this, vo));
    }

}
