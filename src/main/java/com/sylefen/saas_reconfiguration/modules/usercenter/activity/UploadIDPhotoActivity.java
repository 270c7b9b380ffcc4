/*
 * Lets the user choose a photo source and uploads the chosen identity photo. onDataReady registers
 * for events, sets up the header and styles the upload button, whose click handler is a separate
 * listener class. A picked picture arrives as a PictureFolder event, which is accepted only when
 * its name equals this instance's traceTag. Its first image is then handed to PictureDownloader
 * with UploadIdPhotoSelectCallback. The static methods at the bottom expose the instance, its tag
 * and its dialog to code outside the class.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.dialog.BottomMenuDialog;
import app.picture.download.PictureDownloader;
import app.picture.model.PictureFolder;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.usercenter.callback.UploadIdPhotoCallback;
import app.usercenter.callback.UploadIdPhotoClickListener;
import app.usercenter.callback.UploadIdPhotoPickerCallback;
import app.usercenter.callback.UploadIdPhotoSelectCallback;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 上传证件照页面
 */
public class UploadIDPhotoActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvUpload)
    public ColorTextView uploadButton;

    public String traceTag = "UploadIDPhotoActivity";

    @Override
    public void initData() {
        super.initData();
        // Page name plus the current millisecond time makes the tag differ between instances, so
        // picture events named for another page or an earlier instance fail the name check in
        // onEventMainThread.
        traceTag = getPageName() + "(" + new DateTime().getMillis() + ")";
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.upload_id_photo_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Subscribes this activity so that onEventMainThread can receive PictureFolder events.
        registerEventBus();
        header.initTitle(getString(R.string.upload_id_photo_activity_001), new UploadIdPhotoCallback(this));
        uploadButton.setOnClickListener(new UploadIdPhotoClickListener(this));
        ColorApplier.applyTextViewColor(uploadButton, ThemeUtils.getAccentColor(), true);
    }

    public final void showPhotoSourceDialog() {
        String[] items = new String[]{getString(R.string.take_picture_camara), getString(R.string.take_picture_album)};
        // The two choices are camera first, then album; the selection is handled by
        // UploadIdPhotoPickerCallback.
        new BottomMenuDialog(context, items, new UploadIdPhotoPickerCallback(this)).show();
    }

    public void onEventMainThread(PictureFolder folder) {
        // Ignores a null folder, a folder with no images and any folder whose name differs from
        // traceTag. Only the first image is used, even when several are present.
        if (folder == null) {
            return;
        }
        List<String> list = folder.getImages();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!CommonUtils.equalsNullSafe(folder.getName(), traceTag)) {
            return;
        }
        String imageUrl = list.get(0);
        uploadPhoto(imageUrl);
    }

    public final void uploadPhoto(String imageUrl) {
        // Null or empty URLs are dropped silently; otherwise a progress toast is shown before the
        // download starts.
        if (!TextUtils.isEmpty(imageUrl)) {
            showToast(getString(R.string.upload_id_photo_activity_002));
            new PictureDownloader(context, imageUrl, new UploadIdPhotoSelectCallback(this)).startDownload();
        }
    }

    public static void launchForResult(Activity activity, int requestCode) {
        // The caller chooses the request code; UserInfoActivity uses 110 and reads the "url" extra
        // from the result.
        Intent intent = new Intent(activity, UploadIDPhotoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /*
     * Accessors for the callback classes.
     */
    public static Activity getActivity(UploadIDPhotoActivity activity) {
        // These four return the instance itself, typed as Activity or Context, for code that needs
        // one of those types.
        return activity;
    }

    public static Activity getOwnerActivity(UploadIDPhotoActivity activity) {
        return activity;
    }

    public static Context getContext(UploadIDPhotoActivity activity) {
        return activity;
    }

    public static Context getOwnerContext(UploadIDPhotoActivity activity) {
        return activity;
    }

    public static String getTraceTag(UploadIDPhotoActivity activity) {
        return activity.traceTag;
    }

    public static void openPhotoSourceDialog(UploadIDPhotoActivity activity) {
        activity.showPhotoSourceDialog();
    }

    public static void showMessage(UploadIDPhotoActivity activity, String message) {
        // Both message helpers route to the same showMessage call.
        activity.showMessage(message);
    }

    public static void showNotice(UploadIDPhotoActivity activity, String message) {
        activity.showMessage(message);
    }
}
