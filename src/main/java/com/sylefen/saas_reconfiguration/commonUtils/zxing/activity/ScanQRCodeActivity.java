/*
 * Camera QR scanner that sorts each decoded string and sends it on to a result page, a web page, a
 * server lookup or a confirm dialog. The camera permission is requested on each onStart, and the
 * decoder reports back through onScanQRCodeSuccess or onScanQRCodeOpenCameraError. Links with
 * scho=1 are fetched from the server, and dispatchQrCode then branches on the returned type to
 * open class, course, game or exam screens or to start join and sign-in chains. fromType, taken
 * from the intent, sets the title and decides whether plain results may be shown. The static
 * methods at the end take the activity as an argument and forward to its instance methods so
 * holders of a reference can carry these flows on.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.OtherParams;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.QrCodeVo;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.scan.handler.AttendanceHistoryHandler;
import app.scan.handler.AttendanceScanHandler;
import app.scan.handler.ClassJoinHandler;
import app.scan.handler.ClassSignHandler;
import app.scan.handler.ExamHandler;
import app.scan.handler.ProjectJoinHandler;
import app.scan.handler.ProjectScanHandler;
import app.scan.handler.QrCodeHandler;
import app.scan.handler.ScanCancelHandler;
import app.scan.handler.ScanDialogHandler;
import app.scan.handler.ScanMenuHandler;
import app.scan.handler.SignBindHandler;
import app.scan.handler.SignInHandler;
import app.scan.handler.TaskScanHandler;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.base.BaseActivity2;
import app.ui.widget.HeaderBar;
import app.core.main.modules.project.event.SerialFlagOne;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanQRCodeActivity extends BaseActivity2 implements QRCodeView.Delegate {
    /* 状态栏 */
    @BindView(id = R.id.mHeader)
    public HeaderBar header;

    /* 扫码view */
    @BindView(id = R.id.mZXingView)
    public ZXingView zxingView;

    /**
     * Read from the "classId" extra and handed out through getClassId.
     */
    public String classId;

    /**
     * Defaults to 2 when the extra is missing. Type 2 shows the scan title with right header text,
     * type 3 the same title without it, and any other value a different title. Only type 1 lets
     * openQrResult and openDisplayPage open a page.
     */
    public int fromType = 2;

    /**
     * Null until the first onStart, hence the null check when permission results arrive.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getIntent().getStringExtra("classId");
        fromType = getIntent().getIntExtra("fromType", 2);

        // rightTitle stays empty unless fromType is 2.
        String title = "", rightTitle = "";
        if (fromType == 2) {
            title = getString(R.string.scan_qrcode_activity_001);
            rightTitle = getString(R.string.scan_qrcode_activity_002);
        } else if (fromType == 3) {
            title = getString(R.string.scan_qrcode_activity_001);
        } else {
            title = getString(R.string.scan_qrcode_activity_003);
        }

        header.setupWithRightText(title, rightTitle, new AttendanceHistoryHandler(this)); // 状态栏回调
        // Without the delegate, decode results and camera errors would not reach this activity.
        zxingView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        // The scan view is torn down before the activity's own onDestroy.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to the screen asks for the camera again.
        requestCameraPermission();//开始扫码
    }

    @Override
    public void onStop() {
        // Decoding stops before the activity goes into the background.
        zxingView.stopSpot();// 停止识别
        super.onStop();
    }

    public final void showCameraPermissionDialog() {

        String title = getString(R.string.scho_permission_001);
        String message = getString(R.string.scho_permission_006, getString(R.string.app_name));
        ConfirmDialog confirmDialog = new ConfirmDialog(this, title, message,
                new ScanCancelHandler(this));
        confirmDialog.setForceDismiss(true);
        confirmDialog.setSureText(getString(R.string.scho_permission_004));
        confirmDialog.show();
    }

    public final void requestCameraPermission() {
        // A new helper replaces the old one on each call, so forwarded permission results go to
        // the latest request.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermission(Manifest.permission.CAMERA,
                new ScanMenuHandler(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.scan_qr_code_activity);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The progress indicator is closed first so the permission dialog is not left under it.
        dismissProgressDialog();
        showCameraPermissionDialog();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // 震动几毫秒
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService may return null, for example on a device without a vibrator service.
        if (vibrator != null) {
            vibrator.vibrate(200);
        }

        // Only text starting with "http", which includes "https", is sorted further; other text,
        // and null or empty results, go to the result page as plain text.
        if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
            String type = "";
            if (result.contains("scho")) {
                // 提取type
                String patten = "([&?])scho=([0-9]+)";
                Pattern pattern = Pattern.compile(patten);
                Matcher matcher = pattern.matcher(result);
                if (matcher.find() && matcher.groupCount() > 0) {
                    type = matcher.group(2);
                }
            }

            // Any other number, such as "3", gets the retry dialog.
            switch (type) {
                case ""://普通链接
                    openQrResult(result, true);
                    break;
                case "1": // 需要从服务器获取内容的二维码
                    // The query parameter v=2 is appended to the scanned URL before it is fetched.
                    loadQrCodeInfo(CommonUtils.appendQueryParam(result, "v", "2"));
                    break;
                case "2":// 展示页
                    openDisplayPage(result);
                    break;
                default:
                    showRetryDialog(getString(R.string.scan_qrcode_activity_006));
                    break;
            }
        } else {
            openQrResult(result, false);
        }
    }

    /**
     * 展示html页面,只支持http协议
     */
    public final void openDisplayPage(String url) {
        // Only fromType 1 may open the page; the scanner then closes so Back skips it.
        if (fromType == 1) {
            Intent intent = new Intent(ScanQRCodeActivity.this,
                    DisplayHtmlActivity.class);
            intent.putExtra("resUrl", url);
            intent.putExtra("title", getString(R.string.scan_qrcode_activity_017));
            startActivity(intent);
            finish();
        } else {
            showRetryDialog(getString(R.string.scan_qrcode_activity_008));
        }
    }

    /**
     * ishttp is passed on so the result page knows whether to show its open button.
     */
    public final void openQrResult(String result, boolean ishttp) {
        // 二维码的扫描
        if (fromType == 1) {
            Intent intent;
            intent = new Intent(ScanQRCodeActivity.this, QRCodeResultActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("ishttp", ishttp);
            startActivity(intent);
            finish();
        } else {
            showRetryDialog(getString(R.string.scan_qrcode_activity_008));
        }
    }

    /**
     * 获取二维码数据
     */
    public final void loadQrCodeInfo(String url) {
        showLoading();
        ApiClient.getQrCodeInfo(url, new QrCodeHandler(this));
    }

    /**
     * Runs once the server lookup has a result; a null object, null params or null type all get
     * the same retry dialog as an unknown type. msg is passed on to the branches that show it.
     */
    public final void dispatchQrCode(QrCodeVo qrCodeVo, String msg) {
        if (qrCodeVo == null) {
            showRetryDialog(getString(R.string.scan_qrcode_activity_008));
            return;
        }

        OtherParams params = qrCodeVo.getParams();

        if (params == null || qrCodeVo.getType() == null) {
            showRetryDialog(getString(R.string.scan_qrcode_activity_008));
            return;
        }

        // Type strings must match the server exactly; a missing type is treated as an unrecognized
        // code above.
        switch (qrCodeVo.getType()) {
            case "JOIN_CLASS": // 加入班级
                openClassPage(params, msg);
                break;
            case "CLASS_SIGN_IN": // app签到
                openAttendanceHistory(params, msg);
                break;
            case "NEW_SIGN_IN": // 新版本的签到
                handleNewSignIn(params, msg);
                break;
            case "DO_TASK": // 任务打卡
                scanTask(params, msg);
                break;
            case "EXAM_LIBRARY_QR_CODE": // 试卷，包括答题，考试
                loadExam(params);
                break;
            // This type uses SignInHandler, while NEW_JOIN_CLASS_AND_SIGN_IN below uses
            // ClassSignHandler; both dialogs use the same texts.
            case "JOIN_CLASS_AND_SIGN_IN": // 加入班级并签到
                showSignInDialog(params, msg);
                break;
            case "GAME_QR_CODE": // 游戏
                openGameMap(params);
                break;
            case "COURSE_QR_CODE": // 课程
                openCourse(params);
                break;
            case "NEW_CLASS_JOIN_IN_CODE": // 只进入班级
                showJoinClassDialog(params, msg);
                break;
            case "NEW_JOIN_CLASS_AND_SIGN_IN": // 加入班级并签到
                showJoinAndSignDialog(params, msg);
                break;
            default:
                showRetryDialog(getString(R.string.scan_qrcode_activity_008));
                break;
        }
    }

    /**
     * 加入班级并考勤
     *
     * @param params params
     */
    public final void showJoinAndSignDialog(OtherParams params, String msg) {
        // This dialog and the two below share title and cancel text and differ only in sure text
        // and handler.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), msg,
                new ClassSignHandler(this, params));
        confirmDialog.setForceDismiss(true);
        confirmDialog.setCancelText(getString(R.string.scan_qrcode_activity_010));
        confirmDialog.setSureText(getString(R.string.scan_qrcode_activity_011));
        confirmDialog.show();
    }

    /**
     * 只进入班级
     *
     * @param params params
     */
    public final void showJoinClassDialog(OtherParams params, String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), msg,
                new ProjectScanHandler(this, params));
        confirmDialog.setForceDismiss(true);
        confirmDialog.setCancelText(getString(R.string.scan_qrcode_activity_010));
        confirmDialog.setSureText(getString(R.string.scan_qrcode_activity_015));
        confirmDialog.show();
    }

    /**
     * 加入班级并考勤
     *
     * @param params params
     */
    public final void showSignInDialog(OtherParams params, String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), msg,
                new SignInHandler(this, params));
        confirmDialog.setForceDismiss(true);
        confirmDialog.setCancelText(getString(R.string.scan_qrcode_activity_010));
        confirmDialog.setSureText(getString(R.string.scan_qrcode_activity_011));
        confirmDialog.show();
    }

    /**
     * 课程
     *
     * @param params 是否是课程包
     */
    public final void openCourse(OtherParams params) {
        // courseType 2 opens SyroFenInfoActivity; any other value opens CourseInfoActivity with
        // flag "qrCode".
        if (params.getCourseType() == 2) {
            Intent intent = new Intent(context, SyroFenInfoActivity.class);
            intent.putExtra("courseId", params.getCourseId());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, CourseInfoActivity.class);
            intent.putExtra("courseId", params.getCourseId());
            intent.putExtra("flag", "qrCode");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Passes this scanner's fromType on to the history screen, shows msg, then closes.
     */
    public final void openAttendanceHistory(OtherParams params, String msg) {
        Intent intent = new Intent(context, AttenHistoryActivity.class);
        intent.putExtra("classId", params.getClassId());
        intent.putExtra("fromType", fromType);
        startActivity(intent);
        showMessage(msg);
        finish();
    }

    public final void openClassPage(OtherParams params, String msg) {
        // joinStatus 2 opens the class detail and any other value the introduction; both pass the
        // id under the lowercase key "classid".
        if (params.getJoinStatus() == 2) {
            Intent intent = new Intent(context, ClassDetailActivity.class);
            intent.putExtra("classid", params.getClassId());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, ClassIntroductionActivity.class);
            intent.putExtra("classid", params.getClassId());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shared error dialog for unknown codes, the wrong fromType and the static error helpers;
     * ScanDialogHandler gets both buttons.
     */
    public final void showRetryDialog(String errorMsg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), errorMsg,
                new ScanDialogHandler(this));
        confirmDialog.setForceDismiss(true);
        confirmDialog.setCancelText(getString(R.string.scan_qrcode_activity_016));
        confirmDialog.setSureText(getString(R.string.scan_qrcode_activity_010));
        confirmDialog.show();
    }

    /**
     * 作业(试卷, 考试, 答题)
     *
     * @param params 试卷类型
     */
    public final void loadExam(OtherParams params) {
        showLoading();
        ApiClient.getExamLibrary(params.getExamType(), params.getLibraryId(), new ExamHandler(this, params));
    }

    /**
     * 任务打卡
     *
     * @param params 任务id
     */
    public void scanTask(OtherParams params, String msg) {
        showLoading();
        // The task id becomes text by concatenation, so 42 is sent as "42".
        ApiClient.getTaskDetail("" + params.getTaskId(), new TaskScanHandler(this));
    }

    /**
     * 游戏
     *
     * @param params 游戏id
     */
    public final void openGameMap(OtherParams params) {
        GameMapActivity.startWithGameId(context, "" + params.getGameId());
        finish();
    }

    /**
     * 新版签到
     */
    public void handleNewSignIn(OtherParams params, String msg) {
        // A null or empty msg is replaced by a default text.
        msg = TextUtils.isEmpty(msg) ? getString(R.string.scan_qrcode_activity_014) : msg;
        showMessage(msg);
        // The SerialFlagOne event is posted before the class page starts and the scanner closes.
        EventBus.getDefault().post(new SerialFlagOne(true));

        // classId must be a decimal string, or parseLong throws NumberFormatException.
        ProjectClassActivity.start(context, Long.parseLong(params.getClassId()), params.getClassName());
        finish();
    }

    /**
     * 签到
     *
     * @param classId class的ID
     * @param msg     提示
     */
    public final void scanAttendance(String classId, String msg) {
        // onSignBound calls this with the sign id as classId and the class name as msg; msg also
        // goes to AttendanceScanHandler.
        ApiClient.submitAttendance(classId, msg, new AttendanceScanHandler(this, msg));
    }

    /**
     * 加入班级
     */
    public final void signInClass(long userClassId, long signId, String topicName) {
        // First step of the project join-and-sign chain; the handler keeps both ids and the name,
        // and joinProjectClass is the way into joinProject.
        showLoading();
        ApiClient.getSignInfo(signId, new ClassJoinHandler(this, userClassId, signId, topicName));
    }

    // 通过签到码加入班级
    public final void joinProject(long userClassId, long signId, String topicName) {
        ApiClient.joinClassBySign(signId, userClassId, new ProjectJoinHandler(this, signId, topicName));
    }

    /**
     * When called through signClass, topicName holds the class id, and that is the value sent to
     * checkSignCode, while signId travels in SignBindHandler.
     */
    public final void bindSign(String signId, String topicName) {
        showLoading();
        ApiClient.checkSignCode(topicName, new SignBindHandler(this, signId, topicName));
    }

    public static String getClassId(ScanQRCodeActivity owner) {
        return owner.classId;
    }

    public static int getFromType(ScanQRCodeActivity owner) {
        return owner.fromType;
    }

    /* 以下供扫码结果的各回调调用 */

    public static ZXingView getScanView(ScanQRCodeActivity activity) {
        // Hands out the live scan view.
        return activity.zxingView;
    }

    /**
     * 提示错误并可重新扫码
     */
    public static void showErrorMessage(ScanQRCodeActivity activity, String message) {
        // This and showExamError both only show the retry dialog.
        activity.showRetryDialog(message);
    }

    public static void showExamError(ScanQRCodeActivity activity, String message) {
        activity.showRetryDialog(message);
    }

    public static void showJoinSuccess(ScanQRCodeActivity activity, String message) {
        // Shows the message, then closes the scanner; showSignSuccess below does the same.
        activity.showMessage(message);
        activity.finish();
    }

    public static void showSignSuccess(ScanQRCodeActivity activity, String message) {
        activity.showMessage(message);
        activity.finish();
    }

    public static void showPermissionDenied(ScanQRCodeActivity activity) {
        activity.showCameraPermissionDialog();
    }

    /**
     * 加入班级并考勤：先校验签到码
     */
    public static void signClass(ScanQRCodeActivity activity, String signDefineId, String classId) {
        activity.bindSign(signDefineId, classId);
    }

    /**
     * 签到码校验通过后考勤
     */
    public static void onSignBound(ScanQRCodeActivity activity, String signId, String className) {
        activity.scanAttendance(signId, className);
    }

    /**
     * 加入项目班级并签到
     */
    public static void signProjectClass(ScanQRCodeActivity activity, long signId, long classId, String className) {
        // signId and classId change places when forwarded, because signInClass takes the class id
        // first.
        activity.signInClass(classId, signId, className);
    }

    /**
     * 签到信息取得后加入项目班级
     */
    public static void joinProjectClass(ScanQRCodeActivity activity, long classId, long signId, String className) {
        // Argument order here already matches joinProject.
        activity.joinProject(classId, signId, className);
    }

    public static Context getClassContext(ScanQRCodeActivity activity) {
        // This getter and the eight below all return the activity itself as its Context.
        return activity;
    }

    public static Context getClassInfoContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getExamContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getHistoryContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getJoinContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getSettingsContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getSignContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getTaskDetailContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static Context getTaskInfoContext(ScanQRCodeActivity activity) {
        return activity;
    }

    public static void handleQrCode(ScanQRCodeActivity activity, QrCodeVo qrCodeVo, String msg) {
        // Forwards to dispatchQrCode unchanged.
        activity.dispatchQrCode(qrCodeVo, msg);
    }
}
