/*
 * Collects a title, short introduction, long description, optional labels and a main file (the
 * first compressed image for type 1, a recording for type 3), then sends them as one record. Setup
 * runs setLayout, then initData, which reads dataType and registers with EventBus, then
 * onDataReady, which builds the view and requests the label list. submit checks the form, shows a
 * dialog that cannot be cancelled and starts the main upload step and the optional preview step.
 * doneCount counts finished steps, and uploadData sends the record. The static accessors at the
 * end give the callback and listener classes access to the activity's fields and methods.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UploadDataVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.preferences.ModulePrefs;
import app.dialog.LoadingDialog;
import app.base.BaseActivity2;
import form.element.view.FormValueHolder;
import app.lanromex.callback.UploadDataNavCallback;
import app.lanromex.callback.UploadDataSelectListener;
import app.lanromex.callback.UploadDataClassifyCallback;
import app.lanromex.callback.UploadPickCallback;
import app.lanromex.callback.UploadPickErrorCallback;
import app.lanromex.callback.UploadProgressCallback;
import app.lanromex.callback.UploadResultCallback;
import app.study.list.ViewListAdapter;
import app.http.callbacks.ApiClient;
import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener only for the description field; see onTouch.
 */
public class UploadDataActivity extends BaseActivity2 implements View.OnTouchListener {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.edt_title)
    public EditText titleEdit;
    @BindView(id = R.id.edt_introduction)
    public EditText introEdit;
    @BindView(id = R.id.edt_data_introduce)
    public EditText dataIntroEdit;
    @BindView(id = R.id.mTvDesc)
    public TextView descText;
    @BindView(id = R.id.iv_add_img)
    public PhotoSelector imageSelector;
    @BindView(id = R.id.iv_add_preview)
    public PhotoSelector previewSelector;
    /**
     * Set to the value of each FormValueHolder posted on EventBus while the activity is
     * registered; starts at "0".
     */
    public String eventStatus = "0";

    @BindView(id = R.id.gv_data_label)
    public GridView labelGrid;
    @BindView(id = R.id.tv_no_label)
    public TextView noLabelText;
    @BindView(id = R.id.ll_record)
    public RecordingWidget recordingWidget;

    /**
     * 资料类型
     */
    public int dataType;

    // 提交表单数据
    public UploadDataVo uploadData = new UploadDataVo();
    /**
     * submit copies these values out of the edit texts and uploadData writes them into the record;
     * resUrl and smallIconPath are set only from outside, through setResUrl and setSmallIconPath.
     */
    public String title;
    public String resUrl;
    public String introduction;
    public String smallIconPath;
    public String description;

    //预览图
    public File previewFile;
    /**
     * File for the main step. It is never cleared by resetForm or at the start of submit.
     */
    public File mainFile;

    /**
     * Classify items from the server; setClassifyList replaces the whole list and turns a null
     * list into an empty one.
     */
    public List<UserLibraryClassifyVo> labelList = new ArrayList<UserLibraryClassifyVo>();
    /**
     * Changed only through incrementSelectedCount and decrementSelectedCount.
     */
    public int selectedCount = 0;
    /**
     * Ids of the selected labels, rebuilt from labelViews on each submit.
     */
    public List<String> labelIds = new ArrayList<String>();
    /**
     * One inflated cell per labelList entry, in the same order; buildLabelViews only appends to
     * this list, so each call adds another set of cells.
     */
    public List<View> labelViews = new ArrayList<View>();

    /**
     * Finished upload steps of the current submit; set back to 0 at its start and by resetForm.
     */
    public int doneCount = 0;
    /**
     * 上传步骤下标
     */
    public final int imageIndex = 0;
    /**
     * imageIndex and previewIndex are the step numbers passed to uploadStep and its callbacks;
     * imageIndex 0 is also used as a list index, so only the first compressed image of each
     * selector is used.
     */
    public final int previewIndex = 1;

    /**
     * Created by submit with cancelling turned off; the helpers reach it through
     * getProgressDialog.
     */
    public LoadingDialog progressDialog;

    @Override
    public void setLayout() {
        // Keeps the keyboard hidden when the screen opens, and the next flag keeps the screen on
        // while this window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//长亮显示
        setContentView(R.layout.act_upload_data);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which matches no branch in initView or submit, so for such a
        // screen submit stops at the missing-file message.
        dataType = getIntent().getIntExtra("dataType",0);
        // Paired with the unregister call in onDestroy; onEventMainThread is the method that
        // receives events.
        EventBus.getDefault().register(this);
    }

    public final void initView() {
        header.init(getString(R.string.upload_data_activity_001), getString(R.string.upload_data_activity_002), new UploadDataNavCallback(this));
        // Type 2 leaves both the image selector and the recorder at their layout visibility.
        if(dataType == 1) {
            imageSelector.setVisibility(View.VISIBLE);
            recordingWidget.setVisibility(View.GONE);
        } else if(dataType == 2) {

        } else if(dataType == 3) {
            imageSelector.setVisibility(View.GONE);
            recordingWidget.setVisibility(View.VISIBLE);
        }
        // 标题最多只能输入15位
        titleEdit.addTextChangedListener(new LengthLimitWatcher(15, titleEdit));
        // 资料简介最多输入30位
        introEdit.addTextChangedListener(new LengthLimitWatcher(30, introEdit));
        dataIntroEdit.setOnTouchListener(this);
        // Shows the stored text for key V4M141, or nothing if it is not stored.
        descText.setText(ModulePrefs.getString4("V4M141", ""));
        // The answer goes to UploadDataClassifyCallback, which holds this activity.
        loadLabels();

    }

    /**
     * Clears one submission's values and swaps in a fresh record; the edit texts, selectors,
     * mainFile, previewFile, labelViews and selectedCount are left unchanged.
     */
    public final void resetForm() {
        title = "";
        resUrl = null;
        introduction = "";
        labelIds.clear();
        smallIconPath = null;
        description = "";
        uploadData = new UploadDataVo();
        doneCount = 0;
    }

    /**
     * Limits an EditText to maxLength characters, showing a message and trimming the extra text
     * whenever a change goes past the limit.
     */
    private class LengthLimitWatcher implements TextWatcher {

        public int maxLength = 15;
        public EditText editText;
        /**
         * Holds the CharSequence passed to beforeTextChanged; afterTextChanged checks its length
         * against maxLength.
         */
        public CharSequence temp;
        public int selectionStart;
        public int selectionEnd;

        public LengthLimitWatcher(int maxLength, EditText editText) {
            this.maxLength = maxLength;
            this.editText = editText;
        }

        /**
         * When the new text is longer than maxLength, the characters past it before the cursor are
         * removed. For example, with maxLength 15 and the cursor at 16 after typing, the range 15 to
         * 16 is deleted; a pasted 22-character title loses the range 15 to 22.
         */
        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            if (temp.length() > maxLength) {
                showMessage(getString(R.string.upload_data_activity_003, maxLength));
                // What goes past maxLength is removed before the cursor, one typed character or the
                // overflow of a pasted text, and the cursor stays after what is kept.
                int excess = s.length() - maxLength;
                // Clamped at 0 when the cursor is before the overflow: with the cursor at 3 and an
                // excess of 7, characters 0 to 7 are removed.
                int tempSelection = Math.max(0, selectionStart - excess);
                s.delete( tempSelection, tempSelection + excess );
                editText.setText(s);
                editText.setSelection( tempSelection );
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // initView runs here, after the base class reports that data is ready, not in initData.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the form and releases the recorder after super.onDestroy.
        resetForm();
        recordingWidget.release();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FormValueHolder object) {
        // EventBus calls this on the main thread for each FormValueHolder that is posted.
        eventStatus = object.value;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**
         * 录音回调
         */
        if(recordingWidget != null) {
            // The recorder asks for its own permissions, so it gets every result to check against
            // its request code.
            recordingWidget.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拦截触摸事件,防止本层父移动控件拦截滑动事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.edt_data_introduce) {
            // While a finger is on the description field, the parent is asked not to take the move
            // events, so the field can scroll its own text; ACTION_UP hands them back.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch(event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false lets the EditText handle the touch as usual.
        return false;
    }

    /**
     * 加载标签
     */
    public final void loadLabels() {
        // Only sends the request; the labels appear when buildLabelViews runs.
        ApiClient.getUploadDataClassify(new UploadDataClassifyCallback(this));
    }

    /**
     * 通过网络请求的数据渲染标签
     */
    public final void buildLabelViews() {
        // Each cell carries its classify id under the public_tag_001 key; submit reads the id back
        // from cells whose text view is selected.
        for (int i = 0; i < labelList.size(); i++) {
            RelativeLayout labelView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gv_upload_label_item, null);
            ImageView tableImage = (ImageView) labelView.findViewById(R.id.iv_table);
            TextView tableText = (TextView) labelView.findViewById(R.id.tv_label);
            tableText.setText(labelList.get(i).getName());
            labelView.setTag(R.id.public_tag_001, labelList.get(i).getId());
            //注册点击监听处理
            tableText.setOnClickListener(new UploadDataSelectListener(this, tableText, tableImage));
            //添加到返回结果集
            labelViews.add(labelView);
        }
        ViewListAdapter mAdapter = new ViewListAdapter(labelViews);
        // The adapter receives the whole labelViews list, including any cells added by earlier
        // calls.
        labelGrid.setAdapter(mAdapter);
    }

    /**
     * 保存资料
     */
    public final void uploadData() {
        // resUrl and smallIconPath are written only when set, so a null leaves the record's value
        // as it is; the other fields are always written, even when empty.
        if (uploadData == null)
            uploadData = new UploadDataVo();

        if (resUrl != null)
            uploadData.setResUrl(resUrl);

        uploadData.setTitle(title);
        uploadData.setMinDescription(introduction);
        uploadData.setClassifyIds(labelIds);
        if(smallIconPath != null)
            uploadData.setSmallIcon(smallIconPath);
        uploadData.setDescription(description);

        // UploadResultCallback handles the server's answer to the save.
        ApiClient.saveUploadData(uploadData, new UploadResultCallback(this));
    }

    public final void submit() {
        // Each submit starts counting finished steps from zero.
        doneCount = 0;
        // Only dataType 1 and 3 set mainFile here. Type 2, or no type, has no picker that sets it,
        // so the submit stops below with nothing to upload.
        if (dataType == 1) {
            List<String> paths = imageSelector.getCompressedList();
            if(CommonUtils.isCollectionEmpty(paths)) {
                showMessage(getString(R.string.upload_data_activity_005));
                return;
            }
            // Only the first compressed image becomes the main file.
            mainFile = new File(paths.get(imageIndex));
        } else if(dataType == 2) {
        } else if(dataType == 3) {
            mainFile = recordingWidget.getRecordingFile();
            if(mainFile == null) {
                showMessage(getString(R.string.upload_data_activity_006));
                return;
            }
        }
        if (mainFile == null) {
            showMessage(getString(R.string.upload_data_activity_015));
            return;
        }
        // The title must not be empty and must be at most 15 characters, the same limit as its
        // watcher; a title that is too long is cleared and nothing is sent.
        if (titleEdit.getText() == null || CommonUtils.isNullOrEmptyText(titleEdit.getText().toString())) {
            showMessage(getString(R.string.upload_data_activity_007));
            return;
        }
        title = titleEdit.getText().toString();
        if(title.length() > 15){
            showMessage(getString(R.string.upload_data_activity_008));
            title = "";
            return;
        }
        // An empty introduction is allowed; more than 30 characters stops the submit, the same
        // limit as its watcher.
        introduction = introEdit.getText() == null ? "" : introEdit.getText().toString();
        if(introduction.length() > 30){
            showMessage(getString(R.string.upload_data_activity_009));
            introduction = "";
            return;
        }

        // Selection is read from each cell's text view and not from selectedCount.
        labelIds.clear();
        for (View view : labelViews) {
            TextView textView = (TextView) view.findViewById(R.id.tv_label);
            if (textView.isSelected()) {
                labelIds.add((String) view.getTag(R.id.public_tag_001));
            }
        }

        description = dataIntroEdit.getText() != null ? dataIntroEdit.getText().toString() : "";

        // The dialog is shown before either step starts.
        progressDialog = new LoadingDialog(context, getString(R.string.upload_data_activity_010));
        progressDialog.setCancelableFlag(false);
        progressDialog.show();
        // The main step starts before the preview selector is checked.
        uploadStep(imageIndex);

        List<String> images = previewSelector.getCompressedList();
        if(!CommonUtils.isCollectionEmpty(images)) {
            previewFile = new File(images.get(imageIndex));
            uploadStep(previewIndex);
        } else {
            // With no preview image, the preview step counts as done at once. The record is sent
            // here only if the main step has already raised doneCount to 1 (1 becomes 2, so
            // uploadData runs); otherwise doneCount stays at 1.
            doneCount++;
            if (doneCount == 2) {
                uploadData();
            }
        }
    }

    public final void uploadStep(int type){
        switch(type) {
            case 0:
                if(dataType == 1) {
                    // Type 1 sends the main image path to PictureDownloader with
                    // UploadPickCallback, which receives the step number.
                    PictureDownloader pictureDownloader = new PictureDownloader(context, mainFile.getPath(), new UploadPickCallback(this, type));
                    pictureDownloader.startDownload();
                } else {
                    // Types other than 1 go straight to uploadFile with the main file.
                    uploadFile( mainFile,  type);
                }
                break;
            case 1:
            {
                // The preview always goes through PictureDownloader, with UploadPickErrorCallback
                // for step 1.
                PictureDownloader pictureDownloader = new PictureDownloader(context, previewFile.getPath(), new UploadPickErrorCallback(this, type));
                pictureDownloader.startDownload();
            }
            break;
        }
    }

    public final void uploadFile(File file, int type) {
        // UploadProgressCallback receives the step number, which separates the main file from the
        // preview.
        PrimaryUploader pickUploader = new PrimaryUploader(context, file, "2");
        pickUploader.upload( new UploadProgressCallback(this, type));
    }

    // ---- accessors used by the helper classes ----

    public static GridView getLabelGrid(UploadDataActivity activity) { return activity.labelGrid; }
    /**
     * Each static accessor reads, writes or forwards to one member of the given activity.
     */
    public static TextView getNoLabelText(UploadDataActivity activity) { return activity.noLabelText; }
    public static LoadingDialog getProgressDialog(UploadDataActivity activity) { return activity.progressDialog; }
    public static int getSelectedCount(UploadDataActivity activity) { return activity.selectedCount; }
    public static String setResUrl(UploadDataActivity activity, String v) { return activity.resUrl = v; }
    public static String setSmallIconPath(UploadDataActivity activity, String v) { return activity.smallIconPath = v; }
    /**
     * getContext and getContextCopy both return the activity itself as its Context.
     */
    public static Context getContext(UploadDataActivity activity) { return activity; }
    public static Context getContextCopy(UploadDataActivity activity) { return activity; }
    /**
     * All the message helpers forward to the same showMessage.
     */
    public static void showErrorMessage(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void showStatus(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerSubmit(UploadDataActivity activity) { activity.submit(); }
    public static void showAlert(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void showHint(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void showLabelError(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void showWarning(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void buildLabelViewsStatic(UploadDataActivity activity) { activity.buildLabelViews(); }
    public static void callUpload(UploadDataActivity activity) { activity.uploadData(); }
    /**
     * The increment and decrement accessors return the new value; for example,
     * incrementFinishCounter returns 2 once both steps are counted, the value at which submit
     * calls uploadData.
     */
    public static int incrementSelectedCount(UploadDataActivity activity) { return ++activity.selectedCount; }
    public static int decrementSelectedCount(UploadDataActivity activity) { return --activity.selectedCount; }
    public static int getFinishCounter(UploadDataActivity activity) { return activity.doneCount; }
    public static int incrementFinishCounter(UploadDataActivity activity) { return ++activity.doneCount; }
    public static void resetFormStatic(UploadDataActivity activity) { activity.resetForm(); }
    /**
     * Keeps the same list object and returns it, so the grid built from it and later calls see the
     * new contents.
     */
    public static List<UserLibraryClassifyVo> setClassifyList(UploadDataActivity activity, List<UserLibraryClassifyVo> list) {
        activity.labelList.clear();
        if (list != null) activity.labelList.addAll(list);
        return activity.labelList;
    }
    /**
     * Lets the callbacks start a PrimaryUploader upload for a file and step number of their
     * choice.
     */
    public static void uploadFileFromOuter(UploadDataActivity activity, File file, int type) { activity.uploadFile(file, type); }
    public static void showMessage(UploadDataActivity activity, String msg) { activity.showMessage(msg); }
}
