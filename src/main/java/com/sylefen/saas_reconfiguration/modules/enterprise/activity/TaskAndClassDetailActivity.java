/*
 * Shows the start screen for an exam-like item reached from several sources and decides whether to
 * forward to a result screen, start the exam, or stay. initData copies the launch extras into
 * public fields. onDataReady wires the header and start button and calls openResultPage, which
 * either forwards to a result activity and finishes, or asks ApiClient for the task status.
 * Tapping start runs the attempt-limit check in onClick and then asks ApiClient for exam entry;
 * startExam turns the returned JSON into an ExamDoingActivity launch. The static getters and
 * setters at the bottom let helper callbacks read views and fields on a given instance and store
 * examActivityBean and examTitle.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamAuthVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.task.detail.TaskAndClassDetailCallback;
import app.task.detail.TaskAndClassDetailClickListener;
import app.task.detail.TaskAndClassDetailErrorCallback;
import app.task.detail.TaskAndClassDetailRequestCallback;
import app.ui.color.ColorApplier;
import app.ui.util.GsonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

public class TaskAndClassDetailActivity extends BaseActivity2 implements View.OnClickListener {
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.mTvTitle)
    public TextView titleText;
    @BindView(id = R.id.mIvIcon)
    public ImageView iconView;
    @BindView(id = R.id.mLayoutTime)
    public View timeLayout;
    @BindView(id = R.id.mTvTime)
    public TextView timeText;
    @BindView(id = R.id.mLayoutScore)
    public View scoreLayout;
    @BindView(id = R.id.mTvScore)
    public TextView scoreText;
    @BindView(id = R.id.mLayoutPeopleNumber)
    public View peopleNumberLayout;
    @BindView(id = R.id.mTvPeopleNumber)
    public TextView peopleNumberText;
    @BindView(id = R.id.mLayoutTimes)
    public View timesLayout;
    @BindView(id = R.id.mTvTimes)
    public TextView timesText;
    @BindView(id = R.id.mLayoutSwitchScreeTimes)
    public View switchScreenTimesLayout;
    @BindView(id = R.id.mTvSwitchScreeTimes)
    public TextView switchScreenTimesText;
    @BindView(id = R.id.mLayoutDesc)
    public View descLayout;
    @BindView(id = R.id.mTvDesc)
    public TextView descText;
    @BindView(id = R.id.mTvStart)
    public ColorTextView startButton;

    /**
     * Source code of the launch, -1 when the extra is missing. -1 matches none of the cases below,
     * so there is no history button, no limit check and no source-specific extra in startExam.
     * Values 9, 10 and 11 turn on the history button and the attempt-limit check.
     */
    public int fromWhere = -1;
    /**
     * taskState, classState and activitiesStatus default to -1 in initData. openResultPage treats
     * taskState 2 or 3, classState 2, and activitiesStatus 1 or 2 as reasons to go straight to a
     * result screen.
     */
    public int taskState;
    public int classState;
    public int activitiesStatus;
    public String enterObjType, enterObjId, activityId;
    public long classId;
    public long taskItemId;
    public long courseItemId;
    public int examType;
    public long objId;
    public String examTitle;
    /**
     * Exam settings, null until setExamActivityBean stores one. While it is null, onClick skips
     * the limit check and startExam refuses to start.
     */
    public ExamActivityBean examActivityBean;
    /**
     * The initial true matches the default used when initData reads the extra.
     */
    public boolean canFinishTaskItem = true;
    public boolean canFinishItem;
    public long eventResId;
    /**
     * Declared long but filled with getIntExtra in initData, so the extra has to be put as an int
     * or the default 0 is used. openResultPage compares it with 2.
     */
    public long classTaskState;
    /**
     * Defaults to 1 when the extra is absent, and is passed unchanged to both the result screen
     * and the exam screen.
     */
    public int submitAfterExpire;
    public long expiredTime;
    public String raffleEnterObjectType, raffleEnterObjectId;
    /**
     * Forwarded only to the exam screen, and only when fromWhere is 14; the result-screen intent
     * does not carry it.
     */
    public long liveTaskId;

    @Override
    public void initData() {
        super.initData();
        // The header title starts empty, and header events go to a TaskAndClassDetailCallback
        // holding this activity.
        headerView.initHeader("", new TaskAndClassDetailCallback(this));
        // Each missing extra falls back to its default: examType, objId, fromWhere, taskItemId,
        // taskState, courseItemId, classState and activitiesStatus to -1, and classId, eventResId,
        // classTaskState, expiredTime and liveTaskId to 0. With examType -1, openResultPage picks
        // EvaluationResultActivity and onClick sends entry type 1.
        examType = getIntent().getIntExtra("examType", -1);
        objId = getIntent().getLongExtra("objId", -1);
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
        examTitle = getIntent().getStringExtra("examTitle");
        taskItemId = getIntent().getLongExtra("taskItemId", -1);
        taskState = getIntent().getIntExtra("taskState", -1);
        canFinishTaskItem = getIntent().getBooleanExtra("canFinishTaskItem", true);
        courseItemId = getIntent().getLongExtra("courseItemId", -1);
        classState = getIntent().getIntExtra("classState", -1);
        activitiesStatus = getIntent().getIntExtra("activitiesStatus", -1);
        enterObjType = getIntent().getStringExtra("enterObjType");
        enterObjId = getIntent().getStringExtra("enterObjId");
        // The activityId field is read from the key activityId_gqbt, and both result and exam
        // intents forward it under that same key.
        activityId = getIntent().getStringExtra("activityId_gqbt");
        classId = getIntent().getLongExtra("classId", 0);
        eventResId = getIntent().getLongExtra("eventResId", 0);
        classTaskState = getIntent().getIntExtra("classTaskState", 0);
        canFinishItem = getIntent().getBooleanExtra("canFinishItem", false);
        submitAfterExpire = getIntent().getIntExtra("submitAfterExpire", 1);
        expiredTime = getIntent().getLongExtra("expiredTime", 0);
        raffleEnterObjectType = getIntent().getStringExtra("raffleEnterObjectType");
        raffleEnterObjectId = getIntent().getStringExtra("raffleEnterObjectId");
        liveTaskId = getIntent().getLongExtra("liveTaskId", 0);
    }

    @Override
    public void onClick(View v) {
        // Attempt limits apply only for sources 9, 10 and 11 once settings are loaded. A nonzero
        // limitType with a remaining count at or below zero stops here. Example: limitType 2 with
        // getLimitLastCount 0 shows the limit message and sends no request; limitType 0 always
        // proceeds.
        if ((fromWhere == 11
                || fromWhere == 9
                || fromWhere == 10)
                && examActivityBean != null
                && examActivityBean.getLimitType() != 0
                && examActivityBean.getLimitLastCount() <= 0) {
            showLimitMessage();
            return;
        }
        showLoading();
        // The entry type sent is 2 for examType 6 and 1 for every other type; for example,
        // examType 3 sends 1. The reply is handled by TaskAndClassDetailErrorCallback.
        ApiClient.requestExamEntry(objId, examType == 6 ? 2 : 1, new TaskAndClassDetailErrorCallback(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_exam_start);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Sources 9, 10 and 11, the same set that gets the attempt-limit check, show a history
        // icon on the right of the header, handled by TaskAndClassDetailClickListener.
        if (fromWhere == 11 || fromWhere == 9
                || fromWhere == 10) {
            headerView.setRightImage(R.drawable.v4_pic_icon_history);
            headerView.setRightClickListener(new TaskAndClassDetailClickListener(this));
        }
        // This activity is the listener, so a tap on start lands in onClick.
        startButton.setOnClickListener(this);
        ColorApplier.applyTextViewColor(startButton, ThemeUtils.getAccentColor(), false);
        // 进该页面，直接校验是否进入结果页
        openResultPage();
    }

    public final void openResultPage() {
        // Any one finished state is enough to skip this screen; for example, taskState -1 with
        // activitiesStatus 1 still forwards. Here classTaskState is the long field, compared with
        // 2.
        if (taskState == 2
                || taskState == 3
                || classState == 2
                || activitiesStatus == 2
                || activitiesStatus == 1
                || classTaskState == 2) {
            Intent intent;
            // The result screen is chosen by examType: 2 or 3 go to ExamResultActivity, 4 or 5 to
            // NotExamResultActivity, and every other value, including 6 and the default -1, goes
            // to EvaluationResultActivity.
            if (examType == 2 || examType == 3) {
                intent = new Intent(this, ExamResultActivity.class);
            } else if (examType == 4 || examType == 5) {
                intent = new Intent(this, NotExamResultActivity.class);
            } else {
                intent = new Intent(this, EvaluationResultActivity.class);
            }
            // The result screen receives examType under key type and objId under key id, while the
            // remaining extras keep the names this screen reads.
            intent.putExtra("type", examType);
            intent.putExtra("id", objId);
            intent.putExtra("examTitle", examTitle);
            intent.putExtra("fromWhere", fromWhere);
            intent.putExtra("taskState", taskState);
            intent.putExtra("taskItemId", taskItemId);
            intent.putExtra("canFinishTaskItem", canFinishTaskItem);
            intent.putExtra("classState", classState);
            intent.putExtra("courseItemId", courseItemId);
            intent.putExtra("activitiesStatus", activitiesStatus);
            intent.putExtra("enterObjType", enterObjType);
            intent.putExtra("enterObjId", enterObjId);
            intent.putExtra("activityId_gqbt", activityId);
            intent.putExtra("classId", classId);
            intent.putExtra("eventResId", eventResId);
            intent.putExtra("canFinishItem", canFinishItem);
            intent.putExtra("submitAfterExpire", submitAfterExpire);
            intent.putExtra("expiredTime", expiredTime);
            intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
            intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
            startActivity(intent);
            // Finishing takes this screen off the back stack, so back from the result does not
            // return here; the return skips the status request below.
            finish();
            return;
        }
        showLoading();
        // No finished state: the status request reply goes to a TaskAndClassDetailRequestCallback
        // holding this activity.
        ApiClient.requestTaskStatus(objId, new TaskAndClassDetailRequestCallback(this));
    }

    public final void showLimitMessage() {
        // In this class it is called only from onClick, after examActivityBean was checked
        // non-null with a nonzero limitType. Limit types 1 to 4 each have one string for examType
        // 3, one for examType 4 and one for all other types. Types 2 to 4 format their string with
        // getLimitCount, while type 1 takes no argument. Any other limitType shows nothing.
        if (examActivityBean.getLimitType() == 1) {
            if (examType == 3) {
                showMessage(getString(R.string.task_and_class_detail_activity_022));
            } else if (examType == 4) {
                showMessage(getString(R.string.task_and_class_detail_activity_023));
            } else {
                showMessage(getString(R.string.task_and_class_detail_activity_024));
            }
        } else if (examActivityBean.getLimitType() == 2) {
            if (examType == 3) {
                showMessage(getString(R.string.task_and_class_detail_activity_025, examActivityBean.getLimitCount()));
            } else if (examType == 4) {
                showMessage(getString(R.string.task_and_class_detail_activity_026, examActivityBean.getLimitCount()));
            } else {
                showMessage(getString(R.string.task_and_class_detail_activity_027, examActivityBean.getLimitCount()));
            }

        } else if (examActivityBean.getLimitType() == 3) {
            if (examType == 3) {
                showMessage(getString(R.string.task_and_class_detail_activity_028, examActivityBean.getLimitCount()));
            } else if (examType == 4) {
                showMessage(getString(R.string.task_and_class_detail_activity_029, examActivityBean.getLimitCount()));
            } else {
                showMessage(getString(R.string.task_and_class_detail_activity_030, examActivityBean.getLimitCount()));
            }

        } else if (examActivityBean.getLimitType() == 4) {
            if (examType == 3) {
                showMessage(getString(R.string.task_and_class_detail_activity_031, examActivityBean.getLimitCount()));
            } else if (examType == 4) {
                showMessage(getString(R.string.task_and_class_detail_activity_032, examActivityBean.getLimitCount()));
            } else {
                showMessage(getString(R.string.task_and_class_detail_activity_033, examActivityBean.getLimitCount()));
            }

        }
    }

    public final void startExam(String json) {
        // Parses the exam entry reply. A null parse result and missing exam settings both show the
        // same error and keep this screen open.
        ExamAuthVo vo = GsonUtils.fromJson2(json, ExamAuthVo.class);
        if (vo == null || examActivityBean == null) {
            showMessage(getString(R.string.task_and_class_detail_activity_021));
            return;
        }
        // examActivityBean must have been loaded. While it is still null, the same error is shown
        // and the screen stays.
        Intent intent = new Intent(context, ExamDoingActivity.class);
        intent.putExtra("_id", objId);
        // _type is always 1 here. Duration, title and end time come from examActivityBean, not
        // from this screen's examTitle field.
        intent.putExtra("_type", 1);
        intent.putExtra("examType", examType);
        intent.putExtra("duration", examActivityBean.getTotalTime());
        intent.putExtra("examTitle", examActivityBean.getName());
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("ExamActivityBean", examActivityBean);
        intent.putExtra("submitAfterExpire", submitAfterExpire);
        intent.putExtra("expiredTime", expiredTime);
        intent.putExtra("ticket", vo.getTicket());
        intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
        intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
        // switchScreenEnable is true only when getIsEnableSwitchScreen returns exactly 1.
        intent.putExtra("switchScreenEnable", examActivityBean.getIsEnableSwitchScreen() == 1);
        intent.putExtra("switchScreenMaxTimes", examActivityBean.getEnableSwitchScreenTimes());
        intent.putExtra("isForceCommit", examActivityBean.getIsForceCommit());
        intent.putExtra("examEndTime", examActivityBean.getEndTime());
        // Source-specific extras: 9 and 10 add labId; 11 adds labId and limitType; 2 adds
        // courseItemId with classState as states; 0 and 1 add taskItemId with taskState as states;
        // 4 adds the activity ids; 6 adds the class ids; 14 adds liveTaskId. Any other source,
        // including -1, adds none.
        switch (fromWhere) {
            case 9:
            case 10:
                intent.putExtra("labId", examActivityBean.getLibraryId());
                break;
            case 2:
                intent.putExtra("courseItemId", courseItemId);
                intent.putExtra("states", classState);
                break;
            case 0:
            case 1:
                intent.putExtra("taskItemId", taskItemId);
                intent.putExtra("states", taskState);
                break;
            case 4:
                intent.putExtra("activitiesStatus", activitiesStatus);
                intent.putExtra("enterObjType", enterObjType);
                intent.putExtra("enterObjId", enterObjId);
                intent.putExtra("activityId_gqbt", activityId);
                break;
            case 6:
                intent.putExtra("classId", classId);
                intent.putExtra("eventResId", eventResId);
                intent.putExtra("canFinishItem", canFinishItem);
                break;
            case 14:
                intent.putExtra("liveTaskId", liveTaskId);
                break;
            case 11:
                intent.putExtra("limitType", examActivityBean.getLimitType());
                intent.putExtra("labId", examActivityBean.getLibraryId());
                break;
            default:
                break;
        }
        startActivity(intent);
        // Finishing after the launch leaves this screen off the back stack while the exam runs.
        finish();
    }

    // Accessors used by this screen's helpers.
    public static TaskAndClassDetailActivity getActivityContext(TaskAndClassDetailActivity activity) {
        // getActivityContext, getAppContext, getHostContext and getWindowContext each return the
        // activity passed in, so all four give the same instance.
        return activity;
    }

    public static TaskAndClassDetailActivity getAppContext(TaskAndClassDetailActivity activity) {
        return activity;
    }

    /**
     * These getters hand out the BindView fields, so helpers fill the time, score, people-number,
     * times, switch-screen and description rows through them.
     */
    public static View getDescLayout(TaskAndClassDetailActivity activity) {
        return activity.descLayout;
    }

    public static TextView getDescText(TaskAndClassDetailActivity activity) {
        return activity.descText;
    }

    public static ExamActivityBean getExamActivityBean(TaskAndClassDetailActivity activity) {
        return activity.examActivityBean;
    }

    public static String getExamTitle(TaskAndClassDetailActivity activity) {
        return activity.examTitle;
    }

    public static int getExamType(TaskAndClassDetailActivity activity) {
        return activity.examType;
    }

    public static int getFromWhere(TaskAndClassDetailActivity activity) {
        return activity.fromWhere;
    }

    public static V4_HeaderViewDark getHeaderView(TaskAndClassDetailActivity activity) {
        return activity.headerView;
    }

    public static TaskAndClassDetailActivity getHostContext(TaskAndClassDetailActivity activity) {
        return activity;
    }

    public static ImageView getIconView(TaskAndClassDetailActivity activity) {
        return activity.iconView;
    }

    public static long getObjId(TaskAndClassDetailActivity activity) {
        return activity.objId;
    }

    public static View getPeopleNumberLayout(TaskAndClassDetailActivity activity) {
        return activity.peopleNumberLayout;
    }

    public static TextView getPeopleNumberText(TaskAndClassDetailActivity activity) {
        return activity.peopleNumberText;
    }

    public static View getScoreLayout(TaskAndClassDetailActivity activity) {
        return activity.scoreLayout;
    }

    public static TextView getScoreText(TaskAndClassDetailActivity activity) {
        return activity.scoreText;
    }

    public static ColorTextView getStartButton(TaskAndClassDetailActivity activity) {
        return activity.startButton;
    }

    public static View getSwitchScreenTimesLayout(TaskAndClassDetailActivity activity) {
        return activity.switchScreenTimesLayout;
    }

    public static TextView getSwitchScreenTimesText(TaskAndClassDetailActivity activity) {
        return activity.switchScreenTimesText;
    }

    public static View getTimeLayout(TaskAndClassDetailActivity activity) {
        return activity.timeLayout;
    }

    public static TextView getTimeText(TaskAndClassDetailActivity activity) {
        return activity.timeText;
    }

    public static View getTimesLayout(TaskAndClassDetailActivity activity) {
        return activity.timesLayout;
    }

    public static TextView getTimesText(TaskAndClassDetailActivity activity) {
        return activity.timesText;
    }

    public static TextView getTitleText(TaskAndClassDetailActivity activity) {
        return activity.titleText;
    }

    public static TaskAndClassDetailActivity getWindowContext(TaskAndClassDetailActivity activity) {
        return activity;
    }

    /**
     * showAlertMessage, showErrorMessage and showBannerMessage all call showToast with the message
     * unchanged, so they look the same on screen.
     */
    public static void showAlertMessage(TaskAndClassDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showErrorMessage(TaskAndClassDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Forwards to the instance startExam, so the JSON and examActivityBean conditions there still
     * apply.
     */
    public static void startExam(TaskAndClassDetailActivity activity, String json) {
        activity.startExam(json);
    }

    // Accessors used by this screen's helpers.
    public static void setExamActivityBean(TaskAndClassDetailActivity activity, ExamActivityBean examActivityBean) {
        // The only assignment to examActivityBean in this class. It turns on the limit check in
        // onClick and lets startExam build the exam intent.
        activity.examActivityBean = examActivityBean;
    }

    public static void setExamTitle(TaskAndClassDetailActivity activity, String examTitle) {
        // Replaces the title that initData read from the launch extras; openResultPage forwards
        // whatever value is current.
        activity.examTitle = examTitle;
    }

    public static void showBannerMessage(TaskAndClassDetailActivity activity, String msg) {
        activity.showToast(msg);
    }
}
