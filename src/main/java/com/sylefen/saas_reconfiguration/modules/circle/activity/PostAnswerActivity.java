/*
 * Screen for writing a new answer to a question or editing an existing one, with a mixed
 * text-and-image editor and emoji, course and settings panels beneath it. Launch extras choose the
 * mode in initData, and onDataReady wires the views and restores editor text, courses, the comment
 * switch and the anonymous toggle from an existing answer. Picked images arrive as event-bus
 * PictureFolder events matched by requestTag, and picked courses come back through
 * onActivityResult; pickedCourses keeps a trailing null add slot. Submitting validates the editor,
 * snapshots its items into editorItems, uploads local images one index at a time, then posts the
 * content as text with IMG[...]IMG markers. Static accessors expose state and actions to helper
 * listener and callback classes that are given this activity.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussAnswerPVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussAnswerVo;
import com.sylefen.saas_reconfiguration.modules.circle.view.SwitchView;
import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;
import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.course.picker.CoursePickerAdapter;
import app.circle.callback.PostAnswerSubmitCallback2;
import app.circle.callback.PostAnswerSubmitCallback;
import app.circle.callback.PostAnswerActionListener;
import app.circle.callback.SoftKeyboardListener;
import app.circle.callback.EditorTextCountListener;
import app.circle.callback.PictureSourceListener;
import app.circle.callback.PostAnswerAdapter;
import app.circle.callback.PostAnswerChoiceListener;
import app.circle.callback.PostAnswerImageUploadCallback;
import app.circle.callback.PostAnswerUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class PostAnswerActivity extends BaseActivity2 {

    @BindView(id = R.id.mLayoutRoot)
    public V4_FixedHeightLinearLayout rootLayout;
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mTextAndImageEditorView)
    public TextAndImageEditorView editorView;
    @BindView(id = R.id.mTvContentLength)
    public TextView contentLengthView;
    @BindView(id = R.id.mLayoutMenuContent)
    public View layoutMenuContent;
    @BindView(id = R.id.mLayoutMenuEmoji)
    public RelativeLayout emojiMenuLayout;
    @BindView(id = R.id.mIvMenuEmoji)
    public ImageView emojiMenuIcon;
    @BindView(id = R.id.mLayoutEmojiContent)
    public RelativeLayout emojiContentLayout;
    @BindView(id = R.id.mLayoutMenuPicture)
    public RelativeLayout pictureMenuLayout;
    @BindView(id = R.id.mIvMenuPicture)
    public ImageView pictureMenuIcon;
    @BindView(id = R.id.mLayoutMenuCourse)
    public RelativeLayout courseMenuLayout;
    @BindView(id = R.id.mIvMenuCourse)
    public ImageView courseMenuIcon;
    @BindView(id = R.id.mTvMenuCourseNumber)
    public TextView courseNumberView;
    @BindView(id = R.id.mLayoutCourseContent)
    public RelativeLayout courseContentLayout;
    @BindView(id = R.id.mGvCourseContent)
    public GridView courseGridView;
    @BindView(id = R.id.mLayoutMenuSettings)
    public RelativeLayout settingsMenuLayout;
    @BindView(id = R.id.mIvMenuSettings)
    public ImageView settingsMenuIcon;
    @BindView(id = R.id.mLayoutContentSetting)
    public LinearLayout contentSettingLayout;
    @BindView(id = R.id.mSwitchCloseComment)
    public SwitchView closeCommentSwitch;
    @BindView(id = R.id.mTvMenuAnonymous)
    public ColorTextView anonymousView;
    @BindView(id = R.id.mViewKeyboardSpace)
    public View keyboardSpaceView;

    /**
     * Replaced in initData by the page name plus the current millisecond time, so each screen
     * instance gets its own tag; picture events are matched against it with a .PHOTO or .CAMERA
     * suffix.
     */
    public String requestTag = "PostAnswerActivity";
    //问题id
    public long subjectId = 0;
    //带入的值
    public String questionTitle = "";
    //最大字数
    public int maxLength = 1000;
    //是否匿名
    public boolean anonymousFlag = false;
    //图片路径
    public List<String> imagePaths = new ArrayList<>();
    //带入的答案
    public DiscussAnswerVo answerVo;
    //添加的课程
    public List<CourseItemBean> pickedCourses = new ArrayList<>();
    /**
     * Built in initCourseAdapter over the same pickedCourses list object, so list changes show
     * after notifyDataSetChanged; it must exist before any refreshCourseList call, because that
     * method uses it.
     */
    public CoursePickerAdapter courseAdapter;
    //绘制分块数据源
    public List<TextAndImageEditorView.EditorContent> editorItems = new ArrayList<>();
    //防暴击
    public boolean submitting = false;

    /**
     * Opens the screen to write a new answer; initData reads these two extras only when no
     * answerVo extra is present.
     */
    public static void launchWithQuestion(Context context, long subjectId, String questionTitle) {
        Intent intent = new Intent(context, PostAnswerActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("questionTitle", questionTitle);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit an existing answer; initData takes title, anonymity and courses
     * from it, and the editor text and comment switch are restored later in onDataReady.
     */
    public static void launchWithAnswer(Context context, DiscussAnswerVo answerVo) {
        Intent intent = new Intent(context, PostAnswerActivity.class);
        intent.putExtra("answerVo", answerVo);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.post_answer_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // A non-null answerVo puts the screen in edit mode for its whole life: subjectId stays 0
        // and submission uses the answer's own subject id instead.
        answerVo = (DiscussAnswerVo) getIntent().getSerializableExtra("answerVo");
        if (answerVo == null) {
            subjectId = getIntent().getLongExtra("subjectId", 0);
            questionTitle = getIntent().getStringExtra("questionTitle");
        } else {
            //从答案拿初始化
            loadFromAnswer();
        }
        requestTag = getPageName() + "(" + new DateTime().getMillis() + ")";
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Registration is what lets onEventMainThread receive PictureFolder events.
        registerEventBus();
        //标题
        header.init(getString(R.string.post_answer_activity_001), getString(R.string.post_answer_activity_004), new PostAnswerActionListener(this));
        //问题标题
        titleView.setText(questionTitle);
        //编辑框
        editorView.setHintText(getString(R.string.post_answer_activity_002));
        // The editor is set up before the helpers below: initContentLength sets its limit and
        // count listener before restoreEditorContent appends text, and initCourseAdapter creates
        // the adapter before refreshCourseList is first used.
        editorView.init(context, emojiContentLayout);
        //菜单
        emojiMenuLayout.setOnClickListener(this);
        //图片
        pictureMenuLayout.setOnClickListener(this);
        //添加课程
        courseMenuLayout.setOnClickListener(this);
        //设置
        settingsMenuLayout.setOnClickListener(this);
        //是否匿名
        anonymousView.setOnClickListener(this);
        //键盘监听
        initHeightListener();
        //长度
        initContentLength();
        //内容填充
        restoreEditorContent();
        //知识课程列表
        initCourseAdapter();
        //评论开关
        restoreCommentSwitch();
        //匿名
        updateAnonymousVisibility();
    }

    //表情/图片/课程/设置按钮
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //表情
            case R.id.mLayoutMenuEmoji:
                toggleEmojiPanel();
                return;
            //图片
            case R.id.mLayoutMenuPicture:
                openPictureSourceDialog();
                return;
            //课程
            case R.id.mLayoutMenuCourse:
                toggleCoursePanel();
                return;
            //设置
            case R.id.mLayoutMenuSettings:
                toggleSettingsPanel();
                return;
            //匿名
            case R.id.mTvMenuAnonymous:
                // Only flips the flag and repaints; the value is read at submit time in
                // buildAndSubmitAnswer.
                anonymousFlag = !anonymousFlag;
                applyAnonymousStyle(anonymousFlag);
                return;
            default:
                return;
        }
    }

    /**
     * Only folders named with this screen's requestTag plus .PHOTO or .CAMERA are used, so events
     * meant for other screens are ignored. Both sources add the images to the editor, then
     * imagePaths is rebuilt from the editor so it lists every image now in it, not just the new
     * ones.
     */
    public void onEventMainThread(PictureFolder folder) {
        if (folder == null) return;

        if (CommonUtils.equalsNullSafe(folder.getName(), requestTag + ".PHOTO")) {
            editorView.addImages(folder.getImages());
            imagePaths.clear();
            imagePaths.addAll(editorView.getImagePathList());
        } else if (CommonUtils.equalsNullSafe(folder.getName(), requestTag + ".CAMERA")) {
            editorView.addImages(folder.getImages());
            imagePaths.clear();
            imagePaths.addAll(editorView.getImagePathList());
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // 3001 and 4001 are the request codes sent by startStudyCollection and startAllCourse.
        // Each returns the full checked list, so it replaces pickedCourses rather than being
        // appended, and refreshCourseList then re-adds the add slot when fewer than 3 are picked.
        if (reqCode == 3001 && resCode == RESULT_OK) {
            //1.从收藏页面返回
            CoursePickUtilsVo pVo = (CoursePickUtilsVo) data.getSerializableExtra("pick_course_vo");
            //选取数据,已经是最多3个位置了
            pickedCourses.clear();
            pickedCourses.addAll(pVo.getCheckedCourseList());
            //刷新课程
            refreshCourseList(true);
            return;
        }
        if (reqCode == 4001 && resCode == RESULT_OK) {
            //2.从全部页面返回
            CoursePickUtilsVo pVo = (CoursePickUtilsVo) data.getSerializableExtra("pick_course_vo");
            //选取数据,已经是最多3个位置了
            pickedCourses.clear();
            pickedCourses.addAll(pVo.getCheckedCourseList());
            //刷新课程
            refreshCourseList(true);
            return;
        }
    }

    // ---------------------  子布局控制主方法  ---------------------

    //展示表情
    public final void toggleEmojiPanel() {
        // The emoji, course and settings panels share the layoutMenuContent container, and only
        // one is shown at a time. A tap closes this panel only when the container and this panel
        // are both visible; otherwise it hides the keyboard, selects only this icon, shows this
        // panel and hides the other two. Closing leaves the keyboard alone.
        if (CommonUtils.isVisible(layoutMenuContent) && CommonUtils.isVisible(emojiContentLayout)) {
            //关闭
            CommonUtils.hideViews(new View[]{layoutMenuContent, emojiContentLayout});
            emojiMenuIcon.setSelected(false);
        } else {
            //展开
            editorView.hideKeyboard();
            //设置图标选中状态
            emojiMenuIcon.setSelected(true);
            pictureMenuIcon.setSelected(false);
            courseMenuIcon.setSelected(false);
            settingsMenuIcon.setSelected(false);
            //展开控制
            CommonUtils.showViews(new View[]{layoutMenuContent, emojiContentLayout});
            CommonUtils.hideViews(new View[]{courseContentLayout, contentSettingLayout});
        }
    }

    //展示添加课程
    public final void toggleCoursePanel() {
        // Same pattern as toggleEmojiPanel, with courseContentLayout as the panel.
        if (CommonUtils.isVisible(layoutMenuContent) && CommonUtils.isVisible(courseContentLayout)) {
            //关闭
            CommonUtils.hideViews(new View[]{layoutMenuContent, courseContentLayout});
            courseMenuIcon.setSelected(false);
        } else {
            //展开
            editorView.hideKeyboard();
            //设置图标选中状态
            emojiMenuIcon.setSelected(false);
            pictureMenuIcon.setSelected(false);
            courseMenuIcon.setSelected(true);
            settingsMenuIcon.setSelected(false);
            //展开控制
            CommonUtils.showViews(new View[]{layoutMenuContent, courseContentLayout});
            CommonUtils.hideViews(new View[]{emojiContentLayout, contentSettingLayout});
        }
    }

    //展示设置
    public final void toggleSettingsPanel() {
        // Same pattern as toggleEmojiPanel, with contentSettingLayout as the panel.
        if (CommonUtils.isVisible(layoutMenuContent) && CommonUtils.isVisible(contentSettingLayout)) {
            //关闭
            CommonUtils.hideViews(new View[]{layoutMenuContent, contentSettingLayout});
            settingsMenuIcon.setSelected(false);
        } else {
            //展开
            editorView.hideKeyboard();
            //设置图标选中状态
            emojiMenuIcon.setSelected(false);
            pictureMenuIcon.setSelected(false);
            courseMenuIcon.setSelected(false);
            settingsMenuIcon.setSelected(true);
            //展开控制
            CommonUtils.showViews(new View[]{layoutMenuContent, contentSettingLayout});
            CommonUtils.hideViews(new View[]{emojiContentLayout, courseContentLayout});
        }
    }

    // --------------------------- 主要子方法 --------------------------------

    public final void uploadPictures() {
        // Rebuilds imagePaths from the submit snapshot, where type 1 marks an image entry whose
        // content is a path or URL. With no images it starts the item walk at index 0, which then
        // reaches buildAndSubmitAnswer; otherwise it shows loading and passes the list to
        // PictureDownloader with a callback bound to this activity.
        imagePaths.clear();
        for (TextAndImageEditorView.EditorContent content : editorItems) {
            if (content.getType() == 1) {
                imagePaths.add(content.getContent());
            }
        }
        if (CommonUtils.isCollectionEmpty(imagePaths)) {
            uploadEditorItem(0);
            return;
        }
        showLoading();
        new PictureDownloader(this, imagePaths, new PostAnswerImageUploadCallback(this)).startDownload();
    }

    public final void closeEditorAndFinish() {
        // Also reached from outside through closeActivity, so editorView is checked before use.
        if (editorView != null) {
            editorView.hideKeyboard();
        }
        finish();
    }

    /* 获取所选的课程（不含NULL的） */
    public final List<CourseItemBean> getPickedCourses() {
        // pickedCourses may end with the null add slot placed by refreshCourseList; this copy
        // drops it, so [A, B, null] gives [A, B]. Limits, intents and the submit body all use this
        // copy, so its size is the real course count.
        List<CourseItemBean> list = new ArrayList<>();
        for (int i = 0; i < pickedCourses.size(); i++) {
            if (pickedCourses.get(i) != null) {
                list.add(pickedCourses.get(i));
            }
        }
        return list;
    }

    //匿名开启
    public final void updateAnonymousVisibility() {
        // Preference key V4M035 defaults to true, so the toggle shows unless that key is set
        // false; when shown, its colours follow the current anonymousFlag, which may already come
        // from an edited answer.
        if (ModulePrefs.getBoolean("V4M035", true)) {
            anonymousView.setVisibility(View.VISIBLE);
            //设置匿名
            applyAnonymousStyle(anonymousFlag);
        } else {
            anonymousView.setVisibility(View.GONE);
        }
    }

    //课程对象初始化
    public final void initCourseAdapter() {
        // The adapter gets this activity and the live pickedCourses list; the refresh then adds
        // the add slot, so two restored courses [A, B] become [A, B, null].
        courseAdapter = new PostAnswerAdapter(this, context, pickedCourses);
        courseGridView.setAdapter(courseAdapter);
        refreshCourseList(true);
    }

    //从答案列表拿值
    public final void loadFromAnswer() {
        // Runs from initData before views are set up, so it only fills fields. A flag value of 1
        // means anonymous and any other value means not; courses are replaced only when the answer
        // has some, otherwise the list stays empty.
        if (answerVo.getQuestionVo() != null) {
            questionTitle = answerVo.getQuestionVo().getTitle();
        }
        anonymousFlag = answerVo.getAnonymousFlag() == 1;
        if (!CommonUtils.isCollectionEmpty(answerVo.getAttachCourses())) {
            pickedCourses.clear();
            pickedCourses.addAll(answerVo.getAttachCourses());
        }
    }

    //选项参数
    public final void initContentLength() {
        // The limit comes from preference key V4M037 with 1000 as default; the label starts as
        // zero over that limit, e.g. 0/1000, and the editor is capped at the same value.
        maxLength = ModulePrefs.getInt("V4M037", 1000);
        contentLengthView.setText("0" + "" + "/" + maxLength);
        editorView.setInputMaxLen(maxLength);
        editorView.setEditorLengthChangeListener(new EditorTextCountListener(this));
    }

    public final void initHeightListener() {
        //键盘监听
        rootLayout.setOnHeightChangeListener(new SoftKeyboardListener(this));
    }

    //评论开关
    public final void restoreCommentSwitch() {
        // Only edit mode sets the switch; an unableComment of 1 turns it on, and
        // buildAndSubmitAnswer writes it back as 1 or 0.
        if (answerVo != null) {
            closeCommentSwitch.setChecked(answerVo.getUnableComment() == 1);
        }
    }

    //编辑参数初始化
    public final void restoreEditorContent() {
        if (answerVo != null) {
            // Stored content mixes text with IMG[url]IMG markers, the format buildAndSubmitAnswer
            // writes. Splitting on each marker yields the text before, between and after images,
            // and the matcher collects the URLs that start with http in order, so text segment i
            // is followed by image i. Example: tIMG[httpA]IMGIMG[httpB]IMG splits into t, empty,
            // empty; pass 0 appends t then httpA, pass 1 adds httpB, pass 2 adds nothing.
            String oldText = answerVo.getContent();
            // 保留末尾的空段，使结尾连续的图片也能按下标对应
            String[] split = oldText.split("IMG\\[.*?\\]IMG", -1);
            List<String> imgs = new ArrayList<>();

            Pattern compile = Pattern.compile("(?<=IMG\\[)(http.*?)(?=\\]IMG)");
            Matcher matcher = compile.matcher(oldText);
            while (matcher.find()) {
                imgs.add(matcher.group());
            }
            for (int i = 0; i < split.length; i++) {
                // Empty segments are skipped, so adjacent images get no blank text block between
                // them.
                if (!TextUtils.isEmpty(split[i])) {
                    editorView.appendText(split[i]);
                }
                if (imgs.size() > i) {
                    editorView.addImage(imgs.get(i));
                }
            }
        }
    }

    // ==================================   子方法  ===================================

    /* 填写内容后提交 */
    public final void submitAnswer() {
        // Checks run in order: empty editor, then fewer than 15 characters as counted by the
        // editor, then the in-flight flag; only after all three is the editor snapshot taken.
        if (editorView.isEmpty()) {
            showMessage(getString(R.string.post_answer_activity_005));
            return;
        }
        if (editorView.getAlreadyInputLen() < 15) {
            showMessage(getString(R.string.post_answer_activity_006));
            return;
        }

        // Guards against repeated taps while pictures upload and the request is in flight; the
        // upload chain reads editorItems, so they are not rebuilt then.
        if (submitting) {
            return;
        }
        // editorItems is the snapshot the upload and submit chain reads by index; an empty
        // snapshot gets the same message as an empty editor.
        editorItems.clear();
        editorItems.addAll(editorView.getEditorContent());
        if (CommonUtils.isCollectionEmpty(editorItems)) {
            showMessage(getString(R.string.post_answer_activity_005));
            return;
        }

        // The flag is set before uploading starts and is not cleared in this class's own flow;
        // setSubmitting clears it, and until then further submits are ignored.
        submitting = true;
        uploadPictures();
    }

    //展示图片
    public final void openPictureSourceDialog() {
        // imagePaths is refreshed from the editor first, so the limit counts images currently in
        // it; at 15 or more the source dialog is not shown.
        imagePaths.clear();
        imagePaths.addAll(editorView.getImagePathList());
        if (imagePaths.size() >= 15) {
            showMessage(getString(R.string.post_topic_activity_014, 15));
            return;
        }
        //隐藏键盘
        editorView.hideKeyboard();
        //对话框选择来源
        BottomMenuDialog pictureSourceDialog = new BottomMenuDialog(context, new String[]{getString(R.string.take_picture_camara), getString(R.string.take_picture_album)}, new PictureSourceListener(this));
        // The dialog lists camera first and album second; PictureSourceListener is given this
        // activity.
        pictureSourceDialog.show();
    }

    //打开收藏课程
    public final void startStudyCollection() {
        // Opens the collection screen in pick mode with the current real picks; its result comes
        // back through onActivityResult with code 3001.
        Intent courseLib = new Intent(context, StudyCollectionActivity.class);
        //选取模式
        courseLib.putExtra("pick_mode", true);
        //选取结果
        courseLib.putExtra("pick_course_vo", new CoursePickUtilsVo(getPickedCourses()));
        startActivityForResult(courseLib, 3001);
    }

    //全部课程
    public final void startAllCourse() {
        // Opens the all-courses screen in pick mode with the current real picks; its result comes
        // back with code 4001.
        Intent allCourse = new Intent(context, AllCourseActivity.class);
        //选取模式
        allCourse.putExtra("pick_mode", true);
        //选取结果
        allCourse.putExtra("pick_course_vo", new CoursePickUtilsVo(getPickedCourses()));
        startActivityForResult(allCourse, 4001);
    }

    //打开课程来源
    public final void showCourseSourceDialog() {
        // The limit of 3 counts real courses only, so the add slot never blocks it.
        if (getPickedCourses().size() >= 3) {
            showMessage(getString(R.string.post_topic_activity_020, 3));
            return;
        }
        //编辑框关闭
        editorView.hideKeyboard();
        //课程选择
        BottomMenuDialog courseTypeDialog = new BottomMenuDialog(context,
                new String[]{
                        getString(R.string.take_course_lib),
                        getString(R.string.take_course_collection)
                },
                //设置对应下标的点击事件
                new PostAnswerChoiceListener(this)
        );
        courseTypeDialog.show();
    }

    //移除课程
    public final void removeCourse(int position) {
        // Out-of-range positions are ignored. Removing position 1 from a full [A, B, C] leaves [A,
        // C], and the refresh then appends the add slot to give [A, C, null].
        if (position < pickedCourses.size()) {
            pickedCourses.remove(position);
            //刷新课程列表
            refreshCourseList(true);
        }
    }

    //下一个图片上传
    public final void uploadEditorItem(final int index) {
        // Walks editorItems from index by recursion: text items and images whose content already
        // starts with http are skipped, and the first local image starts an upload whose callback
        // is given that index, after which this call returns. The walk resumes only when this
        // method is called again, as uploadEditorItemAt allows. Example: [text, local, http] moves
        // 0 to 1, uploads index 1 and stops; past the last item it builds and submits.
        if (index >= editorItems.size()) {
            //所有上传完毕,提交
            buildAndSubmitAnswer();
            return;
        }
        TextAndImageEditorView.EditorContent content = editorItems.get(index);
        if (content.getType() == 1) {
            if (CommonUtils.startsWith(content.getContent(), "http")) {
                uploadEditorItem(index + 1);
                return;
            }
            //待上传
            String filePath = content.getContent();
            File pictureFile = new File(filePath);
            PrimaryUploader uploader = new PrimaryUploader(this, pictureFile, "3");
            uploader.upload(new PostAnswerUploadCallback(this, index));
        } else {
            uploadEditorItem(index + 1);
        }
    }

    //提交问题
    public final void buildAndSubmitAnswer() {
        // Builds the request body from the snapshot: images become IMG[content]IMG and type 2
        // items are appended as raw text with no separator, so restoreEditorContent can split it
        // back; items of any other type are left out.
        DiscussAnswerPVo pVo = new DiscussAnswerPVo();
        pVo.setAttachCourses(getPickedCourses());
        pVo.setAnonymousFlag(anonymousFlag ? 1 : 0);
        pVo.setUnableComment(closeCommentSwitch.isChecked() ? 1 : 0);

        StringBuilder contentSb = new StringBuilder();
        for (TextAndImageEditorView.EditorContent content : editorItems) {
            if (content.getType() == 1) {
                contentSb.append("IMG[").append(content.getContent()).append("]IMG");
            } else if (content.getType() == 2) {
                contentSb.append(content.getContent());
            }
        }
        pVo.setContent(contentSb.toString());

        // The mode is chosen by answerVo, not by subjectId; in edit mode the subjectId field is
        // still 0, so the answer's own subject id is sent.
        if (answerVo == null) {
            //新提交
            submitNewAnswer(subjectId, pVo);
        } else {
            //修改提交
            submitAnswerEdit(answerVo.getSubjectId(), pVo);
        }
    }

    /**
     * 提交新的回答
     */
    public final void submitNewAnswer(long subjectId, DiscussAnswerPVo pv) {
        // Shows loading, then posts; the result goes to PostAnswerSubmitCallback built with this
        // activity and the subject id.
        showLoading();
        ApiClient.postAnswer(subjectId, pv, new PostAnswerSubmitCallback(this, subjectId));
    }

    /**
     * 提交修改
     *
     * @param subjectId 问题id
     * @param pv        参数
     */
    public final void submitAnswerEdit(long subjectId, DiscussAnswerPVo pv) {
        // Same as submitNewAnswer but calls the update endpoint, with PostAnswerSubmitCallback2
        // handling the result.
        showLoading();
        ApiClient.updateAnswer(subjectId, pv, new PostAnswerSubmitCallback2(this, subjectId));
    }

    //LIST重新处理
    public final void refreshCourseList(boolean maxNumberFlag) {
        // With the flag set, keeps one null add slot at the end while fewer than 3 real courses
        // are picked: an empty list becomes [null], [A] becomes [A, null], a list already ending
        // in null is left as is, and [A, B, C] gets none. Every caller here passes true.
        if (maxNumberFlag) {
            //为空包含默认添加键
            if (pickedCourses.isEmpty()) {
                pickedCourses.add(null);
            } else {
                int lastIndex = pickedCourses.size() - 1;
                //没有空位
                if (pickedCourses.get(lastIndex) != null && pickedCourses.size() < 3) {
                    pickedCourses.add(null);
                }
            }
        }
        courseAdapter.notifyDataSetChanged();

        // The badge shows the number of non-null entries and is hidden at zero; [A, null] shows 1.
        int realSize = 0;
        for (int i = 0; i < pickedCourses.size(); i++) {
            if (pickedCourses.get(i) != null) {
                realSize++;
            }
        }

        if (realSize == 0) {
            CommonUtils.hideViews(new View[]{courseNumberView});
        } else {
            CommonUtils.showViews(new View[]{courseNumberView});
            courseNumberView.setText("" + realSize);
        }
    }

    //匿名方法
    public final void applyAnonymousStyle(boolean anonymousFlag) {
        // The on state uses the theme accent colour for the view and its text, the off state uses
        // fixed resource colours; every call passes true as the last argument.
        if (anonymousFlag) {
            ColorApplier.applyTextHelperColor(anonymousView, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
            ColorApplier.applyTextViewColor(anonymousView, ThemeUtils.getAccentColor(), true);
            ColorApplier.applyTextColor(anonymousView, ThemeUtils.getAccentColor(), true);
        } else {
            ColorApplier.applyTextHelperColor(anonymousView, ContextCompat.getColor(context, R.color.v4_text_999999), true);
            ColorApplier.applyTextViewColor(anonymousView, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
            ColorApplier.applyTextColor(anonymousView, ContextCompat.getColor(context, R.color.v4_sup_ced1d7), true);
        }
    }

    /**
     * These static accessors let helper classes that only hold a PostAnswerActivity reach its
     * views, fields and actions.
     */
    public static ImageView getCourseMenuIcon(PostAnswerActivity activity) {
        return activity.courseMenuIcon;
    }

    public static List<TextAndImageEditorView.EditorContent> getEditorItems(PostAnswerActivity activity) {
        return activity.editorItems;
    }

    public static TextAndImageEditorView getEditorView(PostAnswerActivity activity) {
        return activity.editorView;
    }

    public static ImageView getEmojiMenuIcon(PostAnswerActivity activity) {
        return activity.emojiMenuIcon;
    }

    public static View getKeyboardSpaceView(PostAnswerActivity activity) {
        return activity.keyboardSpaceView;
    }

    public static int getMaxLength(PostAnswerActivity activity) {
        return activity.maxLength;
    }

    public static ImageView getPictureMenuIcon(PostAnswerActivity activity) {
        return activity.pictureMenuIcon;
    }

    public static String getRequestTag(PostAnswerActivity activity) {
        return activity.requestTag;
    }

    public static V4_FixedHeightLinearLayout getRootLayout(PostAnswerActivity activity) {
        return activity.rootLayout;
    }

    public static ImageView getSettingsMenuIcon(PostAnswerActivity activity) {
        return activity.settingsMenuIcon;
    }

    public static void setSubmitting(PostAnswerActivity activity, boolean value) {
        activity.submitting = value;
    }

    /**
     * Both this and getHostActivity return the activity itself as a Context.
     */
    public static android.content.Context getActivity(PostAnswerActivity activity) {
        return activity;
    }

    public static android.content.Context getHostActivity(PostAnswerActivity activity) {
        return activity;
    }

    public static TextView getLengthView(PostAnswerActivity activity) {
        return activity.contentLengthView;
    }

    /**
     * All six toast helpers ignore the activity argument and show the message the same way.
     */
    public static void toastError(PostAnswerActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void toastHint(PostAnswerActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void toastInfo(PostAnswerActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void toastMessage(PostAnswerActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void toastNotice(PostAnswerActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void toastWarning(PostAnswerActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void closeActivity(PostAnswerActivity activity) {
        activity.closeEditorAndFinish();
    }

    public static View getMenuContentView(PostAnswerActivity activity) {
        return activity.layoutMenuContent;
    }

    public static void openAllCourse(PostAnswerActivity activity) {
        activity.startAllCourse();
    }

    public static void openStudyCollection(PostAnswerActivity activity) {
        activity.startStudyCollection();
    }

    public static void openCourseSourceDialog(PostAnswerActivity activity) {
        activity.showCourseSourceDialog();
    }

    public static void removeCourseAt(PostAnswerActivity activity, int position) {
        activity.removeCourse(position);
    }

    /**
     * Goes through every submit check, including the in-flight guard.
     */
    public static void triggerSubmit(PostAnswerActivity activity) {
        activity.submitAnswer();
    }

    /**
     * Resumes the item walk at the given index; passing editorItems.size() goes straight to
     * buildAndSubmitAnswer.
     */
    public static void uploadEditorItemAt(PostAnswerActivity activity, int index) {
        activity.uploadEditorItem(index);
    }
}
