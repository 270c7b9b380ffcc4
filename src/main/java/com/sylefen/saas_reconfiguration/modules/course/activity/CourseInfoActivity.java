/*
 * Shows one course's detail page and runs everything on it. The intent extras select either a
 * course id or a place in a package section; a detail request then fills the course, and
 * bindCourse lays out the texts, actions, resource entry and grade and fires the comment, exam,
 * lottery, related-activity and recommendation requests. The callback classes are built around
 * this activity and carry network and UI results back into it through the static accessors and
 * actions. The fields they touch, chiefly course, recordId, playPosition, pageIndex and
 * commentCount, are shared between those callbacks and the lifecycle methods. A study session is
 * identified by the course id plus recordId: its read timer starts or continues when the opened
 * item's page reports in, pauses on stop unless that page holds it, and stops on destroy.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ObjectRelateActivityVo;
import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.audio.AudioPlayer2;
import app.base.BaseActivity2;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentListAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.course.callback.AppraiseCallback;
import app.course.callback.AudioClickListener;
import app.course.callback.AudioPlayerCallback;
import app.course.callback.CommentSubmitCallback;
import app.course.callback.CourseActionCallback;
import app.course.callback.CourseBuyCallback;
import app.course.callback.CourseDetailCallback;
import app.course.callback.CourseExamCheckCallback;
import app.course.callback.CourseFinishCallback;
import app.course.callback.CourseFinishListener;
import app.course.callback.CourseGradeListener;
import app.course.callback.CourseInfoAudioDownloadListener;
import app.course.callback.CourseInfoCancelListener;
import app.course.callback.CourseInfoDeleteCallback;
import app.course.callback.CourseInfoDialogListener;
import app.course.callback.CourseInfoDownloadListener;
import app.course.callback.CourseInfoDownloadListener2;
import app.course.callback.CourseInfoExitCallback;
import app.course.callback.CourseInfoLoadCallback;
import app.course.callback.CourseInfoLotteryInfoCallback;
import app.course.callback.CourseInfoPageCallback;
import app.course.callback.CourseInfoRefreshListener;
import app.course.callback.CourseInfoServiceConnection;
import app.course.callback.CourseInfoTabOneClickListener;
import app.course.callback.CourseInfoTabTwoClickListener;
import app.course.callback.CourseLotteryInfoCallback;
import app.course.callback.CourseRatingCallback;
import app.course.callback.CourseRefreshListener;
import app.course.callback.CourseSectionCallback;
import app.course.callback.CourseShareCallback;
import app.course.callback.CourseToggleListener;
import app.course.callback.ExamActivityCallback;
import app.course.callback.FavoriteAddCallback;
import app.course.callback.FavoriteRemoveCallback;
import app.course.callback.OnlineVideoPlayCallback;
import app.course.callback.RecommendCourseCallback;
import app.course.callback.RelateActivityCallback;
import app.course.callback.ResourceClickListener;
import app.course.callback.ResourceLaunchListener;
import app.course.callback.VideoPlayerCallback;
import app.crypto.FileCrypto;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.http.callbacks.ApiClient;
import app.permission.PermissionHelper;
import app.preferences.ModulePrefs;
import app.share.ShareUtils;
import app.study.course.CourseReadTimeUtils;
import app.study.course.CourseUtils;
import app.study.course.IdleTimer;
import app.study.course.VideoWatchUtils;
import app.study.list.ObjectActivityAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.ImageLoader;
import app.ui.util.NetworkUtils2;
import app.ui.util.TimeUtils;
import app.usercenter.download.util.DownloadFiles;
import app.util.MessageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情: shows one course (cover, text, resource), lets the user open its resource (video,
 * audio, images, HTML, documents), records study time, downloads it for offline use, and holds
 * the course's comments, grade, exam entry, lottery and related activities. Opened with the extra
 * "courseId"; inside a course package it is opened with the section extras (see {@link #launch}).
 */
public class CourseInfoActivity extends BaseActivity2 implements CommentPoster.NewCommentListener,
        CommentActionCallback {

    // ---- extras ----
    public long courseId = 0L; // 课程Id
    /**
     * Null when the caller sent no "flag" extra, because initData replaces this default with the
     * result of getStringExtra.
     */
    public String flag = ""; // 来源
    public int state = -1; // 任务状态: -1 不改变阅读状态, 0 未读, 其他 已读
    /**
     * Stays empty unless a positive activityId extra arrived; bindCourse asks for the "HD" lottery
     * only when this key is non-empty.
     */
    public String sessionKey = ""; // 活动Id (抽奖 HD)
    /**
     * A positive section id together with a positive sectionIndex makes onDataReady fetch the
     * course by its place in the section instead of by courseId.
     */
    public long sectionId = 0L; // 目录Id
    public int sectionTotal = 0; // 目录下课程总数
    /**
     * The index and total decide the paging guards: previous works when the index is above 1 or
     * this is not the first section, and next works when the index is below the total or this is
     * not the last section. Example: index 3 of total 3 in the last section disables next.
     */
    public int sectionIndex = 0; // 当前课程在目录中的位置, 从1开始
    /**
     * The item-start event sets it and onResume clears it; while it is true, onStop leaves the
     * read timer running.
     */
    public boolean studyInItemPage = false; // an item's page (html, picture, document) runs the study clock
    /**
     * Defaults to true when the extra is missing, so previous is then limited to indexes above 1
     * and never crosses into another section.
     */
    public boolean firstSection; // 第一个目录
    /**
     * Defaults to true when the extra is missing, so next then stops at sectionTotal and never
     * crosses into the following section.
     */
    public boolean lastSection; // 最后一个目录
    /**
     * Zero when the course was not opened from a task; onDestroy posts the finished event only for
     * a positive id whose course has been read.
     */
    public long taskItemId; // the task item that opened this course (from a task)

    // ---- data ----
    public CourseVo course;
    /**
     * setCourse fills it from the course's price text; text that does not parse leaves 0.
     */
    public int price = 0;
    /**
     * Stays -1 until setRecordId hands in a session id, and reloadSectionFor sets it back to -1.
     * Any value at or below zero means no study session, so stopStudy, the item-start event, the
     * read event match and both leave confirmations do nothing.
     */
    public long recordId = -1L; // 学习记录开始时间
    /**
     * The read duration the course needs. bindResource sets it from the media length or the
     * minimum read time, and setTotalTime sets it only while it is still negative; startReadTimer2
     * receives it when a session begins.
     */
    public long playPosition = -1L; // 学习记录需要的阅读时长
    /**
     * Holds the last length handed to setTotalTime.
     */
    public long totalTime = 0L;
    /**
     * Zero means no exam is known, and a click on the exam entry then does nothing.
     */
    public long examId = 0L;
    /**
     * Chooses between the two exam entry texts in refreshExamEntry.
     */
    public boolean examJoined;
    /**
     * Read from a module switch that defaults to true. reloadSectionFor can turn it on for a
     * following course but never turns it off.
     */
    public boolean autoPlayEnabled;
    public File downloadFile;
    /**
     * Null until the download service connection hands it over through setDownloadBinder;
     * downloadCourse refuses to start without it.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Bound to the download service in onDataReady and unbound in onDestroy.
     */
    public CourseInfoServiceConnection serviceConnection;
    /**
     * Created in initData, so it exists before any click can request a permission;
     * onRequestPermissionsResult forwards every result to it.
     */
    public PermissionHelper permissionHelper;
    /**
     * Handed to the activity adapter only when getActivityAdapter first creates it.
     */
    public ObjectRelateActivityVo relatedActivity;

    // ---- comments ----
    public ArrayList<NewCommentVo> comments = new ArrayList<NewCommentVo>();
    public CommentListAdapter commentsAdapter;
    public CommentDialog commentDialog;
    /**
     * 1-based. bindCourse resets it to 1 and nextPageIndex moves it forward before the next
     * request.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    public int commentPageCount = 0;
    /**
     * Starts from the course's comment number and drops by one with each decrementCommentCount.
     */
    public int commentCount = 0;
    /**
     * Sent with every comment request; setCommentOrder switches it when the user picks the other
     * tab.
     */
    public int commentOrder = 1; // 1 最新, 2 最热
    public int sortIndex = 1;

    // ---- dialogs, players ----
    public LoadingDialog downloadDialog;
    public LoadingDialog loadingDialog;
    public AudioPlayer2 voiceController;
    /**
     * Replaced by a new timer keyed by the course id on every loadCourse, and cancelled in
     * onDestroy.
     */
    public IdleTimer videoController; // 看课心跳

    // ---- views ----
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;
    @BindView(id = R.id.mTXVideoPlayer)
    public TXVideoPlayer videoPlayer;
    @BindView(id = R.id.tv_content_title)
    public TextView titleText;
    @BindView(id = R.id.tv_tag_desc)
    public TextView tagDescText;
    @BindView(id = R.id.public_time)
    public TextView publicTimeText;
    @BindView(id = R.id.tv_content)
    public TextView contentText;
    @BindView(id = R.id.course_description_view)
    public View descriptionView;
    @BindView(id = R.id.course_description)
    public TextView descriptionText;
    @BindView(id = R.id.rl_normal_thumb)
    public View thumbLayout;
    @BindView(id = R.id.iv_image)
    public ImageView coverImage;
    @BindView(id = R.id.iv_look)
    public ImageView lookIcon;
    @BindView(id = R.id.mLayoutVideoPlay)
    public View videoPlayLayout;
    @BindView(id = R.id.mTvVideoDuration)
    public TextView videoDurationText;
    @BindView(id = R.id.voice_course_ll)
    public View voiceLayout;
    @BindView(id = R.id.voice_course_play)
    public ImageView voicePlayIcon;
    @BindView(id = R.id.course_has_play_tv)
    public TextView hasPlayText;
    @BindView(id = R.id.course_all_play_tv)
    public TextView allPlayText;
    @BindView(id = R.id.voice_seekbar)
    public android.widget.SeekBar voiceSeekBar;
    @BindView(id = R.id.layout_colect)
    public View collectLayout;
    @BindView(id = R.id.iv_collect)
    public ImageView collectIcon;
    @BindView(id = R.id.colect_text)
    public TextView collectText;
    @BindView(id = R.id.layout_zan)
    public View zanLayout;
    @BindView(id = R.id.zan)
    public ImageView zanIcon;
    @BindView(id = R.id.zan_num)
    public TextView appraiseText;
    @BindView(id = R.id.layout_down)
    public View downLayout;
    @BindView(id = R.id.down_btn)
    public ImageView downIcon;
    @BindView(id = R.id.down_text)
    public TextView downText;
    @BindView(id = R.id.layout_share)
    public View shareLayout;
    @BindView(id = R.id.mCourseGradeLayout)
    public View gradeLayout;
    @BindView(id = R.id.mCourseScore)
    public TextView courseScore;
    @BindView(id = R.id.mGradeView)
    public GradeView gradeView;
    @BindView(id = R.id.mSubmitGrade)
    public TextView submitGrade;
    @BindView(id = R.id.mGradingText)
    public TextView gradingText;
    @BindView(id = R.id.mLayoutScore)
    public View courseScoreText;
    @BindView(id = R.id.rl_activity)
    public ViewGroup lotteryLayout;
    @BindView(id = R.id.start_exam_title)
    public TextView examEntry;
    @BindView(id = R.id.ll_activitys)
    public View relatedLayout;
    @BindView(id = R.id.all_activity_ls)
    public ListView activityList;
    /**
     * Not bound from the layout: getActivityAdapter creates it on first use and then keeps it.
     */
    public ObjectActivityAdapter activityAdapter;
    @BindView(id = R.id.mRecommendLive)
    public View recommendLayout;
    @BindView(id = R.id.mRecommendLiveTitle)
    public TextView recommendText;
    @BindView(id = R.id.btn_previous)
    public View previousPageButton;
    @BindView(id = R.id.btn_next)
    public View nextPageButton;
    @BindView(id = R.id.mCommentTitle)
    public TextView commentTitleText;
    @BindView(id = R.id.mNewCommentLayout)
    public View newCommentTab;
    @BindView(id = R.id.mHotCommentLayout)
    public View hotCommentTab;
    @BindView(id = R.id.mLvComments)
    public RefreshListView commentList;
    @BindView(id = R.id.mLayoutBottomBar)
    public View bottomBar;
    @BindView(id = R.id.mCommentHint)
    public TextView commentInput;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_course_info);
    }

    @Override
    public void initData() {
        // super runs first. Each id extra then goes through readLong, because callers put ids as
        // long, int or text.
        super.initData();
        Intent intent = getIntent();
        courseId = readLong(intent, "courseId");
        flag = intent.getStringExtra("flag");
        // The task state is kept only when the extra is numeric; in every other case state stays
        // -1, which leaves the read state unchanged.
        Object taskState = intent.getExtras() == null ? null : intent.getExtras().get("taskState");
        if (taskState instanceof Number) {
            state = ((Number) taskState).intValue();
        }
        long activityId = readLong(intent, "activityId");
        // Example: activityId 88 gives the key "88"; a missing or non-positive id leaves the key
        // empty, so no "HD" lottery request is made.
        sessionKey = activityId > 0 ? String.valueOf(activityId) : "";
        sectionId = readLong(intent, "sectionId");
        taskItemId = readLong(intent, "taskItemId");
        sectionTotal = intent.getIntExtra("sectionTotal", 0);
        sectionIndex = intent.getIntExtra("sectionIndex", 0);
        // Missing section flags count as first and last, so previous and next cannot leave the
        // section unless the caller says otherwise.
        firstSection = intent.getBooleanExtra("firstSection", true);
        lastSection = intent.getBooleanExtra("lastSection", true);
        // A module switch read under its key; it is true when nothing is stored.
        autoPlayEnabled = ModulePrefs.getBoolean("V4M118", true);
        permissionHelper = new PermissionHelper(this);
        // Registered here so that the onEventMainThread handlers below can receive the read-time
        // events while the page lives.
        registerEventBus();
    }

    /** The opened resource's page reports this session's start (EventPoster.postReadTime): the study clock runs. */
    public void onEventMainThread(syrofen.model.NamedTimestampedId started) {
        // All three must hold: a course is loaded, a session is live, and the keys match. The key
        // is the course id text with the record id appended, so course "57" with record 1700
        // matches only the key "571700".
        if (course == null || recordId <= 0 || !started.toKey().equals(course.getCourseId() + recordId)) return;
        // the item's page now holds the clock (it pauses it itself): this page's stop behind it must not
        studyInItemPage = true;
        // With no read record yet for this session, a timer starts with the needed duration, the
        // read flag and whether the exam flag equals 1. An existing record is continued instead,
        // so a repeated event does not restart the count.
        if (CourseReadTimeUtils.getAlreadyReadVo(course.getCourseId(), recordId) == null) {
            CourseReadTimeUtils.startReadTimer2(course.getCourseId(), recordId, playPosition, course.isHasReaded(), course.getHasExamFlag() == 1);
        } else {
            CourseReadTimeUtils.continueReadTimer2(course.getCourseId(), recordId);
        }
    }

    /** The course is marked read (CourseReadTimeUtils posts its id and this session): it is read now. */
    public void onEventMainThread(syrofen.model.NamedId read) {
        // Both the course id text and the session id must match, so a read event for an earlier
        // session of the same course leaves the flag alone.
        if (course != null && course.getCourseId().equals(read.getName()) && read.getId() == recordId) course.setHasReaded(true);
    }

    /**
     * Extras arrive as long, int or text depending on the caller; anything else reads as 0.
     */
    private static long readLong(Intent intent, String key) {
        // A null bundle or an absent key falls through to 0, and so does any value that is neither
        // a number nor text.
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        // Example: the text "123" gives 123, and text that does not parse gives the default 0.
        if (value instanceof String) return CommonUtils.parseLongOrDefault((String) value, 0L);
        return 0L;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.course_info_activity_001), new CourseInfoPageCallback(this));
        // Every action of the bar below the content goes to onClick, which tells them apart by
        // view id; the two comment tabs get their own listeners.
        collectLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        submitGrade.setOnClickListener(this);
        examEntry.setOnClickListener(this);
        previousPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        newCommentTab.setOnClickListener(new CourseInfoTabTwoClickListener(this));
        hotCommentTab.setOnClickListener(new CourseInfoTabOneClickListener(this));
        videoPlayer.setVideoCallback(new VideoPlayerCallback(this));
        videoPlayer.setTXVideoPlayerListener(new CourseToggleListener(this));

        // The adapter wraps the same comments list the callbacks fill, and it reports reply and
        // delete actions to this activity through onResult and onActionSelected.
        commentsAdapter = new CommentListAdapter(this, comments);
        commentsAdapter.setReplyListener(this);
        commentsAdapter.setDeleteListener(this);
        commentList.setAdapter(commentsAdapter);
        commentList.setRefreshListener(new CourseInfoRefreshListener(this));
        // Load-more starts switched off for the comment list.
        commentList.setLoadMoreAble(false);

        serviceConnection = new CourseInfoServiceConnection(this);
        // Binding early lets the connection hand the binder over before the user taps download;
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this, DownloadService.class), serviceConnection, BIND_AUTO_CREATE);

        // A section place wins over the course id. A package launch carries both, and the course
        // is then fetched by its index, with autoStart off for this first load.
        if (sectionId > 0L && sectionIndex > 0) {
            // Opened from a course package: the course is looked up by its place in the section.
            loadSectionPage(this, sectionIndex, false);
        } else if (courseId > 0L) {
            loadCourse();
        } else {
            // Neither a section place nor a positive course id came in, so there is nothing to
            // show: a message appears and the page closes.
            showMessage(getString(R.string.course_info_activity_021));
            finish();
        }
    }

    public final void loadCourse() {
        // Each load gets a fresh idle timer keyed by the current course id, so a section change
        // gets its own heartbeat.
        videoController = new IdleTimer(String.valueOf(courseId));
        showLoading();
        // The loading dialog stays open until a callback hides it; the second argument goes to the
        // request as the text "0".
        ApiClient.loadCourseDetail(courseId, "0", new CourseDetailCallback(this));
    }

    /**
     * hideLoading and dismissLoading both close the progress dialog; reloadSectionFor calls
     * hideLoading just before loadCourse opens it again.
     */
    public void hideLoading() {
        dismissProgressDialog();
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        // A repeated tap is dropped before any branch runs, so one quick double tap sends one
        // request, not two.
        if (CommonUtils.isRepeatClick()) return;
        int id = v.getId();
        if (id == R.id.layout_colect) {
            if (course == null) {
                showMessage(getString(R.string.course_info_activity_004));
            } else if (course.isHasFavrited()) {
                ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.course_info_activity_010),
                        new CourseActionCallback(this));
                dialog.show();
            } else {
                ApiClient.addFavorite(course.getCourseId(), "3", new FavoriteAddCallback(this));
            }
        } else if (id == R.id.layout_zan) {
            if (course == null) {
                showMessage(getString(R.string.course_info_activity_004));
            } else if (course.isHasAppraised()) {
                showMessage(getString(R.string.course_info_activity_006));
            } else {
                // The course id text must parse as an int here, or Integer.parseInt throws.
                ApiClient.appraise(Integer.parseInt(course.getCourseId()), new AppraiseCallback(this));
            }
        } else if (id == R.id.layout_down) {
            // Download first asks for storage write permission; the callback receives the grant or
            // denial.
            permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new CourseShareCallback(this));
        } else if (id == R.id.layout_share) {
            if (course != null) ShareUtils.shareCourse(this, course);
        } else if (id == R.id.mSubmitGrade) {
            // submitGrade itself ignores a grade below 1, so tapping submit with no stars chosen
            // sends nothing.
            submitGrade(this, gradeView.getGradeScore());
        } else if (id == R.id.start_exam_title) {
            // Only a known exam opens. The loading dialog waits for the exam activity answer.
            if (examId > 0L) {
                showLoading();
                ApiClient.getExamActivity(examId, new ExamActivityCallback(this));
            }
        } else if (id == R.id.btn_previous) {
            // Example: at index 1 of a section that is not the first, this asks for index 0, which
            // loadSectionPage treats as the previous section's course.
            if (sectionIndex > 1 || !firstSection) loadSectionPageFor(this, sectionIndex - 1, false);
        } else if (id == R.id.btn_next) {
            // Example: at index 5 of total 5 in a section that is not the last, this asks for
            // index 6, which is the next section's course.
            if (sectionIndex < sectionTotal || !lastSection) loadSectionPageFor(this, sectionIndex + 1, false);
        } else if (id == R.id.mCommentHint) {
            // A null target opens the dialog for a new top-level comment rather than a reply.
            showCommentDialog(null);
        }
    }

    /**
     * Shows the loaded course: header texts, actions, the resource entry, grade and comments.
     */
    public final void bindCourse() {
        // Callbacks may reach this before a course has arrived; nothing is shown then.
        if (course == null) return;
        titleText.setText(course.getTitle());
        header.setTitle(course.getTitle());
        CourseUtils.setCourseTitleText(tagDescText, course.getColumnName(), course.getCompyVoLs());
        // The publish time is preferred and the modify time is the fallback; the line is hidden
        // when both are zero.
        if (course.getPubTime() != 0) {
            publicTimeText.setText(TimeUtils.formatTimeAgo(this, course.getPubTime()));
        } else if (course.getModTime() != 0) {
            publicTimeText.setText(TimeUtils.formatTimeAgo(this, course.getModTime()));
        } else {
            publicTimeText.setVisibility(View.GONE);
        }
        if (!CommonUtils.isNullOrEmptyText(course.getDescription())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionText.setText(course.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // Contents show for any resource type except "8", and only the null check applies, so
        // empty text still makes the view visible.
        if (course.getContents() != null && !"8".equals(course.getResTypeId())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(course.getContents());
        } else {
            contentText.setVisibility(View.GONE);
        }
        ImageLoader.loadPlaceholderImage(coverImage, course.getMiddleIcon());

        // The selected state and the label both follow the favorite flag. The praise label
        // receives the praise count as its format argument in either state.
        collectIcon.setSelected(course.isHasFavrited());
        collectText.setText(getString(course.isHasFavrited() ? R.string.course_info_activity_013
                : R.string.course_info_activity_014));
        zanIcon.setSelected(course.isHasAppraised());
        appraiseText.setText(getString(course.isHasAppraised() ? R.string.course_info_activity_011
                : R.string.course_info_activity_012, course.getAppraiseNum()));
        int shareFlag = course.getShareFlag();
        // Share is shown only for share flags 1, 3 and 4; every other value hides it.
        shareLayout.setVisibility(shareFlag == 1 || shareFlag == 3 || shareFlag == 4 ? View.VISIBLE : View.GONE);
        // The download, grade and resource parts each read the course again. bindResource also
        // sets playPosition, after which setTotalTime no longer overrides it.
        bindDownloadState();
        bindGrade();
        bindResource();

        // Section mode needs both a section id and a known total. The enable rule matches the
        // guard in onClick, so a disabled button and a click guard always agree.
        boolean inSection = sectionId > 0L && sectionTotal > 0;
        previousPageButton.setVisibility(inSection ? View.VISIBLE : View.GONE);
        nextPageButton.setVisibility(inSection ? View.VISIBLE : View.GONE);
        previousPageButton.setEnabled(inSection && (sectionIndex > 1 || !firstSection));
        nextPageButton.setEnabled(inSection && (sectionIndex < sectionTotal || !lastSection));

        // Comment state restarts from the course: the count comes from its number, and the page
        // goes back to 1 before the first page is requested.
        commentCount = course.getCommentNum();
        pageIndex = 1;
        // This call runs loadComments, requesting page 1 in the current order.
        reportTaskItem(this);
        // The remaining requests go out at once, and their callbacks fill the exam entry, lottery,
        // related activities and recommendations in whatever order the answers come back.
        ApiClient.getCourseExam(course.getCourseId(), new CourseExamCheckCallback(this));
        ApiClient.getLotteryInfo("KC", course.getCourseId(), new CourseLotteryInfoCallback(this));
        // The activity lottery is asked for only when an activity id came in with the intent.
        if (!TextUtils.isEmpty(sessionKey)) {
            ApiClient.getLotteryInfo("HD", sessionKey, new CourseInfoLotteryInfoCallback(this));
        }
        ApiClient.getRelateActivity(course.getCourseId(), "KC", new RelateActivityCallback(this));
        ApiClient.getRecommendCourseList(course.getCourseId(), new RecommendCourseCallback(this));
    }

    public final void bindDownloadState() {
        // The block is hidden when the module switch is off or the course has no valid download
        // address; in both cases the rest of the method is skipped.
        if (!ModulePrefs.getBoolean("V4M015", true) || !DownloadFiles.isValidDownloadUrl(course)) {
            downLayout.setVisibility(View.GONE);
            return;
        }
        downLayout.setVisibility(View.VISIBLE);
        DownloadInfo info = DbHelper.getDownloadByCourseId(course.getCourseId());
        // With no download record, the button offers a download and stays clickable.
        if (info == null) {
            downText.setText(getString(R.string.course_info_activity_015));
            downLayout.setClickable(true);
            downIcon.setSelected(false);
        } else {
            // Status 1 finished, 0 waiting or running, 2 and 4 paused, 3 failed.
            int status = info.getStatus();
            // Example: status 1 gives the finished text, 0 the running text and 3 the failure
            // text; 2 and 4 fall through to the paused text.
            downText.setText(getString(status == 1 ? R.string.course_info_activity_016
                    : status == 0 ? R.string.course_info_activity_017
                    : status == 3 ? R.string.course_info_activity_019 : R.string.course_info_activity_018));
            // Any existing record disables the button, whatever its status, so a second download
            // cannot be queued from here.
            downLayout.setClickable(false);
            downIcon.setSelected(true);
        }
    }

    public final void bindGrade() {
        // A nonzero mark count freezes the stars at that count, and the grading text takes the
        // place of the submit button.
        if (course.getMarkStarNum() != 0) {
            courseScore.setText(String.valueOf(course.getAvgStar()));
            gradeView.setNormalStars(course.getMarkStarNum());
            gradeView.setCanSelect(false);
            submitGrade.setVisibility(View.GONE);
            gradingText.setVisibility(View.VISIBLE);
        } else {
            // An average of zero shows a text instead of the digit 0.
            courseScore.setText(course.getAvgStar() == 0 ? getString(R.string.course_info_activity_026)
                    : String.valueOf(course.getAvgStar()));
            gradeView.setCanSelect(true);
            submitGrade.setVisibility(View.VISIBLE);
            gradingText.setVisibility(View.GONE);
            // Submit starts disabled, and score changes go to CourseGradeListener.
            submitGrade.setEnabled(false);
            gradeView.setOnScoreChangeListener(new CourseGradeListener(this));
        }
        // The grade block is made visible in both branches.
        gradeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resource types: 1 video, 2 images, 9 audio; 3-8 documents and HTML opened by the course
     * utilities. Offline copies are played from their decrypted file.
     */
    public final void bindResource() {
        String type = course.getResTypeId();
        // The document look is set first, so rebinding after a section change does not keep the
        // previous course's video or audio controls.
        videoPlayLayout.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        lookIcon.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            videoPlayLayout.setVisibility(View.VISIBLE);
            lookIcon.setVisibility(View.GONE);
            // The duration label is written only for a positive media length.
            if (course.getMediaSecond() > 0) {
                videoDurationText.setText(TimeUtils.formatClock(course.getMediaSecond()));
            }
            // Video and audio derive the needed read time from their own length; every other type
            // uses the fixed minimum read time.
            playPosition = CourseReadTimeUtils.calcReadDuration(course.getMediaSecond());
            thumbLayout.setOnClickListener(new ResourceClickListener(this));
        } else if ("9".equals(type)) {
            voiceLayout.setVisibility(View.VISIBLE);
            lookIcon.setVisibility(View.GONE);
            playPosition = CourseReadTimeUtils.calcReadDuration(course.getAudioTime());
            // Each bind creates a new audio player; reloadSectionFor releases the previous one
            // before this runs again.
            voiceController = new AudioPlayer2(voiceSeekBar, allPlayText, hasPlayText, voicePlayIcon);
            voiceController.setCallback(new AudioPlayerCallback(this));
            voiceController.bindSeekBar(course.isHasReaded(), "");
            voicePlayIcon.setOnClickListener(new AudioClickListener(this));
        } else {
            playPosition = CourseReadTimeUtils.getMinReadTime();
            // The other types open through the launch listener rather than through an inline
            // player.
            thumbLayout.setOnClickListener(new ResourceLaunchListener(this));
        }
    }

    public final void loadComments() {
        // Requests the page held in pageIndex with pageSize and commentOrder; the course id is
        // narrowed to int for this call.
        ApiClient.getCourseComments((int) courseId, pageIndex, pageSize, commentOrder, new CourseInfoLoadCallback(this));
    }

    public final void showCommentDialog(NewCommentVo target) {
        // A new dialog is made each time, with mentions enabled; the target passed to the submit
        // callback decides between a comment and a reply.
        commentDialog = new CommentDialog(this, new CommentSubmitCallback(this, target)).enableAt();
        commentDialog.setOnCancelListener(new CourseInfoCancelListener(this));
        commentDialog.show();
        // The bottom bar hides while the dialog is open, and the cancel listener receives the
        // dialog's cancel.
        bottomBar.setVisibility(View.GONE);
        if (target != null) {
            // A reply's hint is the reply label followed by the target's user name.
            commentDialog.setHint(getString(R.string.scho_reply) + target.getUserName());
        }
        // A saved draft for this course id is put back into the dialog.
        String draft = DraftUtils.loadDraft(String.valueOf(courseId));
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
    }

    @Override
    public void onResult(NewCommentVo commentVo) {
        // The adapter's reply action lands here and opens the dialog as a reply to that comment.
        showCommentDialog(commentVo);
    }

    @Override
    public void onActionSelected(int position) {
        // Positions outside the list are ignored. The position travels with the delete callback so
        // that it can remove the right row.
        if (position >= 0 && position < comments.size()) {
            ApiClient.deleteComment(comments.get(position).getCommentId(), new CourseInfoDeleteCallback(this, position));
        }
    }

    /**
     * Adds the course to the download service; the file is stored encrypted by the service.
     */
    public void downloadCourse(CourseVo course) {
        // Without a course, or before the service has connected, there is nothing to start and a
        // failure message appears.
        if (course == null || downloadBinder == null) {
            showMessage(getString(R.string.course_info_activity_035));
            return;
        }
        // A null task from the binder counts as a failed start.
        if (downloadBinder.startDownload(course, new CourseInfoDownloadListener(this)) == null) {
            showMessage(getString(R.string.course_info_activity_035));
            return;
        }
        showMessage(getString(R.string.course_info_activity_037));
        // On success the button shows the running state at once, matching status 0 in
        // bindDownloadState.
        downText.setText(getString(R.string.course_info_activity_017));
        downLayout.setClickable(false);
        downIcon.setSelected(true);
    }

    /**
     * An offline copy of the course (downloaded and encrypted) is decrypted to a private file
     * before it plays; the listener plays it and records the offline behaviour.
     */
    private boolean openOffline(boolean audio) {
        // Only a finished record (status 1) whose encrypted file is still on disk counts;
        // otherwise false is returned and nothing starts.
        DownloadInfo info = DbHelper.getDownloadByCourseId(course.getCourseId());
        if (info == null || info.getStatus() != 1) return false;
        File encrypted = new File(DownloadFiles.getEncryptedPath(info));
        if (!encrypted.exists()) return false;
        // The plain copy goes into the app cache directory under a name made from the course id,
        // so each course reuses one file.
        File target = new File(getCacheDir(), "course_" + course.getCourseId());
        if (audio) {
            // Decryption runs through FileCrypto with a listener chosen by kind. Playback follows
            // in that listener, not here.
            FileCrypto.startDecrypt(encrypted, target.getPath(), new CourseInfoAudioDownloadListener(this));
        } else {
            FileCrypto.startDecrypt(encrypted, target.getPath(), new CourseInfoDownloadListener2(this));
        }
        // true only means that decryption was started, not that the file is ready yet.
        return true;
    }

    public final void startVideo(String url) {
        // An empty address shows a message and leaves the player unchanged.
        if (CommonUtils.isNullOrEmptyText(url)) {
            showMessage(getString(R.string.course_info_activity_025));
            return;
        }
        // The cover with its play button gives way to the player.
        videoPlayLayout.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        // An address that is already loaded is not restarted, so a second tap keeps the current
        // position.
        if (!url.equals(videoPlayer.getVideoResourcesUrl())) {
            videoPlayer.playVideo(url, course.getMiddleIcon());
            int watched = VideoWatchUtils.getWatchTime(url);
            // The stored watch time is in milliseconds and seekTo takes seconds: 95000 ms resumes
            // at 95 s.
            if (watched > 0) videoPlayer.seekTo(watched / 1000);
        }
    }

    public final void stopStudy() {
        // Needs a loaded course and a live session. It pauses rather than stops, so the same timer
        // can continue later.
        if (course == null || recordId <= 0) return;
        CourseReadTimeUtils.pauseReadTimer2(course.getCourseId(), recordId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on this page the clock belongs to it again, so the next onStop pauses it.
        studyInItemPage = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the page pauses any audio or video that is playing.
        if (voiceController != null && voiceController.isPlaying()) voiceController.pause();
        if (videoPlayer != null && videoPlayer.isPlaying()) videoPlayer.pausePlay();
        // The read timer pauses unless an item's page has taken it over.
        if (!studyInItemPage) {
            stopStudy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen and stays on the page.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            exitFullScreen(this);
            return;
        }
        // Otherwise finishPage may ask for confirmation before the page closes.
        finishPage(this);
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in this order: the service connection, both players, the idle timer, then
        // the read timer of the live session.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (voiceController != null) voiceController.release();
        if (videoPlayer != null) videoPlayer.releasePlayer();
        if (videoController != null) videoController.cancelTimer();
        if (course != null && recordId > 0) {
            // Stopped, not paused, because the session ends with the page.
            CourseReadTimeUtils.stopReadTimer2(course.getCourseId(), recordId, null);
        }
        // Only a course opened from a task and read by now reports its task item as finished.
        if (taskItemId > 0 && course != null && course.isHasReaded()) {
            app.ui.util.EventPoster.postTaskItemFinished(taskItemId); // back on its task, the open lists reload the item, as after an exam
        }
        // super runs last, after all cleanup.
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the callback given to requestPermission receives the grant result.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens a course in its package section. first/last tell whether the section is the first or
     * last one of the package; index is 1-based within the section.
     */
    public static void launch(Context context, boolean first, boolean last, long sectionId, long courseId,
                              int total, int index) {
        // courseId goes in as a long; readLong on the receiving side also accepts int or text.
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("firstSection", first);
        intent.putExtra("lastSection", last);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("sectionTotal", total);
        intent.putExtra("sectionIndex", index);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as launch and starts another page rather than rebuilding this one.
     */
    public static void reloadWithSection(Context context, boolean first, boolean last, long sectionId, long courseId,
                                         int total, int index) {
        launch(context, first, last, sectionId, courseId, total, index);
    }

    // ---- the actions and accessors the callbacks use ----

    public static CourseVo getCourse(CourseInfoActivity activity) { return activity.course; }

    /**
     * Takes the loaded course; the price of a paid course is read from its price text.
     */
    public static CourseVo setCourse(CourseInfoActivity activity, CourseVo course) {
        // Example: the course id "42" sets courseId to 42, while an id that does not parse keeps
        // the old courseId.
        activity.course = course;
        if (course != null) {
            activity.courseId = CommonUtils.parseLongOrDefault(course.getCourseId(), activity.courseId);
            // Price text that does not parse gives 0, and the parsed long is narrowed to int.
            activity.price = (int) CommonUtils.parseLongOrDefault(course.getPrice2Str(), 0L);
        }
        return course;
    }

    public static long getCourseId(CourseInfoActivity activity) { return activity.courseId; }
    public static long getCourseIdValue(CourseInfoActivity activity) { return activity.courseId; }
    public static String getSessionKey(CourseInfoActivity activity) { return activity.sessionKey; }
    public static int getState(CourseInfoActivity activity) { return activity.state; }
    public static int getPrice(CourseInfoActivity activity) { return activity.price; }
    public static long getRecordId(CourseInfoActivity activity) { return activity.recordId; }
    /**
     * Assigns and returns the new id; a positive value is what the session checks on this page
     * look for.
     */
    public static long setRecordId(CourseInfoActivity activity, long id) { return activity.recordId = id; }
    public static long getPlayPosition(CourseInfoActivity activity) { return activity.playPosition; }

    /**
     * The video length sets the read time the course needs and the countdown circle shows it.
     */
    public static long setTotalTime(CourseInfoActivity activity, long time) {
        activity.totalTime = time;
        // Only an unset, negative read time is taken. With playPosition -1 and time 600 the result
        // is 600, while 300 already set by bindResource stays 300.
        if (activity.playPosition < 0) activity.playPosition = time;
        return time;
    }

    public static long getExamId(CourseInfoActivity activity) { return activity.examId; }
    public static long setExamId(CourseInfoActivity activity, long id) { return activity.examId = id; }
    public static boolean setExamJoined(CourseInfoActivity activity, boolean joined) { return activity.examJoined = joined; }
    public static boolean isAutoPlayEnabled(CourseInfoActivity activity) { return activity.autoPlayEnabled; }
    public static File getDownloadFile(CourseInfoActivity activity) { return activity.downloadFile; }
    public static File setDownloadedFile(CourseInfoActivity activity, File file) { return activity.downloadFile = file; }
    public static DownloadService.DownloadBinder setDownloadBinder(CourseInfoActivity activity, DownloadService.DownloadBinder binder) {
        return activity.downloadBinder = binder;
    }
    public static LoadingDialog setDownloadTask(CourseInfoActivity activity, LoadingDialog dialog) { return activity.downloadDialog = dialog; }
    public static LoadingDialog getCommentPageAdapter(CourseInfoActivity activity) { return activity.downloadDialog; }
    public static LoadingDialog getLoadingDialog(CourseInfoActivity activity) { return activity.loadingDialog; }
    public static AudioPlayer2 getVoiceController(CourseInfoActivity activity) { return activity.voiceController; }
    public static IdleTimer getVideoController(CourseInfoActivity activity) { return activity.videoController; }
    public static TXVideoPlayer getVideoResource(CourseInfoActivity activity) { return activity.videoPlayer; }
    public static ObjectRelateActivityVo setRelatedActivity(CourseInfoActivity activity, ObjectRelateActivityVo vo) {
        return activity.relatedActivity = vo;
    }
    public static ObjectRelateActivityVo getCourseObjVo(CourseInfoActivity activity) { return activity.relatedActivity; }

    /**
     * The activity list adapter is made on first use and kept.
     */
    public static ObjectActivityAdapter getActivityAdapter(CourseInfoActivity activity) {
        // Created once with the current related activity; later calls return the same adapter
        // without setting new data on it.
        if (activity.activityAdapter == null) {
            activity.activityAdapter = new ObjectActivityAdapter(activity, null);
            activity.activityAdapter.setData(activity.relatedActivity);
            activity.activityList.setAdapter(activity.activityAdapter);
        }
        return activity.activityAdapter;
    }

    /**
     * Each of these context getters returns the activity itself.
     */
    public static Context getContext(CourseInfoActivity activity) { return activity; }
    public static Context getActivityContext(CourseInfoActivity activity) { return activity; }
    public static Context getAudioContext(CourseInfoActivity activity) { return activity; }
    public static Context getHostContext(CourseInfoActivity activity) { return activity; }
    public static Context getLotteryContext(CourseInfoActivity activity) { return activity; }
    public static Context getCourseLotteryContext(CourseInfoActivity activity) { return activity; }

    public static ScrollView getScrollView(CourseInfoActivity activity) { return activity.scrollView; }
    public static ViewGroup getLotteryLayout(CourseInfoActivity activity) { return activity.lotteryLayout; }
    public static View getExamEntry(CourseInfoActivity activity) { return activity.examEntry; }
    public static View getNextPageButton(CourseInfoActivity activity) { return activity.nextPageButton; }
    public static View getRelatedLayout(CourseInfoActivity activity) { return activity.relatedLayout; }
    public static View getShareLayout(CourseInfoActivity activity) { return activity.recommendLayout; }
    public static View getBottomBar(CourseInfoActivity activity) { return activity.bottomBar; }
    public static TextView getCommentInput(CourseInfoActivity activity) { return activity.commentInput; }
    public static ImageView getCollectIcon(CourseInfoActivity activity) { return activity.collectIcon; }
    public static TextView getCollectText(CourseInfoActivity activity) { return activity.collectText; }
    public static TextView getAppraiseText(CourseInfoActivity activity) { return activity.appraiseText; }
    public static ImageView getZanIcon(CourseInfoActivity activity) { return activity.zanIcon; }
    public static ImageView getDownIcon(CourseInfoActivity activity) { return activity.downIcon; }
    public static ImageView getDownloadIcon(CourseInfoActivity activity) { return activity.downIcon; }
    public static TextView getDownText(CourseInfoActivity activity) { return activity.downText; }
    public static TextView getDownloadText(CourseInfoActivity activity) { return activity.downText; }
    public static View getDownButton(CourseInfoActivity activity) { return activity.downLayout; }
    public static View getDownloadView(CourseInfoActivity activity) { return activity.downLayout; }
    public static TextView getCourseScore(CourseInfoActivity activity) { return activity.courseScore; }
    public static View getCourseScoreText(CourseInfoActivity activity) { return activity.courseScoreText; }
    public static View getGradeLayout(CourseInfoActivity activity) { return activity.gradeLayout; }
    public static View getGradeContainer(CourseInfoActivity activity) { return activity.gradingText; }
    public static GradeView getGradeView(CourseInfoActivity activity) { return activity.gradeView; }
    public static TextView getSubmitGrade(CourseInfoActivity activity) { return activity.submitGrade; }
    /**
     * Reads the score currently chosen in the stars; submitGrade ignores values below 1.
     */
    public static int getGradeValue(CourseInfoActivity activity) { return activity.gradeView.getGradeScore(); }

    public static ArrayList<NewCommentVo> getComments(CourseInfoActivity activity) { return activity.comments; }
    public static CommentListAdapter getCommentsAdapter(CourseInfoActivity activity) { return activity.commentsAdapter; }
    public static RefreshListView getCommentList(CourseInfoActivity activity) { return activity.commentList; }
    public static TextView getCommentTitleText(CourseInfoActivity activity) { return activity.commentTitleText; }
    public static CommentDialog getCommentDialog(CourseInfoActivity activity) { return activity.commentDialog; }
    public static int getCommentCount(CourseInfoActivity activity) { return activity.commentCount; }
    /**
     * Pre-decrement returns the count after the drop: 5 becomes 4, and 4 is returned.
     */
    public static int decrementCommentCount(CourseInfoActivity activity) { return --activity.commentCount; }
    public static int setCommentPageCount(CourseInfoActivity activity, int count) { return activity.commentPageCount = count; }
    public static int getPageIndex(CourseInfoActivity activity) { return activity.pageIndex; }
    public static int setPageIndex(CourseInfoActivity activity, int index) { return activity.pageIndex = index; }
    /**
     * Pre-increment returns the new page: page 1 becomes 2, and 2 is returned, so the caller can
     * request that page.
     */
    public static int nextPageIndex(CourseInfoActivity activity) { return ++activity.pageIndex; }
    public static int getPageSize(CourseInfoActivity activity) { return activity.pageSize; }
    public static int getCommentOrder(CourseInfoActivity activity) { return activity.commentOrder; }
    public static int setCommentOrder(CourseInfoActivity activity, int order) { return activity.commentOrder = order; }
    public static int setSortIndex(CourseInfoActivity activity, int index) { return activity.sortIndex = index; }

    /** Text shown when the list switches to the hot comments. */
    public static String getNewCourseTitleLayout(CourseInfoActivity activity) { return activity.getString(R.string.course_info_activity_039); }
    /** Text shown when the list switches to the newest comments. */
    public static String getCommentTitleLabel(CourseInfoActivity activity) { return activity.getString(R.string.course_info_activity_040); }

    /** Loads the current comment page (page 1 replaces the list). */
    public static void reportTaskItem(CourseInfoActivity activity) { activity.loadComments(); }
    /**
     * Reloads the page currently held in pageIndex.
     */
    public static void reloadComments(CourseInfoActivity activity) { activity.loadComments(); }

    /**
     * Both the refresh and the load-more indicator end, whichever was running, and the list hides
     * when no comment is left.
     */
    public static void finishCommentLoading(CourseInfoActivity activity) {
        activity.commentList.finishRefresh();
        activity.commentList.finishLoadMore();
        setCommentVisibility(activity, !activity.comments.isEmpty());
    }

    public static void setCommentVisibility(CourseInfoActivity activity, boolean visible) {
        activity.commentList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sends the text typed in the comment dialog as a comment or a reply. */
    public static void sendCommentText(CourseInfoActivity activity, String type, String objId, String parentId) {
        // Requires commentDialog from showCommentDialog, because the text and the mentioned user
        // ids are read from it.
        CommentPoster.sendCommentWithFiles(activity, activity.commentDialog.getContentText(), type, objId, parentId,
                activity.commentDialog.getUserIdArray(), new CourseRefreshListener(activity));
    }

    public static void submitGrade(CourseInfoActivity activity, int score) {
        // No course or a score below 1 sends nothing. The progress dialog waits for
        // CourseRatingCallback, which also receives the score.
        if (activity.course == null || score < 1) return;
        activity.showProgressDialog(true);
        ApiClient.submitGrade(1, activity.course.getCourseId(), score, new CourseRatingCallback(activity, score));
    }

    public static void cancelCollect(CourseInfoActivity activity) {
        // Assumes a loaded course and uses the same type "3" as the add call in onClick.
        ApiClient.cancelFavorite(activity.course.getCourseId(), "3", new FavoriteRemoveCallback(activity));
    }

    /**
     * The course may be shown: its page is filled and its exam, lottery and comments are asked for.
     */
    public static void enterCourse(CourseInfoActivity activity) {
        // Everything on the page, including its follow-up requests, starts from bindCourse.
        activity.bindCourse();
    }

    /**
     * A priced course not yet bought (show flag 0) is signed up for first; a bought one opens.
     */
    public static void handleCoursePrice(CourseInfoActivity activity, int showFlag, String price) {
        // Only show flag 1 opens directly; every other value leads to the purchase request with
        // the given price.
        if (showFlag == 1) {
            enterCourse(activity);
            return;
        }
        activity.showProgressDialog(true);
        ApiClient.buyCourse(activity.course.getCourseId(), price, new CourseBuyCallback(activity));
    }

    public static void handleBuySuccess(CourseInfoActivity activity) {
        // The flag is set locally, so the course counts as opened without another detail request.
        activity.course.setCourseShowFlag(1);
        enterCourse(activity);
    }

    public static void handleNotEnoughMoney(CourseInfoActivity activity) {
        // The confirm dialog for a balance that is too low reports to CourseFinishListener.
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.course_info_activity_041),
                new CourseFinishListener(activity));
        dialog.show();
    }

    public static void refreshExamEntry(CourseInfoActivity activity) {
        // The text follows examJoined, which setExamJoined sets.
        activity.examEntry.setText(activity.getString(activity.examJoined ? R.string.course_info_activity_042
                : R.string.course_info_activity_047));
    }

    public static void showRecommendCourses(CourseInfoActivity activity, List<RecommendCourseVo> list) {
        // An empty or missing recommendation list hides the block.
        if (CommonUtils.isCollectionEmpty(list)) {
            activity.recommendLayout.setVisibility(View.GONE);
            return;
        }
        activity.recommendLayout.setVisibility(View.VISIBLE);
        StringBuilder titles = new StringBuilder();
        // Titles are joined by line breaks with none at the end: "A" and "B" give "A\nB".
        for (RecommendCourseVo vo : list) {
            if (titles.length() > 0) titles.append('\n');
            titles.append(vo.getTitle());
        }
        activity.recommendText.setText(titles.toString());
    }

    /** Loads the course at the given place of the current section (0 or past its end: the previous or next section's). */
    public static void loadSectionPage(CourseInfoActivity activity, int index, boolean autoStart) {
        // The loading dialog stays open until the section callback answers, and autoStart travels
        // with that callback.
        activity.showLoading();
        ApiClient.getSectionCourse(activity.sectionId, index, new CourseSectionCallback(activity, autoStart));
    }

    /**
     * Going to another course of the section: a finished read is confirmed first when the current
     * one is not read yet.
     */
    public static void loadSectionPageFor(CourseInfoActivity activity, int index, boolean autoStart) {
        // An unread course with a live session asks first; the index is kept in
        // CourseFinishCallback until the user answers.
        if (activity.course != null && !activity.course.isHasReaded() && activity.recordId > 0) {
            CourseUtils.showConfirmDialog(activity, new CourseFinishCallback(activity, index));
            return;
        }
        loadSectionPage(activity, index, autoStart);
    }

    public static void playNextSection(CourseInfoActivity activity) {
        // autoStart is true so that the next course can start playing by itself.
        loadSectionPageFor(activity, activity.sectionIndex + 1, true);
    }

    /**
     * The section answer names the course at that place; the page is rebuilt for it.
     */
    public static void reloadSectionFor(CourseInfoActivity activity, boolean begin, boolean end, long sectionId, long courseId,
                                        int total, int index, boolean autoStart) {
        // The place from the section answer replaces the current one before the course reloads.
        activity.firstSection = begin;
        activity.lastSection = end;
        activity.sectionId = sectionId;
        activity.courseId = courseId;
        activity.sectionTotal = total;
        activity.sectionIndex = index;
        // Playback of the old course stops, and the player hides until the new video is started.
        if (activity.videoPlayer != null) {
            if (activity.videoPlayer.isPlaying()) activity.videoPlayer.pausePlay();
            activity.videoPlayer.setVisibility(View.GONE);
        }
        // The session of the old course is dropped from this page; the new course gets its own
        // record id later.
        activity.recordId = -1L;
        // The old comments go at once, so they are never shown under the new course.
        activity.comments.clear();
        activity.commentsAdapter.notifyDataSetChanged();
        // Released and dropped so that bindResource builds a fresh player for the new audio.
        if (activity.voiceController != null) activity.voiceController.release();
        activity.voiceController = null;
        // Once auto-play is on, it stays on for the following courses.
        activity.autoPlayEnabled = autoStart || activity.autoPlayEnabled;
        // The section's loading dialog closes just before loadCourse opens its own.
        activity.hideLoading();
        activity.loadCourse();
    }

    /**
     * Both try the finished offline copy; false means there is no usable download and nothing was
     * started.
     */
    public static boolean isAudioOffline(CourseInfoActivity activity) { return activity.openOffline(true); }
    public static boolean isResourceOffline(CourseInfoActivity activity) { return activity.openOffline(false); }

    public static void openAudio(CourseInfoActivity activity, String url) {
        if (CommonUtils.isNullOrEmptyText(url)) {
            activity.showMessage(activity.getString(R.string.course_info_activity_025));
            return;
        }
        // One control toggles: a playing player pauses, a loaded one resumes, and only the first
        // tap loads the address. It needs an audio course, since only type "9" creates
        // voiceController.
        if (activity.voiceController.isPlaying()) {
            activity.voiceController.pause();
        } else if (activity.voiceController.hasPlayer()) {
            activity.voiceController.play();
        } else {
            activity.voiceController.loadSource(url);
        }
    }

    public static void playLocalAudio(CourseInfoActivity activity, String path) {
        // Plays the decrypted local path; voiceController must already exist.
        activity.voiceController.loadSource(path);
    }

    public static void playVideo(CourseInfoActivity activity, String url) { activity.startVideo(url); }

    public static void openResource(CourseInfoActivity activity, String url) { activity.startVideo(url); }

    /**
     * Online video on mobile data asks first; on Wi-Fi it plays at once.
     */
    public static void downloadResource(CourseInfoActivity activity, String url) {
        // No network shows an error only. On mobile data a confirm dialog carries the address to
        // OnlineVideoPlayCallback; on Wi-Fi the video plays now and the online view is recorded.
        if (!NetworkUtils2.isNetworkAvailable()) {
            activity.showMessage(activity.getString(R.string.scho_network_error));
        } else if (!NetworkUtils2.isWifiConnected()) {
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.course_info_activity_008),
                    new OnlineVideoPlayCallback(activity, url));
            dialog.setConfirmText(activity.getString(R.string.course_info_activity_009));
            dialog.show();
        } else {
            activity.startVideo(url);
            trackOnlineBehavior(activity, "课程详情", "在线视频");
        }
    }

    public static void retryDownload(CourseInfoActivity activity, String name) {
        // Retries through downloadCourse, with the same checks and messages as the first attempt.
        activity.downloadCourse(activity.course);
    }

    public static void enterFullScreen(CourseInfoActivity activity) {
        // Switches to landscape, sets the full-screen window flag and hides the header and bottom
        // bar; exitFullScreen undoes each step.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.header.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
    }

    public static void exitFullScreen(CourseInfoActivity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.header.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        // The player's own full-screen state is cleared as well.
        activity.videoPlayer.setFullScreen(false);
    }

    /**
     * Leaving an unread course that is being studied asks first (unless asked today already).
     */
    public static void finishPage(CourseInfoActivity activity) {
        // Uses the same condition as moving to another section course: unread with a live session.
        // The exit callback decides after the dialog.
        if (activity.course != null && !activity.course.isHasReaded() && activity.recordId > 0) {
            CourseUtils.showSecondConfirmDialog(activity, new CourseInfoExitCallback(activity));
            return;
        }
        activity.finish();
    }

    public static void showPermissionDenied(CourseInfoActivity activity) {
        // The message includes the app name, and CourseInfoDialogListener receives the button
        // choice.
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.scho_permission_001),
                activity.getString(R.string.scho_permission_002, activity.getString(R.string.app_name)),
                new CourseInfoDialogListener(activity));
        dialog.setConfirmText(activity.getString(R.string.scho_permission_004));
        dialog.show();
    }

    // ---- messages ----

    public static void showToast(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    /**
     * Each of these message helpers passes the text unchanged to showMessage; they differ only in
     * name.
     */
    public static void showMessage(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showAppraiseResult(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showAppraiseError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showAudioMessage(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showAuthFailure(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showBuyError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCommentFailed(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCommentLoadError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCommentToast(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCourseError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCourseFailure(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCourseLotteryError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCourseLotteryStartError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showDeleteError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showDeleteSuccess(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showDownloadToast(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showExamAuthError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showExamError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showExamFailure(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showExamStartError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showExamStartFailure(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showFavoriteAddError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showFavoriteRemoveError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showLotteryInfoError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showLotteryStartError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showRatingError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showReadHint(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showRelatedError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showSectionError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showSectionItemNotFound(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showSectionNotFound(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showStudyHint(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showThanks(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showVideoError(CourseInfoActivity activity, String msg) { activity.showMessage(msg); }

    // ---- behaviour records (page, action) ----

    public static void trackAudioBehavior(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    /**
     * Each of these tracking helpers passes page and action unchanged to trackBehavior; they
     * differ only in name.
     */
    public static void trackAudioEnd(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackAudioOnline(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackAudioOnlineAgain(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackAudioPause(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackAudioPlay(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackAudioResume(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackBehavior(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackOnlineBehavior(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackSpeedChange(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackVideoEnd(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackVideoPause(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackVideoPlay(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
    public static void trackVideoResume(CourseInfoActivity activity, String page, String action) { activity.trackBehavior(page, action); }
}
