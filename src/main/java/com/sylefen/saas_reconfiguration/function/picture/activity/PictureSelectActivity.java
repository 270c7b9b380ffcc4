/*
 * Lets the user pick pictures from the device image library, grouped by folder, or take a camera
 * photo, optionally cropped square with uCrop, and reports a single result as an event tagged with
 * the caller's fromTag. The MODE extra (1 multi-select, 2 single-select, 3 camera, 4 camera and
 * crop) decides which permissions initData requests and what setupViews then does. Scanning fills
 * folderList. The current folder's paths are copied into pictureList, which backs the grid, while
 * checkedList holds the selection shown by the grid and the count text. cameraFilePath is saved
 * across recreation so a camera result still finds its file.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.bean.PictureFolder;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.yalantis.ucrop.UCrop;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.picture.ui.PictureSelectConfirmListener;
import app.picture.ui.PictureSelectDeleteClickListener;
import app.picture.ui.PictureSelectDialogCallback;
import app.picture.ui.PictureSelectItemClickListener;
import app.picture.ui.PictureSelectPermissionCallback;
import app.picture.ui.PictureSelectPreviewClickListener;
import app.picture.ui.PictureSelectStorageCallback;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.widget.HeaderBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The listener and callback objects built in this class receive the activity itself, and the
 * public static forwarders below give such outside classes access to its fields and actions.
 */
public class PictureSelectActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mGridView)
    public GridView gridView;
    @BindView(id = R.id.mSpace)
    public View spaceView;
    @BindView(id = R.id.mLvFolder)
    public ListView folderListView;
    @BindView(id = R.id.mLayoutPicker)
    public View pickerLayout;
    @BindView(id = R.id.mTvFolderName)
    public TextView folderNameText;
    @BindView(id = R.id.mTvPicCount)
    public TextView pictureCountText;

    /**
     * Built in setupViews over the pictureList object itself, so pictureList must be changed in
     * place, never reassigned, for the grid to see new contents.
     */
    public PictureSelectAdapter pictureAdapter;
    public FolderAdapter folderAdapter;

    // 当前选择的图片文件夹索引
    public int currentFolderIndex;
    // 当前文件夹的图片列表
    public List<String> pictureList = new ArrayList<>();
    // 图片文件夹列表
    public List<PictureFolder> folderList = new ArrayList<>();
    // 最大选择数量
    public int maxNumber;
    // 已选择的图片列表
    public List<String> checkedList;
    // 调用方标记
    public String fromTag;
    // 模式：1多选，2单选，3拍照，4拍照并裁剪
    public int mode = 1;
    // 拍照文件路径
    public String cameraFilePath;
    // 权限辅助类
    public PermissionHelper permissionHelper;

    /**
     * Forwarders such as this one only delegate to the instance member they name and add no checks
     * of their own.
     */
    public static void callSetupViews(PictureSelectActivity activity) {
        activity.setupViews();
    }

    public static String getFromTag(PictureSelectActivity activity) {
        return activity.fromTag;
    }

    public static List getCheckedList(PictureSelectActivity activity) {
        return activity.checkedList;
    }

    public static Activity getHostActivity(PictureSelectActivity activity) {
        return activity.activity;
    }

    public static int getCurrentIndex(PictureSelectActivity activity) {
        return activity.currentFolderIndex;
    }

    public static int getMode(PictureSelectActivity activity) {
        return activity.mode;
    }

    public static void callShowPermissionDialog(PictureSelectActivity activity, int permissionStringResId) {
        activity.showPermissionDialog(permissionStringResId);
    }

    public static void callSwitchFolder(PictureSelectActivity activity, int position) {
        activity.switchFolder(position);
    }

    public static void callPreviewPicture(PictureSelectActivity activity, int position) {
        activity.previewPicture(position);
    }

    public static void callToggleChecked(PictureSelectActivity activity, int position) {
        activity.toggleChecked(position);
    }

    /**
     * Opens the grid in multi-select mode with up to maxNumber picks, preselecting checkedList.
     * The list is cast to ArrayList to go into the intent, so callers must pass an ArrayList or
     * null; the alias methods further down copy any List into a new ArrayList first.
     */
    public static void startForMultiSelect(Context context, int maxNumber, List<String> checkedList,
                                           String fromTag) {
        Intent intent = new Intent(context, PictureSelectActivity.class);
        intent.putExtra("MODE", 1);
        intent.putExtra("FROM_TAG", fromTag);
        intent.putExtra("MAX_NUMBER", maxNumber);
        intent.putStringArrayListExtra("CHECKED_LIST", (ArrayList<String>) checkedList);
        context.startActivity(intent);
    }

    /**
     * Single-select, camera and camera-with-crop launches all fix MAX_NUMBER at 1 and send no
     * CHECKED_LIST, so setupViews starts them with an empty selection.
     */
    public static void startSingleSelect(Context context, String fromTag) {
        Intent intent = new Intent(context, PictureSelectActivity.class);
        intent.putExtra("MODE", 2);
        intent.putExtra("FROM_TAG", fromTag);
        intent.putExtra("MAX_NUMBER", 1);
        context.startActivity(intent);
    }

    public static void startCameraCapture(Context context, String fromTag) {
        Intent intent = new Intent(context, PictureSelectActivity.class);
        intent.putExtra("MODE", 3);
        intent.putExtra("FROM_TAG", fromTag);
        intent.putExtra("MAX_NUMBER", 1);
        context.startActivity(intent);
    }

    public static void startCameraCrop(Context context, String fromTag) {
        Intent intent = new Intent(context, PictureSelectActivity.class);
        intent.putExtra("MODE", 4);
        intent.putExtra("FROM_TAG", fromTag);
        intent.putExtra("MAX_NUMBER", 1);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the pending camera output path before super.onCreate, so it is in place before
        // any setup the base onCreate may start. A non-null path stops setupViews from launching
        // the camera a second time.
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("CAMERA_FILE_PATH");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that, if the activity is destroyed while the camera app is in front, the
        // recreated activity can still hand the photo at this path to finishWithPath or
        // cropPicture.
        outState.putString("CAMERA_FILE_PATH", cameraFilePath);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.picture_select_activity);
    }

    @Override
    public void initData() {
        super.initData();

        // A missing MODE extra defaults to 1, multi-select; any value outside 1 to 4 closes the
        // screen at once in the default branch.
        mode = getIntent().getIntExtra("MODE", 1);
        fromTag = getIntent().getStringExtra("FROM_TAG");

        switch (mode) {
            case 1:
            case 2:
                // 申请存储权限
                permissionHelper = new PermissionHelper(activity);
                // Album modes ask for storage access only, and the grid is not built here but
                // later, through the permission callback that holds this activity.
                permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new PictureSelectPermissionCallback(this));
                break;
            case 3:
            case 4:
                // 申请存储权限和相机权限
                permissionHelper = new PermissionHelper(activity);
                // Camera modes ask for storage and camera together in one request, through a
                // different callback class than the album modes.
                permissionHelper.requestPermissions(
                        new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        }, new PictureSelectStorageCallback(this));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 初始化界面
     */
    public final void setupViews() {
        // The limit and preselection are read here rather than in initData. Without the
        // CHECKED_LIST extra the selection starts empty, so checkedList is non-null from this
        // point on, which updateCountText and toggleChecked rely on.
        maxNumber = getIntent().getIntExtra("MAX_NUMBER", 1);
        checkedList = getIntent().getStringArrayListExtra("CHECKED_LIST");
        if (checkedList == null) {
            checkedList = new ArrayList<>();
        }

        // Only multi-select gets the right header text; the header callback receives this
        // activity.
        header.setup(getString(R.string.picture_select_activity_001), new PictureSelectDialogCallback(this));
        if (mode == 1) {
            header.setRightText(getString(R.string.picture_select_activity_002));
        }

        // Shows the preselected count against maxNumber before the grid fills, e.g. counts 2 and 9
        // when two paths were passed with a limit of 9.
        updateCountText();
        // Both views route clicks to onClick, which closes or toggles the folder panel.
        spaceView.setOnClickListener(this);
        pickerLayout.setOnClickListener(this);
        // Adapters are created in every mode, but camera modes never load folders, so their grid
        // and folder list stay empty.
        pictureAdapter = new PictureSelectAdapter(context, pictureList);
        gridView.setAdapter(pictureAdapter);

        folderAdapter = new FolderAdapter(context, folderList);
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(new PictureSelectItemClickListener(this));

        if (mode == 1 || mode == 2) {
            loadPictureFolders();
        }

        // Index 0 is the all-pictures folder that loadPictureFolders always adds first, so album
        // modes open on every picture. In camera modes folderList stays empty and the refresh is
        // skipped.
        if (!folderList.isEmpty()) {
            currentFolderIndex = 0;
            refreshPictureList();
        }

        // Skipped when a path was restored from saved state, which means a capture is already
        // pending and its result will come to onActivityResult.
        if ((mode == 3 || mode == 4) && cameraFilePath == null) {
            // 拍照逻辑
            try {
                // The file name is the current time in milliseconds, so each capture writes a new
                // file in the temp directory.
                File file = new File(FileUtils2.getTempDir(), System.currentTimeMillis() + ".jpg");
                cameraFilePath = file.getPath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri url;
                // From API 24 a file URI handed to another app is refused, so a FileProvider
                // content URI with a read grant is used; older releases take the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0以上使用FileProvider来获取uri
                    url = FileProvider.getUriForFile(context, "com.sylefen.manager_dhcx.fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // 7.0以下直接使用File的Uri
                    url = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, url);
                // Request code 100 is what onActivityResult matches to recognise the camera
                // result.
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                // Any failure while preparing or starting the capture shows a message and closes
                // the screen, since camera modes have nothing else to show.
                e.printStackTrace();
                showMessage(getString(R.string.picture_select_activity_003));
                finish();
            }
        }
    }

    /**
     * 加载图片文件夹
     */
    public final void loadPictureFolders() {
        // Queries each image's file path, newest modification first, so every folder's list, and
        // therefore its cover, begins with the newest picture.
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        // Rebuilt from scratch on each call, with the all-pictures entry added first so it always
        // sits at index 0.
        folderList.clear();
        String excludePath = FileUtils2.getAppDir();
        PictureFolder everyFolder = new PictureFolder();
        everyFolder.setPath("");
        everyFolder.setName(getString(R.string.picture_select_activity_006));
        everyFolder.setPictureList(new ArrayList<>());
        folderList.add(everyFolder);

        if (cursor != null) {
            PictureFolder previousFolder = null;

            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                // Drops files whose path contains the app directory path, files missing on disk
                // and files of 5 * 1024 = 5120 bytes or less: a 5120-byte file is dropped and a
                // 5121-byte one kept.
                if (!CommonUtils.containsText(file.getPath(), excludePath) && file.exists() &&
                        file.length() > 5 * 1024) {
                    String pictureFile = file.getPath();
                    // GIFs are dropped whatever the case of the extension, since upper-casing
                    // turns .gif and .Gif into .GIF.
                    if (!TextUtils.isEmpty(pictureFile) && !pictureFile.toUpperCase().endsWith(".GIF")) {
                        // 每张图片都加到全部图片文件夹
                        everyFolder.getPictureList().add(pictureFile);

                        // 优化图片文件夹的比较次数
                        if (previousFolder != null &&
                                CommonUtils.equalsNullSafe(previousFolder.getPath(), file.getParent())) {
                            // When this picture has the same parent as the last one, it joins that
                            // folder without a scan. For a/1.jpg, a/2.jpg, b/3.jpg the first scans
                            // and creates folder a, the second takes this shortcut, and the third
                            // scans again and creates b.
                            previousFolder.getPictureList().add(pictureFile);
                            continue;
                        }

                        // Otherwise all folders are scanned by parent path, reusing a match or
                        // creating a folder named after the parent directory. Either way
                        // previousFolder then points at the folder that receives the picture.
                        boolean contains = false;
                        for (PictureFolder folder : folderList) {
                            if (CommonUtils.equalsNullSafe(folder.getPath(), file.getParent())) {
                                contains = true;
                                previousFolder = folder;
                                break;
                            }
                        }
                        if (!contains) {
                            PictureFolder pictureFolder = new PictureFolder();
                            pictureFolder.setName(file.getParentFile().getName());
                            pictureFolder.setPath(file.getParent());
                            pictureFolder.setPictureList(new ArrayList<>());
                            folderList.add(pictureFolder);
                            previousFolder = pictureFolder;
                        }
                        previousFolder.getPictureList().add(pictureFile);
                    }
                }
            }

            // The cursor is closed only after the full scan; a null cursor leaves just the empty
            // all-pictures folder.
            cursor.close();
        }
        // Refreshes the folder panel only; the grid is filled by refreshPictureList.
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 交给权限辅助类处理
        if (permissionHelper != null) {
            // Results are forwarded only when a helper exists, and initData creates one for all
            // four valid modes.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示权限提示对话框
     */
    public final void showPermissionDialog(int permissionStringResId) {
        // The permission text is a format resource that takes the app name as its argument.
        String hostName = getString(R.string.app_name);
        String toastMessage = getString(permissionStringResId, hostName);

        String sureText = getString(R.string.scho_permission_004);

        // 显示一个对话框，用户点击确定按钮启动系统设置页面
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.scho_permission_001), toastMessage, new PictureSelectConfirmListener(this));
        // The dialog can be cancelled; what confirming does belongs to the listener built with
        // this activity.
        dialog.setCancelEnabled(true);
        dialog.setSureText(sureText);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Tapping the space outside the panel always hides it, while tapping the picker bar
        // toggles it, because setPanelVisible(false) flips the current state.
        if (v == spaceView) {
            setPanelVisible(true);
        }
        else if (v == pickerLayout) {
            setPanelVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder panel and only leaves the screen when the panel is
        // already hidden.
        if (spaceView.getVisibility() == View.VISIBLE) {
            setPanelVisible(true);
            return;
        }

        super.onBackPressed();
    }

    /**
     * 设置图片文件夹面板是否可见，gone为false时切换显示状态
     */
    public final void setPanelVisible(boolean gone) {
        // true always hides; false shows the panel when hidden and hides it when shown. Hiding
        // uses INVISIBLE, so both views keep their layout space.
        if (gone || spaceView.getVisibility() == View.VISIBLE) {
            spaceView.setVisibility(View.INVISIBLE);
            folderListView.setVisibility(View.INVISIBLE);
        }
        else {
            spaceView.setVisibility(View.VISIBLE);
            folderListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片适配器
     */
    public class PictureSelectAdapter extends SimpleListAdapter<String> {

        /**
         * The outer activity, held for the click listeners that receive this adapter.
         */
        public final PictureSelectActivity activity = PictureSelectActivity.this;

        public PictureSelectAdapter(Context context, List<String> list) {
            super(context, list, R.layout.picture_select_activity_item_picture);
        }

        @Override
        public void convert(ViewHolder holder, String pictureFile, int position) {
            // Each cell shows the picture with a placeholder and is marked checked when its path
            // is in checkedList, so any change to that list needs notifyDataSetChanged to show.
            ImageView imageView = (ImageView) holder.findView(R.id.mIvItem);
            View checkView = holder.findView(R.id.mIvChecked);
            ImageLoader.loadPlaceholderImage(imageView, pictureFile);
            checkView.setSelected(getCheckedList(PictureSelectActivity.this).contains(pictureFile));

            // 设置点击选择事件
            imageView.setOnClickListener(new PictureSelectPreviewClickListener(this, position));
            // Listeners are created anew on each bind with the current position, so they refer to
            // the cell's present index in pictureList.
            checkView.setOnClickListener(new PictureSelectDeleteClickListener(this, position));
            // Single-select hides the check mark, since a tap on the picture there goes straight
            // to cropping.
            checkView.setVisibility(getMode(PictureSelectActivity.this) == 2 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 图片文件夹适配器
     */
    private class FolderAdapter extends SimpleListAdapter<PictureFolder> {

        public FolderAdapter(Context context, List<PictureFolder> list) {
            super(context, list, R.layout.picture_select_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, PictureFolder folder, int position) {
            // The count is the folder's size and the cover is its first, newest picture; an empty
            // folder gives the loader an empty path.
            List<String> pictureList = folder.getPictureList();
            holder.setText2(R.id.mTvFolderName, folder.getName());
            holder.setText2(R.id.mTvPictureCount, pictureList.size() + "");
            String path = pictureList.isEmpty() ? "" : pictureList.get(0);
            ImageLoader.loadPlaceholderImage((ImageView) holder.findView(R.id.mIvCover), path);
            // The check mark follows currentFolderIndex, which is why refreshPictureList also
            // refreshes this adapter.
            holder.setVisible(R.id.mIvChecked, position == getCurrentIndex(PictureSelectActivity.this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is the camera launched in setupViews; any code that is neither this nor uCrop's
        // only shows an error message.
        if (requestCode == 100) {
            // 相机拍照返回
            if (resultCode == RESULT_OK) {
                // Mode 3 returns the photo at once, while mode 4 sends it to the cropper first,
                // and that result arrives later under UCrop.REQUEST_CROP.
                if (mode == 3) {
                    finishWithPath(cameraFilePath);
                }
                else if (mode == 4) {
                    // 跳转到裁剪界面
                    cropPicture(cameraFilePath);
                }
            }
            else {
                // 用户取消
                finish();
            }
        }
        else if (requestCode == UCrop.REQUEST_CROP) {
            // 裁剪图片
            if (resultCode == RESULT_OK) {
                // The crop output is the temp file URI chosen in cropPicture, so its path is
                // returned as a local file path.
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // 完成裁剪图片，返回路径
                    finishWithPath(resultUri.getPath());
                }
                else {
                    showMessage(getString(R.string.picture_select_activity_004));
                    // After a failed crop only camera mode 4 closes; single-select mode 2 stays on
                    // the grid so another picture can be chosen.
                    if (mode == 4) {
                        finish();
                    }
                }
            }
            else if (resultCode == UCrop.RESULT_ERROR) {
                // 裁剪图片失败
                showMessage(getString(R.string.picture_select_activity_004));
                if (mode == 4) {
                    finish();
                }
            }
            else {
                // 用户取消
                if (mode == 4) {
                    // A cancelled crop likewise closes only in mode 4, leaving mode 2 on the grid.
                    finish();
                }
            }
        }
        else {
            showMessage(getString(R.string.picture_select_activity_005));
        }
    }

    /**
     * 使用裁剪库裁剪图片
     */
    public final void cropPicture(String sourceFilePath) {
        // 裁剪图片
        File file = new File(FileUtils2.getTempDir(), System.currentTimeMillis() + ".jpg");
        // Output goes to a new time-stamped temp file, separate from the source file.
        UCrop.Options options;
        options = new UCrop.Options();

        // 隐藏底部选项
        options.setHideBottomControls(true);

        // 标题栏颜色
        options.setToolbarColor(ThemeUtils.getDarkColor());

        // 标题字体颜色
        options.setToolbarWidgetColor(Color.WHITE);
        // Starts uCrop from file URIs with a fixed square ratio; its result returns to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(Uri.fromFile(new File(sourceFilePath)), Uri.fromFile(file)). // 裁剪图
                withAspectRatio(1, 1). // 裁剪比例
                withOptions(options).
                start(this);
    }

    /**
     * 显示数量
     */
    public final void updateCountText() {
        // Needs checkedList set by setupViews first; e.g. 3 checked with a limit of 9 passes 3 and
        // 9 to the format string.
        pictureCountText.setText(getString(R.string.picture_select_activity_007, checkedList.size(), maxNumber));
    }

    /**
     * 刷新图片列表
     */
    public final void refreshPictureList() {
        // Refills the adapter's own list object in place, then refreshes both adapters so the grid
        // shows the new pictures and the panel moves its check mark. currentFolderIndex must be a
        // valid index into folderList.
        pictureList.clear();
        pictureList.addAll(folderList.get(currentFolderIndex).getPictureList());
        pictureAdapter.notifyDataSetChanged();
        folderAdapter.notifyDataSetChanged();
        folderNameText.setText(folderList.get(currentFolderIndex).getName());
    }

    /**
     * 切换文件夹
     */
    public final void switchFolder(int position) {
        // Choosing the folder already shown only closes the panel and skips the reload.
        if (currentFolderIndex == position) {
            setPanelVisible(true);
            return;
        }

        currentFolderIndex = position;
        refreshPictureList();
        setPanelVisible(true);
    }

    /**
     * 选择图片
     */
    public final void toggleChecked(int position) {
        // position is the grid position, an index into pictureList, the current folder's pictures.
        String path = pictureList.get(position);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // 有选择过图片
        if (checkedList.contains(path)) {
            // A checked path is unchecked even when the selection is full, so the user can always
            // free a slot.
            checkedList.remove(path);
            pictureAdapter.notifyDataSetChanged();
            updateCountText();
        }
        else {
            // Adding is refused once the list holds maxNumber paths: with maxNumber 9 and 9
            // checked, a tenth tap shows the limit message and changes nothing.
            if (checkedList.size() >= maxNumber) {
                showMessage(getString(R.string.picture_select_activity_008, maxNumber));
            }
            else {
                checkedList.add(path);
                pictureAdapter.notifyDataSetChanged();
                updateCountText();
            }
        }
    }

    public final void finishWithPath(String path) {
        // 单选返回图片
        List<String> resultList = new ArrayList<>();
        resultList.add(path);
        // The result is a one-item list posted with fromTag, so subscribers can tell which caller
        // the path belongs to; the activity closes right after posting.
        EventPoster.postEvent(new app.picture.model.PictureFolder(fromTag, resultList));
        finish();
    }

    /**
     * 单选模式下裁剪图片，其他模式下预览图片
     */
    public final void previewPicture(int position) {
        // In single-select a tap on a picture starts cropping it and the cropped path is returned
        // from onActivityResult. Other modes open the viewer on the single local path with
        // downloading turned off.
        if (mode == 2) {
            cropPicture(pictureList.get(position));
            return;
        }

        PictureViewerActivity.startViewerDownloadable(this, pictureList.get(position), false);
    }

    /* 以下为打开选图页的其他名称，供各页面调用：多选相册、单选相册、拍照 */

    public static void pickFromAlbum(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        // These aliases copy checkedList into a new ArrayList, so any List implementation, or
        // null, satisfies the cast in startForMultiSelect.
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void launch(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void launchAlbum(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void openAlbum(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void selectPictures(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void startAlbum(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void choosePhotos(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    public static void selectPhotos(Context context, int maxNumber, List<String> checkedList, String fromTag) {
        startForMultiSelect(context, maxNumber, checkedList == null ? null : new ArrayList<String>(checkedList), fromTag);
    }

    /**
     * This overload with no count opens single-select, unlike the startAlbum overload above, which
     * opens multi-select.
     */
    public static void startAlbum(Context context, String fromTag) {
        startSingleSelect(context, fromTag);
    }

    /**
     * Every camera alias opens plain capture, mode 3; only startCameraCrop reaches mode 4.
     */
    public static void capturePhoto(Context context, String fromTag) {
        startCameraCapture(context, fromTag);
    }

    public static void launchCamera(Context context, String fromTag) {
        startCameraCapture(context, fromTag);
    }

    public static void openCamera(Context context, String fromTag) {
        startCameraCapture(context, fromTag);
    }

    public static void startCamera(Context context, String fromTag) {
        startCameraCapture(context, fromTag);
    }

    public static void takeCamera(Context context, String fromTag) {
        startCameraCapture(context, fromTag);
    }

    public static void takePhoto(Context context, String fromTag) {
        startCameraCapture(context, fromTag);
    }

    public static void showToast(PictureSelectActivity activity, int messageResId) {
        activity.showMessage(activity.getString(messageResId));
    }

    public static Context getActivityContext(PictureSelectActivity activity) {
        return activity;
    }

    /**
     * Same as callSetupViews: both run setupViews, which queries the media store and so relies on
     * the storage permission requested in initData.
     */
    public static void onPermissionReady(PictureSelectActivity activity) {
        activity.setupViews();
    }

    /**
     * Both onPictureClick and deletePicture only toggle the selection; neither removes a file.
     */
    public static void onPictureClick(PictureSelectActivity activity, int position) {
        activity.toggleChecked(position);
    }

    public static void deletePicture(PictureSelectActivity activity, int position) {
        activity.toggleChecked(position);
    }

    public static void previewPicture(PictureSelectActivity activity, int position) {
        activity.previewPicture(position);
    }

    /**
     * 结果事件的名称：调用方传入的标识
     */
    public static String getFolderName(PictureSelectActivity activity) {
        // Returns fromTag, the same tag the result event carries.
        return activity.fromTag;
    }

    /**
     * Returns the live selection list, not a copy, so changes made through it show in the grid on
     * its next refresh.
     */
    public static List<String> getSelectedImages(PictureSelectActivity activity) {
        return activity.checkedList;
    }
}
