/*
 * Opens the screen for an activity and issues the related requests. fetchAndOpen shows loading and
 * requests the activity detail; its ActivityEntryCallback then either shows a dialog or calls
 * openActivity. openActivity picks a target screen from the activity type and forwards the
 * entrance type and id as extras. fetchActivity sends a separate request whose success saves a
 * local record through SaveRecordCallback before notifying the optional NavigationCallback.
 * openHomeIfGg leaves the advertising screen for home.
 */
package app.activity.launch;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

import app.http.callbacks.ApiClient;
import app.util.MessageUtils;

/**
 * 活动导航器
 */
public class ActivityNavigator {

    /**
     * 打开活动
     *
     * @param context      - 上下文
     * @param activityInfo - 活动信息
     * @param enterObjType - 活动关联类型，如课程等
     * @param enterObjId   - 活动关联id，如课程id
     */
    public static void openActivity(Context context, ActivityInfoVo activityInfo, String enterObjType, String enterObjId) {
        // Switching on a null String throws NullPointerException, so activityInfo must carry a
        // type.
        String aType = activityInfo.getActivityType();
        switch (aType) {
            // These five types share the task/exam detail screen; toExamType turns the type into
            // the numeric examType it receives, e.g. KS gives 2.
            case "TP":
            case "KS":
            case "DY":
            case "LX":
            case "CP": {
                Intent intent = new Intent(context, TaskAndClassDetailActivity.class);
                intent.putExtra("examType", toExamType(aType));
                long id;
                try {
                    // A non-numeric or null object id is caught and becomes 0, e.g. "123" gives
                    // 123 but "abc" gives 0, so the screen still opens.
                    id = Long.valueOf(activityInfo.getActivityObjId());
                } catch (Exception e) {
                    id = 0;
                    e.printStackTrace();
                }
                intent.putExtra("objId", id);
                intent.putExtra("fromWhere", 4);
                intent.putExtra("examTitle", activityInfo.getActivityName());
                intent.putExtra("activitiesStatus", activityInfo.getIsPassed());
                intent.putExtra("enterObjType", enterObjType);
                intent.putExtra("enterObjId", enterObjId);
                intent.putExtra("activityId_gqbt", activityInfo.getActivityId());
                context.startActivity(intent);
                break;
            }
            // GG and CJ are accepted types that open nothing and show no message, unlike unknown
            // types, which reach the default toast.
            case "GG":
            case "CJ":
                break;
            case "KC": {
                Intent intent = new Intent(context, CourseInfoActivity.class);
                intent.putExtra("flag", "fromactivity");
                intent.putExtra("enterObjType", enterObjType);
                intent.putExtra("enterObjId", enterObjId);
                intent.putExtra("activityId", activityInfo.getActivityId());
                long cid;
                try {
                    cid = Long.valueOf(activityInfo.getActivityObjId());
                } catch (Exception e) {
                    cid = 0;
                    e.printStackTrace();
                }
                intent.putExtra("courseId", cid);
                context.startActivity(intent);
                break;
            }
            // LINK opens the web screen with the activity's URL.
            case "LINK": {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("flag", "fromactivity");
                intent.putExtra("enterObjType", enterObjType);
                intent.putExtra("enterObjId", enterObjId);
                intent.putExtra("activityId", activityInfo.getActivityId());
                intent.putExtra("url", activityInfo.getActivityUrl());
                context.startActivity(intent);
                break;
            }
            default:
                MessageUtils.showToast(context.getString(R.string.activity_utils_003));
                break;
        }
    }

    /**
     * 请求活动接口，成功后保存一条活动记录
     *
     * @param objType        - 参与目标类型
     * @param noticeId       - 通知标识
     * @param targetObjId    - 活动对象id，保存记录时使用
     * @param activityStatus - 活动状态
     * @param needLifecycle  - 请求参数
     * @param callback       - 请求结果的回调，可为空
     */
    public static void fetchActivity(String objType, String noticeId,
                                     String targetObjId, String activityStatus,
                                     boolean needLifecycle, NavigationCallback callback) {
        // The caller's callback is wrapped so that a successful response first stores a record
        // keyed by targetObjId; callback may be null.
        ApiClient.requestActivity(objType, noticeId, targetObjId, activityStatus, needLifecycle,
                new SaveRecordCallback(targetObjId, callback));
    }

    /**
     * Maps the five task-like activity types to numbers (TP 5, KS 2, DY 4, LX 3, CP 6); any other
     * string, including GG or KC, returns -1, and null throws NullPointerException from the
     * switch.
     */
    public static int toExamType(String aType) {
        int type;
        switch (aType) {
            case "TP":
                type = 5;
                break;
            case "KS":
                type = 2;
                break;
            case "DY":
                type = 4;
                break;
            case "LX":
                type = 3;
                break;
            case "CP":
                type = 6;
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }

    /**
     * The loading shown here is dismissed by ActivityEntryCallback on success and on finish; the
     * request receives entrance type, entrance id and activity id in that order.
     */
    public static void fetchAndOpen(Context context, String activityId, String enterObjType, String enterObjId) {
        MessageUtils.showLoading(context);
        ApiClient.getActivityDetail(enterObjType, enterObjId, activityId, new ActivityEntryCallback(context, enterObjType, enterObjId));
    }

    /**
     * 假如是广告页，则跳转至主页
     *
     * @param activityEntrance - 活动入口
     * @param context          - 活动上下文
     */
    public static void openHomeIfGg(String activityEntrance, Context context) {
        // Only a GG entrance acts: home is started and the current screen finished, which requires
        // context to be an AdvertisingActivity or the cast throws ClassCastException.
        if ("GG".equals(activityEntrance)) {
            context.startActivity(new Intent(context, HomeActivity.class));
            ((AdvertisingActivity) context).finish();
        }
    }

    /**
     * 请求结果回调
     */
    public interface NavigationCallback {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFail();
    }
}
