/*
 * Composes a post for a class, with a title, a body and up to nine images. Images arrive as
 * EventBus PictureFolder events and are accepted only when the folder name matches this instance's
 * tag. refreshImageViews rebuilds the thumbnail strip after each change. submitPost validates the
 * text, then either sends at once or hands selectedImages to PictureDownloader with
 * ClassPostSubmitCallback. sendPost builds an ImgUrlVo from localUrls, uploadNextImage uploads its
 * non-http entries one at a time, and uploadPost posts the result as JSON. initData registers with
 * EventBus and onDestroy unregisters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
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

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;
import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import app.base.BaseActivity2;
import app.circle.emoji.EmojiPanel;
import app.circle.picker.ActionThrottle;
import app.enterprise.classlist.listener.ClassPostDialogListener;
import app.enterprise.classlist.listener.ClassPostImageUploadCallback;
import app.enterprise.classlist.listener.ClassPostItemActionListener;
import app.enterprise.classlist.listener.ClassPostItemClickListener;
import app.enterprise.classlist.listener.ClassPostSaveClickListener;
import app.enterprise.classlist.listener.ClassPostSubmitCallback;
import app.enterprise.classlist.listener.ClassPostSubmitResultCallback;
import app.enterprise.classlist.listener.KeyboardHeightListener;
import app.enterprise.classlist.listener.PhotoChooserListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 班级发帖
 */
public class ClassPostActivity extends BaseActivity2 {

    /** 班级ID */
    public String classId;

    // 根布局
    @BindView(id = R.id.mRootLayout)
    public V4_FixedHeightLinearLayout rootLayout;

    // header
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;

    // 输入标题
    @BindView(id = R.id.title_comment)
    public EditText titleInput;

    // 输入内容
    @BindView(id = R.id.edt_content)
    public EditText contentInput;

    // 表情面板开关
    @BindView(id = R.id.my_iv_add)
    public ImageView addImageButton;

    // 空白
    @BindView(id = R.id.mViewSpace)
    public View spaceView;

    // 图片按钮布局
    @BindView(id = R.id.rl_image)
    public RelativeLayout imageLayout;

    // 图片图标
    @BindView(id = R.id.iv_image)
    public ImageView emojiButton;

    // 已选图片数量
    @BindView(id = R.id.tv_image_num)
    public TextView imageCount;

    // 横向ScrollView
    @BindView(id = R.id.mImageScrollView)
    public HorizontalScrollView imageScroll;

    // 图片：展示图片的布局
    @BindView(id = R.id.mImageContent)
    public LinearLayout imageContainer;

    // 表情布局
    @BindView(id = R.id.layout_emoji)
    public RelativeLayout emojiLayout;

    /**
     * Replaced in initData by the page name plus the current milliseconds, so picker events for
     * another screen or instance do not match.
     */
    public String tag = "ClassPostActivity";

    /** 选中的图片 */
    public List<String> selectedImages = new ArrayList<>();
    /** 待上传的图片路径 */
    public List<String> localUrls = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Registration is what lets onEventMainThread receive PictureFolder events. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // Attaches the emoji panel to emojiLayout, writing into contentInput.
        new EmojiPanel().setupEmojiPanel(this, emojiLayout, contentInput);
        // The extra key here is "classId"; it becomes the classId request parameter in uploadPost.
        classId = getIntent().getStringExtra("classId");

        // For example, the tag is the page name followed by "(" and the millisecond count and ")".
        // Event names are compared to this tag plus ".PHOTO" or ".CAMERA".
        tag = getPageName() + "(" + new DateTime().getMillis() + ")";
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_postaskquestion);
    }

    public final void pickImages() {
        // With nine images already selected, the chooser is not opened and the message is
        // formatted with 9.
        if (selectedImages.size() >= 9) {
            showMessage(getString(R.string.class_post_activity_003, 9));
            return;
        }
        CommonUtils.hideKeyboard(contentInput);
        // Offers the camera and album choices, handled by PhotoChooserListener.
        BottomMenuDialog dialog = new BottomMenuDialog(context,
                new String[] { getString(R.string.take_picture_camara),
                        getString(R.string.take_picture_album) },
                new PhotoChooserListener(this));
        dialog.show();
    }

    public final void submitPost() {
        // Both texts are trimmed, so the length checks ignore leading and trailing spaces.
        String title = titleInput.getText().toString().trim();
        String requirement = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showMessage(getString(R.string.class_post_activity_004));
            return;
        }
        // A title of 1 to 4 characters is rejected. For example, "abcd" fails and "abcde" passes.
        if (title.length() > 0 && title.length() < 5) {
            showMessage(getString(R.string.class_post_activity_005));
            return;
        }
        if (TextUtils.isEmpty(requirement)) {
            showMessage(getString(R.string.class_post_activity_006));
            return;
        }
        // A body shorter than 15 characters is rejected, so 14 fails and 15 passes.
        if (requirement.length() > 0 && requirement.length() < 15) {
            showMessage(getString(R.string.class_post_activity_007));
            return;
        }
        // The throttle key is the title and body joined together. If ActionThrottle reports it as
        // throttled, nothing is sent.
        String sign = title + requirement;
        boolean isError = ActionThrottle.isThrottledTertiary(sign);
        if (isError) {
            showMessage(getString(R.string.class_post_activity_008));
            return;
        }
        // Loading is shown before either branch, so both paths start with it visible.
        showLoading();
        // Without images the post is sent at once. Otherwise PictureDownloader processes
        // selectedImages and calls ClassPostSubmitCallback with the validated title and body.
        if (CommonUtils.isCollectionEmpty(selectedImages)) {
            sendPost(title, requirement);
        } else {
            PictureDownloader downloader = new PictureDownloader(this, selectedImages, new ClassPostSubmitCallback(this, title, requirement));
            downloader.startDownload();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The right-hand header text is handled by ClassPostDialogListener.
        header.setupWithRightText(getString(R.string.class_post_activity_001), getString(R.string.class_post_activity_002), new ClassPostDialogListener(this));
        titleInput.setFocusable(true);
        titleInput.setFocusableInTouchMode(true);
        // KeyboardHeightListener reacts when the root layout's height changes.
        rootLayout.setOnHeightChangeListener(new KeyboardHeightListener(this));

        addImageButton.setOnClickListener(this);
        imageLayout.setOnClickListener(this);

        // The selection is empty here, so the strip shows only the add tile.
        refreshImageViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any clicked view other than the two panel toggles closes the screen.
        switch (v.getId()) {
            case R.id.rl_image:
                toggleImagePanel();
                break;
            case R.id.my_iv_add:
                toggleEmojiPanel();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the selection and hides the keyboard before EventBus is unregistered.
        selectedImages.clear();
        CommonUtils.hideKeyboard(titleInput);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PictureFolder folder) {
        // A null event is ignored.
        if (null == folder) {
            return;
        }
        // 接收选中图片后的事件
        if (CommonUtils.equalsNullSafe(folder.getName(), tag + ".PHOTO")) {
            selectedImages.clear();
            selectedImages.addAll(folder.getImages());
            refreshImageViews();
        }
        // 相机拍照事件
        else if (CommonUtils.equalsNullSafe(folder.getName(), tag + ".CAMERA")) {
            selectedImages.addAll(folder.getImages());
            refreshImageViews();
        }
    }

    public final InputMethodManager getInputMethodManager() {
        // Both panel toggles use this to hide the soft keyboard before switching panels.
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 展示或隐藏表情布局
     */
    public final void toggleEmojiPanel() {
        if (getInputMethodManager().isActive() && getCurrentFocus() != null) {
            // getCurrentFocus may be null when no view has focus, and then the keyboard is not hidden here.
            getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The emoji and image panels are exclusive, so opening emoji hides the image strip and
        // deselects emojiButton.
        imageScroll.setVisibility(View.GONE);
        emojiButton.setSelected(false);
        // Only GONE and VISIBLE are handled; an INVISIBLE panel is left as it is.
        if (emojiLayout.getVisibility() == View.GONE) {
            emojiLayout.setVisibility(View.VISIBLE);
            addImageButton.setSelected(true);
        } else if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            addImageButton.setSelected(false);
        }
    }

    /**
     * 展示或隐藏照片布局
     */
    public final void toggleImagePanel() {
        if (getInputMethodManager().isActive() && getCurrentFocus() != null) {
            getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The mirror of toggleEmojiPanel: the emoji panel is always closed first.
        emojiLayout.setVisibility(View.GONE);
        addImageButton.setSelected(false);
        // Unlike the emoji toggle, any state other than GONE, INVISIBLE included, closes the
        // strip.
        if (imageScroll.getVisibility() == View.GONE) {
            imageScroll.setVisibility(View.VISIBLE);
            emojiButton.setSelected(true);
        } else {
            imageScroll.setVisibility(View.GONE);
            emojiButton.setSelected(false);
        }
    }

    /** 刷新图片视图 */
    public final void refreshImageViews() {
        // The strip is rebuilt from scratch, so each listener's index always matches the current
        // list position.
        imageContainer.removeAllViews();
        View v;
        ImageView imageItem;
        ImageView imageDelete;
        LinearLayout addLayout;

        // Each thumbnail hides its add area and gets a preview listener and a delete listener
        // bound to index x.
        for (int x = 0; x < selectedImages.size(); x++) {
            String imagePath = selectedImages.get(x);
            v = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
            imageItem = (ImageView) findChildView(v, R.id.mIvItem);
            imageDelete = (ImageView) findChildView(v, R.id.mIvDelete);
            addLayout = (LinearLayout) findChildView(v, R.id.mAddLayout);

            addLayout.setVisibility(View.GONE);

            ImageLoader.loadPlaceholderImage(imageItem, imagePath);
            imageItem.setOnClickListener(new ClassPostItemClickListener(this, x));
            imageDelete.setOnClickListener(new ClassPostItemActionListener(this, x));
            imageContainer.addView(v);
        }
        // The add tile is appended only below the cap. For example, 8 images gives 9 tiles, and 9
        // images gives no add tile.
        if (selectedImages.size() < 9) {
            v = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
            imageItem = (ImageView) findChildView(v, R.id.mIvItem);
            imageDelete = (ImageView) findChildView(v, R.id.mIvDelete);
            addLayout = (LinearLayout) findChildView(v, R.id.mAddLayout);

            imageDelete.setVisibility(View.GONE);
            imageItem.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            addLayout.setOnClickListener(new ClassPostSaveClickListener(this));

            imageContainer.addView(v);
        }
        // The count badge is hidden when no image is selected and otherwise shows the count.
        if (selectedImages.size() < 1) {
            imageCount.setVisibility(View.GONE);
        } else {
            imageCount.setText(String.valueOf(selectedImages.size()));
            imageCount.setVisibility(View.VISIBLE);
        }
    }

    public final void removeImage(int position) {
        // Out-of-range positions are ignored, so a stale index cannot throw.
        if (position > -1 && position < selectedImages.size()) {
            selectedImages.remove(position);
            refreshImageViews();
        }
    }

    /**
     * 单击图片预览
     *
     * @param position
     */
    public final void openImagePreview(int position) {
        CommonUtils.hideKeyboard(contentInput);
        // Passes the full selection and the start position to ShowImageActivity.
        ShowImageActivity.launch(activity, position, selectedImages, getPageName());
    }

    //region 初始化上传
    public void sendPost(String title, String content) {
        ImgUrlVo vo = new ImgUrlVo();
        vo.setTitle(title);
        vo.setContent(content);
        // The upload list is localUrls, which is a separate list from selectedImages.
        vo.setLocalUrls(localUrls);

        // Uploading starts at index 0 and moves forward one entry at a time.
        uploadNextImage(vo, 0);
    }

    /**
     * 上传图片
     *
     * @param vo
     * @param index
     */
    public final void uploadNextImage(ImgUrlVo vo, int index) {
        List<String> imgUrls = vo.getLocalUrls();
        // Once index passes the end, or the list is null or empty, the post itself is sent.
        if (null != imgUrls && imgUrls.size() > 0 && index < imgUrls.size()) {
            String url = imgUrls.get(index);
            // Entries starting with "http" are skipped by recursing to the next index. For
            // example, with a remote entry then a local one, index 0 is skipped and index 1 is
            // uploaded.
            if (CommonUtils.startsWith(url, "http")) {
                uploadNextImage(vo, index + 1);
            } else {
                String imagePath = imgUrls.get(index);
                File file = new File(imagePath);
                PrimaryUploader up = new PrimaryUploader(this, file, "3");
                // The callback receives the list, the index and the vo, so it has what it needs to
                // resume the chain.
                up.upload(new ClassPostImageUploadCallback(this, imgUrls, index, vo));
            }
        } else {
            uploadPost(vo);
        }
    }

    /**
     * 上传文本和图片链接
     *
     * @param vo
     */
    public final void uploadPost(ImgUrlVo vo) {
        // Copies the list into a String array for imgURLs. A null list leaves imgURLs unset.
        List<String> imagePaths = vo.getLocalUrls();
        if (null != imagePaths) {
            String[] array = new String[imagePaths.size()];
            for (int i = 0; i < imagePaths.size(); i++) {
                array[i] = imagePaths.get(i);
            }
            vo.setImgURLs(array);
        }

        // classId is sent as a request parameter and the ImgUrlVo as the JSON body.
        RequestParams params = new RequestParams();
        params.put("classId", classId);

        String url = ApiUrls.getCreateClassQuestionUrl();
        ClassPostSubmitResultCallback callback = new ClassPostSubmitResultCallback(this);
        // The server reply goes to ClassPostSubmitResultCallback.
        ApiClient.postJson(url, params, GsonUtils.toJson2(vo), callback);
    }
    //endregion

    // Accessors used by this screen's helpers.
    public static ClassPostActivity activityOf(ClassPostActivity activity) {
        // activityOf and hostActivity return their argument unchanged; the getters below return
        // the named field.
        return activity;
    }

    public static ImageView getEmojiButton(ClassPostActivity activity) {
        return activity.emojiButton;
    }

    public static RelativeLayout getEmojiLayout(ClassPostActivity activity) {
        return activity.emojiLayout;
    }

    public static HorizontalScrollView getImageScroll(ClassPostActivity activity) {
        return activity.imageScroll;
    }

    public static V4_FixedHeightLinearLayout getRootLayout(ClassPostActivity activity) {
        return activity.rootLayout;
    }

    public static View getSpaceView(ClassPostActivity activity) {
        return activity.spaceView;
    }

    /**
     * Exposes the current tag, which includes the millisecond suffix set in initData.
     */
    public static String getTag(ClassPostActivity activity) {
        return activity.tag;
    }

    public static ClassPostActivity hostActivity(ClassPostActivity activity) {
        return activity;
    }

    /**
     * showToast2, showMessage, showHint and the static showToast all forward to the same showToast
     * call.
     */
    public static void showToast2(ClassPostActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static ImageView getAddButton(ClassPostActivity activity) {
        return activity.addImageButton;
    }

    public static void previewImage(ClassPostActivity activity, int position) {
        activity.openImagePreview(position);
    }

    public static void removeImageAt(ClassPostActivity activity, int position) {
        // Goes through removeImage, so out-of-range positions are ignored there too.
        activity.removeImage(position);
    }

    public static void submitPost(ClassPostActivity activity) {
        // Runs the same validation and throttle checks as a direct call.
        activity.submitPost();
    }

    public static void pickImages(ClassPostActivity activity) {
        activity.pickImages();
    }

    public static void uploadNextImage(ClassPostActivity activity, ImgUrlVo vo, int index) {
        // Lets a callback continue the chain at the given index; an index past the end sends the
        // post.
        activity.uploadNextImage(vo, index);
    }

    public static void showMessage(ClassPostActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void showHint(ClassPostActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Same forwarding as the other message helpers.
     */
    public static void showToast(ClassPostActivity activity, String msg) {
        activity.showToast(msg);
    }
}
