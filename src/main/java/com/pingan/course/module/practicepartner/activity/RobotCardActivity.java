/*
 * Shows a practice robot's profile card and makes sure its resources are on the device before a
 * practice or assessment session can start. Each onResume pulls the robot info, fills the card and
 * the ranking strip, runs a chain of first-time guide dialogs and identity checks, and then sets
 * downloadType to one of three states: nothing missing, robot zip missing, or micro-expression
 * model missing. The start button either enters the session or calls robotDowload. robotDowload
 * downloads and unzips the robot zip and, when micro-expressions are on and the model is absent,
 * chains a second download for the model. The download view, progress bar and stop dialog all work
 * from downloadType, robotInfo and the plugin file name and URL that the requests fill in.
 * Entering a session may first show a drawing-guide popup, whose callbacks load guidance into a
 * DrawExplainFragment, or may first ask for the camera permission.
 */
package com.pingan.course.module.practicepartner.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.bridge.IHostShare;
import com.pingan.base.module.http.api.practicepartner.RobotCardInfo;
import com.pingan.base.util.FileUtils;
import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.download.DownloadNotifier;
import com.pingan.common.core.download.ZnDownloader;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.core.viewclicklock.ViewClickLock;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.common.ui.imgload.ZnImageLoader;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.component.Components;
import com.pingan.component.MicroExpressionComponent;
import com.pingan.component.ZNComponent;
import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.facecourse.widget.MaxHeightScrollView;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.helper.RobotFileHelper;
import com.pingan.course.module.practicepartner.activity.widget.DownloadProgressView;
import com.pingan.course.module.practicepartner.activity.widget.DrawGuideTipsPop;
import com.pingan.course.module.practicepartner.activity.widget.MicroExpressionGuideDialog;
import com.pingan.course.module.practicepartner.activity.widget.SuperviseDialog;
import com.pingan.course.module.practicepartner.api.DrawGuidenceGetApi;
import com.pingan.course.module.practicepartner.api.GetEmotionPluginFileApi;
import com.pingan.course.module.practicepartner.api.PersonDetailApi;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.utils.DialoguePracticeUtils;
import com.pingan.course.module.practicepartner.utils.RankParams;
import com.pingan.jar.download.Downloader;
import com.pingan.jar.utils.FileUtils1;
import com.pingan.jar.utils.NumberUtil;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.jar.utils.file.ZipFile;
import com.pingan.jar.utils.tools.FileUtil;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an ARouter route. The class is both the share listener handed to the share bridge
 * and the listener for DrawGuideTipsPop's start, quit and close events.
 */
@Route(group = "智能陪练", name = "机器人卡", path = "/practice_partner/RobotCard")
public class RobotCardActivity extends BaseActivity implements IHostShare.ShareListener, DrawGuideTipsPop.OnListener
{
    /**
     * Root layout of the card; the drawing-guide popup is built on it and anchored to its bottom.
     */
    public RelativeLayout mRootView;

    /**
     * True when the stop-download dialog was opened by back navigation, so confirming also
     * finishes the activity. False when it was opened from the close icon, which leaves the card
     * open.
     */
    public boolean btnFromLeft = false;
    public TextView mTitle;
    public ImageView circleImageView;
    public TextView text_name;
    public TextView text_age;
    public TextView txt_work;
    public TextView txt_introduce;
    public ImageView img_close;
    public Button btn_robot_start;
    public Button btn_robot_practice, btn_robot_assess;
    public View layout_robot_download;
    public DownloadProgressView progress_download;
    public TextView txt_speed;
    public TextView txt_file_size;
    public MaxHeightScrollView maxHeightScrollView;

    /**
     * Set only by a successful pullRobotInfo response with a non-empty robot id. It stays null
     * until then, which is why the click handlers check it before use.
     */
    public RobotCardInfo.Entity robotInfo;
    /**
     * Comes from the "id" intent extra. It keys the robot file directory, the zip path, the robot
     * info request, the guidance video path and the rank parameters.
     */
    public String exerciseId;
    public String exerciseName;
    public String exerciseFrom;

    public ImageView mLeftBtn;
    public CustomLayoutDialog stopDownloadDialog;
    public CustomLayoutDialog mQuitGuideDialog;

    /**
     * Set to true in each download's onStart so that onLoading runs the free-space check only on
     * the first progress callback of that download.
     */
    public boolean firstTime;

    public IHostShare mIHostShare;

    public PopupWindow mDrawGuidePop;
    public ZDialog mOpenRealNameVerifyDialog;//开启实名认证
    public ZDialog mFaceDetectorDialog;//开启面签弹窗
    public ZDialog mArtificialDialog;//人工处理弹窗

    public boolean needVerifyVP;

    public long lasttime = 0;
    public long lastCurrent = 0;


    /**
     * Must run before initData, which writes to mTitle and attaches listeners to the buttons found
     * here. The share icon is wired to showShare but then hidden.
     */
    private void initView()
    {
        mRootView = (RelativeLayout) findViewById(R.id.container_root);
        mTitle = (TextView) findViewById(R.id.title_content);

        circleImageView = (ImageView) findViewById(R.id.img_head);
        text_name = (TextView) findViewById(R.id.text_name);
        text_age = (TextView) findViewById(R.id.text_age);
        txt_work = (TextView) findViewById(R.id.txt_work);
        txt_introduce = (TextView) findViewById(R.id.txt_introduce);
        maxHeightScrollView = (MaxHeightScrollView) findViewById(R.id.maxheight_scrollview);

        img_close = (ImageView) findViewById(R.id.img_close);

        btn_robot_start = (Button) findViewById(R.id.btn_robot_start);
        btn_robot_practice = (Button) findViewById(R.id.btn_robot_practice);
        btn_robot_assess = (Button) findViewById(R.id.btn_robot_assess);

        layout_robot_download = findViewById(R.id.layout_robot_download);
        progress_download = (DownloadProgressView) findViewById(R.id.progress_download);
        txt_speed = (TextView) findViewById(R.id.txt_speed);
        txt_file_size = (TextView) findViewById(R.id.txt_file_size);

        mLeftBtn = (ImageView) findViewById(R.id.title_left);
        View share_iv = findViewById(R.id.share_iv);
        share_iv.setOnClickListener(new ViewClickClockListener()
        {
            @Override
            public void onClockClick(View v)
            {
                showShare();
            }
        });

        tv_finish = (TextView) findViewById(R.id.tv_finish);
        share_iv.setVisibility(View.GONE);
    }

    /**
     * The title from the "name" extra is only shown until the robot info arrives; setRobotInfo
     * replaces it with the exercise name when the server sends one.
     */
    private void initData()
    {
        exerciseId = getIntent().getStringExtra("id");
        exerciseName = getIntent().getStringExtra("name");
        exerciseFrom = getIntent().getStringExtra("from");
        if (exerciseName != null)
        {
            mTitle.setText(exerciseName);
        }

        // Kept for the download and file-existence steps, which call it directly. errorEnter and
        // onGuideStart look the component up again and check it for null.
        mMicroExpressionComponent = Components.find(MicroExpressionComponent.class);
        btn_robot_start.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                ViewClickLock.target(v);
                RxPermissions rxPermissions = new RxPermissions(RobotCardActivity.this);
                // Both downloads write files, so the write-storage permission is requested before
                // anything else. A denial only shows a toast and changes no state.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>()
                        {
                            @Override
                            public void accept(Boolean o) throws Exception
                            {
                                if (o)
                                {
                                    // TYPE_DOWNLOAD_NULL means every file this robot needs is
                                    // present, so the tap goes straight into the session.
                                    if (downloadType == TYPE_DOWNLOAD_NULL)
                                    {
                                        if (robotInfo != null)
                                        {
                                            // The single start button uses the robot's own stage.
                                            // Robots at stage 2 are given the separate practice
                                            // and assessment buttons by setRobotButton instead.
                                            stageType = robotInfo.getStageType();
                                            enterRobotPraticeDetail();
                                        }
                                    } else
                                    {
                                        // Otherwise the tap downloads whichever item downloadType
                                        // names. The same button doubles as the download button
                                        // while its label says so.
                                        robotDowload();
                                    }
                                } else
                                {
                                    ToastN.show(RobotCardActivity.this, R.string.practice_write_permission_error, 0);
                                }
                            }
                        }, new Consumer<Throwable>()
                        {
                            @Override
                            public void accept(Throwable throwable)
                                    throws
                                    Exception
                            {

                            }
                        });
            }
        });
        // This button is made visible only by setRobotButton for stage 2 robots; it forces a
        // practice session (stage 0).
        btn_robot_practice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (robotInfo != null)
                {
                    stageType = 0;
                    enterRobotPraticeDetail();
                }
            }
        });
        // The assessment counterpart of the practice button; it forces stage 1.
        btn_robot_assess.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (robotInfo != null)
                {
                    stageType = 1;
                    enterRobotPraticeDetail();
                }
            }
        });
        // Built once and reused. Both buttons are routed to the dialog itself, which passes the
        // clicked view back to onCustomDialogViewClick.
        stopDownloadDialog = new CustomLayoutDialog(this, 270, 184, new CustomLayoutDialog.OnCustomDialogListener()
        {
            @Override
            public void onCustomDialogCreate(CustomLayoutDialog dialog, View customLayout)
            {
                ((TextView) customLayout.findViewById(R.id.tv_title)).setText(R.string.robot_cancel_download);
                ((TextView) customLayout.findViewById(R.id.tv_content)).setText(R.string.robot_cancel_tips);
                ((TextView) customLayout.findViewById(R.id.tv_content)).setGravity(Gravity.LEFT);
                Button btn_cancel = (Button) customLayout.findViewById(R.id.btn_cancel);
                Button btn_sure = (Button) customLayout.findViewById(R.id.btn_confirm);
                btn_cancel.setOnClickListener(dialog);
                btn_sure.setOnClickListener(dialog);
                btn_cancel.setTextColor(Color.parseColor("#0076FF"));
                btn_sure.setTextColor(Color.parseColor("#0076FF"));
            }

            @Override
            public void onCustomDialogViewClick(CustomLayoutDialog dialog, View customLayout, View view)
            {
                // Confirming cancels the running download: it pauses the transfer, clears the
                // progress, deletes what was written for the current type, and restores the start
                // button.
                if (view.getId() == R.id.btn_confirm)
                {
                    lasttime = 0;
                    if (robotInfo != null)
                    {
                        if (downloadType == TYPE_DOWNLOAD_ROBOT)
                        {
                            // Pauses using the same URL and save path that robotDowload passed to
                            // addDownload for the robot zip.
                            ZnDownloader.getInstance().pause(robotInfo.getSourceUrl(), getRobotSavePath());
                        } else if (downloadType == TYPE_DOWNLOAD_MICRO_EXPRESSION)
                        {
                            // The model's path comes from the component and the file name set by
                            // getMicorExpressionPluginFile, the same pair the model download uses.
                            String savePath = mMicroExpressionComponent.getFilePath(RobotCardActivity.this, mMicroExpressionRegName);
                            ZnDownloader.getInstance().pause(mMicroExpressionRegURL, savePath);
                        }
                    }
                    // The bar is reset to 0 of 100 so that a restarted download starts from an
                    // empty bar.
                    progress_download.setTotalAndCurrentCount(100, 0);
                    // downloadType is left unchanged, so the next start tap restarts the same
                    // download. robotDowload deletes the old data again before it begins.
                    if (downloadType == TYPE_DOWNLOAD_ROBOT)
                    {
                        deleteRobotFile();
                    } else if (downloadType == TYPE_DOWNLOAD_MICRO_EXPRESSION)
                    {
                        mMicroExpressionComponent.deleteFile(RobotCardActivity.this, mMicroExpressionRegName);
                    }
                    // An empty label keeps the button's current text, which is still the download
                    // label at this point.
                    showBtn("");
                    dialog.dismiss();
                    // Only a dialog opened by the back button or back key closes the card after
                    // cancelling.
                    if (btnFromLeft)
                    {
                        finish();
                    }
                } else if (view.getId() == R.id.btn_cancel)
                {
                    dialog.dismiss();
                }
            }
        }, R.layout.zn_common_dialog);

        mLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onclickBackButton();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The close icon sits on the download view. The isShowing check stops a second tap
                // from showing the dialog twice.
                if (!stopDownloadDialog.isShowing())
                {
                    btnFromLeft = false;
                    stopDownloadDialog.show();
                }
            }
        });
    }

    /**
     * 返回按钮处理，在下载时将进行弹框提示，否则直接关闭activity
     */
    private void onclickBackButton()
    {
        // The download layout being visible is what marks a download as running, so back
        // navigation asks before cancelling it.
        if (layout_robot_download.getVisibility() == View.VISIBLE)
        {
            if (!stopDownloadDialog.isShowing())
            {
                btnFromLeft = true;
                stopDownloadDialog.show();
            }
        } else
        {
            finish();
        }
    }

    /**
     * The three values of downloadType: nothing to fetch, the robot zip to fetch, or only the
     * micro-expression model to fetch.
     */
    public static final int TYPE_DOWNLOAD_NULL = 0;
    public static final int TYPE_DOWNLOAD_ROBOT = 1;
    public static final int TYPE_DOWNLOAD_MICRO_EXPRESSION = 2;

    /**
     * Set after each info response and by each download callback. For example, a micro-expression
     * robot with the zip already present but no model gets TYPE_DOWNLOAD_MICRO_EXPRESSION, and
     * after that model downloads it becomes TYPE_DOWNLOAD_NULL.
     */
    public int downloadType;

    public MicroExpressionComponent mMicroExpressionComponent;//微表情组件
    /**
     * Filled only by getMicorExpressionPluginFile. They must be set before the model download, the
     * stop dialog or the file checks use them.
     */
    public String mMicroExpressionRegName;
    public String mMicroExpressionRegURL;

    /**
     * Runs one download for the current downloadType. When the zip succeeds and a model is still
     * needed, it calls itself again for the model.
     */
    private void robotDowload()
    {
        if (downloadType == TYPE_DOWNLOAD_ROBOT)
        {
            // Removes any earlier extracted content before downloading, so the new unzip does not
            // mix with old files.
            deleteRobotFile();

            if (robotInfo != null)
            {
                showDownLoadView();
                // The zip path is captured as final for the callbacks. It depends on robotInfo's
                // source timestamp, so robotInfo must be set.
                final String filePath = getRobotSavePath();
                Downloader.getInstance().addDownload(robotInfo.getSourceUrl(), filePath, new DownloadNotifier()
                {
                    @Override
                    public void onStart()
                    {
                        firstTime = true;
                    }

                    @Override
                    public void onLoading(long total, long current, int speed)
                    {
                        if (firstTime)
                        {
                            firstTime = false;
                            // The total in bytes is turned into megabytes before the comparison.
                            // For example, total 3,000,000 gives 3,000,000/1024 = 2929 in integer
                            // division, then 2929/1024f ≈ 2.86, so the download is paused when
                            // getDownloadFreeSpace reports less than that.
                            if (FileUtils1.getDownloadFreeSpace(RobotFileHelper.getRobotFilePath(RobotCardActivity.this, exerciseId)) < (total / 1024L / 1024f))
                            {
                                ZnDownloader.getInstance().pause(robotInfo.getSourceUrl(), getRobotSavePath());
                                showBtn(getString(R.string.robot_download_resource_btn));
                                ToastN.show(RobotCardActivity.this, R.string.noSpace, 0);
                                return;
                            }
                        }
                        // Speed is shown as reported. The total size is written only while the
                        // label is still empty, so the first value stays.
                        txt_speed.setText(speed + "KB/s");
                        if (TextUtils.isEmpty(txt_file_size.getText()))
                        {
                            txt_file_size.setText(getString(R.string.robot_total) + getSize(total));
                        }

                        // For example, current 500 of total 1000 gives 50. The value is capped at
                        // 99 so that 100 appears only after the unzip succeeds.
                        int progress = (int) (current * 100 / total);
                        if (progress > 99)
                        {
                            progress = 99;
                        }

                        progress_download.setTotalAndCurrentCount(100, progress);
                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        // On an unzip failure the zip is removed and the download button returns,
                        // so the next tap downloads the robot zip again.
                        try
                        {
                            // The zip is extracted into the exercise's robot directory, which is
                            // the same directory deleteRobotFile clears.
                            String savePath = RobotFileHelper.getRobotFilePath(RobotCardActivity.this, exerciseId);
                            ZipFile.unZipFile2(filePath, savePath);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            new File(filePath).delete();
                            deleteRobotFile();
                            lasttime = 0;
                            downloadType = TYPE_DOWNLOAD_ROBOT;
                            showBtn(getString(R.string.robot_download_resource_btn));
                            progress_download.setTotalAndCurrentCount(100, 0);
                            ToastN.show(RobotCardActivity.this, getString(R.string.network_error), 1);
                            return;
                        }
                        // Full progress is set only after extraction, matching the 99 cap in
                        // onLoading.
                        progress_download.setTotalAndCurrentCount(100, 100);
                        // With micro-expressions on, a model already on disk ends the flow.
                        // Otherwise the state moves to the model download.
                        if (robotInfo.getOpenMicroEmotion() == 1)
                        {
                            boolean isFileExist = FileUtil.isFileExist(mMicroExpressionComponent.getFilePath(RobotCardActivity.this, mMicroExpressionRegName));
                            if (isFileExist)
                            {
                                downloadType = TYPE_DOWNLOAD_NULL;
                                setRobotButton(robotInfo);
                            } else
                            {
                                downloadType = TYPE_DOWNLOAD_MICRO_EXPRESSION;
                                // Posting runs the model download on the UI thread after this
                                // onSuccess callback has returned, not inside it.
                                progress_download.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        robotDowload();
                                    }
                                });
                            }
                        } else
                        {
                            downloadType = TYPE_DOWNLOAD_NULL;
                            setRobotButton(robotInfo);
                        }
                    }

                    @Override
                    public void onFail()
                    {
                        // A failed zip download hides the progress view, keeps downloadType at the
                        // robot zip, and restores the download label so the user can retry.
                        lasttime = 0;
                        txt_speed.setText("0KB/s");
                        downloadType = TYPE_DOWNLOAD_ROBOT;
                        layout_robot_download.setVisibility(View.GONE);
                        showBtn(getString(R.string.robot_download_resource_btn));
                        progress_download.setTotalAndCurrentCount(100, 0);
                        ToastN.show(RobotCardActivity.this, getString(R.string.network_error), 1);
                    }

                    @Override
                    public void onPause()
                    {
                    }
                });
            } else
            {
                ToastN.show(this, getString(R.string.network_error), 0);
            }
        } else if (downloadType == TYPE_DOWNLOAD_MICRO_EXPRESSION)
        {
            // Any earlier model file is removed before it is downloaded again.
            mMicroExpressionComponent.deleteFile(this, mMicroExpressionRegName);

            if (robotInfo != null)
            {
                showDownLoadView();
                // URL and destination are captured once, so the pause in onLoading targets exactly
                // this transfer.
                final String url = mMicroExpressionRegURL;
                final String dest = mMicroExpressionComponent.getFilePath(this, mMicroExpressionRegName);
                Downloader.getInstance().addDownload(url, dest, new DownloadNotifier()
                {
                    @Override
                    public void onStart()
                    {
                        firstTime = true;
                        // The progress view's text changes so the user can see the second download
                        // is for the model.
                        progress_download.setText("下载微表情模型");
                    }

                    @Override
                    public void onLoading(long total, long current, int speed)
                    {
                        if (firstTime)
                        {
                            firstTime = false;
                            // Free space is measured on the model file's parent directory. The
                            // size label is written after the check passes.
                            if (FileUtils1.getDownloadFreeSpace(FileUtil.getPreDirPath(dest)) < (total / 1024L / 1024f))
                            {
                                ZnDownloader.getInstance().pause(url, dest);
                                showBtn(getString(R.string.robot_download_resource_btn));
                                ToastN.show(RobotCardActivity.this, R.string.noSpace, 0);
                                return;
                            }

                            txt_file_size.setText(getString(R.string.robot_total) + getSize(total));
                        }
                        txt_speed.setText(speed + "KB/s");

                        int progress = (int) (current * 100 / total);
                        if (progress > 99)
                        {
                            progress = 99;
                        }

                        progress_download.setTotalAndCurrentCount(100, progress);
                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        // Once the model is in place, nothing is missing, and setRobotButton shows
                        // the session buttons and hides the progress view.
                        progress_download.setTotalAndCurrentCount(100, 100);
                        downloadType = TYPE_DOWNLOAD_NULL;
                        setRobotButton(robotInfo);
                    }

                    @Override
                    public void onFail()
                    {
                        // On failure only the speed is cleared and a toast is shown; downloadType
                        // stays at the model.
                        lasttime = 0;
                        txt_speed.setText("0KB/s");
                        ToastN.show(RobotCardActivity.this, getString(R.string.network_error), 0);
                    }

                    @Override
                    public void onPause()
                    {

                    }
                });
            } else
            {
                ToastN.show(this, getString(R.string.network_error), 0);
            }
        }
    }

    /**
     * Removes the exercise's extracted robot directory, and only when that path is a directory.
     */
    private void deleteRobotFile()
    {
        String savePath = RobotFileHelper.getRobotFilePath(this, exerciseId);
        if (FileUtils.isDir(savePath))
        {
            FileUtils.deleteDir(savePath);
        }
    }

    /**
     * Builds the zip path with RobotFileHelper from the exercise id, the source timestamp as text
     * and a ".zip" suffix. Precondition: robotInfo is not null.
     */
    private String getRobotSavePath()
    {
        return RobotFileHelper.getNewFilePath(RobotCardActivity.this, exerciseId, String.valueOf(robotInfo.getSourceTimestamp()), ".zip");
    }

    /**
     * Returns true only when the robot path exists, is a directory and holds at least one entry. A
     * missing path, a plain file or an empty directory all give false.
     */
    private boolean dirFileExist()
    {
        String savePath = RobotFileHelper.getRobotFilePath(this, exerciseId);
        File file = new File(savePath);
        if (!file.exists())
        {
            return false;
        }
        if (file.isDirectory() && file.listFiles().length > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Stage 2 shows separate practice and assessment buttons. Stage 1 shows one start-assessment
     * button, and any other stage shows one start-practice button. The download view is hidden in
     * every case.
     */
    private void setRobotButton(RobotCardInfo.Entity info)
    {
        if (info.getStageType() == 2)
        {
            btn_robot_start.setVisibility(View.GONE);
            btn_robot_practice.setVisibility(View.VISIBLE);
            btn_robot_assess.setVisibility(View.VISIBLE);
        } else if (info.getStageType() == 1)
        {
            showBtn(getString(R.string.robot_start_assess));
        } else
        {
            showBtn(getString(R.string.robot_start_practice));
        }

        layout_robot_download.setVisibility(View.GONE);
    }

    /**
     * Shows the single start button and hides the download view and both stage buttons. An empty
     * or null text keeps the button's previous label.
     */
    private void showBtn(String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            btn_robot_start.setText(text);
        }
        btn_robot_start.setVisibility(View.VISIBLE);
        layout_robot_download.setVisibility(View.GONE);
        btn_robot_practice.setVisibility(View.GONE);
        btn_robot_assess.setVisibility(View.GONE);
    }

    /**
     * Swaps the start button for the download progress view while a transfer runs.
     */
    private void showDownLoadView()
    {
        btn_robot_start.setVisibility(View.GONE);
        layout_robot_download.setVisibility(View.VISIBLE);
    }

    /**
     * Shows how many sessions remain; setRobotInfo fills it.
     */
    public TextView tv_finish;

    /**
     * Preference key that persists a successful real-name verification across launches. It is
     * written by onActivityResult and read by firstShow3.
     */
    public static final String KEY_IS_FINISH_AUTH = "key_is_finish_auth";

    /**
     * Request code for the camera permission; onRequestPermissionsResult checks it.
     */
    public final int REQUEST_PERMISSION_CODE_CAMERA = 10;

    /**
     * Fills the card from the server data. An empty background hides the introduction text and its
     * scroll container.
     */
    private void setRobotInfo(RobotCardInfo.Entity robotInfo)
    {
        ZnImageLoader.target(circleImageView).loadCircleImg(robotInfo.getImageUrl());
        if (!TextUtils.isEmpty(robotInfo.getAgeRange()))
        {
            text_age.setText(robotInfo.getAgeRange());
        }

        text_name.setText(robotInfo.getCustomerName());
        txt_work.setText(robotInfo.getJob());
        if (TextUtils.isEmpty(robotInfo.getBackground()))
        {
            txt_introduce.setVisibility(View.GONE);
            maxHeightScrollView.setVisibility(View.GONE);
        } else
        {
            txt_introduce.setText(robotInfo.getBackground());
        }

        if (robotInfo.getExerciseName() != null)
        {
            exerciseName = robotInfo.getExerciseName();
            mTitle.setText(exerciseName);
        }

        // Only a stage 2 robot whose remaining-count type is 1 uses the assessment wording. For
        // example, remainTrainNum 3 shows "完成任务还需考核：3次"; every other case uses the training
        // wording.
        if (robotInfo.getStageType() == 2 && robotInfo.getRemainTrainNumType() == 1)
        {
            tv_finish.setText(String.format("完成任务还需考核：%d次", robotInfo.getRemainTrainNum()));
        } else
        {
            tv_finish.setText(String.format("完成任务还需训练：%d次", robotInfo.getRemainTrainNum()));
        }
    }

    /**
     * The layout must be set before initView looks up its views, and initView must finish before
     * initData uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zn_activity_robot_card);
        initView();
        initData();
    }

    /**
     * The robot info is fetched again on every resume. Returning from a session or a verification
     * screen therefore refreshes the counts, the buttons, the download state and the identity
     * check.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        pullRobotInfo();
    }


    /**
     * 拉取微表情识别插件文件信息
     */
    private void getMicorExpressionPluginFile()
    {
        // Called only from pullRobotInfo when micro-expressions are on. Any error or empty
        // response closes the card, since the download state cannot be decided without the model's
        // name and URL.
        addWaiting();
        ZNApiSubscriber<GenericResp<GetEmotionPluginFileApi.Entity>> subscriber =
                new ZNApiSubscriber<GenericResp<GetEmotionPluginFileApi.Entity>>()
                {

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastN.show(RobotCardActivity.this, e.getMessage(), 0);
                        cancelWaiting();
                        finish();
                    }

                    @Override
                    public void onNext(GenericResp<GetEmotionPluginFileApi.Entity> responseBodyGenericResp)
                    {
                        if (responseBodyGenericResp.isSuccess())
                        {
                            if (responseBodyGenericResp.getBody() != null)
                            {
                                mMicroExpressionRegName = responseBodyGenericResp.getBody().getFileName();
                                mMicroExpressionRegURL = responseBodyGenericResp.getBody().getFileUrl();
                                // The component is given the file name, which it needs to resolve
                                // the model's path.
                                mMicroExpressionComponent.setFileNameForReg(mMicroExpressionRegName);
                                // The zip is checked first: a missing zip means both files will be
                                // fetched in turn, starting with the zip.
                                if (FileUtils.isFileExists(getRobotSavePath()))
                                {
                                    if (FileUtil.isFileExist(mMicroExpressionComponent.getFilePath(RobotCardActivity.this, mMicroExpressionRegName)))
                                    {
                                        downloadType = TYPE_DOWNLOAD_NULL;
                                        setRobotButton(robotInfo);
                                    } else
                                    {
                                        showBtn(getString(R.string.robot_download_resource_btn));
                                        downloadType = TYPE_DOWNLOAD_MICRO_EXPRESSION;
                                    }
                                } else
                                {
                                    showBtn(getString(R.string.robot_download_resource_btn));
                                    downloadType = TYPE_DOWNLOAD_ROBOT;
                                }
                            } else
                            {
                                // A successful response with no body also closes the card.
                                finish();
                            }
                        } else
                        {
                            ToastN.show(RobotCardActivity.this, responseBodyGenericResp.getMessage(), 0);
                            finish();
                        }
                        // The waiting indicator is cleared here for every onNext outcome; onError
                        // clears it itself.
                        cancelWaiting();
                    }
                };

        GetEmotionPluginFileApi api = new GetEmotionPluginFileApi();
        ZNApiExecutor.execute(api.build(), subscriber, this);
    }

    /**
     * 拉取机器人信息
     */
    private void pullRobotInfo()
    {
        // Shows a waiting indicator until the response arrives. Any error, failed response or body
        // without a robot id closes the card.
        addWaiting();
        ZNApiSubscriber<GenericResp<RobotCardInfo.Entity>> subscriber =
                new ZNApiSubscriber<GenericResp<RobotCardInfo.Entity>>()
                {

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastN.show(RobotCardActivity.this, e.getMessage(), 0);
                        cancelWaiting();
                        finish();
                    }

                    @Override
                    public void onNext(GenericResp<RobotCardInfo.Entity> responseBodyGenericResp)
                    {
                        if (responseBodyGenericResp.isSuccess())
                        {
                            // A non-empty robot id is required, because the card, the ranking and
                            // the session entry all depend on it.
                            if (responseBodyGenericResp.getBody() != null && !TextUtils.isEmpty(responseBodyGenericResp.getBody().getIdItrainIrobotInfo()))
                            {
                                robotInfo = responseBodyGenericResp.getBody();
                                setRobotInfo(robotInfo);
                                setRankViewInfo(robotInfo, true);
                                // The guide chain starts before the download state is decided. The
                                // download buttons may appear behind the guide dialogs.
                                firstShow();
                                if (robotInfo.getOpenMicroEmotion() == 1)
                                {
                                    getMicorExpressionPluginFile();
                                } else
                                {
                                    // Without micro-expressions, only the zip decides the state.
                                    if (FileUtils.isFileExists(getRobotSavePath()))
                                    {
                                        downloadType = TYPE_DOWNLOAD_NULL;
                                        setRobotButton(robotInfo);
                                    } else
                                    {
                                        showBtn(getString(R.string.robot_download_resource_btn));
                                        downloadType = TYPE_DOWNLOAD_ROBOT;
                                    }
                                }
                            } else
                            {
                                finish();
                            }
                        } else
                        {
                            ToastN.show(RobotCardActivity.this, responseBodyGenericResp.getMessage(), 0);
                            finish();
                        }
                        cancelWaiting();
                    }
                };

        RobotCardInfo api = new RobotCardInfo(exerciseId);
        ZNApiExecutor.execute(api.build(), subscriber, this);
    }

    /**
     * Kept as fields so that, on later resumes, firstShow and firstShow2 can tell whether a guide
     * is still on screen.
     */
    public SuperviseDialog superviseDialog;
    public MicroExpressionGuideDialog dialog;

    /**
     * First step of a chain: the micro-expression guide, then the supervision guide in firstShow2,
     * then the identity check in firstShow3. Each step waits until the previous dialog is
     * dismissed.
     */
    private void firstShow()
    {
        if (robotInfo.getOpenMicroEmotion() == 1)
        {
            if (PreferenceUtils.getBooleanVal("FIRST_START_PRACTICE_FOR_MICRO_EXPRESSIO", true))
            {
                dialog = new MicroExpressionGuideDialog(this);
                dialog.show();
                // The flag is saved as soon as the guide is shown, so the guide appears once even
                // if the card closes before it is dismissed.
                PreferenceUtils.saveBooleanVal("FIRST_START_PRACTICE_FOR_MICRO_EXPRESSIO", false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                    }
                });
            }
        }

        // The dismiss listener set here replaces the empty one above. A dialog that is no longer
        // showing does not hold back the rest of the chain.
        if (dialog != null && dialog.isShowing())
        {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    firstShow2();
                }
            });
        } else
        {
            firstShow2();
        }
    }

    /**
     * Shows the supervision guide once for robots with supervision on, then continues to
     * firstShow3 straight away or when that guide is dismissed.
     */
    private void firstShow2()
    {

        if (robotInfo.getOpenSupervisionModel() == 1)
        {
            if (PreferenceUtils.getBooleanVal("KEY_FIRST_START_PRACTICE_FOR_SUPERVISE", true))
            {
                superviseDialog = new SuperviseDialog(this, 1, "", null);
                superviseDialog.show();
                PreferenceUtils.saveBooleanVal("KEY_FIRST_START_PRACTICE_FOR_SUPERVISE", false);
            }
        }

        if (superviseDialog != null && superviseDialog.isShowing())
        {
            superviseDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    firstShow3();
                }
            });
        } else
        {
            firstShow3();
        }
    }

    /**
     * Skipped once verification has succeeded in this instance or has been saved in preferences.
     * Otherwise it needs supervision on for the robot and enabled for the practice component
     * before it fetches the user's details.
     */
    private void firstShow3()
    {
        boolean isFinishAuth = PreferenceUtils.getBooleanVal(KEY_IS_FINISH_AUTH, false);
        if (!authSuccessByActivityResult && !isFinishAuth)
        {
            if (robotInfo.getOpenSupervisionModel() == 1)
            {
                if (Components.find(ZNComponent.class).isPracticeSuperviseEnable())
                {
                    addWaiting();
                    //拉取个人资料
                    PersonDetailApi personDetailApi = new PersonDetailApi(LoginBusiness.getInstance().getUmid());
                    // Fetches the logged-in user's details by umid, to decide which verification
                    // prompt, if any, to show.
                    ZNApiExecutor.execute(personDetailApi.build(), new ZNApiSubscriber<GenericResp<PersonDetailApi.Entity>>()
                    {
                        @Override
                        public void onError(Throwable e)
                        {
                            errorShow();
                            cancelWaiting();
                        }

                        @Override
                        public void onNext(GenericResp<PersonDetailApi.Entity> entityGenericResp)
                        {
                            if (entityGenericResp != null && entityGenericResp.isSuccess() && entityGenericResp.getBody() != null)
                            {
                                PersonDetailApi.Entity personDetail = entityGenericResp.getBody();
                                // Any verify status other than 1 counts as unverified when
                                // real-name verification is enabled. Status 2 shows the
                                // manual-processing dialog; any other status shows the verify
                                // prompt.
                                if (Components.find(ZNComponent.class).isRealNameVerifyEnable() && personDetail.getVerifyStatus() != 1)
                                {
                                    if (entityGenericResp.getBody().getVerifyStatus() == 2)
                                    {
                                        showArtificialDialog();
                                    } else
                                    {
                                        showRealNameVerifyDialog();
                                    }
                                } else
                                {
                                    // A verified user, or one for whom real-name verification is
                                    // off, is only asked for a face capture when no face image has
                                    // been uploaded.
                                    if (!personDetail.isFaceImgUploaded())
                                    {
                                        showFaceCheckDialog();
                                    }
                                }
                            } else
                            {
                                // A failed or empty response falls back to errorShow and still
                                // prompts the user.
                                errorShow();
                            }
                            cancelWaiting();
                        }
                    }, this);
                }
            }
        }
    }

    /**
     * Used when the person details cannot be read: it shows the real-name prompt if that feature
     * is enabled, and the face-capture prompt otherwise.
     */
    private void errorShow()
    {
        if (Components.find(ZNComponent.class).isRealNameVerifyEnable())
        {
            showRealNameVerifyDialog();
        } else
        {
            showFaceCheckDialog();
        }
    }

    /**
     * Set only by a successful request-code-3 result, so firstShow3 stops prompting for the rest
     * of this instance.
     */
    public boolean authSuccessByActivityResult = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        ZNLog.e("RobotCard", "requestCode:" + requestCode + "   resultCode:" + resultCode);
        // Only request code 3, the real-name screen opened by showRealNameVerifyDialog, is
        // recorded. The face-capture result is picked up by the person-detail check on the next
        // resume.
        if (requestCode == 3 && resultCode == RESULT_OK)
        {
            authSuccessByActivityResult = true;
            PreferenceUtils.saveBooleanVal(KEY_IS_FINISH_AUTH, true);
        }
    }

    /**
     * 判断用户是否需要激活声纹
     */
    private boolean needRegisterVP(boolean needDetectFace)
    {
        // True only when needVerifyVP is set, the AI bridge reports no long voiceprint registered,
        // and no face detection is required.
        return needVerifyVP && !BridgeFactory.getInstance().getAIBridge().isLongVPRegistered() && !needDetectFace;
    }

    /**
     * Per-instance flag. It is set when the guide fragment returns result code 1 or the user
     * confirms quitting the guide, and it stops the guide from reopening on later taps.
     */
    public boolean isSkipDrawGuidence = false;

    /**
     * Session stage passed to the session screen: 0 from the practice button, 1 from the
     * assessment button, or the robot's own stage from the start button. Callers must set it
     * before entering.
     */
    public int stageType;

    /**
     * Taps within one second of the previous one are ignored. The drawing guide comes first, then
     * the camera permission for micro-expression robots, and only then the session screen.
     */
    private void enterRobotPraticeDetail()
    {
        if (CommonUtil.isFastClickFor1s())
        {
            return;
        }
        if (robotInfo != null)
        {
            boolean isFinishPracticeGuide = PreferenceUtils.getBooleanVal("KEY_IS_FINISH_PRACTICE_GUIDE", false);
            // The guide shows only for robots with a drawing node, while the saved guide flag is
            // unset and this instance has not skipped it.
            if (robotInfo.isHasDrawNode() && !isFinishPracticeGuide && !isSkipDrawGuidence)
            {
                mDrawGuidePop = new DrawGuideTipsPop(this, mRootView, this);
                mDrawGuidePop.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                // The finished flag is saved when the popup opens, so the guide shows at most once
                // across launches.
                PreferenceUtils.saveBooleanVal("KEY_IS_FINISH_PRACTICE_GUIDE", true);
            } else if (robotInfo.getOpenMicroEmotion() == 1)
            {

                //如果没有拍照权限
                if (PermissionChecker.checkSelfPermission(RobotCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    //重新拉起系统权限申请框
                    ActivityCompat.requestPermissions(RobotCardActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE_CAMERA);
                } else
                {
                    // The camera is already granted here; otherwise the same call is made from
                    // onRequestPermissionsResult after the user answers.
                    DialoguePracticeUtils.enterRobotPraticeDetail(RobotCardActivity.this, exerciseId, robotInfo.getIdItrainIrobotInfo(), robotInfo.getCustomerName(), stageType,
                            robotInfo.getDefaultEmotion(), robotInfo.getExerciseName(), robotInfo.getOpenMicroEmotion(), robotInfo.getOpenSupervisionModel());
                }

            } else
            {
                DialoguePracticeUtils.enterRobotPraticeDetail(RobotCardActivity.this, exerciseId, robotInfo.getIdItrainIrobotInfo(), robotInfo.getCustomerName(), stageType,
                        robotInfo.getDefaultEmotion(), robotInfo.getExerciseName(), robotInfo.getOpenMicroEmotion(), robotInfo.getOpenSupervisionModel());
            }
        }
    }

    /**
     * Id passed to DrawExplainFragment by both guidance paths.
     */
    public final String FIXED_ID = "1234567890";

    /**
     * Fallback used when the guidance request fails or returns no body. It shows one step with the
     * text "暂无提示" and no image, over the default-emotion video.
     */
    private void errorEnter()
    {
        String videoPath = RobotFileHelper.getEmotionVideoPath(RobotCardActivity.this, exerciseId, robotInfo.getDefaultEmotion());
        RobotNextApi.Entity.DrawStep entity = new RobotNextApi.Entity.DrawStep();
        entity.setDescription("暂无提示");
        entity.setImgUrl("");
        List<RobotNextApi.Entity.DrawStep> drawSteps = new ArrayList<>();
        drawSteps.add(entity);

        MicroExpressionComponent component = Components.find(MicroExpressionComponent.class);
        IExpressionScore creatExpressionScore = null;
        if (component != null)
        {
            creatExpressionScore = component.creatExpressionScore();
        }

        // The expression scorer is passed only for micro-expression robots, and supervision is
        // passed as a boolean.
        DrawExplainFragment fragment = DrawExplainFragment.newInstanceForGuidence(videoPath, FIXED_ID, drawSteps, robotInfo.getOpenMicroEmotion() == 1 ? creatExpressionScore : null, robotInfo.getOpenSupervisionModel() == 1);
        startDialogFragmentForResult(fragment, 0, new BaseActivity.OnFragmentResultListener()
        {
            @Override
            public void onFragmentResult(int requestCode, int resultCode, Intent data)
            {
                if (mDrawGuidePop != null && mDrawGuidePop.isShowing())
                {
                    mDrawGuidePop.dismiss();
                }
                // Whatever the result, the guide popup is closed. Result code 1 also stops the
                // guide from opening again in this instance.
                if (resultCode == 1)
                {
                    isSkipDrawGuidence = true;
                }
            }
        }, false);
    }

    /**
     * Share progress needs no handling on this screen, so both share callbacks are empty.
     */
    @Override
    public void shareBegin()
    {

    }

    @Override
    public void shareEnd()
    {

    }

    /**
     * Dismisses the dialog only when it exists and is on screen; null is ignored.
     */
    private void checkDismiss(ZDialog dialog)
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * The share bridge is fetched and initialised once, with this activity as its listener and the
     * page source from getFrom, and then reused.
     */
    public IHostShare getShareViewHelper()
    {
        if (mIHostShare != null)
        {
            return mIHostShare;
        }

        mIHostShare = BridgeFactory.getInstance().getShareBridge();
        mIHostShare.initFirst(this, this, getFrom());
        return mIHostShare;
    }

    /**
     * Closes any visible copy, builds the dialog once, and shows it as non-cancelable, so the user
     * must either open verification or leave the card.
     */
    private void showRealNameVerifyDialog()
    {
        checkDismiss(mOpenRealNameVerifyDialog);
        if (mOpenRealNameVerifyDialog == null)
        {
            mOpenRealNameVerifyDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(R.string.practice_open_face_verify_tip)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.to_open)
                    .onNegative(new ZDialog.Callback()
                    {
                        @Override
                        public void onClick()
                        {
                            mOpenRealNameVerifyDialog.dismiss();
                            finish();
                        }
                    }).onPositive(new ZDialog.Callback()
                    {
                        @Override
                        public void onClick()
                        {
                            mOpenRealNameVerifyDialog.dismiss();
                            try
                            {
                                // The screen is opened by class name. If that class is absent,
                                // only the stack trace is printed and the dialog stays closed.
                                Intent intent = new Intent(RobotCardActivity.this, Class.forName("com.pingan.course.module.ai.IDCardActivity"));
                                intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 3);
                                // Request code 3 is the one onActivityResult treats as a completed
                                // verification.
                                startActivityForResult(intent, 3);
                            } catch (ClassNotFoundException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }).build();
        }
        if (!mOpenRealNameVerifyDialog.isShowing())
        {
            mOpenRealNameVerifyDialog.setCancelable(false);
            mOpenRealNameVerifyDialog.show();
        }
    }

    /**
     * Same pattern as the real-name prompt, but it opens face capture. Cancelling closes the card.
     */
    private void showFaceCheckDialog()
    {
        checkDismiss(mFaceDetectorDialog);
        if (mFaceDetectorDialog == null)
        {
            mFaceDetectorDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(R.string.practice_open_face_verify_tip)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.to_open)
                    .onNegative(new ZDialog.Callback()
                    {
                        @Override
                        public void onClick()
                        {
                            mFaceDetectorDialog.dismiss();
                            finish();
                        }
                    }).onPositive(new ZDialog.Callback()
                    {
                        @Override
                        public void onClick()
                        {
                            mFaceDetectorDialog.dismiss();
                            try
                            {
                                Intent intent = new Intent(RobotCardActivity.this, Class.forName("com.pingan.course.module.ai.face.activity.FaceCaptureCheckActivity"));
                                intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 1);
                                // Request code 1 is not recorded in onActivityResult; the next
                                // resume re-reads the face upload state instead.
                                startActivityForResult(intent, 1);
                            } catch (ClassNotFoundException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }).build();
        }
        if (!mFaceDetectorDialog.isShowing())
        {
            mFaceDetectorDialog.setCancelable(false);
            mFaceDetectorDialog.show();
        }
    }

    /**
     * Shown when the verify status is 2. Confirming closes the card, while the other button offers
     * the help line.
     */
    private void showArtificialDialog()
    {
        checkDismiss(mArtificialDialog);
        if (mArtificialDialog == null)
        {
            mArtificialDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.doing_artificial)
                    .content(R.string.practice_doing_artificial_tip)
                    .negativeText(R.string.ai_call_help)
                    .positiveText(R.string.confirm)
                    .onNegative(new ZDialog.Callback()
                    {
                        @Override
                        public void onClick()
                        {
                            mArtificialDialog.dismiss();
                            // ACTION_DIAL only fills in the dialer with the number, and the call
                            // is placed by the user. The flag starts the dialer as a new task.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).onPositive(new ZDialog.Callback()
                    {
                        @Override
                        public void onClick()
                        {
                            mArtificialDialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        if (!mArtificialDialog.isShowing())
        {
            mArtificialDialog.setCancelable(false);
            mArtificialDialog.show();
        }
    }

    /**
     * Nothing is shared until the robot info has loaded. The share uses the practice-mission type
     * with exercise id, title and robot background, and it targets a mini-program page.
     */
    private void showShare()
    {
        if (robotInfo == null)
        {
            return;
        }
        ShareParam shareParam = new ShareParam();
        shareParam.setType(ShareParam.ShareType.PRACTICE_MISSION);
        shareParam.setPracticeType("2");
        shareParam.setId(exerciseId);

        shareParam.setTitle(exerciseName);
        shareParam.setThumbUrl("http://media.example/learn/image/20190410/28232e8bdfea41cd9d2cf69444bd86e7/2271cb07f30a40eeb6ea1849242221d8.jpg");
        shareParam.setDesc(robotInfo.getBackground());

        shareParam.setWXMiniProgram(true);
        shareParam.setMiniProgramPath("pages/intelligentTrainCommonShare/main");

        getShareViewHelper().showShareDialog(shareParam, R.layout.zn_poster_share_dialog);
    }

    /**
     * Called by the guide popup's start event. It loads the guidance step from the server and
     * falls back to errorEnter when that request fails.
     */
    @Override
    public void onGuideStart()
    {
        addWaiting();
        ZNApiExecutor.execute(new DrawGuidenceGetApi().build(), new ZNApiSubscriber<GenericResp<DrawGuidenceGetApi.Entity>>()
        {
            @Override
            public void onError(Throwable e)
            {
                cancelWaiting();
                errorEnter();
            }

            @Override
            public void onNext(GenericResp<DrawGuidenceGetApi.Entity> entityGenericResp)
            {
                cancelWaiting();
                // Only a null response or body sends the flow to errorEnter; the success flag is
                // not checked here.
                if (entityGenericResp != null && entityGenericResp.getBody() != null)
                {
                    String videoPath = RobotFileHelper.getEmotionVideoPath(RobotCardActivity.this, exerciseId, robotInfo.getDefaultEmotion());
                    RobotNextApi.Entity.DrawStep entity = new RobotNextApi.Entity.DrawStep();
                    entity.setDescription(entityGenericResp.getBody().getDescription());
                    entity.setImgUrl(entityGenericResp.getBody().getImgUrl());
                    List<RobotNextApi.Entity.DrawStep> drawSteps = new ArrayList<>();
                    drawSteps.add(entity);

                    MicroExpressionComponent component = Components.find(MicroExpressionComponent.class);
                    IExpressionScore creatExpressionScore = null;
                    if (component != null)
                    {
                        creatExpressionScore = component.creatExpressionScore();
                    }

                    // Built in the same way as errorEnter, but with the server's description and
                    // image as the single drawing step.
                    DrawExplainFragment fragment = DrawExplainFragment.newInstanceForGuidence(videoPath, FIXED_ID, drawSteps, robotInfo.getOpenMicroEmotion() == 1 ? creatExpressionScore : null, robotInfo.getOpenSupervisionModel() == 1);
                    startDialogFragmentForResult(fragment, 0, new BaseActivity.OnFragmentResultListener()
                    {
                        @Override
                        public void onFragmentResult(int requestCode, int resultCode, Intent data)
                        {
                            if (mDrawGuidePop != null && mDrawGuidePop.isShowing())
                            {
                                mDrawGuidePop.dismiss();
                            }
                            if (resultCode == 1)
                            {
                                isSkipDrawGuidence = true;
                            }
                        }
                    }, false);
                } else
                {
                    errorEnter();
                }
            }
        }, this);
    }

    /**
     * Quitting and closing the guide both ask for confirmation first.
     */
    @Override
    public void onGuideQuit()
    {
        showGuideQuitDialog();
    }

    @Override
    public void onGuideClose()
    {
        showGuideQuitDialog();
    }

    /**
     * The confirmation dialog is built once and reused. Confirming closes both the dialog and the
     * guide popup and skips the guide for this instance.
     */
    public void showGuideQuitDialog()
    {
        if (mQuitGuideDialog == null)
        {
            mQuitGuideDialog = new CustomLayoutDialog(this, 0, 0, new CustomLayoutDialog.OnCustomDialogListener()
            {
                @Override
                public void onCustomDialogCreate(CustomLayoutDialog dialog, View customLayout)
                {
                    customLayout.findViewById(R.id.confirm).setOnClickListener(dialog);
                    customLayout.findViewById(R.id.cancel).setOnClickListener(dialog);
                }

                @Override
                public void onCustomDialogViewClick(CustomLayoutDialog dialog, View customLayout, View view)
                {
                    if (view.getId() == R.id.confirm)
                    {
                        dialog.dismiss();
                        // Precondition: the guide popup exists. All callers reach this dialog only
                        // while the popup is showing or reporting an event.
                        mDrawGuidePop.dismiss();
                        isSkipDrawGuidence = true;
                    } else if (view.getId() == R.id.cancel)
                    {
                        dialog.dismiss();
                    }
                }
            }, R.layout.zn_dialog_confirm_quit_draw_guide);
        }
        mQuitGuideDialog.show();
    }

    /**
     * 机器人信息里的排行榜是否显示
     */
    private void setRankViewInfo(final RobotCardInfo.Entity robotInfo, boolean isQualifications)
    {
        // The strip is hidden, and the empty placeholder shown, when the list is null, holds fewer
        // than four users, or the robot id is empty.
        String visible = robotInfo.getIdItrainIrobotInfo();
        List<RobotCardInfo.Entity.RankListBean> rankListBeans = robotInfo.getRankList();

        View mRankUserLayout = findViewById(R.id.layout_rank);
        View mEmptyUser = findViewById(R.id.rank_user_empty);
        View mRankUserListLayout = findViewById(R.id.rank_user_list);
        LinearLayout mRankUserContent = (LinearLayout) findViewById(R.id.rank_user_list_content);
        mRankUserLayout.setVisibility(View.VISIBLE);

        if (rankListBeans == null || rankListBeans.size() < 4 || TextUtils.isEmpty(visible))
        {
            //隐藏排名
            mRankUserLayout.setVisibility(View.GONE);
            mRankUserListLayout.setVisibility(View.GONE);
            mEmptyUser.setVisibility(View.VISIBLE);
        } else
        {
            mEmptyUser.setVisibility(View.GONE);
            mRankUserListLayout.setVisibility(View.VISIBLE);
            final View.OnClickListener rankToDetailClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    enterRankFragment(robotInfo);
                }
            };
            // Tapping the user area opens the full ranking.
            findViewById(R.id.rank_user_list_area).setOnClickListener(rankToDetailClickListener); // 这里包含用户信息，点击后显示跳转至二级详情页

            // Old rows are removed first, because this runs again on each resume.
            mRankUserContent.removeAllViews();
            mRankUserLayout.setVisibility(View.VISIBLE);

            // With at least four entries guaranteed above, exactly four rows are drawn, one per
            // top rank.
            int rankCount = Math.min(rankListBeans.size(), 4); //前4名
            for (int i = 0; i < rankCount; ++i)
            {
                View v = LayoutInflater.from(this).inflate(R.layout.zn_mission_card_rank_user_item, null);
                final ImageView mPhotoImg = (ImageView) v.findViewById(R.id.rank_user_photo);
                final TextView mRankNum = (TextView) v.findViewById(R.id.rank_user_num);
                final TextView mName = (TextView) v.findViewById(R.id.rank_user_name);

                // A zero width with weight 1 gives the four rows equal shares of the strip's
                // width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mRankUserContent.addView(v, params);

                // The rank badge's background must be a GradientDrawable. Ranks 1 to 4 each get
                // their own fill color.
                GradientDrawable drawable = (GradientDrawable) mRankNum.getBackground();
                if (i == 0)
                {
                    drawable.setColor(0xFFFFCC01);
                } else if (i == 1)
                {
                    drawable.setColor(0xFFFF8839);
                } else if (i == 2)
                {
                    drawable.setColor(0xFFFF6248);
                } else if (i == 3)
                {
                    drawable.setColor(0xFF4DCBFF);
                }
                mRankNum.setText((i + 1) + "");
                mName.setText(rankListBeans.get(i).getUserNickName());
                // Each avatar loads through Glide with a placeholder and a rounded transform.
                RequestManager request = Glide.with(RobotCardActivity.this);
                request.load(rankListBeans.get(i).getHeadImgUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.p_default_2)
                                .transforms(new GlideRoundTransform(this, 30, 15))
                        ).into(mPhotoImg);
            }
        }
    }

    /**
     * 点击排行榜，进入详情页
     *
     * @param robotInfo
     */
    private void enterRankFragment(RobotCardInfo.Entity robotInfo)
    {
        // Passes the exercise, the robot id as question bank id and the exercise name to the
        // ranking page, marked as a robot practice that needs no voiceprint registration.
        RankParams rankParams = new RankParams();
        rankParams.exerciseId = exerciseId;
        rankParams.quesBankId = robotInfo.getIdItrainIrobotInfo();
        rankParams.isPractice = true;
        rankParams.exerciseName = robotInfo.getExerciseName();
        rankParams.needRegisterVP = false;
        rankParams.isRobot = true;
        PracticeRankFragment.showRank(RobotCardActivity.this, rankParams, getFrom());
    }

    /**
     * For example, 3,145,728 bytes is 3.0 MB and gives "3MB", while 524,288 bytes is 0.5 MB, so it
     * gives "512KB" instead. Any exception from rounding gives an empty string.
     */
    private String getSize(float bytes)
    {
        float mb = bytes / (1024 * 1024);
        String res = "";
        try
        {
            res = NumberUtil.roundToInt(mb) + "MB";
            float kb = bytes / 1024;
            if (mb < 1.0f)
            {
                res = NumberUtil.roundToInt(kb) + "KB";
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    /**
     * While the drawing guide is open, back asks to quit the guide. Otherwise it follows the same
     * download-aware path as the title's back button.
     */
    @Override
    public void onBackPressed()
    {
        if (mDrawGuidePop != null && mDrawGuidePop.isShowing())
        {
            showGuideQuitDialog();
            return;
        }
        onclickBackButton();
    }

    /**
     * Only the camera request is handled. The permission is checked again rather than read from
     * grantResults, and when granted the session opens with the stageType set before the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE_CAMERA)
        {
            //如果没有拍照权限
            if (PermissionChecker.checkSelfPermission(RobotCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                ToastN.show(RobotCardActivity.this, getString(R.string.robot_request_camera_permission), 1);
            } else
            {
                DialoguePracticeUtils.enterRobotPraticeDetail(RobotCardActivity.this, exerciseId, robotInfo.getIdItrainIrobotInfo(), robotInfo.getCustomerName(), stageType,
                        robotInfo.getDefaultEmotion(), robotInfo.getExerciseName(), robotInfo.getOpenMicroEmotion(), robotInfo.getOpenSupervisionModel());
            }
        }
    }
}
