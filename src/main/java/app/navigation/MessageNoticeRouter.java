/*
 * Routes message-center notices to screens based on each notice's second-level type string and,
 * for some notices, its content type. The static is…Notice predicates sort a type string into a
 * family, and the matching open… methods either start an activity directly or show loading and
 * send an ApiClient request whose callback, built from the method's arguments, finishes the
 * navigation. Certificate notices from every family end up in openCertificate, each with its own
 * numeric type code. No state is kept between calls.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.activity.launch.ActivityNavigator;
import app.shortcut.UpdateManager;
import app.http.callbacks.ApiClient;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppSummaryActivity;

/**
 * 说明：消息中心路由
 */
public class MessageNoticeRouter {

    /**
     * Returns true on exactly the same conditions that make openNoticeRecord navigate, so a true
     * result means opening the record will start something: contentType 1 or 2, or either of the
     * two ORG_ types whatever their contentType.
     */
    public static boolean isWebContentNotice(MessageNoticeRecordVo data) {
        if (data.getContentType() == 1 || data.getContentType() == 2
                || "ORG_ANNUAL_REPORT".equals(data.getSecondLevelType())
                || "ORG_RECEIVE_CERT_NOTICE".equals(data.getSecondLevelType())) {
            return true;
        }
        return false;
    }

    public static void openNoticeRecord(Context context, MessageNoticeRecordVo data) {
        // The ORG_ types are checked before contentType, so an ORG_ANNUAL_REPORT notice with
        // contentType 1 opens the annual report, not the HTML page.
        if ("ORG_ANNUAL_REPORT".equals(data.getSecondLevelType())) {
            openAnnualReport(context, data.getDetailId());
        } else if ("ORG_RECEIVE_CERT_NOTICE".equals(data.getSecondLevelType())) {
            // Type code 2 is the one used for ORG certificates; the other families pass 1 (class),
            // 3 (game), 4 (work) and 5 (task).
            openCertificate(context, data.getDetailId(), 2);
        } else if (data.getContentType() == 1) {
            Intent it = new Intent(context, DisplayHtmlActivity.class);
            it.putExtra("title", data.getMsgTitle());
            // contentType 1 hands msgContent over as the page body under "resContent"; contentType
            // 2 below hands the same field over as a link under "resUrl".
            it.putExtra("resContent", data.getMsgContent());
            context.startActivity(it);
        } else if (data.getContentType() == 2) {
            Intent it = new Intent(context, DisplayHtmlActivity.class);
            it.putExtra("title", data.getMsgTitle());
            it.putExtra("resUrl", data.getMsgContent());
            context.startActivity(it);
        }
    }

    public static boolean isClassNotice(String secondLevelType) {
        // The TextUtils.isEmpty guard makes a null or empty type return false instead of throwing
        // on equals; the other predicates use the same guard.
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("CLASS_CAN_APPLY_NOTICE")
                || secondLevelType.equals("CLASS_JOIN_MEMBER_NOTICE")
                || secondLevelType.equals("CLASS_AUTH_1_NOTICE")
                || secondLevelType.equals("CLASS_MARKED_NOTICE")
                || secondLevelType.equals("CLASS_RECEIVE_CERT_NOTICE")
                || secondLevelType.equals("CLASS_SIGN_NOTICE")
                || secondLevelType.equals("CLASS_PREPARE_NOTICE")
                || secondLevelType.equals("CLASS_WORKER_NOTICE")
                || secondLevelType.equals("CLASS_EXAM_NOTICE")
                || secondLevelType.equals("CLASS_SURVEY_NOTICE")
                || secondLevelType.equals("CLASS_QUESTION_NOTICE")
                || secondLevelType.equals("CLASS_NEW_TP_NOTICE")
                || secondLevelType.equals("CLASS_END_NOTICE")
                || secondLevelType.equals("CLASS_DAY_STATE_NOTICE")
                || secondLevelType.equals("CLASS_NEED_MARK_NOTICE")
                || secondLevelType.equals("CLASS_NOTICE_NOTICE"));
    }

    public static void openAnnualReport(Context context, long detailId) {
        // Unlike the other fetching routes, no loading indicator is shown before this request; the
        // callback gets the context it needs to navigate once the report arrives.
        ApiClient.fetchAnnualReport(detailId, new AnnualReportCallback(context));
    }

    public static boolean isLiveNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("LIVE_NEWS_NOTICE")
                || secondLevelType.equals("LIVE_START_STU_NOTICE")
                || secondLevelType.equals("LIVE_REPLAY_NOTICE")
                || secondLevelType.equals("LIVE_START_ANCHOR_NOTICE")
                || secondLevelType.equals("LIVE_LIVE_NOTICE"));
    }

    public static boolean isPkNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("PK_END_NOTICE") || secondLevelType.equals("PK_START_NOTICE"));
    }

    public static boolean isInspectorsNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType) && secondLevelType.equals("INSPECTORS_FINISH_NOTICE");
    }

    public static boolean isTaskNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("TASK_NEWS_NOTICE")
                || secondLevelType.equals("TASK_PASS_STU_NOTICE")
                || secondLevelType.equals("TASK_PASSED_1_STU_NOTICE")
                || secondLevelType.equals("TASK_MARKED_NOTICE")
                || secondLevelType.equals("TASK_HAND_NOTICE")
                || secondLevelType.equals("TASK_PASS_ANCHOR_NOTICE")
                || secondLevelType.equals("TASK_PASSED_ANCHOR_NOTICE")
                || secondLevelType.equals("TASK_FINISH_0_ANCHOR_NOTICE")
                || secondLevelType.equals("TASK_FINISH_1_ANCHOR_NOTICE")
                || secondLevelType.equals("TASK_TO_MARK_NOTICE")
                || secondLevelType.equals("TASK_RECEIVE_CERT_NOTICE"));
    }

    public static boolean isWorkNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("WORK_READ_NOTICE")
                || secondLevelType.equals("WORK_TO_MARK_NOTICE")
                || secondLevelType.equals("WORK_CC_NOTICE")
                || secondLevelType.equals("WORK_READ_STATISTICS_NOTICE")
                || secondLevelType.equals("WORK_MARK_STATISTICS_NOTICE")
                || secondLevelType.equals("WORK_CC_STATISTICS_NOTICE")
                || secondLevelType.equals("WORK_REJECT_NOTICE")
                || secondLevelType.equals("WORK_REWARD_NOTICE")
                || secondLevelType.equals("WORK_MARKED_NOTICE")
                || secondLevelType.equals("WORK_RECEIVE_CERT_NOTICE"));
    }

    public static boolean isGameNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("GAME_RECEIVE_CERT_NOTICE"));
    }

    /**
     * @param contentType 1:描述 2：链接
     */
    public static boolean isPlatformNotice(String secondLevelType,int contentType) {
        // Both conditions must hold. For example, a PLATFORM_UPDATE_NOTICE with contentType 0 is
        // not treated as a platform notice, even though openPlatformNotice would ignore
        // contentType for that type.
        return (contentType==1||contentType==2) && !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("PLATFORM_UPDATE_NOTICE")
                || secondLevelType.equals("PLATFORM_OPEN_NOTICE"));
    }

    public static void openPlatformNotice(Context context, String secondLevelType,int contentType,
                                          String msgTitle,String msgContent){
        // The update type wins before contentType is looked at. secondLevelType must be non-null
        // here because equals is called on it directly.
        if(secondLevelType.equals("PLATFORM_UPDATE_NOTICE")){
            openPlatformUpdate(context);
        }else if(contentType==1){
            Intent it=new Intent(context,DisplayHtmlActivity.class);
            it.putExtra("title",msgTitle);
            it.putExtra("resContent",msgContent);
            context.startActivity(it);
        }else if(contentType==2){
            Intent it=new Intent(context,DisplayHtmlActivity.class);
            it.putExtra("title",msgTitle);
            it.putExtra("resUrl",msgContent);
            context.startActivity(it);
        }
    }

    public static boolean isCircleNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("CIRCLE_ANSWER_NOTICE")
                || secondLevelType.equals("CIRCLE_ANSWER_TOP_NOTICE")
                || secondLevelType.equals("CIRCLE_ANSWER_ADOPT_NOTICE"));
    }

    public static void openPlatformUpdate(final Context context){
        // No intent is built; the update check is requested with a ToastLoadListener bound to the
        // same context.
        UpdateManager.requestUpdateInfo(context, true, new ToastLoadListener(context));
    }

    public static void openCircleAnswer(Context context, String secondLevelType, long sourceId, long detailId) {
        // Repeats the isCircleNotice check, so this method does nothing for any other type, null
        // included; only detailId decides which answer is opened.
        if (!TextUtils.isEmpty(secondLevelType)
                && (secondLevelType.equals("CIRCLE_ANSWER_NOTICE")
                || secondLevelType.equals("CIRCLE_ANSWER_TOP_NOTICE")
                || secondLevelType.equals("CIRCLE_ANSWER_ADOPT_NOTICE"))) {
            AnswerDetailActivity.start(context, detailId);
        }
    }

    public static void openPkHome(Context context){
        PKHomeActivity.launch(context);
    }

    public static void openLiveDetail(Context context, long sourceId) {
        // The loading indicator is shown before the request starts. sourceId goes to the API as
        // its decimal string, for example 42 becomes "42".
        MessageUtils.showLoading(context);
        ApiClient.fetchLiveDetail(String.valueOf(sourceId), new LiveCallback(context));
    }

    public static void openNoticeDetail(Context context, long detailId) {
        MessageUtils.showLoading(context);
        ApiClient.fetchClassQa(detailId, new ClassQaCallback(context));
    }

    public static void openWorkNotice(Context context, long sourceId, long detailId, String secondLevelType) {
        // A switch on a String calls hashCode, so a null secondLevelType throws
        // NullPointerException; a type not listed falls through with no navigation.
        switch (secondLevelType) {
            case "WORK_READ_NOTICE":
            case "WORK_TO_MARK_NOTICE":
            case "WORK_CC_NOTICE":
            case "WORK_REJECT_NOTICE":
            case "WORK_REWARD_NOTICE":
            case "WORK_MARKED_NOTICE":
                // Single-item notices open the detail screen by detailId.
                WorkstationAppDetailActivity.startDetailActivity(context, detailId);
                break;
            case "WORK_READ_STATISTICS_NOTICE"://【阅读统计推送】
            case "WORK_MARK_STATISTICS_NOTICE":
            case "WORK_CC_STATISTICS_NOTICE":
                // Statistics notices open the summary screen by sourceId and pass the type on so
                // the summary knows which statistics to show.
                WorkstationAppSummaryActivity.start(context, sourceId, secondLevelType);
                break;
            case "WORK_RECEIVE_CERT_NOTICE":
                openCertificate(context, detailId, 4);
                break;
        }
    }

    public static void openTaskNotice(Context context, long sourceId, long detailId, String secondLevelType) {
        // Every task type other than the certificate one, unknown types included, takes the fetch
        // branch.
        if(secondLevelType.equals("TASK_RECEIVE_CERT_NOTICE")) {//【奖状】
            openCertificate(context, detailId, 5);
        }
        else {
            MessageUtils.showLoading(context);
            ApiClient.fetchTodoTask(String.valueOf(sourceId), new TodoTaskCallback(context, secondLevelType, detailId));
        }
    }

    public static boolean isActivityStartNotice(String secondLevelType) {
        return !TextUtils.isEmpty(secondLevelType) && secondLevelType.equals("ACTIVITY_START_NOTICE");
    }

    public static void openInspectorsNotice(Context context, MessageNoticeRecordVo noticeVo) {
        // Only INSPECTORS_FINISH_NOTICE opens anything; it passes both the notice's detailId and
        // its taskId, and every other type does nothing.
        if (!noticeVo.getSecondLevelType().equals("INSPECTORS_FINISH_NOTICE")) {
        } else {
            SuperviseStudyTaskInfoActivity.start(context, noticeVo.getDetailId(), noticeVo.getTaskId());
        }
    }

    public static void openActivityList(Context context, long detailId) {
        // detailId is passed as a string, together with the fixed "ACTLIST" value and an empty
        // last argument.
        ActivityNavigator.fetchAndOpen(context, String.valueOf(detailId), "ACTLIST", "");
    }

    public static void openClassNotice(Context context, long sourceId, long detailId, int addMode, String secondLevelType) {
        // The certificate check comes before addMode, so a class certificate opens whatever
        // addMode is. addMode 1 and 2 pick different routes, and any other addMode does nothing.
        // For example, CLASS_QUESTION_NOTICE with addMode 1 fetches the class Q&A by detailId,
        // while with addMode 2 it starts ClassQuestionInfoActivity directly with sourceId and
        // detailId.
        if (secondLevelType.equals("CLASS_RECEIVE_CERT_NOTICE")) {
            //【结业证书】直接打开详情
            openCertificate(context, detailId, 1);
        } else if (addMode == 1) {
            if (secondLevelType.equals("CLASS_QUESTION_NOTICE"))
                openNoticeDetail(context, detailId);
            else
                openCourseNotice(context, String.valueOf(sourceId), detailId, secondLevelType);
        } else if (addMode == 2) {
            if (secondLevelType.equals("CLASS_QUESTION_NOTICE"))
                ClassQuestionInfoActivity.start(context, sourceId, detailId);
            else if (secondLevelType.equals("CLASS_NEW_TP_NOTICE"))
                ClassVoteInfoActivity.start(context, sourceId, detailId);
            else
                openClassInfo(context, sourceId, detailId, secondLevelType);
        }
    }

    public static void openCertificate(Context context, long id, int type) {
        // id is the notice's detailId and type is the family code described in openNoticeRecord;
        // the picture callback shows the result after loading.
        MessageUtils.showLoading(context);
        ApiClient.fetchCertificate(id, type, new PictureCertificateCallback(context));
    }

    public static void openCourseNotice(Context context, String sourceId, long detailId, String secondLevelType) {
        MessageUtils.showLoading(context);
        // Unlike openClassInfo, sourceId arrives and is stored as a String. The callback gets the
        // type, detailId and sourceId so it can finish routing after the class loads.
        ApiClient.fetchTrainingClass(sourceId, new TrainingClassCallback(
                secondLevelType, context, detailId, sourceId));
    }

    public static void openClassInfo(Context context, long sourceId, long detailId, String secondLevelType) {
        MessageUtils.showLoading(context);
        ApiClient.fetchClassDefine(sourceId, new ClassDefineCallback(
                context, secondLevelType, sourceId, detailId));
    }

    public static void openGameNotice(Context context, MessageNoticeRecordVo noticeVo) {
        // Only the game certificate type is handled, with code 3. The notice's second-level type
        // must be non-null, since equals is called on it.
        if (noticeVo.getSecondLevelType().equals("GAME_RECEIVE_CERT_NOTICE"))//奖状
            openCertificate(context, noticeVo.getDetailId(), 3);
    }
}
