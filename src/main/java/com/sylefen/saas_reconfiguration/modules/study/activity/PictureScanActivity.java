/*
 * Finds courses that match a picture. After storage and camera permissions are requested, the user
 * takes a photo or picks one from the album or the history, and the picture is shown with a
 * scanning animation while it is sent through PrimaryUploader and a course search fills a
 * resizable bottom panel. Listener and callback objects hold this activity and drive the flow
 * through the static accessors at the end, reading and setting shared state such as the page
 * index, image path, scan-stopped flag and resume time. showCamera and startScanAnimation switch
 * between the camera screen and the result screen.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.app.Activity;
import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.camera.CameraView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.db.PictureScanRecord;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.camera.options.CameraFacing;
import app.camera.options.CameraFlash;
import app.camera.options.CameraGesture;
import app.camera.options.CameraGestureAction;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.util.LocalDbHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.picture.download.PictureDownloader;
import app.picture.model.PictureFolder;
import app.upload.PrimaryUploader;
import app.base.BaseActivity2;
import app.course.adapter.CourseListAdapter;
import app.study.listener.PictureCropListener;
import app.study.listener.PictureScanAnimationListener;
import app.study.listener.PictureScanCallback;
import app.study.listener.PictureScanCourseListCallback;
import app.study.listener.PictureScanCropListener;
import app.study.listener.PictureScanCropTimeoutListener;
import app.study.listener.PictureScanDialogCallback;
import app.study.listener.PictureScanFileCallback;
import app.study.listener.PictureScanPermissionCallback;
import app.study.listener.PictureScanRefreshListener;
import app.study.listener.PictureScanUploadCallback;
import app.study.listener.PictureScanUploadResultCallback;
import app.ui.color.ColorApplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureScanActivity extends BaseActivity2 {

    @BindView(id = R.id.mLayoutRoot)
    public View mRootLayout;
    @BindView(id = R.id.mCamera)
    public CameraView mCameraView;
    @BindView(id = R.id.mLayoutTitle)
    public View mTitleLayout;
    @BindView(id = R.id.mIvBack)
    public ImageView mBackButton;
    @BindView(id = R.id.mLayoutMenu)
    public View mMenuLayout;
    @BindView(id = R.id.mIvAlbum)
    public ImageView mAlbumButton;
    @BindView(id = R.id.mIvHistory)
    public ImageView mHistoryButton;
    @BindView(id = R.id.mIvCapture)
    public ImageView mCaptureButton;
    @BindView(id = R.id.mIvFlash)
    public ImageView mFlashButton;
    @BindView(id = R.id.mIvFront)
    public ImageView mFrontButton;

    @BindView(id = R.id.mCropImageView)
    public CropImageView mCropImageView;
    @BindView(id = R.id.mViewCropSpace)
    public View mCropSpaceView;
    @BindView(id = R.id.mIvPreview)
    public ImageView mPreviewImage;
    @BindView(id = R.id.mLayoutScanning)
    public View mScanningLayout;
    @BindView(id = R.id.mIvScanner)
    public ImageView mScannerImage;
    @BindView(id = R.id.mIvScanClose)
    public ImageView mScanCloseButton;
    @BindView(id = R.id.mLayoutCourseList)
    public View mCourseListLayout;
    @BindView(id = R.id.mIvCourseListClose)
    public ImageView mCourseListCloseButton;
    @BindView(id = R.id.mIvCourseListUpAndDown)
    public ImageView mCourseListToggleButton;
    @BindView(id = R.id.mListView)
    public RefreshListView mCourseListView;
    @BindView(id = R.id.mTvEmpty)
    public TextView mEmptyView;
    @BindView(id = R.id.mTvCourseResultTitle)
    public TextView mCourseResultTitle;
    @BindView(id = R.id.mTvCourseResultRetry)
    public ColorTextView mCourseResultRetry;

    /*
     * 状态变量
     */
    public PermissionHelper mPermissionHelper;
    /**
     * Backing list for mCourseAdapter. Helpers fill it through getCourseItems, and
     * updateCourseList uses whether it is empty to size the panel.
     */
    public List<CourseItemBean> mCourseItems;
    public CourseListAdapter mCourseAdapter;
    /**
     * While true, onResume restarts the camera. It is cleared when a picked picture is shown, so
     * resuming keeps the result screen, and showCamera sets it again.
     */
    public boolean mCameraRunning = true;
    /**
     * Set true when the user leaves the result screen or the activity is destroyed, and false when
     * a new picture is shown. Helpers read it through isScanStopped.
     */
    public boolean mScanStopped;
    /**
     * Query path for loadCourses. It is set only from outside, through setImagePath.
     */
    public String mImagePath;
    /**
     * Reset to zero when the result screen is closed or a new picture is shown. updateCourseList
     * sets it 1500 ms past the current time, and helpers read it through getScanResumeTime.
     */
    public long mScanResumeTime;
    /**
     * Course-search page sent by loadCourses, starting at 1.
     */
    public int mPageIndex = 1;
    /**
     * Whether the course panel is at its tall size. toggleCourseList and updateCourseList keep
     * this flag and the toggle icon in step.
     */
    public boolean mCourseListExpanded;

    @Override
    public void setLayout() {
        setContentView(R.layout.picture_scan_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are asked before any view is wired. initViews is not called here and is
        // reachable through callInitViews, and permission results reach the helper via
        // onRequestPermissionsResult below.
        mPermissionHelper = new PermissionHelper(this);
        mPermissionHelper.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, new PictureScanPermissionCallback(this));
    }

    public final void initViews() {
        registerEventBus();

        mBackButton.setOnClickListener(this);
        mAlbumButton.setOnClickListener(this);
        mHistoryButton.setOnClickListener(this);
        mCaptureButton.setOnClickListener(this);
        mFlashButton.setOnClickListener(this);
        mFrontButton.setOnClickListener(this);
        mScanCloseButton.setOnClickListener(this);
        mCourseListCloseButton.setOnClickListener(this);
        mCourseListToggleButton.setOnClickListener(this);
        mCourseResultRetry.setOnClickListener(this);
        ColorApplier.applyTextViewColor(mCourseResultRetry, ThemeUtils.getAccentColor(), true);

        // 初始化列表
        mCourseListView.setRefreshListener(new PictureScanRefreshListener(this));
        mCourseItems = new ArrayList<>();
        // mCourseAdapter stays null until this line runs, which is why onResume checks it.
        mCourseAdapter = new CourseListAdapter(context, mCourseItems);
        mCourseListView.setAdapter(mCourseAdapter);

        // 相机
        mCameraView.setLifecycleOwner(PictureScanActivity.this);
        mCameraView.mapGesture(CameraGesture.PINCH, CameraGestureAction.ZOOM);
        mCameraView.mapGesture(CameraGesture.TAP, CameraGestureAction.FOCUS_WITH_MARKER);
        // Captured pictures arrive in PictureScanFileCallback, which holds this activity.
        mCameraView.addCameraListener(new PictureScanFileCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a picked picture is on screen, so coming back from another screen does not
        // restart the camera behind the result.
        if (mCameraRunning) {
            mCameraView.start();
        }
        if (null != mCourseAdapter) {
            mCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraView.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes isScanStopped report true once the activity is torn down.
        mScanStopped = true;
        mCameraView.destroy();
    }

    //关闭闪光灯
    public final void turnOffFlash() {
        // The torch is switched off, and its icon reset, only when leaving the back camera with
        // the flash on. Facing is toggled on every call regardless.
        if (mCameraView.getFacing() == CameraFacing.BACK && mCameraView.getFlash() != CameraFlash.OFF) {
            mFlashButton.setImageResource(R.drawable.v4_pic_polaroid_icon_flashlight_close);
            mCameraView.setFlash(CameraFlash.OFF);
        }
        mCameraView.toggleFacing();
    }

    /*
     *            闪光灯设置
     */
    public final void switchFlash() {
        // Flash is refused on the front camera, with a message.
        if (mCameraView.getFacing() == CameraFacing.FRONT) {
            showMessage(getString(R.string.picture_scan_activity_001));
            return;
        }
        // Toggles only between OFF and TORCH, so any mode other than OFF becomes OFF.
        if (mCameraView.getFlash() == CameraFlash.OFF) {
            mFlashButton.setImageResource(R.drawable.v4_pic_polaroid_icon_flashlight_open);
            mCameraView.setFlash(CameraFlash.TORCH);
        } else {
            mFlashButton.setImageResource(R.drawable.v4_pic_polaroid_icon_flashlight_close);
            mCameraView.setFlash(CameraFlash.OFF);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mBackButton) {
            mScanStopped = true;
            finish();
        } else if (view == mAlbumButton) {
            // getPageName is passed as the tag that onEventMainThread matches, so only this
            // screen's album result is handled.
            PictureSelectActivity.launch(PictureScanActivity.this, 1, null, getPageName());
        } else if (view == mHistoryButton) {
            // Request code 1001 is the one onActivityResult checks for a history pick.
            PictureScanHistoryActivity.launch(activity, 1001);
        } else if (view == mCaptureButton) {
            // 摄影
            System.gc();
            // The capture result is delivered to the camera listener registered in initViews.
            mCameraView.takePicture();
        } else if (view == mFlashButton) {
            // 闪光灯设置
            switchFlash();
        } else if (view == mFrontButton) {
            // 前后摄像头切换
            turnOffFlash();
        } else if (view == mScanCloseButton) {
            // Both close buttons share the same reset: stop the scan, clear the resume time, show
            // the title, hide retry, then return to the camera.
            mScanStopped = true;
            mScanResumeTime = 0;
            mCourseResultTitle.setVisibility(View.VISIBLE);
            mCourseResultRetry.setVisibility(View.GONE);
            showCamera();
        } else if (view == mCourseListCloseButton) {
            mScanStopped = true;
            mScanResumeTime = 0;
            mCourseResultTitle.setVisibility(View.VISIBLE);
            mCourseResultRetry.setVisibility(View.GONE);
            showCamera();
        } else if (view == mCourseListToggleButton) {
            toggleCourseList();
        } else if (view == mCourseResultRetry) {
            // Retry asks the crop view for the cropped region, and the result arrives in the
            // crop-complete listener set in showPicture.
            mCourseResultRetry.setVisibility(View.GONE);
            mCourseResultTitle.setVisibility(View.VISIBLE);
            showLoading();
            mCropImageView.getCroppedImageAsync();
        }
    }

    //判断列表出现位置  
    public final void toggleCourseList() {
        mCourseListExpanded = !mCourseListExpanded;
        if (mCourseListExpanded) {
            mCourseListToggleButton.setImageResource(R.drawable.v4_pic_polaroid_icon_shrink);
            // Expanded height leaves 80 dp of the root uncovered. If dpToPx gives 240 px for 80
            // dp, a 1920 px root yields 1680 px. Collapsed height is a fixed 250 dp, and both
            // animate from the current height.
            int height = mRootLayout.getHeight() - CommonUtils.dpToPx(context, 80);
            animateLayoutHeight(mCourseListLayout, mCourseListLayout.getHeight(), height);
        } else {
            mCourseListToggleButton.setImageResource(R.drawable.v4_pic_polaroid_icon_open);
            animateLayoutHeight(mCourseListLayout, mCourseListLayout.getHeight(), CommonUtils.dpToPx(context, 250));
        }
    }

    public final void animateLayoutHeight(View view, int from, int to) {
        // Animates integer values over 300 ms, and each update goes to
        // PictureScanAnimationListener together with the target view.
        ValueAnimator va = ValueAnimator.ofInt(from, to);
        va.setDuration(300);
        va.addUpdateListener(new PictureScanAnimationListener(this, view));
        va.start();
    }

    /**
     * 从相册选取图片后的回调
     * @param event 选图结果
     */
    public void onEventMainThread(PictureFolder event) {
        // Only results tagged with this page's name are handled, a null or empty list is ignored,
        // and only the first image is used.
        if (CommonUtils.equalsNullSafe(event.getName(), getPageName())) {
            List<String> list = event.getImages();
            if ((list == null) || (list.isEmpty())) {
                return;
            }
            mScanStopped = false;
            // Keeps onResume from restarting the camera while the result screen shows.
            mCameraRunning = false;
            mScanResumeTime = 0;
            //显示标题
            mCourseResultTitle.setVisibility(View.VISIBLE);
            //隐藏重试按钮
            mCourseResultRetry.setVisibility(View.GONE);
            showPicture(list.get(0));
            startScanAnimation();
            // Album picks are stored as scan records, while the history path below stores none.
            saveScanRecord(list.get(0));
        }
    }

    /**
     * 选取相片后返回结果
     * @param requestCode 返回的标识
     * @param resultCode  状态码
     * @param data 上一个activity返回来的intent内容
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the history launch in onClick, and the picked path comes in
        // the "path" extra.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                mScanStopped = false;
                mCameraRunning = false;
                mScanResumeTime = 0;
                mCourseResultTitle.setVisibility(View.VISIBLE);
                mCourseResultRetry.setVisibility(View.GONE);
                showPicture(path);
                startScanAnimation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拍照后点击返回按钮显示相机界面
     */
    @Override
    public void onBackPressed() {
        mScanStopped = true;
        mScanResumeTime = 0;
        mCourseResultTitle.setVisibility(View.VISIBLE);
        mCourseResultRetry.setVisibility(View.GONE);
        // The first back press on the result screen returns to the camera. Back leaves the
        // activity only when the camera is already showing.
        if (showCamera()) {
            return;
        }
        super.onBackPressed();
    }

    public final void showPermissionDialog() {
        String title = getString(R.string.scho_permission_001);
        String content = getString(R.string.scho_permission_003, getString(R.string.app_name));

        // The user's choice is handled by PictureScanDialogCallback.
        ConfirmDialog cd = new ConfirmDialog(this, title, content, new PictureScanDialogCallback(this));
        cd.setForceDismiss(true);
        cd.setSureText(getString(R.string.scho_permission_004));
        cd.show();
    }

    public final void startScanAnimation() {
        // The camera is stopped and the capture controls hidden before the scanning overlay
        // appears.
        mCameraView.stop();
        mCameraView.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
        mMenuLayout.setVisibility(View.GONE);
        mScanningLayout.setVisibility(View.VISIBLE);

        // The scanner line moves vertically from 5% to 95% of the parent's height, taking 1.6 s
        // each way and reversing until the animation is cleared.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 0.05f,
                Animation.RELATIVE_TO_PARENT, 0.95f);
        ta.setDuration(1600);
        ta.setRepeatCount(Animation.INFINITE);
        ta.setRepeatMode(Animation.REVERSE);

        // Drops any earlier run before starting a new one.
        mScannerImage.clearAnimation();
        mScannerImage.startAnimation(ta);
    }

    public final boolean showCamera() {
        // A visible title marks the camera screen. In that case nothing changes and false is
        // returned, which onBackPressed uses to decide whether to finish.
        if (mTitleLayout.getVisibility() == View.VISIBLE) {
            // 已经是显示状态
            return false;
        }

        // Restores the camera controls and hides every result-screen view: the scanning overlay,
        // crop view, preview, course panel and crop spacer.
        mCameraView.start();
        mCameraView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        mMenuLayout.setVisibility(View.VISIBLE);
        mScanningLayout.setVisibility(View.GONE);
        // 关闭扫描动画
        mCropImageView.setVisibility(View.GONE);
        mPreviewImage.setVisibility(View.GONE);
        mScannerImage.clearAnimation();
        // 关闭课程列表
        mCourseListLayout.setVisibility(View.GONE);
        mCropSpaceView.setVisibility(View.GONE);
        // 标记需要恢复
        mCameraRunning = true;
        return true;
    }

    public final void stopListRefresh() {
        // Ends both refresh and load-more, so either kind of request is closed.
        mCourseListView.finishRefresh();
        mCourseListView.finishLoadMore();
    }

    public final void updateCourseList() {
        // Empty results show the empty text in place of the list.
        if (mCourseItems.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mCourseListView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mCourseListView.setVisibility(View.VISIBLE);
        }

        // If the panel is already on screen, only the empty/list swap above applies, so the user's
        // current panel size is kept.
        if (mCourseListLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        int height;
        // On first display, empty results open the panel collapsed at 250 dp, and non-empty ones
        // open it expanded at root height minus 80 dp.
        if (mCourseItems.isEmpty()) {
            mCourseListExpanded = false;
            mCourseListToggleButton.setImageResource(R.drawable.v4_pic_polaroid_icon_open);
            height = CommonUtils.dpToPx(this, 250);
        } else {
            mCourseListExpanded = true;
            mCourseListToggleButton.setImageResource(R.drawable.v4_pic_polaroid_icon_shrink);
            height = mRootLayout.getHeight() - CommonUtils.dpToPx(context, 80);
        }
        // 初始化
        mCourseListLayout.getLayoutParams().height = height;
        mCourseListLayout.requestLayout();
        mCourseListLayout.setVisibility(View.VISIBLE);
        mCropSpaceView.setVisibility(View.VISIBLE);

        // 给列表加载预留时间
        mScanResumeTime = System.currentTimeMillis() + 1500;
    }

    public final void loadCourses() {
        // Searches page mPageIndex at 20 per page with mImagePath as the query, and results go to
        // PictureScanCourseListCallback.
        ApiClient.searchCourses(mImagePath, mPageIndex, 20, new PictureScanCourseListCallback(this));
    }

    public final void hideScanningLayout() {
        mScanningLayout.setVisibility(View.GONE);
        mScannerImage.clearAnimation();
    }

    public final void saveScanRecord(String path) {
        // Stores the picked path in the local database.
        LocalDbHelper.getDatabase().save(new PictureScanRecord(path));
    }

    public final void showPicture(String path) {
        // Both the placeholder and the error image are R.drawable.none.
        ImageLoader.loadImage(mPreviewImage, path, R.drawable.none, R.drawable.none);
        mPreviewImage.setVisibility(View.VISIBLE);

        // The crop view loads the same file asynchronously. The three listeners handle load
        // completion, crop-window changes and the crop result.
        mCropImageView.setImageUriAsync(Uri.fromFile(new File(path)));
        mCropImageView.setOnSetImageUriCompleteListener(new PictureScanCropListener(this));
        mCropImageView.setOnCropWindowChangedListener(new PictureScanCropTimeoutListener(this));
        mCropImageView.setOnCropImageCompleteListener(new PictureCropListener(this));

        // The full file is sent right away, without waiting for any crop.
        recognizeImage(new File(path));
    }

    public final File saveBitmapToFile(Bitmap bmp) {
        try {
            System.gc();

            // The temp file is named by the current milliseconds and written as JPEG at quality
            // 100.
            File file = new File(FileUtils2.getTempDir(), System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // After a successful compress the stream is closed and the bitmap recycled, so the
            // caller must not draw it again. A failed compress or any exception returns null.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                bmp.recycle();
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles raw capture bytes passed through callSaveAndRotate: they are re-encoded to a temp
     * JPEG, the file's orientation is tagged, then the path is handed on.
     */
    public final void saveAndRotateImage(byte[] data, final int orientation) {
        System.gc();
        File file = decodeAndSaveImage(data);
        // A decode failure shows a message and returns to the camera.
        if (file == null) {
            showMessage(getString(R.string.picture_scan_activity_002));
            showCamera();
            return;
        }
        // 修复旋转
        try {
            ExifInterface exifInterface = new ExifInterface(file.getPath());
            // Rotations of 90, 180 and 270 each write their own orientation value, and any other
            // rotation, 0 included, takes the last branch.
            if (orientation == 90) {
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "3");
            } else if (orientation == 180) {
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "8");
            } else if (orientation == 270) {
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
            } else {
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
            }
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The file path goes to PictureDownloader, and PictureScanUploadResultCallback receives
        // the result along with the file.
        new PictureDownloader(context, file.getPath(), new PictureScanUploadResultCallback(this, file)).startDownload();
    }

    public final File decodeAndSaveImage(byte[] data) {
        try {
            System.gc();
            File file = new File(FileUtils2.getTempDir(), System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // If decoding returns null, the compress call throws, the exception is caught, and the
            // method returns null.
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                bmp.recycle();
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void processBitmap(Bitmap bit) {
        System.gc();
        File file = saveBitmapToFile(bit);
        // A save failure dismisses the progress dialog and shows a message.
        if (file == null) {
            dismissProgressDialog();
            showMessage(getString(R.string.picture_scan_activity_004));
            return;
        }
        //清空图片内存
        bit.recycle();
        // The saved crop goes to PictureDownloader, and PictureScanCallback receives the result
        // along with the file.
        new PictureDownloader(context, file.getPath(), new PictureScanCallback(this, file)).startDownload();
    }

    public final void recognizeImage(File file) {
        // Sends the file through PrimaryUploader, and the outcome goes to
        // PictureScanUploadCallback.
        new PrimaryUploader(context, file, "10").upload(new PictureScanUploadCallback(this));
    }

    public static void launch(Context context) {
        // No extras are set, so the screen opens on the camera.
        Intent intent = new Intent(context, PictureScanActivity.class);
        context.startActivity(intent);
    }

    // ---- accessors used by the helper classes ----

    public static CourseListAdapter getCourseAdapter(PictureScanActivity activity) { return activity.mCourseAdapter; }
    /**
     * These static accessors let the listener classes reach the fields and methods above, and each
     * setter returns the value it assigned.
     */
    public static List<CourseItemBean> getCourseItems(PictureScanActivity activity) { return activity.mCourseItems; }
    public static View getCourseListLayout(PictureScanActivity activity) { return activity.mCourseListLayout; }
    public static ColorTextView getCourseResultRetry(PictureScanActivity activity) { return activity.mCourseResultRetry; }
    public static TextView getCourseResultTitle(PictureScanActivity activity) { return activity.mCourseResultTitle; }
    public static CropImageView getCropImageView(PictureScanActivity activity) { return activity.mCropImageView; }
    public static int getPageIndex(PictureScanActivity activity) { return activity.mPageIndex; }
    public static ImageView getPreviewImage(PictureScanActivity activity) { return activity.mPreviewImage; }
    public static View getRootLayout(PictureScanActivity activity) { return activity.mRootLayout; }
    public static long getScanResumeTime(PictureScanActivity activity) { return activity.mScanResumeTime; }
    public static boolean isScanStopped(PictureScanActivity activity) { return activity.mScanStopped; }
    public static boolean setCameraRunning(PictureScanActivity activity, boolean v) { return activity.mCameraRunning = v; }
    public static String setImagePath(PictureScanActivity activity, String v) { return activity.mImagePath = v; }
    public static int setPageIndex(PictureScanActivity activity, int v) { return activity.mPageIndex = v; }
    public static long setScanResumeTime(PictureScanActivity activity, long v) { return activity.mScanResumeTime = v; }
    public static boolean setScanStopped(PictureScanActivity activity, boolean v) { return activity.mScanStopped = v; }
    public static void callHideScanningLayout(PictureScanActivity activity) { activity.hideScanningLayout(); }
    public static void callInitViews(PictureScanActivity activity) { activity.initViews(); }
    public static void callLoadCourses(PictureScanActivity activity) { activity.loadCourses(); }
    public static void callRecognizeImage(PictureScanActivity activity, File file) { activity.recognizeImage(file); }
    public static void callSaveScanRecord(PictureScanActivity activity, String path) { activity.saveScanRecord(path); }
    public static boolean callShowCamera(PictureScanActivity activity) { return activity.showCamera(); }
    public static void callShowPermissionDialog(PictureScanActivity activity) { activity.showPermissionDialog(); }
    public static void callShowPicture(PictureScanActivity activity, String path) { activity.showPicture(path); }
    public static void callStartScanAnimation(PictureScanActivity activity) { activity.startScanAnimation(); }
    public static void callStopListRefresh(PictureScanActivity activity) { activity.stopListRefresh(); }
    public static void callUpdateCourseList(PictureScanActivity activity) { activity.updateCourseList(); }
    public static Activity getHostActivity(PictureScanActivity activity) { return activity; }
    /**
     * Pre-increments and returns the new page, so a page of 1 becomes 2 and 2 is returned.
     */
    public static int incrementPageIndex(PictureScanActivity activity) { return ++activity.mPageIndex; }
    public static void showCourseListError(PictureScanActivity activity, String msg) { activity.showMessage(msg); }
    public static void showError(PictureScanActivity activity, String msg) { activity.showMessage(msg); }
    /** The crop result: the cropped picture is saved and sent for recognition. */
    public static void showMessage(PictureScanActivity activity, Bitmap bitmap) { activity.processBitmap(bitmap); }
    /**
     * rotation is passed as the orientation that saveAndRotateImage maps to a tag value.
     */
    public static void callSaveAndRotate(PictureScanActivity activity, byte[] data, int rotation) { activity.saveAndRotateImage(data, rotation); }
    public static void displayMessage(PictureScanActivity activity, String msg) { activity.showMessage(msg); }
    public static RefreshListView getListView(PictureScanActivity activity) { return activity.mCourseListView; }
    /**
     * Unlike the plain message helpers, this one dismisses the progress dialog first.
     */
    public static void showUploadError(PictureScanActivity activity, String msg) { activity.dismissProgressDialog(); activity.showMessage(msg); }
    public static void showMessage(PictureScanActivity activity, String msg) { activity.showMessage(msg); }
}
