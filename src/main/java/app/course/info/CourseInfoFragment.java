/*
 * Shows one stage of a study game, either a course with its header actions or a read-only list of
 * exam questions, and tracks reading time for it. initView reads the pass info and several module
 * flags. loadData asks the server for the pass content. openPassPaper runs initExamContent, which
 * either binds the course views through bindViews and initData or builds a QuestionListView from
 * the paper's questions. The course, the read-timer start time and the audio player are shared
 * with helper listener and callback classes through the public actions and accessors at the end.
 * Lifecycle methods and event bus handlers pause, resume, start or unlock the reading and audio
 * state.
 */
package app.course.info;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.StartPassInfoVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.share.ShareUtils;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.main.core.modules.base.BaseFragment;
import app.model.BaseEntity;
import syrofen.model.NamedId;
import syrofen.model.NamedTimestampedId;
import app.study.course.CourseReadTimeUtils;
import app.study.course.CourseUtils;
import app.study.course.IdleTimer;
import app.usercenter.download.util.DownloadFiles;
import app.audio.AudioPlayer2;
import app.audio.ExamPageItemHelper;
import app.audio.ExamUtils;
import app.audio.QuestionListView;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.ImageLoader;
import app.ui.util.NetworkUtils2;
import app.ui.util.TextSizeUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.util.ViewColorUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CourseInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header and watermark views are looked up in initExamContent. updateHeaderVisibility
     * dereferences them, so initData must only run after that lookup.
     */
    private View mHeadLayout;
    private WatermarkView mWatermarkView;
    private ScrollView mScrollView;

    /**
     * Public so the pass content can be stored here from outside the shown methods.
     * initExamContent and initData both dereference it, so it must be set before either runs.
     */
    public PassPaperQuestionsVo passPaper;

    /**
     * Filled from the fragment arguments in initView. loadData dereferences it without a null
     * check, so the "passInfo" argument is required.
     */
    private StartPassInfoVo passInfo;
    private String questInstId;
    /**
     * Question groups of the pass paper. A non-empty list also makes isCourseRead report true when
     * there is no course.
     */
    public List<ExamPaperQuestionsVo> paperQuestions;

    /**
     * Created lazily once per fragment in initExamContent and reused on later calls. It stays null
     * for course stages, and checkExamAnswers treats that as all answered.
     */
    private QuestionListView examView;
    public List<ExamQuestionVo> examQuestions;

    public ImageView downIcon, collectIcon, zanIcon, coverImage, voicePlayIcon, lookIcon;
    public View downLayout, collectLayout, zanLayout, commentView, descriptionView, shareLayout, thumbLayout,
            progressBar;
    public TextView courseComment, collectText, publicTimeText, zanNum, downText, descriptionText, contentText,
            titleText, tagDescText;
    public LinearLayout voiceLayout;
    private TextView hasPlayText;
    private TextView allPlayText;
    private SeekBar seekBar;
    private AudioPlayer2 audioPlayer;

    /**
     * Set either from the pass paper itself or from the first package item. Most click, timer and
     * event paths return early or toast while it is null.
     */
    private CourseVo course;
    private String resTypeId;
    private String resUrl;
    private String title;

    private PermissionHelper permissionRequest;

    /**
     * Starts true and turns false the first time pauseStudy pauses an existing audio player.
     */
    public boolean isFirstLoad = true;

    /**
     * Started with the course id in initData. It is cancelled in pauseStudy, onDestroy,
     * cancelIdleTimer and releaseData.
     */
    private IdleTimer dataHelper;
    /**
     * Found with the same view id as collectLayout; this reference is the one whose visibility
     * follows the collect module flag.
     */
    private View colectLayoutAlt;
    // 课程评分
    private View gradeLayout;

    private TextView scoreText;
    private GradeView gradeView;

    private TextView submitGradeText;

    private TextView gradingText;

    private RelativeLayout videoPlayLayout;

    private TextView videoDurationText;

    /**
     * Set true by the BaseEntity event and cleared in onResume. While true, pauseStudy leaves the
     * audio player and idle timer alone.
     */
    private boolean paused = false;

    /**
     * 控制是否显示点赞入口
     */
    private boolean modeMatched = true;
    /**
     * 控制音频播放器进度条拖动，false为禁止拖动，true为允许拖动
     */
    private boolean audioEnabled = true;

    /**
     * 学习记录总阅读时长
     */
    private long playPosition = -1L;
    /**
     * 学习记录阅读开始时间（毫秒）
     */
    private long studyStartTime = -1L;

    @Override
    public int getLayoutId() {
        return R.layout.gaming_fragment;
    }

    @Override
    public void initView() {
        // The arguments are optional here, but passInfo is still needed later by loadData.
        Bundle bundle = getArguments();
        if(bundle != null){
            passInfo = (StartPassInfoVo) bundle.getSerializable("passInfo");
            questInstId = bundle.getString("questInstId");
        }

        // Default true keeps the audio seek bar draggable when the flag was never stored.
        audioEnabled = ModulePrefs.getBoolean("V4M118", true);
        // True only when the stored mode equals "M". A missing value defaults to "A" and gives
        // false. The null-safe compare also tolerates a null stored string.
        modeMatched = CommonUtils.equalsNullSafe("M", ModulePrefs.getString("V4M012", "A"));
        // Created here so that pauseStudy and onDestroy can cancel it even if initData never
        // started it.
        dataHelper = new IdleTimer("");

        mScrollView = (ScrollView) findView(R.id.mScrollView);
    }

    @Override
    public void loadData() {
        // Requests the stage content from the server. It shows a progress dialog that the
        // callback's refresh actions dismiss.
        submitStudyRecord(passInfo.getQuestContentId(), passInfo.getContentType(),
                passInfo.getContentId(), questInstId);

        // The content id is turned into a string by concatenation, so a numeric id such as 42 is
        // tracked as "42".
        trackBehavior(getString(R.string.gaming_fragment_001), passInfo.getContentId() + "");
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any case runs, so a double tap cannot start two
        // downloads or two favorite requests.
        if (CommonUtils.isRepeatClick()) return;
        switch (v.getId()) {

            case R.id.layout_down:
                // Only resource types 1, 2, 3, 4, 5 and 9 may be downloaded; any other type shows
                // a toast and stops. This case dereferences course without a null check.
                String type = course.getResTypeId();
                if (!type.equals("3") && !type.equals("4")
                        && !type.equals("5") && !type.equals("1")
                        && !type.equals("2") && !type.equals("9")) {
                    showToast(getString(R.string.course_info_activity_007));
                    return;
                }
                // Offline is checked before Wi-Fi, so with no network the user sees the network
                // error rather than the mobile-data dialog.
                if (!NetworkUtils2.isNetworkAvailable()) {
                    showToast(getString(R.string.scho_network_error));
                    return;
                }
                // On a non-Wi-Fi connection, the download waits for the user to confirm the
                // dialog, whose listener is CourseActionListener.
                if (!NetworkUtils2.isWifiConnected()) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(),
                            getString(R.string.course_info_activity_008), new CourseActionListener(this));
                    dialog.setConfirmText(getString(R.string.course_info_activity_009));
                    dialog.show();
                    return;
                }
                // On Wi-Fi the download goes straight to the storage permission request.
                requestPermissionsAndDownload();
                break;

            case R.id.layout_share:
                ShareUtils.shareCourse(getActivity(), course);
                break;

            // Toggles the favorite state. The request is chosen from the flag the course currently
            // holds, so that flag must be updated after each success to keep the toggle correct.
            case R.id.layout_colect:
                if (course != null) {
                    if (course.isHasFavrited()) {
                        cancelCollect();
                    } else {
                        collectCourse();
                    }
                } else {
                    showToast(getString(R.string.course_info_activity_004));
                }
                break;

            // A course can be appraised only once. An already appraised course just shows a toast.
            case R.id.layout_zan:
                if (course != null) {
                    if (course.isHasAppraised()) {
                        showToast(getString(R.string.course_info_activity_006));
                    } else {
                        appraiseCourse();
                    }
                } else {
                    showToast(getString(R.string.course_info_activity_004));
                }
                break;

            // Submits whatever star count the grade view currently holds.
            case R.id.mSubmitGrade:
                submitGrade(gradeView.getGradeScore());
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the onEventMainThread handlers below receive events for the
        // whole fragment lifetime.
        registerEventBus();
    }

    /**
     * Remembers the latest progress while the user drags and seeks once when the finger lifts,
     * rather than on every progress change.
     */
    private class ProgressListener implements SeekBar.OnSeekBarChangeListener {

        private AudioPlayer2 audioPlayer;
        private int progress;

        public ProgressListener(AudioPlayer2 audioPlayer) {
            this.audioPlayer = audioPlayer;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Also updated by programmatic progress changes, so the seek on release uses whatever
            // value was last reported.
            this.progress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the raw seek bar progress, so the bar's scale must match the unit
            // AudioPlayer2.seekTo expects.
            audioPlayer.seekTo(progress);
            trackBehavior("闯关详情", "调整视频进度");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (examView != null) examView.resetItems();
        // Release and reset happen only when audio is still playing. A paused player is not
        // released here.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.release();
            audioPlayer.reset();
        }
        // dataHelper is always created in initView, so this cancel is safe to call even when no
        // timer was started.
        dataHelper.cancelTimer();
        if (null != course) {
            // Only a started timer (start time above zero) is stopped, keyed by course id and
            // start time.
            if (studyStartTime > 0) CourseReadTimeUtils.stopReadTimer(course.getCourseId(), studyStartTime, null);
        }
    }

    public void onEventMainThread(BaseEntity dataSaveVo) {
        // Any BaseEntity event marks the fragment paused until the next onResume.
        paused = true;
    }

    public void onEventMainThread(NamedTimestampedId vo) {
        // Ignores events for other timers. The expected id is the course id string followed by the
        // start time, for example course "12" started at 1000 gives "121000".
        if (null == course || studyStartTime <= 0 || !String.valueOf(vo.getId()).equals(course.getCourseId() + studyStartTime)) return;
        // With no stored read record, a new timer is started. Otherwise the existing one is
        // resumed.
        if (null == CourseReadTimeUtils.getAlreadyReadVo(course.getCourseId(), studyStartTime)) {
            if (playPosition < 0 && vo.getTimestamp() > 0) {
                // Fills the read duration from the event timestamp only if no duration was set
                // earlier, for example by initAudioPlayer or initContentView.
                playPosition = CourseReadTimeUtils.calcReadDuration(vo.getTimestamp());
            }
            // The last flag tells the timer whether the course has an exam, which holds when its
            // exam flag equals 1.
            CourseReadTimeUtils.startReadTimer(course.getCourseId(), studyStartTime, playPosition,
                    course.isHasReaded(), (course.getHasExamFlag() == 1));
        } else {
            CourseReadTimeUtils.continueReadTimer(course.getCourseId(), studyStartTime);
        }
    }

    public void onEventMainThread(NamedId vo) {
        if (null == course || studyStartTime <= 0 || !String.valueOf(vo.getId()).equals(course.getCourseId() + studyStartTime)) return;
        // Once this course's timer reports completion, audio seeking is unlocked and the course is
        // marked read. This means later audio setup no longer locks the bar.
        if (null != audioPlayer) {
            audioPlayer.bindSeekBar(true, "");
        }
        course.setHasReaded(true);
    }

    /**
     * 是否所有的所有考题都已经回答
     */
    public boolean checkExamAnswers() {
        // Returns the result for the first item whose validateAnswer gives a non-empty message. It
        // shows that message and scrolls to the item. Later items are not checked.
        if (null == examView) return true;
        final List<ExamPageItemHelper> itemHelpers = examView.getItems();
        int size = itemHelpers.size();
        for (int i = 0; i < size; i++) {
            String errorMsg = itemHelpers.get(i).validateAnswer();
            if (!TextUtils.isEmpty(errorMsg)) {
                showToast(errorMsg);
                int top = itemHelpers.get(i).getItemView().getTop();
                // Posted rather than scrolled directly, so the scroll runs on the view's message
                // queue after pending layout work.
                mScrollView.post(new ScrollToRunnable(this, top));
                return false;
            }
        }
        return true;
    }

    public void requestPermissionsAndDownload() {
        // A new helper is kept in the field so that onRequestPermissionsResult can forward the
        // system result to it.
        permissionRequest = new PermissionHelper(getActivity());
        permissionRequest.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new CourseDownloadListener(this));
    }

    private void collectCourse() {
        showProgressDialog();
        ApiClient.addFavorite(course.getCourseId(), "3", new CourseFavoriteCallback(this));
    }

    private void cancelCollect() {
        showProgressDialog();
        ApiClient.cancelFavorite(course.getCourseId(), "3", new FavoriteCallback(this));
    }

    private void appraiseCourse() {
        showProgressDialog();
        // The course id is parsed as an int for this call. A non-numeric id would throw
        // NumberFormatException here.
        ApiClient.appraise(Integer.parseInt(course.getCourseId()), new CourseAppraiseCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only when a request was made from this fragment; otherwise the field is still
        // null.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the paused flag before resuming the type 7 read timer.
        paused = false;
        reportStudyTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses audio, read timer and question items whenever the fragment leaves the screen.
        pauseStudy();
    }

    private void initAudioPlayer() {
        // The initial read duration comes from the course's audio time. The NamedTimestampedId
        // handler then keeps this value instead of recomputing it.
        playPosition = CourseReadTimeUtils.calcReadDuration(course.getAudioTime());
        audioPlayer = new AudioPlayer2(seekBar, allPlayText, hasPlayText, voicePlayIcon);
        audioPlayer.setCallback(new AudioPlayListener(this));
        // 当前课程为禁止拖动 且 未阅读过，禁止拖动
        // 或者 当前课程为允许拖动 且 无所谓已阅读过与否，都可以拖动
        if ((!audioEnabled) && !course.isHasReaded()) {
            // Locks dragging with the message string while the audio-lock flag is off and the
            // course is unread. Otherwise dragging is allowed with an empty message.
            audioPlayer.bindSeekBar(false, getString(R.string.course_info_activity_024));
        } else {
            audioPlayer.bindSeekBar(true, "");
        }
        // The total-time label is only prefilled when the course reports a positive audio time.
        if (course.getAudioTime() > 0) {
            allPlayText.setText(TimeUtils.formatHourMinute(course.getAudioTime()));
        }
        // Attached after bindSeekBar so that dragging reaches the player through ProgressListener.
        seekBar.setOnSeekBarChangeListener(new ProgressListener(audioPlayer));
        videoPlayLayout.setVisibility(View.GONE);
        thumbLayout.setClickable(false);
        lookIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        voiceLayout.setVisibility(View.VISIBLE);
    }

    public boolean isCourseRead() {
        if (null != course) return course.isHasReaded();
        // Without a course, the stage counts as read when the paper has any questions.
        return !CommonUtils.isCollectionEmpty(paperQuestions);
    }

    public QuestionListView getExamView() {
        return examView;
    }

    /**
     * 显示课程评分
     */
    private void showCourseScore() {
        // An average of zero shows a grey, 14-size, normal placeholder text. Any other average
        // shows the number in the accent color at 20 size, bold.
        if (course.getAvgStar() == 0) {
            scoreText.setTextColor(ContextCompat.getColor(mContext, R.color.v4_text_999999));
            scoreText.setTextSize(14);
            scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            scoreText.setText(getString(R.string.course_info_activity_026));
        } else {
            scoreText.setTextColor(ThemeUtils.getAccentColor());
            scoreText.setTextSize(20);
            scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            scoreText.setText(String.valueOf(course.getAvgStar()));
        }
        // A non-zero own mark shows that mark, locks the stars and swaps the submit button for the
        // grading text. Otherwise the stars stay selectable and submit starts disabled, with the
        // listener registered to react to changes.
        if (course.getMarkStarNum() != 0) {
            gradeView.setNormalStars(course.getMarkStarNum());
            gradeView.setCanSelect(false);
            submitGradeText.setVisibility(View.GONE);
            gradingText.setVisibility(View.VISIBLE);
        } else {
            submitGradeText.setEnabled(false);
            submitGradeText.setOnClickListener(this);
            gradeView.setOnScoreChangeListener(new GradeChangeListener(this));
        }
        gradeLayout.setVisibility(View.VISIBLE);
    }

    private void bindViews() {
        // Requires mRootView to be inflated. Every view below is looked up from it, and initData
        // then uses these references.
        mRootView.findViewById(R.id.new_course_title).setVisibility(View.GONE);
        collectLayout = mRootView.findViewById(R.id.layout_colect);
        collectIcon = (ImageView) mRootView.findViewById(R.id.iv_collect);
        collectIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        collectText = (TextView) mRootView.findViewById(R.id.colect_text);
        courseComment = (TextView) mRootView.findViewById(R.id.course_comment);
        publicTimeText = (TextView) mRootView.findViewById(R.id.public_time);
        publicTimeText.setVisibility(ModulePrefs.getBoolean("V4M112", true) ? View.VISIBLE : View.INVISIBLE);
        collectLayout.setOnClickListener(this);
        downIcon = (ImageView) mRootView.findViewById(R.id.down_btn);
        downIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        downText = (TextView) mRootView.findViewById(R.id.down_text);
        downLayout = mRootView.findViewById(R.id.layout_down);
        downLayout.setOnClickListener(this);
        // Looks up the same collect layout id again. This second reference is the one initData
        // shows or hides by the module flag.
        colectLayoutAlt = mRootView.findViewById(R.id.layout_colect);
        zanLayout = mRootView.findViewById(R.id.layout_zan);
        zanIcon = (ImageView) mRootView.findViewById(R.id.zan);
        zanIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        shareLayout = mRootView.findViewById(R.id.layout_share);
        shareLayout.setOnClickListener(this);
        zanNum = (TextView) mRootView.findViewById(R.id.zan_num);
        mRootView.findViewById(R.id.view1).setBackgroundColor(ThemeUtils.getAccentColor());
        zanLayout.setOnClickListener(this);
        gradeLayout = mRootView.findViewById(R.id.mCourseGradeLayout);
        scoreText = (TextView) mRootView.findViewById(R.id.mCourseScore);
        scoreText.setTextColor(ThemeUtils.getAccentColor());
        gradeView = (GradeView) mRootView.findViewById(R.id.mGradeView);
        submitGradeText = (TextView) mRootView.findViewById(R.id.mSubmitGrade);
        ViewColorUtils.setDefaultFillColor(submitGradeText);
        gradingText = (TextView) mRootView.findViewById(R.id.mGradingText);
        titleText = (TextView) mRootView.findViewById(R.id.tv_content_title);
        commentView = mRootView.findViewById(R.id.course_comment_view);
        descriptionView = mRootView.findViewById(R.id.course_description_view);
        descriptionText = (TextView) mRootView.findViewById(R.id.course_description);
        contentText = (TextView) mRootView.findViewById(R.id.tv_content);
        tagDescText = (TextView) mRootView.findViewById(R.id.tv_tag_desc);
        coverImage = (ImageView) mRootView.findViewById(R.id.iv_image);
        lookIcon = (ImageView) mRootView.findViewById(R.id.iv_look);
        videoPlayLayout = (RelativeLayout) mRootView.findViewById(R.id.mLayoutVideoPlay);
        videoDurationText = (TextView) mRootView.findViewById(R.id.mTvVideoDuration);
        thumbLayout = mRootView.findViewById(R.id.rl_normal_thumb);
        progressBar = mRootView.findViewById(R.id.progress_bar);
        voiceLayout = (LinearLayout) mRootView.findViewById(R.id.voice_course_ll);
        voicePlayIcon = (ImageView) mRootView.findViewById(R.id.voice_course_play);
        hasPlayText = (TextView) mRootView.findViewById(R.id.course_has_play_tv);
        allPlayText = (TextView) mRootView.findViewById(R.id.course_all_play_tv);
        seekBar = (SeekBar) mRootView.findViewById(R.id.voice_seekbar);

        // The stored user delta (default 0) is set globally first, then applied to the title,
        // content and description texts.
        TextSizeUtils.setTextSizeDelta(UserPrefs.getInt("V4U034", 0));
        TextSizeUtils.applyTextSizeDelta(titleText);
        TextSizeUtils.applyTextSizeDelta(contentText);
        TextSizeUtils.applyTextSizeDelta(descriptionText);

        // Data binding starts only after every view reference above is assigned.
        initData();
    }

    private void initData() {
        // Takes the first package item's course when the list is non-empty. Through
        // initExamContent the list is always empty here, so course keeps the paper's own course.
        if (!CommonUtils.isCollectionEmpty(passPaper.getPackageItemLs())) {
            course = passPaper.getPackageItemLs().get(0).getCourse();
        }
        // 设置不需要显示课程信息的隐藏
        updateHeaderVisibility(course);
        // With no course the header is hidden and nothing else is bound.
        if (course == null) return;
        // The publish time is preferred. The modification time is the fallback, and the label is
        // hidden when both are 0.
        if (course.getPubTime() != 0) {
            publicTimeText.setText(TimeUtils.formatTimeAgo(mContext, course.getPubTime()));
        } else if (course.getModTime() != 0) {
            publicTimeText.setText(TimeUtils.formatTimeAgo(mContext, course.getModTime()));
        } else {
            publicTimeText.setVisibility(View.GONE);
        }
        // The idle timer is keyed by course id and runs until pauseStudy, onDestroy or releaseData
        // cancels it.
        dataHelper.startTimer(course.getCourseId());
        if (course.getCourseComment() != null && !course.getCourseComment().equals("")) {
            commentView.setVisibility(View.VISIBLE);
            courseComment.setText(course.getCourseComment());
        } else {
            commentView.setVisibility(View.GONE);
        }
        if (course.getDescription() != null && !course.getDescription().equals("")) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionText.setText(course.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        titleText.setText(course.getTitle());
        // Content text is shown for any non-null content unless the resource type is 8. This
        // dereferences the type id, so it must not be null.
        if (course.getContents() != null && !course.getResTypeId().equals("8")) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(course.getContents());
        } else {
            contentText.setVisibility(View.GONE);
        }
        ImageLoader.loadPlaceholderImage(coverImage, course.getMiddleIcon());
        CourseUtils.setCourseTitleText(tagDescText, course.getColumnName(), course.getCompyVoLs());
        // Download entry appears only when the module flag allows it and DownloadFiles accepts the
        // course.
        if (ModulePrefs.getBoolean("V4M015", true)) {
            if (DownloadFiles.isValidDownloadUrl(course)) {
                downLayout.setVisibility(View.VISIBLE);
                DownloadInfo downloadInfo = DbHelper.getDownloadByCourseId(course.getCourseId());
                if (downloadInfo == null) {
                    downText.setText(getString(R.string.course_info_activity_015));
                } else {
                    // Status 4 and 2 show the same text. Any stored record, whatever its status,
                    // makes the entry unclickable and selected, so no second download can start.
                    if (downloadInfo.getStatus() == 1) {
                        downText.setText(getString(R.string.course_info_activity_016));
                    } else if (downloadInfo.getStatus() == 0) {
                        downText.setText(getString(R.string.course_info_activity_017));
                    } else if (downloadInfo.getStatus() == 4) {
                        downText.setText(getString(R.string.course_info_activity_018));
                    } else if (downloadInfo.getStatus() == 2) {
                        downText.setText(getString(R.string.course_info_activity_018));
                    } else if (downloadInfo.getStatus() == 3) {
                        downText.setText(getString(R.string.course_info_activity_019));
                    }
                    downLayout.setClickable(false);
                    downIcon.setSelected(true);
                }
            } else {
                downLayout.setVisibility(View.GONE);
            }
        } else {
            downLayout.setVisibility(View.GONE);
        }
        // When the mode matches "M", the appraise entry is always hidden and the rating block is
        // shown instead (see below). Otherwise the appraise entry follows its module flag.
        if (modeMatched) {
            zanLayout.setVisibility(View.GONE);
        } else {
            if (ModulePrefs.getBoolean("V4M014", true)) {
                zanLayout.setVisibility(View.VISIBLE);
                if (course.isHasAppraised()) {
                    zanIcon.setSelected(true);
                    zanNum.setText(getString(R.string.course_info_activity_011, course.getAppraiseNum()));
                } else {
                    zanNum.setText(getString(R.string.course_info_activity_012, course.getAppraiseNum()));
                }
            } else {
                zanLayout.setVisibility(View.GONE);
            }
        }

        if (ModulePrefs.getBoolean("V4M013", true)) {
            colectLayoutAlt.setVisibility(View.VISIBLE);
            if (course.isHasFavrited()) {
                collectIcon.setSelected(true);
                collectText.setText(getString(R.string.course_info_activity_013));
            } else {
                collectIcon.setSelected(false);
                collectText.setText(getString(R.string.course_info_activity_014));
            }
        } else {
            colectLayoutAlt.setVisibility(View.GONE);
        }
        // Share is offered only for share flags 1, 3 and 4. Any other value hides it.
        int shareFlag = course.getShareFlag();
        if (shareFlag != 1 && shareFlag != 3 && shareFlag != 4) {
            shareLayout.setVisibility(View.GONE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(this);
        }
        // Type 1 shows the video overlay, with a clock-formatted duration only when the media
        // length is positive.
        if (course.getResTypeId().equals("1")) {
            videoPlayLayout.setVisibility(View.VISIBLE);
            long mediaSecond = course.getMediaSecond();
            if (mediaSecond > 0) {
                videoDurationText.setVisibility(View.VISIBLE);
                videoDurationText.setText(TimeUtils.formatClock(mediaSecond));
            } else {
                videoDurationText.setVisibility(View.GONE);
            }
        }
        // The rating block is shown only in the same mode that hides the appraise entry.
        if (modeMatched) {
            showCourseScore();
        }
        initContentView();
    }

    private void initContentView() {
        resTypeId = course.getResTypeId();
        title = course.getTitle();
        resUrl = course.getResUrl();

        // The type list is matched as a substring, so single-character types 3 to 9 take the else
        // branch. An empty or unlisted type shows the thumbnail with a book click listener.
        if (TextUtils.isEmpty(resTypeId) || !"3,4,5,6,7,8,9".contains(resTypeId)) {
            thumbLayout.setVisibility(View.VISIBLE);
            // Type 2 gets the minimum read time and the look icon. Other types in this branch show
            // the video overlay.
            if (resTypeId.equals("2")) {
                playPosition = CourseReadTimeUtils.getMinReadTime();
                lookIcon.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.GONE);
            } else {
                lookIcon.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.VISIBLE);
            }
            coverImage.setOnClickListener(new BookClickListener(this));
        } else {
            thumbLayout.setVisibility(View.VISIBLE);
            lookIcon.setVisibility(View.VISIBLE);
            videoPlayLayout.setVisibility(View.GONE);
            // Type 7 hides the look icon and makes the thumbnail unclickable, since its reading
            // timer starts right away below.
            if (resTypeId.equals("7")) {
                lookIcon.setVisibility(View.GONE);
                thumbLayout.setClickable(false);
            }
            // Type 9 is audio and gets the player and a play toggle. The other listed types get
            // the minimum read time and a click-to-read listener.
            if (resTypeId.equals("9")) {
                initAudioPlayer();
                voicePlayIcon.setOnClickListener(new PlayToggleClickListener(this));
            } else {
                playPosition = CourseReadTimeUtils.getMinReadTime();
                thumbLayout.setOnClickListener(new ReadClickListener(this));
            }
            if (course.getResTypeId().equals("7")) {
                playPosition = CourseReadTimeUtils.getMinReadTime();
                // The start time is set only once. Keeping it stable preserves the course id plus
                // start time key that the event handlers and timer calls match on.
                if (studyStartTime < 0) studyStartTime = new DateTime().getMillis();
                CourseReadTimeUtils.startReadTimer(course.getCourseId(), studyStartTime, playPosition,
                        course.isHasReaded(), false);
            }
        }
    }

    private void showPermissionDialog() {
        String eventtitle = getString(R.string.scho_permission_001);
        String message = getString(R.string.scho_permission_002, getString(R.string.app_name));
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, eventtitle, message,
                new CourseLoadErrorListener(this));
        // Forced dismissal and a settings-style confirm text. The confirm action is handled by
        // CourseLoadErrorListener.
        confirmDialog.setForceDismiss(true);
        confirmDialog.setConfirmText(getString(R.string.scho_permission_004));
        confirmDialog.show();
    }

    private void initExamContent() {
        LinearLayout mContainer = (LinearLayout) findView(R.id.mLayoutExamContent);
        mHeadLayout = findView(R.id.layout_head_pass);
        mWatermarkView = (WatermarkView) findView(R.id.mWatermarkView);

        // The paper's own course is used as the stage course. A paper with package items is not
        // shown at all: it only shows a toast.
        course = passPaper.getCourse();
        if (!CommonUtils.isCollectionEmpty(passPaper.getPackageItemLs())) {
            showToast(getString(R.string.gaming_fragment_002));
            return;
        }

        // Questions are used only when there is no course. A course takes priority over questions.
        paperQuestions = passPaper.getExamPaperQuestionsVos();

        if (course != null) {
            mHeadLayout.setVisibility(View.VISIBLE);
            mWatermarkView.setVisibility(View.VISIBLE);
            bindViews();
        } else if (!CommonUtils.isCollectionEmpty(paperQuestions)) {
            // The question view is built once, showing all questions read-only. Later calls only
            // rebind it with fresh questions.
            if (examView == null) {
                examView = new QuestionListView(getContext(), mContainer);
                examView.setShowAll(true);
                examView.setReadOnly(true);
            }
            // Questions are flattened in order, and every one gets a submit bean carrying the
            // paper's first exam result id, its own id, group id and type. The view receives both
            // lists in the same order.
            examQuestions = ExamUtils.flattenQuestionsInOrder(paperQuestions);
            long mPaperInstId = ExamUtils.firstExamResultId(paperQuestions);
            List<ExamSubmitBean> submitBeans = new ArrayList<>();
            for(ExamQuestionVo probVo : examQuestions) {
                ExamSubmitBean item = new ExamSubmitBean(mPaperInstId);
                item.setProbId(probVo.getId());
                item.setGroupId(probVo.getSuitId());
                item.setQuestionTypeId(probVo.getQuestionTypeId());
                submitBeans.add(item);
            }
            examView.bindQuestions(examQuestions, submitBeans);
        }
    }

    public void cancelIdleTimer() {
        if (dataHelper != null) {
            dataHelper.cancelTimer();
        }
    }

    /**
     * 课程类型为7时继续阅读计时
     */
    public void reportStudyTime() {
        if (null != course && course.getResTypeId().equals("7")
                && studyStartTime > 0) {
            CourseReadTimeUtils.continueReadTimer(course.getCourseId(), studyStartTime);
        }
    }

    public void pauseStudy() {
        // Audio pausing, the first-load flag and the idle timer are skipped while the paused flag
        // is set by the BaseEntity event.
        if (!paused && audioPlayer != null) {
            audioPlayer.pause();
            isFirstLoad = false;
            dataHelper.cancelTimer();
        }
        // Only type 7 courses with a started timer are paused here. The timer resumes in
        // reportStudyTime on the next onResume.
        if (null != course && course.getResTypeId().equals("7")
                && studyStartTime > 0) {
            CourseReadTimeUtils.pauseReadTimer(course.getCourseId(), studyStartTime);
        }
        // The question items are reset on every pause as well as on destroy.
        if (examView != null) examView.resetItems();
    }

    public void downloadCourse(final CourseVo course) {
        if (course == null) {
            showToast(getString(R.string.course_info_activity_035));
            return;
        }
        // Assumes the host is a GamingActivity. The download needs its service binder, which is
        // null until the service is bound.
        final GamingActivity activity = (GamingActivity) getActivity();
        DownloadService.DownloadBinder mb = activity.downloadBinder;
        if (mb == null) {
            showToast(getString(R.string.course_info_activity_035));
            return;
        }
        // A null result from addDownload means the course was not queued; the same failure toast
        // is shown as for a missing course or binder.
        DownloadInfo mInfo = mb.addDownload(course, new DownloadStateListener(this));
        if (mInfo == null) {
            showToast(getString(R.string.course_info_activity_035));
            return;
        }
        showToast(getString(R.string.course_info_activity_037));
        // On success the entry switches to the same status text and locked, selected state that
        // initData uses for status 0.
        downText.setText(getString(R.string.course_info_activity_017));
        downLayout.setClickable(false);
        downIcon.setSelected(true);
    }

    private void submitStudyRecord(String quesContentId, int contentType, String contentId, String questInstId) {
        showProgressDialog();
        ApiClient.getPassContent(quesContentId, contentType, contentId, questInstId,
                new PassPaperCallback(this));
    }

    private void updateHeaderVisibility(CourseVo vo) {
        if (vo != null) {
            mHeadLayout.setVisibility(View.VISIBLE);
            mWatermarkView.setVisibility(View.VISIBLE);
        } else {
            mHeadLayout.setVisibility(View.GONE);
            mWatermarkView.setVisibility(View.GONE);
        }
    }

    private void submitGrade(int score) {
        showProgressDialog();
        // Sends the chosen score with the constant 1 as the first argument. ScoreCallback receives
        // the score so it can update the views after the reply.
        ApiClient.submitGrade(1, course.getCourseId(), score, new ScoreCallback(this, score));
    }

    // ---- actions used by the helper classes ----

    public Context getAppContext() { return mContext; }
    /**
     * Each refresh action only dismisses the progress dialog that the matching request opened.
     */
    public void refreshAfterAppraise() { dismissProgressDialog(); }
    public void refreshAfterAudio() { dismissProgressDialog(); }
    public void refreshAfterCollect() { dismissProgressDialog(); }
    public void refreshAfterDownload() { dismissProgressDialog(); }
    public void refreshAfterExam() { dismissProgressDialog(); }
    public void refreshAfterGrade() { dismissProgressDialog(); }
    public void refreshAfterPermission() { dismissProgressDialog(); }
    public void refreshAfterZan() { dismissProgressDialog(); }
    /**
     * Static variants take the fragment explicitly for callers that hold a reference to it.
     */
    public static void refreshAfterScore(CourseInfoFragment f) { f.dismissProgressDialog(); }
    public static void refreshAfterShare(CourseInfoFragment f) { f.dismissProgressDialog(); }
    /** Mobile data was accepted: ask for storage and download. */
    public void refreshAudioControls() { requestPermissionsAndDownload(); }
    /** Storage permission was refused: explain and offer the settings. */
    public void initContent() { showPermissionDialog(); }
    /** The pass paper arrived: show its course or its questions. */
    public void openPassPaper() { initExamContent(); }

    /** Stops the audio and the idle timer when the game is left. */
    public void releaseData() {
        // Releases the player without the isPlaying check used in onDestroy.
        if (audioPlayer != null) audioPlayer.release();
        cancelIdleTimer();
    }

    /**
     * Message actions all show the given text as a toast. Separate names let each helper report
     * its own outcome.
     */
    public static void showMessage(CourseInfoFragment f, String msg) { f.showToast(msg); }
    public void showCollectError(String msg) { showToast(msg); }
    public void showDownloadError(String msg) { showToast(msg); }
    public void showDownloadStatus(String msg) { showToast(msg); }
    public void showError(String msg) { showToast(msg); }
    public void showPassPaperError(String msg) { showToast(msg); }
    public void showScoreError(String msg) { showToast(msg); }
    public void showScoreSuccess(String msg) { showToast(msg); }
    public void trackEnd(String page, String action) { trackBehavior(page, action); }
    public void trackPause(String page, String action) { trackBehavior(page, action); }
    public void trackPlayStart(String page, String action) { trackBehavior(page, action); }
    public void trackResume(String page, String action) { trackBehavior(page, action); }

    // ---- accessors used by the helper classes ----

    public AudioPlayer2 getAudioPlayer() { return this.audioPlayer; }
    /**
     * Accessors expose the fragment's views and state to the helper classes. Static overloads take
     * the fragment as a parameter.
     */
    public ImageView getCollectIcon() { return this.collectIcon; }
    public static ImageView getCollectIcon(CourseInfoFragment fragment) { return fragment.collectIcon; }
    public TextView getCollectText() { return this.collectText; }
    public static TextView getCollectText(CourseInfoFragment fragment) { return fragment.collectText; }
    public CourseVo getCourse2() { return this.course; }
    public static CourseVo getCourse2(CourseInfoFragment fragment) { return fragment.course; }
    public IdleTimer getDataHelper() { return this.dataHelper; }
    public ImageView getDownIcon() { return this.downIcon; }
    public View getDownLayout() { return this.downLayout; }
    public TextView getDownText() { return this.downText; }
    public GradeView getGradeView() { return this.gradeView; }
    public TextView getGradingText() { return this.gradingText; }
    /**
     * -1 means no read duration has been set yet. The NamedTimestampedId handler relies on this
     * when choosing whether to compute one.
     */
    public long getPlayPosition() { return this.playPosition; }
    public String getResTypeId() { return this.resTypeId; }
    public String getResUrl() { return this.resUrl; }
    public TextView getScoreText() { return this.scoreText; }
    public ScrollView getScrollView() { return this.mScrollView; }
    /**
     * Stays -1 until a read timer starts. Every timer and event path checks for a value above
     * zero.
     */
    public long getStudyStartTime() { return this.studyStartTime; }
    public TextView getSubmitGradeText() { return this.submitGradeText; }
    public String getTitle() { return this.title; }
    public ImageView getZanIcon() { return this.zanIcon; }
    public TextView getZanNum() { return this.zanNum; }
    public boolean isAudioEnabled() { return this.audioEnabled; }
    /**
     * Returns the value just assigned, so a caller can store and use the new start time in one
     * expression.
     */
    public long setStudyStartTime(long v) { return this.studyStartTime = v; }
}
