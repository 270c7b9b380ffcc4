/*
 * Shows one student's progress on a supervision task and the sub-task linked to it, with two tabs
 * of task items below. `initData` reads the ids from the intent, and `onDataReady` resolves the
 * three status colors, then requests the task-user record. Results come back through callbacks
 * that hold this activity and use the static helpers. Those helpers store records (`setTaskUser`,
 * `setTaskRelate`), redraw them (`showTaskUser`, `showTaskRelate`), build the tabs (`initTabs`) or
 * load the related task (`loadTaskRelate`). A successful return from an activity started with
 * request code 2019 reloads the related task.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskRelateVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.supervise.taskuser.list.EndTaskItemFragment;
import app.supervise.taskuser.list.TodoTaskItemFragment;
import app.supervise.study.listener.SuperviseTaskInfoCallback;
import app.supervise.study.listener.TaskInfoActionClickListener;
import app.supervise.study.listener.TaskInfoBackCallback;
import app.supervise.study.listener.TaskInfoChoiceListener;
import app.supervise.study.listener.TaskInfoLoadCallback;
import app.supervise.study.listener.TaskInfoPersonClickListener;
import app.supervise.study.listener.TaskInfoSubTaskClickListener;
import app.supervise.study.listener.TaskInfoTabListener;
import app.supervise.study.listener.TaskInfoTitleClickListener;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SuperviseStudyTaskInfoActivity extends BaseActivity2 {
    public long studentId;
    public long taskId;

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    //inspector view
    @BindView(id = R.id.mIvHeader)
    public RoundedImageView avatarView;

    @BindView(id = R.id.mTvUserName)
    public TextView userNameView;

    @BindView(id = R.id.mTvTaskName)
    public TextView taskNameView;

    @BindView(id = R.id.mTvTaskTag)
    public ColorTextView taskTagView;

    @BindView(id = R.id.mTvDoingTag)
    public ColorTextView doingTagView;

    @BindView(id = R.id.mTvTimeoutTag)
    public ColorTextView timeoutTagView;

    @BindView(id = R.id.mTvTime)
    public TextView timeView;


    @BindView(id = R.id.mV4_RoundProgressView)
    public V4_RoundProgressView progressView;

    @BindView(id = R.id.mTvPercent)
    public TextView percentView;

    @BindView(id = R.id.mTvPercentMark)
    public TextView percentMarkView;

    //tab view
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    public List<BaseFragment3> fragments;

    @BindView(id = R.id.mLayoutSubTask)
    public View subTaskLayout;

    @BindView(id = R.id.mLayoutSubTaskContent)
    public LinearLayout subTaskContentLayout;

    @BindView(id = R.id.mTvSelectSubTaskPerson)
    public View selectPersonView;

    @BindView(id = R.id.mTvSubTaskName)
    public TextView subTaskNameView;

    @BindView(id = R.id.mLayoutSubTaskPerson)
    public View subTaskPersonLayout;

    @BindView(id = R.id.mIvSubTaskAvatar)
    public ImageView subTaskAvatarView;

    @BindView(id = R.id.mTvSubTaskPersonName)
    public TextView subTaskPersonNameView;

    @BindView(id = R.id.mTvSubTaskPercent)
    public TextView subTaskPercentView;


    //color
    public int normalColor;
    public int timeoutColor;
    public int grayColor;

    public InspectorsTaskUserVo inspectorUser;
    public TaskRelateVo relateTask;

    @Override
    public void initData() {
        super.initData();
        // Missing extras default to 0. The same ids are later copied into both tab fragments and
        // every request.
        studentId = getIntent().getLongExtra("studentId", 0L);
        taskId = getIntent().getLongExtra("taskId", 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a `RESULT_OK` for request code 2019 is handled; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2019) {
                showLoading();
                reloadTaskInfo();
            }
        }
    }

    /**
     * 初始化多个Fragment
     */
    public final void initFragments() {
        // The list is rebuilt on each call. A single `Bundle` instance carrying both ids is given
        // to both fragments.
        fragments = new ArrayList<>();
        Bundle arg = new Bundle();
        arg.putLong("studentId", studentId);
        arg.putLong("taskId", taskId);
        BaseFragment3 todoFragment = new TodoTaskItemFragment();
        todoFragment.setArguments(arg);
        BaseFragment3 endFragment = new EndTaskItemFragment();
        endFragment.setArguments(arg);
        fragments.add(todoFragment);
        fragments.add(endFragment);

        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // The limit equals the page count (2), so the `ViewPager` keeps both pages alive instead
        // of recreating one when switching.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Tab labels follow the fragment order: index 0 is the to-do fragment and index 1 the
        // ended one. `refreshCurrentTab` and `updateTabTitle` rely on this when they index
        // `fragments` by tab position.
        tabSelector.setTabs(new String[]{
                        getString(R.string.supervise_study_task_info_activity_002),
                        getString(R.string.supervise_study_task_info_activity_003)},
                viewPager, new TaskInfoTabListener(this));
        viewPager.setCurrentItem(0);
    }

    /**
     * 刷新任务执行人数据
     */
    public final void refreshInspectorInfo() {
        // Expects `inspectorUser` to have been stored through `setTaskUser` first, because no null
        // check is made here.
        ImageLoader.loadHeadImage(avatarView, inspectorUser.getAvatar(), inspectorUser.getSex());
        avatarView.setOnClickListener(new TaskInfoPersonClickListener(this));
        userNameView.setText(inspectorUser.getRealName());
        taskNameView.setText(inspectorUser.getTaskName());
        // The tag appears only for type 1. It shows the classify name, or a fixed resource string
        // when that name is empty.
        if (inspectorUser.getType() == 1) {
            if (TextUtils.isEmpty(inspectorUser.getClassifyName())) {
                taskTagView.setText(getString(R.string.supervise_study_task_info_activity_004));
            } else {
                taskTagView.setText(inspectorUser.getClassifyName());
            }
            taskTagView.setVisibility(View.VISIBLE);
        } else {
            taskTagView.setVisibility(View.GONE);
        }
        //完成百分比
        int percent;
        // The completion percentage is rounded down. For example, 2 of 3 items gives 66.67, shown
        // as 66. A count of 0 or less gives 0 instead of dividing by zero.
        if (inspectorUser.getTaskItemCount() > 0) {
            percent = (int) Math.floor(((float) inspectorUser.getTaskItemFinishedCount() * 100f / (float) inspectorUser.getTaskItemCount()));
        } else {
            percent = 0;
        }
        percentView.setText("" + percent);
        progressView.setRoundProgress(percent);
        //其他状态
        if (inspectorUser.getTaskUserState() == 1) {
            if (inspectorUser.getTaskExecuteState() == 2) {
                doingTagView.setText(getString(R.string.supervise_study_task_info_activity_005));
                ColorApplier.applyTextHelperColor(doingTagView, normalColor, true);
                ColorApplier.applyTextColor(doingTagView, normalColor, true);
                doingTagView.setVisibility(View.VISIBLE);

                timeoutTagView.setVisibility(View.GONE);

                // The remaining-time difference is formatted as a duration with seconds, inside a
                // resource string.
                timeView.setText(getString(R.string.supervise_study_task_info_activity_006, TimeUtils.formatDurationWithSeconds(context, inspectorUser.getTimeRemainingDiff())));
                timeView.setVisibility(View.VISIBLE);
                percentView.setTextColor(normalColor);
                percentMarkView.setTextColor(normalColor);
                progressView.setRoundForegroundColor(normalColor);
            } else {
                if (inspectorUser.getDoAfterExpire() == 1) {
                    doingTagView.setText(getString(R.string.supervise_study_task_info_activity_005));
                    ColorApplier.applyTextHelperColor(doingTagView, normalColor, true);
                    ColorApplier.applyTextColor(doingTagView, normalColor, true);
                    doingTagView.setVisibility(View.VISIBLE);

                    timeoutTagView.setText(getString(R.string.supervise_study_task_info_activity_007));
                    ColorApplier.applyTextHelperColor(timeoutTagView, timeoutColor, true);
                    ColorApplier.applyTextColor(timeoutTagView, timeoutColor, true);
                    timeoutTagView.setVisibility(View.VISIBLE);

                    // The overdue duration comes from `getTimeOutDiff`, not from the
                    // remaining-time value used in the first branch.
                    timeView.setText(getString(R.string.supervise_study_task_info_activity_008, TimeUtils.formatDurationWithSeconds(context, inspectorUser.getTimeOutDiff())));
                    timeView.setVisibility(View.VISIBLE);
                    percentView.setTextColor(normalColor);
                    percentMarkView.setTextColor(normalColor);
                    progressView.setRoundForegroundColor(normalColor);
                } else {
                    doingTagView.setText(getString(R.string.supervise_study_task_info_activity_009));
                    ColorApplier.applyTextHelperColor(doingTagView, grayColor, true);
                    ColorApplier.applyTextColor(doingTagView, grayColor, true);
                    doingTagView.setVisibility(View.VISIBLE);

                    timeoutTagView.setVisibility(View.GONE);
                    timeView.setVisibility(View.GONE);
                    percentView.setTextColor(grayColor);
                    percentMarkView.setTextColor(grayColor);
                    progressView.setRoundForegroundColor(grayColor);
                }
            }
        } else {
            // All non-1 states share this grey tag. State 2 hides the timeout tag, and every other
            // state shows it in grey.
            doingTagView.setText(getString(R.string.supervise_study_task_info_activity_010));
            ColorApplier.applyTextHelperColor(doingTagView, grayColor, true);
            ColorApplier.applyTextColor(doingTagView, grayColor, true);
            doingTagView.setVisibility(View.VISIBLE);

            if (inspectorUser.getTaskUserState() == 2) {
                timeoutTagView.setVisibility(View.GONE);
            } else {
                timeoutTagView.setText(getString(R.string.supervise_study_task_info_activity_007));
                ColorApplier.applyTextHelperColor(timeoutTagView, grayColor, true);
                ColorApplier.applyTextColor(timeoutTagView, grayColor, true);
                timeoutTagView.setVisibility(View.VISIBLE);
            }

            // The finish time is rendered with the pattern yyyy.MM.dd HH:mm. The percentage keeps
            // the normal color even though the tags are grey.
            timeView.setText(new DateTime(inspectorUser.getFinishTime()).toString("yyyy.MM.dd HH:mm"));
            timeView.setVisibility(View.VISIBLE);
            percentView.setTextColor(normalColor);
            percentMarkView.setTextColor(normalColor);
            progressView.setRoundForegroundColor(normalColor);
        }
    }

    /**
     * 刷新当前的Tab信息
     */
    public void refreshCurrentTab() {
        // Does nothing before `initFragments` has run or when the selector reports an index
        // outside the fragment list. Otherwise it re-runs `onFirstVisible` on the selected
        // fragment.
        if (fragments == null || tabSelector == null)
            return;
        int i = tabSelector.getCurrentCheckIndex();
        if (i < 0 || i >= fragments.size())
            return;
        fragments.get(i).onFirstVisible();
    }

    //更新Tab名称
    public void updateTabTitle(int position, String title) {
        if (fragments == null || tabSelector == null)
            return;
        // Positions outside 0 to size-1 are ignored, so a stale index cannot reach `setTabText`.
        if (position > -1 && position < fragments.size()) {
            tabSelector.setTabText(position, title);
        }
    }

    /**
     * 显示关联的子任务的选择框
     */
    public final void showSelectDialog() {
        // The color array runs parallel to the two labels; both items use the same color resource.
        Integer colors[] = new Integer[]{R.color.v4_text_111111, R.color.v4_text_111111};
        new BottomMenuDialog(context,
                new String[]{getString(R.string.supervise_study_task_info_activity_013),
                        getString(R.string.supervise_study_task_info_activity_014)},
                colors, new TaskInfoChoiceListener(this)).show();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.init(getString(R.string.supervise_study_task_info_activity_001),
                R.drawable.v4_pic_mission_icon_details, new TaskInfoBackCallback(this));
        // Colors are resolved here, before the first request, because `refreshInspectorInfo`
        // paints with these fields when the data arrives.
        normalColor = ContextCompat.getColor(context, R.color.v4_sup_25c97c);
        timeoutColor = ContextCompat.getColor(context, R.color.v4_sup_fb4e4e);
        grayColor = ContextCompat.getColor(context, R.color.v4_sup_9b9ea4);

        showLoading();
        loadInspectorTask();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_task_info_activity);
    }

    /**
     * 加载任务执行人信息
     */
    public final void loadInspectorTask() {
        // Loads only the task-user record. The related sub-task is fetched separately by
        // `reloadTaskInfo`.
        ApiClient.getInspectorTaskUser(taskId, studentId, new SuperviseTaskInfoCallback(this));
    }

    /**
     * 重新加载任务信息
     */
    public final void reloadTaskInfo() {
        // Fetches the related sub-task for the same task and student. The callback receives this
        // activity so it can store and show the result.
        ApiClient.getTaskRelate(taskId, studentId, new TaskInfoLoadCallback(this));
    }

    /**
     * 刷新子任务数据
     */
    public final void refreshSubTask() {
        // The whole sub-task section stays hidden until both the related task and the task-user
        // record have been stored.
        if (relateTask == null || inspectorUser == null) {
            subTaskLayout.setVisibility(View.GONE);
            return;
        }
        // For task-user states 2 or 3, a chosen sub-task (`isChoose` 1) shows its assignee and
        // completion rate and opens an action listener. An unchosen one shows the select prompt
        // with a sub-task listener. All other states show the prompt but use a title listener.
        // Each branch replaces the previous click listener.
        if (inspectorUser.getTaskUserState() == 2 || inspectorUser.getTaskUserState() == 3) {
            if (relateTask.getIsChoose() == 1) {
                //已经选择了子任务
                selectPersonView.setVisibility(View.GONE);
                subTaskNameView.setText(relateTask.getTaskName());

                ImageLoader.loadHeadImage(subTaskAvatarView, relateTask.getTaskUserAvatar(), relateTask.getTaskUserSex());
                subTaskPersonNameView.setText(relateTask.getTaskUserName());
                // The completion rate is the format argument of the resource string.
                subTaskPercentView.setText(getString(R.string.supervise_study_task_info_activity_015, relateTask.getTaskCompletionRate()));
                subTaskPersonLayout.setVisibility(View.VISIBLE);
                subTaskContentLayout.setOnClickListener(new TaskInfoActionClickListener(this));
            } else {
                selectPersonView.setVisibility(View.VISIBLE);
                subTaskNameView.setText(relateTask.getTaskName());
                subTaskPersonLayout.setVisibility(View.GONE);
                subTaskContentLayout.setOnClickListener(new TaskInfoSubTaskClickListener(this));
            }
        } else {
            selectPersonView.setVisibility(View.VISIBLE);
            subTaskNameView.setText(relateTask.getTaskName());
            subTaskPersonLayout.setVisibility(View.GONE);
            subTaskContentLayout.setOnClickListener(new TaskInfoTitleClickListener(this));
        }
        // Reached by every branch except the early return, so the section is shown whenever both
        // records exist.
        subTaskLayout.setVisibility(View.VISIBLE);
    }

    public static void start(Context context, long studentId, long taskId) {
        // The extra keys must match those read in `initData`.
        Intent intent = new Intent(context, SuperviseStudyTaskInfoActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static SuperviseStudyTaskInfoActivity getContext(SuperviseStudyTaskInfoActivity activity) {
        // Each of the `get...Context` helpers returns the same activity instance unchanged.
        return activity;
    }

    public static SuperviseStudyTaskInfoActivity getDerivedTaskContext(SuperviseStudyTaskInfoActivity activity) {
        return activity;
    }

    public static SuperviseStudyTaskInfoActivity getMemberContext(SuperviseStudyTaskInfoActivity activity) {
        return activity;
    }

    public static SuperviseStudyTaskInfoActivity getMenuMemberContext(SuperviseStudyTaskInfoActivity activity) {
        return activity;
    }

    public static SuperviseStudyTaskInfoActivity getMenuTaskContext(SuperviseStudyTaskInfoActivity activity) {
        return activity;
    }

    public static SuperviseStudyTaskInfoActivity getPersonContext(SuperviseStudyTaskInfoActivity activity) {
        return activity;
    }

    public static SuperviseStudyTaskInfoActivity getPromptContext(SuperviseStudyTaskInfoActivity activity) {
        return activity;
    }

    public static long getStudentId(SuperviseStudyTaskInfoActivity activity) {
        return activity.studentId;
    }

    public static long getSubTaskStudentId(SuperviseStudyTaskInfoActivity activity) {
        // Returns the same `studentId` as `getStudentId`; no separate id is stored for the
        // sub-task.
        return activity.studentId;
    }

    public static void showRelateLoadError(SuperviseStudyTaskInfoActivity activity, String msg) {
        // The load-error and prompt helpers all reduce to a toast with the given message.
        activity.showToast(msg);
    }

    public static void showUserLoadError(SuperviseStudyTaskInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static TaskRelateVo getTaskRelate(SuperviseStudyTaskInfoActivity activity) {
        return activity.relateTask;
    }

    public static InspectorsTaskUserVo getTaskUser(SuperviseStudyTaskInfoActivity activity) {
        return activity.inspectorUser;
    }

    public static void initTabs(SuperviseStudyTaskInfoActivity activity) {
        activity.initFragments();
    }

    public static void loadTaskRelate(SuperviseStudyTaskInfoActivity activity) {
        activity.reloadTaskInfo();
    }

    public static void showTaskMenu(SuperviseStudyTaskInfoActivity activity) {
        activity.showSelectDialog();
    }

    public static void showTaskRelate(SuperviseStudyTaskInfoActivity activity) {
        activity.refreshSubTask();
    }

    public static void showTaskUser(SuperviseStudyTaskInfoActivity activity) {
        activity.refreshInspectorInfo();
    }

    public static long getTaskId(SuperviseStudyTaskInfoActivity activity) {
        return activity.taskId;
    }

    // Accessors used by this screen's helpers.
    public static void showPrompt(SuperviseStudyTaskInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void setTaskRelate(SuperviseStudyTaskInfoActivity activity, TaskRelateVo relateTask) {
        // The setters only store the record. Nothing is redrawn until `showTaskRelate` or
        // `showTaskUser` is called.
        activity.relateTask = relateTask;
    }

    public static void setTaskUser(SuperviseStudyTaskInfoActivity activity, InspectorsTaskUserVo inspectorUser) {
        activity.inspectorUser = inspectorUser;
    }
}
