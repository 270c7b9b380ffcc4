/*
 * Shows one task item's feedback screen and lets the user resubmit it. initData reads the ids from
 * the intent and calls loadDetail, which requests the detail from the server. bindViews2 fills the
 * title, description, seek bar, remarks and photos, and needs taskDetail stored first, which
 * setTaskDetail allows from outside. On submit, selected photos go through PictureDownloader.
 * Paths in pendingFiles are uploaded one per uploadPendingFiles call. submitFeedback then merges
 * the web URLs with uploadedUrls into the user record and posts taskDetail.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskItemUserBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.task.detail.TaskFeedbackDetailCallback;
import app.task.detail.TaskFeedbackDetailCallback2;
import app.task.detail.TaskFeedbackDetailRequestCallback;
import app.task.detail.TaskFeedbackListCallback;
import app.task.detail.TaskFeedbackUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 任务反馈详情界面
 */
public class TaskFeedbackDetailActivity extends BaseActivity2 implements
        SeekBar.OnSeekBarChangeListener
{

    @BindView(id = R.id.normal_head)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.tv_feedback_title)
    public TextView feedbackTitle;

    @BindView(id = R.id.tv_task_description_content)
    public TextView taskDescription;

    @BindView(id = R.id.progress_indicator)
    public TextView progressIndicator;

    @BindView(id = R.id.seekbar)
    public SeekBar seekBar;

    @BindView(id = R.id.tv_summarize_content)
    public EditText summaryInput;

    @BindView(id = R.id.btn_submit, click = true)
    public ColorTextView submitButton;

    @BindView(id = R.id.photo_selector)
    public PhotoSelector photoSelector;

    /**
     * Defaults to -1 when the intent lacks the extra; loadDetail treats any negative id as absent
     * and closes the screen.
     */
    public long taskId;
    public long taskItemId;
    public int screenWidth;

    /**
     * Photo URLs already on the server; filled from the comma-separated image set in bindViews2
     * and replaced by the selector's web list in submitFeedback.
     */
    public List<String> imageUrls     = new ArrayList<>();
    /**
     * URLs of uploaded files, appended after imageUrls when submitFeedback builds the image set.
     */
    public List<String> uploadedUrls  = new ArrayList<>();
    /**
     * Queue of local file paths; uploadPendingFiles removes and uploads the head entry on each
     * call.
     */
    public List<String> pendingFiles  = new ArrayList<>();

    public TaskDetailItemVo  taskDetail     = null;
    public TaskItemUserBean  taskItemUser   = null;

    /**
     * Cleared by bindViews2 when the item may not be finished or is already at 100 percent;
     * decides whether the inputs stay unlocked.
     */
    public boolean editable  = true;
    public boolean canFinish = true;

    /**
     * 初始化数据
     */
    @Override
    public void initData()
    {
        screenWidth = CommonUtils.getScreenWidth(this);
        taskId = getIntent().getLongExtra("taskId", -1);
        taskItemId = getIntent().getLongExtra("taskItemId", -1);
        canFinish = getIntent().getBooleanExtra("canFinishTaskItem", true);
        loadDetail();
    }

    @Override
    public void onDataReady()
    {
        header.setup(getString(R.string.task_feedback_detail_activity_001), new
                TaskFeedbackDetailCallback(this));
        seekBar.setOnSeekBarChangeListener(this);
        ColorApplier.applyTextViewColor(submitButton, ThemeUtils.getAccentColor(), false);
    }

    @Override
    public void setLayout()
    {
        setContentView(R.layout.act_task_feedback_detail);
    }

    public final void loadDetail()
    {
        if (taskId < 0 || taskItemId < 0)
        {
            showMessage(getString(R.string.task_feedback_detail_activity_004));
            finish();
            return;
        }
        showLoading();
        // Both ids go to the request as decimal strings, item id first.
        ApiClient.getTaskFeedbackDetail(taskItemId + "", taskId + "", new
                TaskFeedbackDetailCallback2(this));
    }

    public final void bindViews2()
    {
        // Reads taskDetail without a null check, so this must only run after the detail has been
        // stored.
        feedbackTitle.setText(taskDetail.getObjName());
        taskDescription.setText(taskDetail.getObjContent());

        taskItemUser = taskDetail.getTaskItemUserVo();
        // Without a user record the progress, remarks and photos stay at their defaults and the
        // seek bar and submit button are locked.
        if (null == taskItemUser)
        {
            seekBar.setEnabled(false);
            submitButton.setVisibility(View.GONE);
            return;
        }

        int completionRate = taskItemUser.getCompletionRate();
        // Editing stays allowed only when finishing is permitted and the rate is below 100:
        // canFinish true with rate 60 stays editable, while rate 100 or canFinish false locks the
        // screen.
        if (canFinish)
        {
            if (100 == completionRate) editable = false;
        } else editable = false;

        progressIndicator.setText(completionRate + "%");
        seekBar.setProgress(completionRate);
        updateProgressLabel(seekBar, completionRate);
        summaryInput.setText(taskItemUser.getRemarks());

        if (!TextUtils.isEmpty(taskItemUser.getImageUrlSet()))
        {
            // A limit of -1 keeps empty pieces, so "a,,b," yields four entries, two of them empty,
            // and all are passed to the photo selector.
            String[] urls = taskItemUser.getImageUrlSet().split(",", -1);
            imageUrls = urls.length > 0 ? new ArrayList<>(Arrays.asList(urls)) : imageUrls;
        }

        photoSelector.setWebList(imageUrls);

        if (editable)
        {
            seekBar.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setEnabled(true);
            photoSelector.setEditable(true);
            summaryInput.setEnabled(true);
        }
        else
        {
            seekBar.setEnabled(false);
            submitButton.setVisibility(View.GONE);
            photoSelector.setEditable(false);
            summaryInput.setEnabled(false);
            summaryInput.setHint("");
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.btn_submit)
        {
            // 提交反馈
            List<String> compressedList = photoSelector.getCompressedList();
            showLoading();

            // Selected photos go through PictureDownloader with TaskFeedbackListCallback first;
            // with none selected the feedback is posted at once. The loading indicator is shown
            // before the branch, so both paths display it.
            if (compressedList.size() > 0)
            {
                new PictureDownloader(context, compressedList, new
                        TaskFeedbackListCallback(this)).startDownload();
            }
            else submitFeedback();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        updateProgressLabel(seekBar, progress);
        // Writes each move straight into the user record, so the rate submitted is whatever the
        // bar showed last.
        taskItemUser.setCompletionRate(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback()
    {
        // The address is always sent blank, and the remarks are read from the text box at submit
        // time.
        taskItemUser.setAddress("");
        taskItemUser.setRemarks(summaryInput.getText().toString());
        imageUrls = photoSelector.getWebList();

        StringBuilder builder = new StringBuilder();
        // Joins web URLs and then uploaded URLs: [a, b] plus [c] builds "a,b,c," before the final
        // comma is trimmed.
        for (String item : imageUrls)
        {
            builder.append(item).append(",");
        }
        for (String item : uploadedUrls)
        {
            builder.append(item).append(",");
        }

        // Trims only the last comma; with both lists empty the builder stays empty and the image
        // set becomes "".
        if (builder.length() > 0 && ',' == builder.charAt(builder.length() - 1))
        {
            builder.deleteCharAt(builder.length() - 1);
        }

        taskItemUser.setImageUrlSet(builder.toString());
        showLoading();
        ApiClient.submitTaskFeedback(taskDetail, new TaskFeedbackDetailRequestCallback(this));
    }

    /**
     * 上传文件
     */
    public final void uploadPendingFiles()
    {
        // Each call handles at most one file. With the queue empty it submits; otherwise it
        // removes the head path and starts that upload, so repeated calls are needed to drain the
        // queue.
        if (pendingFiles.isEmpty())
        {
            submitFeedback();
        }
        else
        {
            new PrimaryUploader(context, new File(pendingFiles.remove(0)), "7").upload(new
                                                                                               TaskFeedbackUploadCallback(this));
        }
    }

    /**
     * 更新进度指示器位置和文本
     */
    public final void updateProgressLabel(SeekBar seekBar, int progress)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                progressIndicator.getLayoutParams();
        // Centres the label on the thumb: the thumb's centre x minus half the label's measured
        // width. Before the label is measured its width is 0, so its left edge sits at the centre
        // itself.
        int left = seekBar.getThumb().getBounds().centerX() - progressIndicator.getMeasuredWidth()
                / 2;
        // The right limit keeps a 15 dp gap from the screen edge: with width 1080, a 120 px label
        // and 15 dp at 45 px, maxLeft is 915.
        int maxLeft = screenWidth - progressIndicator.getMeasuredWidth() -
                CommonUtils.dpToPx(getBaseContext(), 15F);

        // 处理边界情况
        int minLeft = -CommonUtils.dpToPx(getBaseContext(), 15F);
        // With those numbers, a thumb centre of 1000 gives left 940, which is clamped to 915; a
        // centre of 20 gives -40, which stays because minLeft is -45.
        if (left < minLeft) left = minLeft;
        else if (left > maxLeft) left = maxLeft;

        params.leftMargin = left;
        progressIndicator.setLayoutParams(params);
        progressIndicator.setText(progress + "%");
    }

    // Accessors used by this screen's helpers.
    public static List<String> getImageUrls(TaskFeedbackDetailActivity activity) {
        return activity.imageUrls;
    }

    public static TaskDetailItemVo getTaskDetail(TaskFeedbackDetailActivity activity) {
        return activity.taskDetail;
    }

    public static List<String> getUploadedUrls(TaskFeedbackDetailActivity activity) {
        return activity.uploadedUrls;
    }

    public static void setTaskDetail(TaskFeedbackDetailActivity activity, TaskDetailItemVo taskDetail) {
        activity.taskDetail = taskDetail;
    }

    /**
     * The four message helpers here, showError, showFailure, showMessage and showToast, all
     * forward to the same showToast call.
     */
    public static void showError(TaskFeedbackDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showFailure(TaskFeedbackDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Fills the views from outside; call setTaskDetail first, because bindViews2 reads it.
     */
    public static void populateViews(TaskFeedbackDetailActivity activity) {
        activity.bindViews2();
    }

    public static void startUpload(TaskFeedbackDetailActivity activity) {
        activity.uploadPendingFiles();
    }

    public static void showMessage(TaskFeedbackDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToast(TaskFeedbackDetailActivity activity, String msg) {
        activity.showToast(msg);
    }
}
