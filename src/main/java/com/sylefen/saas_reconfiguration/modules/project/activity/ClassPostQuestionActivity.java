/*
 * Lets the user compose a question for one class with a title, text, emoji and up to nine
 * pictures, then posts it. Pictures arrive as EventBus PictureFolder events whose names carry this
 * screen's unique tag; camera results are appended and album results replace the list, after which
 * the thumbnail strip is rebuilt. submitQuestion checks title and content lengths and a
 * repeat-submit throttle, then either posts straight away or first runs the selected pictures
 * through PictureDownloader. Posting walks the local image paths one by one, uploads any path that
 * does not start with "http", and finally sends the question with the collected URLs. Listener
 * classes get this activity and call back through the static accessors.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.dialog.BottomMenuDialog;
import app.picture.download.PictureDownloader;
import app.picture.model.PictureFolder;
import app.upload.PrimaryUploader;
import app.base.BaseActivity2;
import app.circle.emoji.EmojiPanel;
import app.circle.picker.ActionThrottle;
import app.project.listener.PostQuestionChoiceClickListener;
import app.project.listener.PostQuestionFinishCallback;
import app.project.listener.PostQuestionImageUploadCallback;
import app.project.listener.PostQuestionLayoutListener;
import app.project.listener.PostQuestionOptionClickListener;
import app.project.listener.PostQuestionPictureSourceListener;
import app.project.listener.PostQuestionRequestCallback;
import app.project.listener.PostQuestionSubmitListener;
import app.project.listener.PostQuestionUploadCallback;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ClassPostQuestionActivity extends BaseActivity2 {
    @BindView(id = R.id.mRootLayout)
    public V4_FixedHeightLinearLayout rootLayout;

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mEtTitle)
    public EditText titleEditText;

    @BindView(id = R.id.mEtContent)
    public EditText contentEditText;

    @BindView(id = R.id.mRlEmojiButton)
    public RelativeLayout emojiButton;

    @BindView(id = R.id.mIvEmojiIcon)
    public ImageView emojiIcon;

    @BindView(id = R.id.mRlImageButton)
    public RelativeLayout imageButton;

    @BindView(id = R.id.mIvImageIcon)
    public ImageView imageIcon;

    @BindView(id = R.id.mTvImageNum)
    public TextView imageNumText;

    @BindView(id = R.id.mRlEmoji)
    public RelativeLayout emojiLayout;

    @BindView(id = R.id.mImageScrollView)
    public HorizontalScrollView imageScrollView;

    @BindView(id = R.id.mImageContent)
    public LinearLayout imageContent;

    @BindView(id = R.id.mViewSpace)
    public View viewSpace;

    /**
     * Replaced in initData by the page name plus the creation time in milliseconds, so picture
     * events meant for another instance of this screen carry a different folder name and are
     * ignored.
     */
    public String tag = "ClassPostQuestionActivity";
    /**
     * Paths of the selected pictures, capped at nine by pickImages and refreshImageViews;
     * thumbnail positions map directly to indices here.
     */
    public List<String> pictures = new ArrayList<>();
    /**
     * Passed as the path list of the question value in publishQuestion; uploadImage walks it by
     * index.
     */
    public List<String> localUrls = new ArrayList<>();
    public long classId;

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the extra is missing; the id is only used when the question is
        // posted.
        classId = getIntent().getLongExtra("classId", 0);
        tag = getPageName() + "(" + new DateTime().getMillis() + ")";

        // Registration here is paired with the unregister in onDestroy; without it
        // onEventMainThread never receives picture folders.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_post_question_activity);
    }

    public final void pickImages() {
        // With nine pictures already chosen, the source dialog is not shown and the message gets 9
        // as its argument.
        if (pictures.size() >= 9) {
            showMessage(getString(R.string.class_post_question_activity_003, 9));
            return;
        }
        CommonUtils.hideKeyboard(contentEditText);
        // The dialog offers camera and album in that order; PostQuestionPictureSourceListener gets
        // this activity to act on the choice.
        new BottomMenuDialog(context, new String[]{getString(R.string.take_picture_camara), getString(R.string.take_picture_album)}, new PostQuestionPictureSourceListener(this)).show();
    }

    //发布问题
    public final void submitQuestion() {
        final String title = titleEditText.getText().toString().trim();
        final String content = contentEditText.getText().toString().trim();

        // Titles are trimmed first, so a title of only spaces counts as empty; a trimmed title of
        // 1 to 4 characters is rejected by the next check.
        if (TextUtils.isEmpty(title)) {
            showMessage(getString(R.string.class_post_question_activity_006));
            return;
        }

        if (title.length() > 0 && title.length() < 5) {
            showMessage(getString(R.string.class_post_question_activity_007));
            return;
        }

        // Content is also trimmed; a trimmed content of 1 to 14 characters is rejected by the next
        // check.
        if (TextUtils.isEmpty(content)) {
            showMessage(getString(R.string.class_post_question_activity_008));
            return;
        }

        if (content.length() > 0 && content.length() < 15) {
            showMessage(getString(R.string.class_post_question_activity_009));
            return;
        }

        // The title and content are joined into one string for the throttle; if it reports that
        // text, nothing is posted.
        if (ActionThrottle.isThrottledTertiary(title + content)) {
            showMessage(getString(R.string.class_post_question_activity_010));
            return;
        }

        showToast(getString(R.string.class_post_question_activity_011));

        // With no pictures the question is posted directly; otherwise PostQuestionUploadCallback
        // receives the title and content so that the post can follow the picture step.
        if (CommonUtils.isCollectionEmpty(pictures)) {
            publishQuestion(title, content);
        } else {
            new PictureDownloader(ClassPostQuestionActivity.this, pictures, new PostQuestionUploadCallback(this, title, content)).startDownload();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Other view ids fall through and get only the base class handling.
        switch (v.getId()) {
            case R.id.mRlEmojiButton: {
                toggleEmojiPanel();
                break;
            }
            case R.id.mRlImageButton: {
                toggleImagePanel();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommonUtils.hideKeyboard(titleEditText);
        // Unregistering here stops EventBus from delivering picture events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted PictureFolder; null folders and
     * folders whose names do not match this instance's tag are ignored.
     */
    public void onEventMainThread(PictureFolder folder) {
        if (null == folder) {
            return;
        }

        // A ".PHOTO" folder replaces the whole selection, while a ".CAMERA" folder adds its images
        // to the existing ones.
        if (CommonUtils.equalsNullSafe(folder.getName(), tag + ".PHOTO")) {
            pictures.clear();
            pictures.addAll(folder.getImages());
            refreshImageViews();
        } else if (CommonUtils.equalsNullSafe(folder.getName(), tag + ".CAMERA")) {
            pictures.addAll(folder.getImages());
            refreshImageViews();
        }
    }

    public final InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public final void toggleEmojiPanel() {
        // The keyboard is hidden first so it does not cover the emoji panel, and the image strip
        // is closed so that only one panel is open at a time.
        if (getInputMethodManager().isActive() && getCurrentFocus() != null) {
            getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
        imageScrollView.setVisibility(View.GONE);
        imageIcon.setSelected(false);

        // Only the GONE and VISIBLE states toggle; if the panel were INVISIBLE neither branch runs
        // and it stays as it is.
        if (emojiLayout.getVisibility() == View.GONE) {
            emojiLayout.setVisibility(View.VISIBLE);
            emojiIcon.setSelected(true);
        } else if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            emojiIcon.setSelected(false);
        }
    }

    public final void toggleImagePanel() {
        if (getInputMethodManager().isActive() && getCurrentFocus() != null) {
            getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
        emojiLayout.setVisibility(View.GONE);
        emojiIcon.setSelected(false);

        // Unlike the emoji toggle, any state other than GONE counts as open and is closed.
        if (imageScrollView.getVisibility() == View.GONE) {
            imageScrollView.setVisibility(View.VISIBLE);
            imageIcon.setSelected(true);
        } else {
            imageScrollView.setVisibility(View.GONE);
            imageIcon.setSelected(false);
        }
    }

    /**
     * Rebuilds the strip from scratch: one thumbnail per picture, then an add tile while fewer
     * than nine remain; with 3 pictures the strip holds 4 views and the counter shows "3", and
     * with 9 it holds 9 views and no add tile.
     */
    public final void refreshImageViews() {
        imageContent.removeAllViews();
        for (int i = 0; i < pictures.size(); i++) {
            final int position = i;
            String imgPath = pictures.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
            ImageView ivItem = (ImageView) findChildView(view, R.id.mIvItem);
            ImageView ivDelete = (ImageView) findChildView(view, R.id.mIvDelete);
            LinearLayout llAdd = (LinearLayout) findChildView(view, R.id.mAddLayout);
            llAdd.setVisibility(View.GONE);

            ImageLoader.loadPlaceholderImage(ivItem, imgPath);

            // Each listener keeps the loop index captured in position, which stays valid only
            // until the list changes, and that is why every removal rebuilds the strip.
            ivItem.setOnClickListener(new PostQuestionOptionClickListener(this, position));
            ivDelete.setOnClickListener(new PostQuestionChoiceClickListener(this, position));

            imageContent.addView(view);
        }
        if (pictures.size() < 9) {
            View value = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
            ImageView ivItem = (ImageView) findChildView(value, R.id.mIvItem);
            ImageView ivDelete = (ImageView) findChildView(value, R.id.mIvDelete);
            LinearLayout llAdd = (LinearLayout) findChildView(value, R.id.mAddLayout);
            ivDelete.setVisibility(View.GONE);
            ivItem.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);

            // The add tile's listener is PostQuestionSubmitListener, which receives this activity.
            llAdd.setOnClickListener(new PostQuestionSubmitListener(this));
            imageContent.addView(value);
        }
        // The counter badge is hidden when no picture is selected.
        if (pictures.size() < 1) {
            imageNumText.setVisibility(View.GONE);
        } else {
            imageNumText.setText(pictures.size() + "");
            imageNumText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The preview opens at the tapped index over the current picture list, with the keyboard
     * hidden first.
     */
    public final void openImagePreview(int pos) {
        CommonUtils.hideKeyboard(contentEditText);
        ShowImageActivity.launch(context, pos, pictures, getPageName());
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.setupWithRightText(getString(R.string.class_post_question_activity_001), getString(R.string.class_post_question_activity_002), new PostQuestionFinishCallback(this));
        new EmojiPanel().setupEmojiPanel(this, emojiLayout, contentEditText);

        titleEditText.setFocusable(true);
        titleEditText.setFocusableInTouchMode(true);

        // PostQuestionLayoutListener reacts to root height changes, such as the keyboard opening,
        // and reaches the panels through the accessors.
        rootLayout.setOnHeightChangeListener(new PostQuestionLayoutListener(this));

        emojiButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        // Called once here so the add tile appears even before any picture is chosen.
        refreshImageViews();
    }

    public final void removeImage(int index) {
        // Indices outside 0 to size minus 1 are ignored, so a stale position cannot throw.
        if (index > -1 && index < pictures.size()) {
            pictures.remove(index);
            refreshImageViews();
        }
    }

    //发布问题，先上传图片,再上提问题
    public void publishQuestion(String title, String content) {
        ImgUrlVo vo = new ImgUrlVo();
        vo.setTitle(title);
        vo.setContent(content);
        vo.setLocalUrls(localUrls);
        uploadImage(vo, 0);
    }

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ClassPostQuestionActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    public final void uploadImage(final ImgUrlVo srcImgUrlVo, int i) {
        List<String> imgPaths = srcImgUrlVo.getLocalUrls();
        // A null or empty list, or an index past the end, means the walk is finished and the
        // question is sent.
        if (null != imgPaths && imgPaths.size() > 0 && i < imgPaths.size()) {
            String imgPath = imgPaths.get(i);
            if (CommonUtils.startsWith(imgPath, "http")) {
                uploadImage(srcImgUrlVo, i + 1);
            } else {
                imgPath = imgPaths.get(i);
                new PrimaryUploader(ClassPostQuestionActivity.this, new File(imgPath), "3").upload(new PostQuestionImageUploadCallback(this, imgPaths, i, srcImgUrlVo));
            }
        } else {
            submitWithUploadedImages(srcImgUrlVo);
        }
    }

    public final void submitWithUploadedImages(ImgUrlVo srcImgUrlVo) {
        // The paths, possibly replaced by upload callbacks, are copied in order into an array;
        // with a null list no image URLs are set at all.
        List<String> localUrls = srcImgUrlVo.getLocalUrls();
        if (null != localUrls) {
            String[] imgUrls = new String[localUrls.size()];
            for (int i = 0; i < localUrls.size(); i++) {
                imgUrls[i] = localUrls.get(i);
            }
            srcImgUrlVo.setImgURLs(imgUrls);
        }
        // The question is posted under classId with PostQuestionRequestCallback, which handles the
        // server reply.
        ApiClient.postQuestion(classId, srcImgUrlVo, new PostQuestionRequestCallback(this));
    }

    // Accessors used by this screen's helpers.
    public static ClassPostQuestionActivity getActivity(ClassPostQuestionActivity activity) {
        return activity;
    }

    public static ClassPostQuestionActivity getActivityContext(ClassPostQuestionActivity activity) {
        return activity;
    }

    public static ImageView getEmojiIcon(ClassPostQuestionActivity activity) {
        return activity.emojiIcon;
    }

    public static RelativeLayout getEmojiLayout(ClassPostQuestionActivity activity) {
        return activity.emojiLayout;
    }

    public static ImageView getImageIcon(ClassPostQuestionActivity activity) {
        return activity.imageIcon;
    }

    public static HorizontalScrollView getImageScrollView(ClassPostQuestionActivity activity) {
        return activity.imageScrollView;
    }

    public static V4_FixedHeightLinearLayout getRootLayout(ClassPostQuestionActivity activity) {
        return activity.rootLayout;
    }

    public static String getTag(ClassPostQuestionActivity activity) {
        return activity.tag;
    }

    public static View getViewSpace(ClassPostQuestionActivity activity) {
        return activity.viewSpace;
    }

    public static void openImagePreviewFor(ClassPostQuestionActivity activity, int pos) {
        activity.openImagePreview(pos);
    }

    public static void pickImagesFor(ClassPostQuestionActivity activity) {
        activity.pickImages();
    }

    public static void removeImageFor(ClassPostQuestionActivity activity, int index) {
        activity.removeImage(index);
    }

    public static void showHint(ClassPostQuestionActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNotice(ClassPostQuestionActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void submitQuestionFor(ClassPostQuestionActivity activity) {
        activity.submitQuestion();
    }

    /**
     * Lets an upload callback resume the walk at a later index once an image has finished.
     */
    public static void uploadImageFor(ClassPostQuestionActivity activity, com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo srcImgUrlVo, int i) {
        activity.uploadImage(srcImgUrlVo, i);
    }

    // Accessors used by this screen's helpers.
    public static void showTip(ClassPostQuestionActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showMessage(ClassPostQuestionActivity activity, String msg) {
        activity.showToast(msg);
    }
}
