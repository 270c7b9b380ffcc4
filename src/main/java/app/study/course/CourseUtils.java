/*
 * Static helpers for course study: recording reads locally and on the server, opening a course
 * resource in the matching viewer, and building course titles with clickable links. markCourseRead
 * writes completion rows with state 2 through saveCourseCompletion, and hasCourseCompleted later
 * reads those rows. saveOfflineRecord saves offline reading records with send state 0;
 * syncOfflineData picks them up, and uploadOfflineRecords sets them to 1 before uploading so a
 * later sync skips them. The spans built in bindCourseLinks go through startCourseWithCallback,
 * which opens a screen only after the server access check succeeds.
 */
package app.study.course;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordInfoVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.OffLineCoursesVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.OffLineLibrary;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.CheckConfirmDialog;
import app.http.callbacks.ApiClient;
import d.l.a.e.i.library.LibraryHelper;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.GsonUtils;
import app.ui.util.LocalDbHelper;
import app.util.MessageUtils;

/**
 * 课程学习相关工具类
 */
@SuppressWarnings("unchecked")
public class CourseUtils {
    /**
     * 标识课程已读
     *
     * @param course 课程
     */
    public static void markCourseRead(CourseVo course, boolean isOut) {
        // The course id must be a decimal integer. Otherwise Integer.parseInt throws
        // NumberFormatException before anything is logged or sent.
        int courseId = Integer.parseInt(course.getCourseId());
        Behavior behavior = new Behavior("课程已读接口", "" + courseId);
        LocalDbHelper.saveBehavior(behavior);
        ApiClient.markCourseRead(Integer.parseInt(course.getCourseId()), new MarkCourseReadCallback(course, isOut));
        // The local completion row is saved here rather than in MarkCourseReadCallback, so it does
        // not depend on the server's response.
        saveCourseCompletion("" + courseId);
    }

    /**
     * 保存离线学习记录
     *
     * @param courseId 课程ID
     */
    public static void saveOfflineRecord(String courseId) {
        // Every call builds a new record with send state 0, the value syncOfflineData queries for.
        // The read time is the current epoch milliseconds stored as a string.
        CourseRecordInfoVo record = new CourseRecordInfoVo();
        record.setUserId(UserPrefs.getUserId());
        record.setCourseId(courseId);
        record.setReadTime("" + System.currentTimeMillis());
        record.setSendState(0);
        try {
            // A database error is only printed, so the record is lost and the caller is not told.
            DbHelper.getDb().saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存课程完成数据
     *
     * @param objectId 课程ID
     */
    public static void saveCourseCompletion(String objectId) {
        // The lookup key is objectId, the user id and the company status string used as orgId.
        // hasCourseCompleted must be given the same three values to find this row.
        String userId = UserPrefs.getUserId();
        String orgId = CompanyPrefs.getCompanyStatus();
        try {
            CourseRecordVo courseRecordVo = DbHelper.getDb().findFirst(Selector.from(CourseRecordVo.class)
                    .where("objectId", "=", objectId).and("userId", "=", userId).and("orgId", "=", orgId));
            // An existing row for this key is left untouched, so repeated calls neither add
            // duplicates nor change its state.
            if (courseRecordVo != null) {
                return;
            }
        } catch (DbException e) {
            // A failed lookup is only printed, and the method still goes on to write a new row.
            e.printStackTrace();
        }

        CourseRecordVo record = new CourseRecordVo();
        record.setUserId(userId);
        record.setOrgId(orgId);
        record.setObjectId(objectId);
        // State 2 is the value hasCourseCompleted counts as completed.
        record.setState(2);
        try {
            DbHelper.getDb().saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出操作确认对话框
     *
     * @param context 上下文对象
     * @param callback 对话框回调
     */
    public static void showConfirmDialog(Context context, CheckConfirmDialog.CheckConfirmCallback callback) {
        CheckConfirmDialog mCheckConfirmDialog = new CheckConfirmDialog(context, context.getString(R.string.course_utils_003), context.getString(R.string.course_utils_004), callback);
        mCheckConfirmDialog.setCheckText(context.getString(R.string.course_utils_005));
        mCheckConfirmDialog.show();
    }

    /**
     * 初始化数据
     */
    public static void initLogCallback() {
        // ErrorLogCallback handles the reply and stores the response body as the last org code.
        ApiClient.sendErrorLog(new ErrorLogCallback());
    }

    /**
     * 打开课程资源
     *
     * @param mContext 上下文对象
     * @param m 课程资源参数
     */
    public static void openCourseResource(Context mContext, Map<String, String> m) {
        // A missing context, map, courseId or resType makes the call a silent no-op.
        if (mContext == null) {
            return;
        }
        if (m == null) {
            return;
        }
        if (TextUtils.isEmpty(m.get("courseId"))) {
            return;
        }
        if (TextUtils.isEmpty(m.get("resType"))) {
            return;
        }
        if (TextUtils.isEmpty(m.get("coueseTitle"))) {

        }
        // Every type except 8 also needs a non-empty resUrl. resType must parse as an int, or
        // NumberFormatException is thrown here.
        if (Integer.parseInt(m.get("resType")) != 8) {
            if (TextUtils.isEmpty(m.get("resUrl"))) {
                return;
            }
        }
        // The intent starts with no target class; each case below sets one with setClass before
        // starting it. The title comes from the key spelled coueseTitle.
        Intent intent = new Intent();
        intent.putExtra("courseId", m.get("courseId"));
        intent.putExtra("title", m.get("coueseTitle"));
        intent.putExtra("fromwhere", m.get("fromwhere"));

        if (!TextUtils.isEmpty(m.get("startReadCourseTime"))) {
            // When present, startReadCourseTime must be a numeric string; it is passed on as a
            // long.
            intent.putExtra("startReadCourseTime", Long.parseLong(m.get("startReadCourseTime")));
        }

        switch (Integer.parseInt(m.get("resType"))) {
            case 1:
                // 视频
                if (!TextUtils.isEmpty(m.get("canSpeed"))) {
                    // canSpeed is true only for the exact string 1. When the key is absent, the
                    // extra is not set at all.
                    intent.putExtra("canSpeed", m.get("canSpeed").equals("1"));
                }
                intent.putExtra("resUrl", m.get("resUrl"));
                intent.putExtra("watermark", true);
                intent.setClass(mContext, ShowVideoActivity.class);
                mContext.startActivity(intent);

                break;
            case 2:
                // 图片
                intent.putExtra("resUrl", m.get("resUrl"));
                intent.putExtra("watermark", true);
                intent.setClass(mContext, ShowImgActivity.class);
                mContext.startActivity(intent);

                break;
            case 3:
            case 4:
                intent.putExtra("resUrl", m.get("resUrl"));
                intent.putExtra("resType", m.get("resType"));
                intent.putExtra("pages", m.get("pages"));
                intent.putExtra("watermark", true);
                intent.setClass(mContext, DisplayImageActivity.class);
                mContext.startActivity(intent);

                break;
            case 5:
                // For type 5 the page address is resUrl, a slash, resName and .html; for example,
                // base with index gives base/index.html.
                intent.putExtra("resUrl", m.get("resUrl") + "/" + m.get("resName") + ".html");
                intent.putExtra("resType", m.get("resType"));
                intent.putExtra("watermark", true);
                intent.setClass(mContext, DisplayHtmlActivity.class);
                mContext.startActivity(intent);

                break;
            case 6:
                // 网页课件
                String temp = m.get("courseType");
                // Only courseType 3 is checked on the server first. A loading indicator is shown,
                // and the launch is left to DisplayHtmlCallback, which receives the prepared
                // intent, the map and the context.
                if (CommonUtils.equalsNullSafe(temp, "3")) {
                    MessageUtils.showLoading(mContext);
                    ApiClient.checkCourseResource(m.get("courseId"), m.get("resUrl"), new DisplayHtmlCallback(intent, m, mContext));
                } else {
                    intent.putExtra("resUrl", m.get("resUrl"));
                    intent.putExtra("resType", m.get("resType"));
                    intent.putExtra("watermark", true);
                    intent.setClass(mContext, DisplayHtmlActivity.class);
                    mContext.startActivity(intent);
                }

                break;
            case 8:
                // H5课件
                intent.putExtra("resUrl", m.get("resUrl"));
                intent.putExtra("watermark", true);
                intent.setClass(mContext, DisplayHtml5Activity.class);
                mContext.startActivity(intent);

                break;
            default:
                // For an unknown type, the read timer for this course is paused (when a start time
                // was given) before the toast is shown.
                if (!TextUtils.isEmpty(m.get("startReadCourseTime"))) {
                    CourseReadTimeUtils.pauseReadTimer2(m.get("courseId"), Long.parseLong(m.get("startReadCourseTime")));
                }
                MessageUtils.showToast(mContext.getString(R.string.course_utils_001));
                break;
        }

    }

    /**
     * 上传离线课程
     *
     * @param records 离线学习记录
     */
    public static void uploadOfflineRecords(List<CourseRecordInfoVo> records) {
        // 首先更新数据发送状态
        for (int i = 0; i < records.size(); i++) {
            // The records list must not be null. Send state is set to 1 and saved before the
            // upload starts, so a sync running meanwhile does not select these rows again.
            // OfflineReadCallback gets the same list.
            records.get(i).setSendState(1);
        }
        try {
            DbHelper.getDb().saveOrUpdateAll(records);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // 组装数据并上传
        OffLineCoursesVo vo = new OffLineCoursesVo();
        vo.setOffLineCourses(records);
        // The whole list is wrapped in OffLineCoursesVo and serialised into one JSON body.
        String jString = GsonUtils.toJson2(vo);

        OfflineReadCallback callback = new OfflineReadCallback(records);

        Behavior behavior = new Behavior("课程离线已读接口", "");
        LocalDbHelper.saveBehavior(behavior);
        ApiClient.uploadCourseRecords(jString, callback);
    }

    /**
     * 课程是否完成
     *
     * @param userId 用户ID
     * @param orgId 机构ID
     * @param objectId 课程ID
     *
     * @return 是否完成
     */
    public static boolean hasCourseCompleted(String userId, String orgId, String objectId) {
        try {
            // A database error is printed and the course is reported as not completed.
            CourseRecordVo courseRecordVo = DbHelper.getDb().findFirst(Selector.from(CourseRecordVo.class)
                    .where("userId", "=", userId).and("orgId", "=", orgId).and("objectId", "=", objectId));
            // A row that exists with any state other than 2 still counts as not completed.
            return courseRecordVo != null && courseRecordVo.getState() == 2;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 课程标题，添加课程所属栏目及专题信息
     *
     * @param tvCourseTitle 标题{@link android.widget.TextView}
     * @param courseTitle 课程标题
     * @param data 专题列表
     */
    public static void setCourseTitleText(TextView tvCourseTitle, String courseTitle, List<CompetencyVo> data) {
        // Non-empty parts are joined with a middle dot, and only the first competency is used. For
        // example, title A with parent B and an empty competency name gives A · B.
        List<String> titles = new ArrayList<>();
        if (!TextUtils.isEmpty(courseTitle)) {
            titles.add(courseTitle);
        }
        if (data != null && !data.isEmpty()) {
            CompetencyVo vo = data.get(0);
            if (vo != null) {
                if (!TextUtils.isEmpty(vo.getParentName())) {
                    titles.add(vo.getParentName());
                }
                if (!TextUtils.isEmpty(vo.getCompetencyName())) {
                    titles.add(vo.getCompetencyName());
                }
            }
        }
        StringBuilder text = new StringBuilder();
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            text.append(titles.get(i));
            if (i < size - 1) {
                text.append(" · ");
            }
        }
        tvCourseTitle.setText(text.toString());
    }

    /**
     * 追加课程栏目及能力分类的可点击文本
     */
    public static void bindCourseLinks(Context context, CourseVo courseVo, TextView tvCourseDesc, boolean showLabelName) {
        // Segments are appended to the current content of tvCourseDesc, so binding the same view
        // twice repeats the links.
        if (courseVo == null) {
            return;
        }
        // Only the first competency in the list drives all three links.
        List<CompetencyVo> compVoLs = courseVo.getCompyVoLs();
        if (!TextUtils.isEmpty(courseVo.getColumnName())) {
            String text = courseVo.getColumnName() + " ";
            SpannableString ss = new SpannableString(text);
            // Without a competency, the column name is still appended, but as plain text with no
            // click span.
            if (compVoLs != null && !compVoLs.isEmpty()) {
                CompetencyVo competencyVo = compVoLs.get(0);
                if (competencyVo != null) {
                    CompetencyCourseClick ccc = new CompetencyCourseClick(tvCourseDesc.getCurrentTextColor(), competencyVo, context, courseVo);
                    // Each span covers its whole segment, separator and trailing space included,
                    // and uses the view's current text color.
                    ss.setSpan(ccc, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvCourseDesc.append(ss);
        }
        if (showLabelName && compVoLs != null && !compVoLs.isEmpty()) {
            CompetencyVo competencyVo = compVoLs.get(0);
            if (competencyVo != null) {
                if (!TextUtils.isEmpty(competencyVo.getParentName())) {
                    // A separator is added only when a column name was appended before this
                    // segment. For example, column X, parent P and competency C give X · P · C
                    // with a trailing space.
                    String text = TextUtils.isEmpty(courseVo.getColumnName()) ? "" : "· ";
                    text += (competencyVo.getParentName() + " ");
                    SpannableString ss = new SpannableString(text);
                    CompetencyClassClick ccc = new CompetencyClassClick(tvCourseDesc.getCurrentTextColor(), competencyVo, context);
                    ss.setSpan(ccc, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvCourseDesc.append(ss);
                }
                if (!TextUtils.isEmpty(competencyVo.getCompetencyName())) {
                    // The competency segment gets a separator when either the column name or the
                    // parent name is non-empty, which matches what was appended before it.
                    String text = (TextUtils.isEmpty(courseVo.getColumnName()) && TextUtils.isEmpty(competencyVo.getParentName())) ? "" : "· ";
                    text += (competencyVo.getCompetencyName() + " ");
                    SpannableString ss = new SpannableString(text);
                    CompetencyListClick clc = new CompetencyListClick(tvCourseDesc.getCurrentTextColor(), competencyVo, context);
                    ss.setSpan(clc, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvCourseDesc.append(ss);
                }
            }
        }
        // This runs even when no segment was appended.
        CommonUtils.setupSelectableText(tvCourseDesc);
    }

    /**
     * 开始一个需要验证的课程
     *
     * @param courseId 课程ID
     * @param context 上下文
     * @param intent 意图
     */
    public static void startCourseWithCallback(String courseId, Context context, Intent intent) {
        // The target screen opens only when the access check for courseId succeeds. On failure,
        // StartActivityCallback shows the server's error text as a toast.
        ApiClient.checkCourseAccess(courseId, new StartActivityCallback(context, intent));
    }

    /**
     * 展示二次确认对话框
     *
     * @param context 上下文
     * @param callback 对话框回调
     */
    public static void showSecondConfirmDialog(Context context, CheckConfirmDialog.CheckConfirmCallback callback) {
        // This dialog shares its title and check-box text with showConfirmDialog and differs only
        // in the message string.
        CheckConfirmDialog mCheckConfirmDialog = new CheckConfirmDialog(context, context.getString(R.string.course_utils_003), context.getString(R.string.course_utils_006), callback);
        mCheckConfirmDialog.setCheckText(context.getString(R.string.course_utils_005));
        mCheckConfirmDialog.show();
    }

    public static String getLoginToken() {
        // Returns the company region when a company code is stored, and an empty string otherwise.
        // Both preferences are read with an empty default.
        if (TextUtils.isEmpty(CompanyPrefs.getCompanyCode(""))) {
            return "";
        } else {
            return CompanyPrefs.getCompanyRegion("");
        }
    }

    public static void syncOfflineData(Context context) {
        // Without a network connection nothing is read or sent, so unsent rows keep send state 0
        // for a later call.
        if (!CommonUtils.isNetworkAvailable(context)) {
            return;
        }
        try {
            // Course records are taken for all users whose send state is 0, while offline library
            // rows are limited to the current user.
            List records = DbHelper.getDb().findAll(Selector.from(CourseRecordInfoVo.class).where("sendState", "=", 0));
            List list = DbHelper.getDb().findAll(Selector.from(OffLineLibrary.class).where("sendState", "=", 0)
                    .and("userId", "=", UserPrefs.getUserId()));
            if (!CommonUtils.isCollectionEmpty(records)) {
                uploadOfflineRecords(records);
            }
            if (!CommonUtils.isCollectionEmpty(list)) {
                LibraryHelper.syncOfflineLibraries(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void setCoverScaleType(ImageView ivAppCoursePic) {
        // Company level C crops the cover to fill the view. Any other level, including null,
        // stretches the image to the view's bounds.
        if (CommonUtils.equalsNullSafe("C", CompanyPrefs.getCompanyLevel())) {
            ivAppCoursePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            ivAppCoursePic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
