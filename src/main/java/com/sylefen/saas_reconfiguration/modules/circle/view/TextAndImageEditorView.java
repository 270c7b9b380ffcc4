/*
 * Editor that mixes text and pictures in one scrolling column of EditText and ImageView children
 * inside contentLayout. init must run first, because it inflates that layout and adds the first
 * empty EditText. Three lists mirror the column: editTexts holds the EditText children in layout
 * order, and imageViews and imagePaths hold the ImageView children and their file paths in layout
 * order. Inserting pictures splits the focused EditText at the cursor and puts the pictures
 * between the two halves. getEditorContent walks the children to build typed text and picture
 * items. The static accessors at the end take an editor instance and read or write these fields
 * directly.
 */
package com.sylefen.saas_reconfiguration.modules.circle.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;

import app.circle.emoji.EmojiPanel;
import app.circle.editor.listener.EditorFocusListener;
import app.circle.editor.listener.EditorImageClickListener;
import app.circle.editor.listener.EditorKeyListener;
import app.circle.editor.listener.EditorTextWatcher;
import app.circle.editor.listener.EditorTouchListener;
import app.circle.editor.listener.FocusEditTask;
import app.circle.editor.listener.ScrollToBottomTask;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName TextAndImageEditorView
 * @Description 图文混排编辑器
 */
public class TextAndImageEditorView extends ScrollView {

    /**
     * context and hostView are set only in init; contentLayout stays null until then.
     */
    public Context context;
    public View hostView;
    public LinearLayout contentLayout;

    /**
     * Stored here and read through getInputMaxLen; nothing in this class checks it.
     */
    public int inputMaxLen = 1000;//最大可输入字符数
    /**
     * Reset to 0 by insertText when the editor is empty; otherwise written only through
     * setAlreadyInputLen.
     */
    public int alreadyInputLen = 0;//已输入字符个数
    public String hintText = "";//提示文字
    public LengthChangeListener lengthChangeListener;// 长度变化监听

    /**
     * Indexed like the ImageView children in layout order; getEditorContent and previewImage rely
     * on that order.
     */
    public List<String> imagePaths = new ArrayList<String>();
    public List<EditText> editTexts = new ArrayList<EditText>();
    public List<ImageView> imageViews = new ArrayList<ImageView>();
    public EmojiPanel state = new EmojiPanel();

    public TextAndImageEditorView(Context context) {
        super(context);
    }

    public TextAndImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAndImageEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化控件
     */
    public void init(Context context, View hostView) {
        this.context = context;
        this.hostView = hostView;
        // Passing this as the root attaches the inflated layout inside this ScrollView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.text_and_image_editor_view, this);
        contentLayout = (LinearLayout) view.findViewById(R.id.mLayoutContent);
        contentLayout.setPadding(CommonUtils.dpToPx(this.context, 15.0F),
                CommonUtils.dpToPx(this.context, 5.0F), CommonUtils.dpToPx(this.context, 15.0F),
                CommonUtils.dpToPx(this.context, 10.0F));
        // The layout is still empty at this point, so this call clears the lists and creates the
        // first EditText, which gets the hint.
        insertText("", -1);

        // 设置滚动区域触摸事件
        this.setOnTouchListener(new EditorTouchListener(this));
    }

    /**
     * 将 TextAndImageEditorView 内容滚动到底部。
     */
    public final void scrollToBottom() {
        // Posting runs the task from the UI thread's queue after the work already queued there.
        post(new ScrollToBottomTask(this));
    }

    /**
     * 追加文字
     */
    public void appendText(String text) {
        // Null or empty text is ignored, so no blank EditText gets appended.
        if (TextUtils.isEmpty(text))
            return;
        insertText(text, -1);
    }

    /**
     * 插入文字
     *
     * @param text     文字内容
     * @param position 在指定的位置，即指定哪一个 child，小于0则在尾部插入
     */
    public final void insertText(String text, int position) {
        // When the editor counts as empty (no children, or one empty EditText) every child and
        // every list is cleared, so the new EditText replaces the blank one.
        if (isEmpty()) {
            alreadyInputLen = 0;
            editTexts.clear();
            imageViews.clear();
            contentLayout.removeAllViews();
        }
        EditText editText = new EditText(context);
        // Removing the default background drops the EditText's usual box, so the field blends into
        // the column.
        editText.setBackground(null);
        editText.setTextSize(15);
        editText.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        editText.setPadding(0, CommonUtils.dpToPx(context, 5.0F), 0,
                CommonUtils.dpToPx(context, 5.0F));

        // 添加删除键监听（EditText默认是不识别删除键的）
        bindKeyListener(editText);
        // 添加焦点监听
        editText.setOnFocusChangeListener(new EditorFocusListener(this));
        // 添加文字监听
        editText.addTextChangedListener(new EditorTextWatcher(this, editText));
        // 将包含表情代码的文字转换成带图片的表情
        editText.setText(SmileUtils.transSmils2(context, text));
        // Only an EditText that ends up as the first child gets the hint.
        if (contentLayout.getChildCount() == 0) {
            editText.setHint(hintText);
        }
        if (position > -1) {
            // Counting the EditText children before position keeps editTexts in layout order; e.g.
            // children [Edit, Image, Edit] and position 2 give editIndex 1.
            int editIndex = 0;// 这里的editIndex是即要插入的子项的左边的第一个EditText控件的索引
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                if (i < position && contentLayout.getChildAt(i) instanceof EditText) {
                    editIndex++;
                }
            }
            editTexts.add(editIndex, editText);
            contentLayout.addView(editText, position);
        } else {
            editTexts.add(editText);
            contentLayout.addView(editText);
        }
        // new Handler() binds to the calling thread's Looper, so insertText must run on a thread
        // that has one.
        new Handler().postDelayed(new FocusEditTask(this, editText,
                position), 300);
    }

    /**
     * 添加删除键监听。
     */
    public final void bindKeyListener(EditText editText) {
        editText.setOnKeyListener(new EditorKeyListener(this));
    }

    /**
     * 添加图片（多张）
     */
    public void addImages(List<String> imagePaths) {
        // Skipped when CommonUtils.isCollectionEmpty reports the list empty.
        if (CommonUtils.isCollectionEmpty(imagePaths)) {
            return;
        }
        insertImages(imagePaths);
    }

    /**
     * 添加图片（单张）
     */
    public void addImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        List<String> imagePaths = new ArrayList<String>();
        imagePaths.add(imagePath);
        addImages(imagePaths);
    }

    /**
     * 插入图片
     */
    public final void insertImages(List<String> imagePaths) {
        // Without a focused EditText, pictures go after the last child.
        EditText editText = getFocusEditText();
        int visionIndex = contentLayout.getChildCount();
        if (editText != null) {
            int index = editText.getSelectionStart();// 获取光标所在位置
            visionIndex = contentLayout.indexOfChild(editText);
            // With the cursor at the start, the pictures go just before the focused EditText and
            // its hint is cleared.
            if (index == 0) {
                editText.setHint("");
            } else {
                // The split keeps the head in the focused EditText and moves the tail to a new
                // EditText after it; e.g. "abcdef" with the cursor at 3 leaves "abc", puts "def"
                // at the next index, and the pictures then push "def" down.
                String oldContent = editText.getText().toString();
                String newContent = oldContent.substring(0, index);
                String oldRemainContent = oldContent.substring(index);
                //监听字符少了一个的时候会卡掉回车
                String last = newContent.substring(newContent.length() - 1);

                // A trailing newline in the head is dropped.
                if (last.charAt(0) == '\n' && !TextUtils.isEmpty(last)) {
                    newContent = newContent.substring(0, newContent.length() - 1);
                }
                // 插入剩余的文字内容（从当前焦点位置到结尾）
                visionIndex++;
                // Inserting into a non-empty editor leaves the existing children in place.
                insertText(oldRemainContent, visionIndex);
                editText.setText(SmileUtils.transSmils2(context, newContent));
            }
        }
        // The number of ImageViews before the insert position is also the list index for the first
        // new picture.
        int editIndex = 0;// 这里的editIndex是即要插入的位置左边的ImageView控件的个数，即图片的插入索引
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (i < visionIndex && contentLayout.getChildAt(i) instanceof ImageView) {
                editIndex++;
            }
        }
        for (String item : imagePaths) {
            ImageView imageView = new ImageView(context);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are decoded, without loading pixels; outWidth is not positive
            // when the file can't be read.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item, options);
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            if (bitmapWidth > 0) {
                LinearLayout.LayoutParams params;
                // The 30dp matches the 15dp left and right padding from init; e.g. width 1080 with
                // dpToPx returning 90 gives maxWidth 990, so a 1980x1000 image is scaled to
                // 990x500.
                int maxWidth = contentLayout.getWidth() - CommonUtils.dpToPx(context, 30.0F);
                if (bitmapWidth > maxWidth) {
                    int maxHeight = bitmapHeight * maxWidth / bitmapWidth;
                    params = new LinearLayout.LayoutParams(maxWidth, maxHeight);
                } else {
                    params = new LinearLayout.LayoutParams(bitmapWidth, bitmapHeight);
                }
                params.setMargins(0, CommonUtils.dpToPx(context, 5.0F), 0,
                        CommonUtils.dpToPx(context, 5.0F));
                imageView.setLayoutParams(params);
            } else {
                // Without known dimensions the view wraps its content and adjusts its bounds to
                // the loaded image's aspect ratio.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, CommonUtils.dpToPx(context, 5.0F), 0,
                        CommonUtils.dpToPx(context, 5.0F));
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
            }
            // The view and its path go in at the same index, so the lists stay parallel; both
            // indices then advance so several pictures keep their order.
            imageViews.add(editIndex, imageView);
            this.imagePaths.add(editIndex, item);
            contentLayout.addView(imageView, visionIndex);
            ImageLoader.loadImage(imageView, item, 0, R.drawable.pic_load_failed);
            imageView.setOnClickListener(new EditorImageClickListener(this));
            visionIndex++;
            editIndex++;
        }
    }

    /**
     * 打开编辑界面上的图片预览界面
     */
    public final void previewImage(int position) {
        // The keyboard is hidden before the viewer opens, and the full path list is passed along
        // with the index.
        hideKeyboard();
        PictureViewerActivity.start(context, imagePaths, position, false);
    }

    /**
     * 获取内容体
     */
    public List<EditorContent> getEditorContent() {
        // Returns an empty list when the editor counts as empty; type 2 marks text and type 1
        // marks a picture path.
        List<EditorContent> lists = new ArrayList<EditorContent>();
        if (!isEmpty()) {
            int editIndex = 0;// 这里的editIndex是当前图片在图片路径集合中的索引
            EditorContent editorContent;
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                View itemView = contentLayout.getChildAt(i);
                if (itemView instanceof EditText) {
                    editorContent = new EditorContent();
                    editorContent.setType(2);
                    editorContent.setContent(((EditText) itemView).getText().toString());
                    lists.add(editorContent);
                } else if (itemView instanceof ImageView) {
                    editorContent = new EditorContent();
                    editorContent.setType(1);
                    // editIndex walks imagePaths in order, so it depends on imagePaths matching
                    // the ImageView order.
                    editorContent.setContent(imagePaths.get(editIndex));
                    lists.add(editorContent);
                    editIndex++;
                }
            }
        }
        return lists;
    }

    /**
     * 判断内容是否为空
     *
     * @return true - 为空
     */
    public boolean isEmpty() {
        boolean isEmpty;
        // Two or more children always count as non-empty, even if every EditText is blank; a
        // single child is empty only if it is an EditText with no text.
        if (contentLayout.getChildCount() > 1) {
            isEmpty = false;
        } else {
            if (contentLayout.getChildCount() == 1) {
                View view = contentLayout.getChildAt(0);
                if (view instanceof ImageView) {
                    isEmpty = false;
                } else if (view instanceof EditText) {
                    isEmpty = TextUtils.isEmpty(((EditText) view).getText().toString());
                } else {
                    isEmpty = true;
                }
            } else {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    /**
     * 获取图片路径集合。
     */
    public List<String> getImagePathList() {
        return imagePaths;
    }

    /**
     * As an inner, non-static class, each EditorContent needs an enclosing editor instance to be
     * created.
     */
    public class EditorContent {
        public int type;// 1代表图片；2代表文本
        public String content;// 根据type来区分是文本还是图片路径

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 获取焦点位置所在行的EditText
     */
    private EditText getFocusEditText() {
        // Returns the first EditText in editTexts that has focus, or null when none has.
        if (!CommonUtils.isCollectionEmpty(editTexts)) {
            Iterator<EditText> iterator = editTexts.iterator();
            while (iterator.hasNext()) {
                EditText builder = iterator.next();
                if (builder.hasFocus()) {
                    return builder;
                }
            }
        }
        return null;
    }

    /**
     * 获取已经输入字符数
     */
    public int getAlreadyInputLen() {
        return alreadyInputLen;
    }

    /**
     * 设置长度变化监听
     */
    public void setEditorLengthChangeListener(LengthChangeListener lengthChangeListener) {
        this.lengthChangeListener = lengthChangeListener;
    }

    /**
     * 回调编辑器字数长度变化。
     */
    public interface LengthChangeListener {
        /**
         * 编辑器字数长度发生变化。
         *
         * @param len 变化后的字数长度
         */
        void onLengthChanged(int len);
    }

    /**
     * 设置提示内容
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setInputMaxLen(int inputMaxLen) {
        this.inputMaxLen = inputMaxLen;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // With no focused EditText, null is passed on.
        CommonUtils.hideKeyboard(getFocusEditText());
    }

    /**
     * The live list is returned, not a copy, so changes through it alter the editor's state
     * directly.
     */
    public static List getEditTexts(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.editTexts;
    }

    public static void scrollToBottom(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        taie.scrollToBottom();
    }

    public static List getImageViews(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.imageViews;
    }

    public static List getImagePaths(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.imagePaths;
    }

    public static Context getEditorContext(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.context;
    }

    public static View getHostView(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.hostView;
    }

    public static EmojiPanel getState(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.state;
    }

    public static int getInputLen(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.alreadyInputLen;
    }

    public static int getInputMaxLen(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.inputMaxLen;
    }

    /**
     * Assigns and returns the new count without calling lengthChangeListener.
     */
    public static int setAlreadyInputLen(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie, int newLen) {
        return (taie.alreadyInputLen = newLen);
    }

    public static LengthChangeListener getLengthChangeListener(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.lengthChangeListener;
    }

    public static LinearLayout getContentLayout(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.contentLayout;
    }

    public static String getHintText(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie) {
        return taie.hintText;
    }

    public static void previewImage(com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView taie, int index) {
        taie.previewImage(index);
    }
}
