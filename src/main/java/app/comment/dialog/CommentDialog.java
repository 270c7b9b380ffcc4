/*
 * A bottom-anchored comment input dialog: the user types text with inline emoji images, may attach
 * up to nine pictures and three courses, mention friends and mark the post anonymous, and the send
 * button hands all of it to an OnSendListener. Feature toggles must be set before the first show
 * because onCreate reads them to hide menus, and methods that touch views need onCreate to have
 * run. Results from other screens come back either as EventBus events matched on dialogTag
 * (pictures, mentioned friends) or through handleCourseResult, which the host activity has to
 * forward. Each selection list has an update method that rebuilds its views, and the show methods
 * open one panel at a time through switchPanel.
 */
package app.comment.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.dialog.BaseDialog;
import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.widget.refresh.ViewHolder;
import app.picture.model.PictureFolder;
import app.base.SimpleListAdapter;
import app.circle.model.FriendListItem;
import app.comment.util.EmojiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 评论填写框
 */
public class CommentDialog extends BaseDialog<CommentDialog> implements View.OnClickListener
{
    public Activity activity;
    /**
     * Unique per instance ("CommentDialog_" plus the creation time in milliseconds); incoming
     * events and the friend picker are matched against it so that two open dialogs do not take
     * each other's results.
     */
    public String dialogTag = "";

    public V4_FixedHeightLinearLayout rootLayout;
    public View spaceView;
    public View picturePanel, coursePanel, emojiPanel;
    public LinearLayout atAddLayout, pictureContainer, courseContainer, atContentLayout;
    public View cancelView, emojiMenu, pictureMenu, courseMenu, addPictureButton, addCourseButton;
    public TextView sendView, pictureNumText, courseNumText, atContentText;
    public EditText contentEdit;
    public ColorTextView anonymousView, atNumText;
    public RelativeLayout atLayout;
    public ImageView emojiMenuIcon, pictureMenuIcon, courseMenuIcon, atIcon;
    public ViewPager emojiPager;
    public List<View> emojiPoints;

    /**
     * Read only in onCreate to show or hide the menus, so they must be set before the first
     * show(); changing them later has no effect on visibility.
     */
    public boolean pictureEnabled, courseEnabled, anonymousEnabled, atEnabled;
    /**
     * Created in onCreate, so it is null until the dialog is first shown; this same list object,
     * not a copy, is handed to OnSendListener.onSend.
     */
    public List<String> pictures;
    public View.OnClickListener pictureDeleteListener;
    /**
     * Delete icons in the same order as pictures, rebuilt by updatePictureViews, so an icon's
     * index is the index of its picture.
     */
    public List<View> pictureDeleteViews;
    public List<CourseItemBean> courses;
    public View.OnClickListener courseDeleteListener;
    public List<View> courseDeleteViews;
    public OnSendListener listener;
    /**
     * atUsers and userIds are replaced together by the friend picker result and cleared together,
     * so they stay in step.
     */
    public List<UserInfo3rdVo> atUsers = new ArrayList<>();
    public List<Long> userIds = new ArrayList<>();
    public String chatTarget = "";

    /**
     * Uses a bottom dialog style; no views are created here, only in onCreate, which runs on the
     * first show.
     */
    public CommentDialog(Activity activity, OnSendListener listener)
    {
        super(activity, R.style.Scho_Dialog_Bottom);

        this.activity = activity;
        this.listener = listener;
        this.dialogTag = "CommentDialog_" + new DateTime().getMillis();
    }

    /**
     * These static accessors give code that holds only a dialog reference access to its fields and
     * methods; they return the live objects, not copies.
     */
    public static View getSpaceView(CommentDialog dialog)
    {
        return dialog.spaceView;
    }

    public static V4_FixedHeightLinearLayout getRootLayout(CommentDialog dialog)
    {
        return dialog.rootLayout;
    }

    public static List getPictures(CommentDialog dialog)
    {
        return dialog.pictures;
    }

    public static List getPictureDeleteViews(CommentDialog dialog)
    {
        return dialog.pictureDeleteViews;
    }

    public static void updatePictureViewsStatic(CommentDialog dialog)
    {
        dialog.updatePictureViews();
    }

    public static List getCourses(CommentDialog dialog)
    {
        return dialog.courses;
    }

    public static List getCourseDeleteViews(CommentDialog dialog)
    {
        return dialog.courseDeleteViews;
    }

    public static void updateCourseViewsStatic(CommentDialog dialog)
    {
        dialog.updateCourseViews();
    }

    public static void clearAtUsersStatic(CommentDialog dialog)
    {
        dialog.clearAtUsers();
    }

    public static List<View> getEmojiPoints(CommentDialog dialog)
    {
        return dialog.emojiPoints;
    }

    public static void deleteBeforeCursorStatic(CommentDialog dialog)
    {
        dialog.deleteBeforeCursor();
    }

    public static Context getDialogContext(CommentDialog dialog)
    {
        return dialog.context;
    }

    public static String getDialogTag(CommentDialog dialog)
    {
        return dialog.dialogTag;
    }

    public static Activity getActivity(CommentDialog dialog)
    {
        return dialog.activity;
    }

    public static void switchPanelStatic(CommentDialog dialog, boolean shouldShowEmoji, boolean shouldShowPicture, boolean shouldShowCourse, boolean shouldShowAt)
    {
        dialog.switchPanel(shouldShowEmoji, shouldShowPicture, shouldShowCourse, shouldShowAt);
    }

    public static void insertEmoji(CommentDialog dialog, int resId)
    {
        dialog.insertEmojiResource(resId);
    }

    @Override
    public void cancel()
    {
        // Undoes the EventBus registration made in onCreate, so picker events stop reaching a
        // cancelled dialog.
        super.cancel();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 开启图片功能
     */
    public CommentDialog enablePicture()
    {
        // Returns this so toggles can be chained before show().
        pictureEnabled = true;
        return this;
    }

    /**
     * 开启课程功能
     */
    public CommentDialog enableCourse()
    {
        courseEnabled = true;
        return this;
    }

    /**
     * 开启匿名标记
     */
    public CommentDialog enableAnonymous()
    {
        anonymousEnabled = true;
        return this;
    }

    /**
     * 开启提到功能
     */
    public CommentDialog enableAt()
    {
        atEnabled = true;
        return this;
    }

    /**
     * 设置提示文字
     */
    public void setHint(String hint)
    {
        // contentEdit is bound in onCreate, so calling this before the dialog has been shown
        // throws a NullPointerException.
        contentEdit.setHint(hint);
    }

    /**
     * 设置发送文字
     */
    public void setContent(String sendText)
    {
        contentEdit.setText(sendText);
        SmileUtils.transSmils(activity, contentEdit);
        // sendText must be non-null: its length puts the cursor at the end of the inserted text.
        contentEdit.setSelection(sendText.length());
    }

    @Override
    public void onClick(View view)
    {
        // Dispatch is by identity against the views bound in onCreate; menu taps hide the keyboard
        // first so the panel takes its place.
        if (view == cancelView)
        {
            CommonUtils.hideKeyboard(contentEdit);
            cancel();
        }
        else if (view == sendView)
        {
            if (listener != null)
            {
                // Sends the trimmed text, the live pictures, courses and userIds lists, and
                // whether the anonymous toggle is selected; the dialog stays open, so the caller
                // decides when to reset or cancel.
                listener.onSend(contentEdit.getText().toString().trim(), pictures, courses, userIds, anonymousView.isSelected());
            }
        }
        else if (view == emojiMenu)
        {
            CommonUtils.hideKeyboard(contentEdit);

            showEmojiPanel();
        }
        else if (view == pictureMenu)
        {
            CommonUtils.hideKeyboard(contentEdit);

            showPicturePanel();
        }
        else if (view == courseMenu)
        {
            CommonUtils.hideKeyboard(contentEdit);

            showCoursePanel();
        }
        else if (view == anonymousView)
        {
            // The selected state is the anonymous flag itself, read back by isAnonymous and at
            // send time.
            anonymousView.setSelected(!anonymousView.isSelected());
        }
        else if (view == addPictureButton)
        {
            showPictureSourceDialog();
        }
        else if (view == addCourseButton)
        {
            showCourseSourceDialog();
        }
        else if (view == atLayout)
        {
            CommonUtils.hideKeyboard(contentEdit);
            showAtPanel();
        }
        else if (view == atContentText)
        {
            // Tapping the mention list asks for confirmation before clearing it.
            confirmClearAt();
        }
        else if (view == atAddLayout)
        {
            openFriendPicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in cancel; the onEventMainThread methods below receive
        // picker results only while registered.
        EventBus.getDefault().register(this);

        // 设置窗体效果
        Window window = getWindow();
        if (window != null)
        {
            View decorView = window.getDecorView();
            if (decorView != null)
            {
                // 去除Window默认的样式
                decorView.setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.2f;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }

        // The lists are created before any view work so that the update methods called later find
        // them non-null.
        pictures = new ArrayList<>();
        pictureDeleteViews = new ArrayList<>();
        courses = new ArrayList<>();
        courseDeleteViews = new ArrayList<>();

        setContentView(R.layout.comment_dialog);

        rootLayout = (V4_FixedHeightLinearLayout) findViewById(R.id.mLayoutRoot);
        cancelView = findViewById(R.id.mViewClickToCancel);

        contentEdit = (EditText) findViewById(R.id.mEdtContent);

        sendView = (TextView) findViewById(R.id.mTvSend);

        emojiMenu = findViewById(R.id.mLayoutEmojiMenu);
        emojiMenuIcon = (ImageView) findViewById(R.id.mIvEmojiMenu);

        pictureMenu = findViewById(R.id.mLayoutPictureMenu);
        pictureMenuIcon = (ImageView) findViewById(R.id.mIvPictureMenu);
        pictureNumText = (TextView) findViewById(R.id.mTvPictureMenuNum);

        courseMenu = findViewById(R.id.mLayoutCourseMenu);
        courseMenuIcon = (ImageView) findViewById(R.id.mIvCourseMenu);
        courseNumText = (TextView) findViewById(R.id.mTvCourseMenuNum);

        anonymousView = (ColorTextView) findViewById(R.id.mTvAnonymousMenu);

        atLayout = (RelativeLayout) findViewById(R.id.mLayoutAt);
        atIcon = (ImageView) findViewById(R.id.mIvAt);
        atNumText = (ColorTextView) findViewById(R.id.mTvAtNum);

        spaceView = findViewById(R.id.mViewSpace);

        emojiPanel = findViewById(R.id.mLayoutEmojiPanel);
        emojiPager = (ViewPager) findViewById(R.id.mVpEmoji);

        picturePanel = findViewById(R.id.mHsvPicturePanel);
        pictureContainer = (LinearLayout) findViewById(R.id.mLayoutPictureContainer);
        addPictureButton = findViewById(R.id.mIvAddPicture);

        coursePanel = findViewById(R.id.mHsvCoursePanel);
        courseContainer = (LinearLayout) findViewById(R.id.mLayoutCourseContainer);
        addCourseButton = findViewById(R.id.mIvAddCourse);

        atContentLayout = (LinearLayout) findViewById(R.id.mLayoutAtContent);
        atContentText = (TextView) findViewById(R.id.mTvAtContent);
        atAddLayout = (LinearLayout) findViewById(R.id.mLayoutAtAdd);

        // Seven page indicator dots, matching the seven emoji pages built in showEmojiPanel.
        emojiPoints = new ArrayList<>();
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_01));
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_02));
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_03));
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_04));
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_05));
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_06));
        emojiPoints.add(findViewById(R.id.mViewEmojiPoint_07));

        // Disabled features are GONE rather than INVISIBLE, so they take no space in the menu row.
        pictureMenu.setVisibility(pictureEnabled ? View.VISIBLE : View.GONE);
        courseMenu.setVisibility(courseEnabled ? View.VISIBLE : View.GONE);
        anonymousView.setVisibility(anonymousEnabled ? View.VISIBLE : View.GONE);
        atLayout.setVisibility(atEnabled ? View.VISIBLE : View.GONE);

        cancelView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        emojiMenu.setOnClickListener(this);
        pictureMenu.setOnClickListener(this);
        courseMenu.setOnClickListener(this);
        anonymousView.setOnClickListener(this);
        atLayout.setOnClickListener(this);
        addPictureButton.setOnClickListener(this);
        addCourseButton.setOnClickListener(this);
        atContentText.setOnClickListener(this);
        atAddLayout.setOnClickListener(this);

        // Lets a long mention list scroll inside its text view.
        atContentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        sendView.setTextColor(ThemeUtils.getAccentColor());

        anonymousView.getColorHelper().setSelectedTextColor(ThemeUtils.getAccentColor());
        anonymousView.getColorHelper().setSelectedBorderColor(ThemeUtils.getAccentColor());

        // 设置监听器
        rootLayout.setOnHeightChangeListener(new HeightListener(this));

        // Focus and open the keyboard at once so the user can type as soon as the dialog appears.
        contentEdit.requestFocus();
        CommonUtils.showKeyboard(contentEdit);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PictureFolder item)
    {
        if (item == null)
        {
            return;
        }

        // Results are told apart by folder name: dialogTag + ".PHOTO" replaces the whole list,
        // dialogTag + ".CAMERA" appends to it, and any other name, such as another dialog's, is
        // ignored.
        if (CommonUtils.equalsNullSafe(item.getName(), dialogTag + ".PHOTO"))
        {
            pictures.clear();
            pictures.addAll(item.getImages());
            updatePictureViews();
        }
        else if (CommonUtils.equalsNullSafe(item.getName(), dialogTag + ".CAMERA"))
        {
            pictures.addAll(item.getImages());
            updatePictureViews();
        }
    }

    /**
     * 返回提到的数组
     */
    public Long[] getUserIdArray()
    {
        // Returns null, not an empty array, when nobody is mentioned; ids [7, 9] give a
        // two-element array in the same order.
        return userIds != null && userIds.size() > 0 ? userIds.toArray(new Long[userIds.size()]) : null;
    }

    /**
     * 返回课程列表
     */
    public List<CourseItemBean> getCourseList()
    {
        return courses;
    }

    /**
     * 返回文字内容
     */
    public String getContentText()
    {
        return contentEdit.getText().toString().trim();
    }

    /**
     * 是否匿名
     */
    public boolean isAnonymous()
    {
        return anonymousView.isSelected();
    }

    /**
     * 清空
     */
    public void clearContent()
    {
        // Only the text is cleared; pictures, courses and mentions stay.
        contentEdit.setText("");
    }

    /** Same as clearContent: empties the text after it was sent. */
    public void clearInput()
    {
        clearContent();
    }

    /** Empties the text and drops the pictures, courses and people picked for the comment. */
    public void reset()
    {
        clearContent();
        // The null checks cover reset() before onCreate, when these lists do not exist yet;
        // atUsers and userIds are created with the dialog, so they need no check.
        if (pictures != null)
        {
            pictures.clear();
            updatePictureViews();
        }
        if (courses != null)
        {
            courses.clear();
            updateCourseViews();
        }
        atUsers.clear();
        userIds.clear();
        updateAtText();
    }

    /**
     * 显示图片来源选择对话框
     */
    public final void showPictureSourceDialog()
    {
        // The menu's two entries are the camera string then the album string; the choice is
        // handled by MediaSourceListener, which receives this dialog.
        BottomMenuDialog dialog = new BottomMenuDialog(context, new String[]{context.getString(R.string.take_picture_camara), context.getString(R.string.take_picture_album)}, new MediaSourceListener(this));
        dialog.show();
    }

    /**
     * 更新图片列表
     */
    public final void updatePictureViews()
    {
        // Created once and shared by every delete icon.
        if (pictureDeleteListener == null)
        {
            pictureDeleteListener = new RemoveItemClickListener(this);
        }

        pictureDeleteViews.clear();

        int count = pictureContainer.getChildCount();
        int desireCount = pictures.size();

        // The add button disappears at nine pictures: with 8 it shows, with 9 it is GONE.
        addPictureButton.setVisibility(desireCount < 9 ? View.VISIBLE : View.GONE);

        // 更新数字
        if (desireCount > 0)
        {
            pictureNumText.setText(String.valueOf(desireCount));
            pictureNumText.setVisibility(View.VISIBLE);
        }
        else
        {
            pictureNumText.setVisibility(View.GONE);
        }

        // Trims or grows the container to one child per picture, reusing existing children; with 5
        // children and 3 pictures, indices 4 then 3 are removed and 0 to 2 are kept.
        if (count > desireCount)
        {
            for (int i = count; i > desireCount; i--)
            {
                pictureContainer.removeViewAt(i - 1);
            }
        }
        else
        {
            for (int i = count; i < desireCount; i++)
            {
                View view = getLayoutInflater().inflate(R.layout.comment_dialog_picture_item, null);
                pictureContainer.addView(view);
            }
        }

        // 刷新
        count = pictureContainer.getChildCount();
        // Every child is rebound, because after a removal or replacement a reused view may need to
        // show a different picture.
        for (int i = 0; i < count; i++)
        {
            View view = pictureContainer.getChildAt(i);
            ImageView img = (ImageView) view.findViewById(R.id.mIvItem);
            View deleteView = view.findViewById(R.id.mIvDelete);
            pictureDeleteViews.add(deleteView);
            ImageLoader.loadPlaceholderImage(img, pictures.get(i));
            deleteView.setOnClickListener(pictureDeleteListener);
        }
    }

    /**
     * 显示图片选择面板
     */
    public final void showPicturePanel()
    {
        switchPanel(false, true, false, false);
    }

    /**
     * 更新提到的内容
     */
    public final void updateAtText()
    {
        atContentText.setText("");

        if (atUsers.isEmpty())
        {
            CommonUtils.hideViews(atNumText, atContentText);
            return;
        }

        // Users with nicknames A and B give the count "2" and the text "@A    @B", with four
        // spaces between names.
        StringBuilder builder = new StringBuilder();
        int size = atUsers.size();
        atNumText.setText(String.valueOf(size));

        for (int i = 0; i < size; i++)
        {
            if (i != 0)
            {
                builder.append("    ");
            }

            builder.append("@").append(atUsers.get(i).getNickName());
        }

        CommonUtils.showViews(atNumText, atContentText);
        atContentText.setText(builder.toString());
    }

    /**
     * 设置选中面板
     */
    public final void switchPanel(boolean shouldShowEmoji, boolean shouldShowPicture, boolean shouldShowCourse, boolean shouldShowAt)
    {
        // Each panel and its menu icon's selected state follow the same flag; the show methods
        // pass exactly one true, which closes the other panels.
        emojiPanel.setVisibility(shouldShowEmoji ? View.VISIBLE : View.GONE);
        emojiMenuIcon.setSelected(shouldShowEmoji);

        picturePanel.setVisibility(shouldShowPicture ? View.VISIBLE : View.GONE);
        pictureMenuIcon.setSelected(shouldShowPicture);

        coursePanel.setVisibility(shouldShowCourse ? View.VISIBLE : View.GONE);
        courseMenuIcon.setSelected(shouldShowCourse);

        atContentLayout.setVisibility(shouldShowAt ? View.VISIBLE : View.GONE);
        atIcon.setSelected(shouldShowAt);
    }

    /**
     * 设置聊天对象
     */
    public void setChatTarget(String chatTarget)
    {
        this.chatTarget = chatTarget;
    }

    /**
     * 打开联系人选择
     */
    public final void openFriendPicker()
    {
        // The picker starts from the current selection; its result comes back as a FriendListItem
        // event labelled with dialogTag.
        FriendListBean bean = new FriendListBean();
        bean.setChosenList(atUsers);
        bean.setChosenUserIdList(userIds);
        MyFriendActivity.start(context, chatTarget, bean, 0X0A, dialogTag);
    }

    /**
     * 显示@面板
     */
    public final void showAtPanel()
    {
        switchPanel(false, false, false, true);
    }

    /**
     * 清空提到
     */
    public final void clearAtUsers()
    {
        atUsers.clear();
        userIds.clear();
        updateAtText();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FriendListItem item)
    {
        // Only results labelled with this dialog's tag are applied, and they replace both lists
        // rather than adding to them.
        if (item.getLabel().equals(dialogTag))
        {
            if (item != null && item.getFriend() != null)
            {
                FriendListBean bean = item.getFriend();

                atUsers.clear();
                userIds.clear();

                atUsers.addAll(bean.getChosenList());
                userIds.addAll(bean.getChosenUserIdList());

                updateAtText();
            }
        }
    }

    /**
     * 弹出是否确认清空@列表
     */
    public final void confirmClearAt()
    {
        // With nothing to clear, no confirmation is shown.
        if (atUsers.isEmpty())
        {
            return;
        }

        new ConfirmDialog(context, context.getString(R.string.post_topic_activity_019), new DialogCallback(this)).show();
    }

    /**
     * 弹出课程来源选择对话框
     */
    public final void showCourseSourceDialog()
    {
        // The entries are the course library string then the course collection string; the choice
        // is handled by CoursePickListener with this dialog.
        BottomMenuDialog dialog = new BottomMenuDialog(context, new String[]{context.getString(R.string.take_course_lib), context.getString(R.string.take_course_collection)}, new CoursePickListener(this));
        dialog.show();
    }

    /**
     * 处理课程选择的返回
     */
    public void handleCourseResult(int requestCode, int resultCode, Intent data)
    {
        // The host activity must forward its onActivityResult here; only request code 10003 with
        // RESULT_OK is handled, and the picked list replaces the current courses, while a missing
        // vo or list leaves them unchanged.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK)
        {
            CoursePickUtilsVo vo = (CoursePickUtilsVo) data.getSerializableExtra("pick_course_vo");

            if (vo != null)
            {
                List<CourseItemBean> list = vo.getCheckedCourseList();

                if (list != null)
                {
                    // 保存数据
                    courses.clear();
                    courses.addAll(list);

                    updateCourseViews();
                }
            }
        }
    }

    /**
     * 更新课程列表
     */
    public final void updateCourseViews()
    {
        if (courseDeleteListener == null)
        {
            courseDeleteListener = new RemoveCourseClickListener(this);
        }

        courseDeleteViews.clear();

        int count = courseContainer.getChildCount();
        int desireCount = courses.size();

        // Courses cap at three: the add button hides once three are picked.
        addCourseButton.setVisibility(desireCount < 3 ? View.VISIBLE : View.GONE);

        // 更新数字
        if (desireCount > 0)
        {
            courseNumText.setText(String.valueOf(desireCount));
            courseNumText.setVisibility(View.VISIBLE);
        }
        else
        {
            courseNumText.setVisibility(View.GONE);
        }

        // Same reconciliation as updatePictureViews: one child per course, with extra children
        // removed from the end.
        if (count > desireCount)
        {
            for (int i = count; i > desireCount; i--)
            {
                courseContainer.removeViewAt(i - 1);
            }
        }
        else
        {
            for (int i = count; i < desireCount; i++)
            {
                View view = getLayoutInflater().inflate(R.layout.comment_dialog_course_item, null);
                courseContainer.addView(view);
            }
        }

        // 刷新
        count = courseContainer.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View view = courseContainer.getChildAt(i);
            ImageView img = (ImageView) view.findViewById(R.id.mIvItem);
            View deleteView = view.findViewById(R.id.mIvDelete);
            courseDeleteViews.add(deleteView);
            // Each course shows its small icon.
            ImageLoader.loadPlaceholderImage(img, courses.get(i).getSmallIcon());
            deleteView.setOnClickListener(courseDeleteListener);
        }
    }

    /**
     * 显示课程选择面板
     */
    public final void showCoursePanel()
    {
        switchPanel(false, false, true, false);
    }

    /**
     * 删除光标前的文字
     */
    public final void deleteBeforeCursor()
    {
        // Emoji keyboard backspace: removes a whole emoji tag when the cursor sits just after one,
        // otherwise a single character.
        if (TextUtils.isEmpty(contentEdit.getText()))
        {
            return;
        }

        String curText = contentEdit.getText().toString();
        // Only the selection start is used, so with a range selected the character before its
        // start is removed, not the range.
        int curPos = contentEdit.getSelectionStart();

        // At position 0 there is nothing before the cursor, so nothing happens.
        if (curPos > 0)
        {
            // 判断是否为表情字符
            char lastChar = curText.charAt(curPos - 1);
            if (lastChar == ']')
            {
                // With text "ab[x]" and the cursor at 5, lastChar is ']' and the last '[' before
                // the cursor is at 2, so "[x]" is checked; if EmojiUtils accepts it, indices 2 to
                // 5 are deleted at once.
                String tempText = curText.substring(0, curPos);
                int lastStartIndex = tempText.lastIndexOf("[");

                if (lastStartIndex > -1)
                {
                    String emojiTag = tempText.substring(lastStartIndex, curPos);

                    if (EmojiUtils.isEmojiTag(emojiTag))
                    {
                        contentEdit.getEditableText().delete(lastStartIndex, curPos);
                        return;
                    }
                }
            }

            // 如果没有捕获到表情字符则删除一个字符
            contentEdit.getEditableText().delete(curPos - 1, curPos);
        }
    }

    /**
     * 在光标处插入表情
     */
    public final void insertEmojiResource(int resId)
    {
        // Resource 0 stands for an empty grid cell, so nothing is inserted.
        if (resId == 0)
        {
            return;
        }

        String tag = EmojiUtils.getEmojiText(resId);

        if (TextUtils.isEmpty(tag))
        {
            return;
        }

        // The text keeps the tag, so getContentText returns it and deleteBeforeCursor can find it,
        // while the ImageSpan over the whole tag draws the icon in its place.
        SpannableString emojiSpannableString = new SpannableString(tag);
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null)
        {
            // The icon is drawn as a 17dp square aligned to the text baseline.
            int size = CommonUtils.dpToPx(context, 17.0f);
            drawable.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

            emojiSpannableString.setSpan(span, 0, emojiSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Inserted at the selection start; with a range selected, the range is kept and the emoji
        // goes in front of it.
        int index = contentEdit.getSelectionStart();
        contentEdit.getText().insert(index, emojiSpannableString);
    }

    /**
     * 展示表情面板
     */
    public final void showEmojiPanel()
    {
        // Pages are built only once; a set adapter means they already exist, so later calls just
        // open the panel.
        if (emojiPager.getAdapter() != null)
        {
            switchPanel(true, false, false, false);
            return;
        }

        List<View> views = new ArrayList<>();
        views.add(createEmojiPage(EmojiUtils.getEmojiPage1()));
        views.add(createEmojiPage(EmojiUtils.getEmojiPage2()));
        views.add(createEmojiPage(EmojiUtils.getEmojiPage3()));
        views.add(createEmojiPage(EmojiUtils.getEmojiPage4()));
        views.add(createEmojiPage(EmojiUtils.getEmojiPage5()));
        views.add(createEmojiPage(EmojiUtils.getEmojiPage6()));
        views.add(createEmojiPage(EmojiUtils.getEmojiPage7()));

        emojiPager.setAdapter(new EmojiPagerAdapter(views));
        emojiPager.addOnPageChangeListener(new TabSelector(this));
        // The first dot is selected by hand because a ViewPager page change listener does not fire
        // for the initial page.
        emojiPoints.get(0).setSelected(true);

        switchPanel(true, false, false, false);
    }

    /**
     * 创建表情面板
     */
    public final View createEmojiPage(List<Integer> list)
    {
        View view = getLayoutInflater().inflate(R.layout.comment_dialog_emoji_page, null);

        GridView emojiView = (GridView) view.findViewById(R.id.mGvEmoji);

        emojiView.setAdapter(new EmojiAdapter(context, list));

        return view;
    }

    /**
     * Grid adapter for one emoji page; owner gives EmojiClickListener, a separate class, a way
     * back to the dialog.
     */
    class EmojiAdapter extends SimpleListAdapter<Integer>
    {
        final CommentDialog owner = CommentDialog.this;

        public EmojiAdapter(Context context, List<Integer> data)
        {
            super(context, data, R.layout.comment_dialog_emoji_page_item);
        }

        @Override
        public void convert(ViewHolder holder, Integer item, int position)
        {
            ImageView emojiView = (ImageView) holder.findView(R.id.mIvEmoji);
            // Resource 0 shows the placeholder drawable instead of an empty image.
            emojiView.setImageResource(item != 0 ? item : R.drawable.none);
            // A new listener on each bind, carrying the cell's position so the last cell can act
            // as delete.
            holder.getItemView().setOnClickListener(new EmojiClickListener(this, position, item));
        }
    }

    /**
     * Pager over views built up front: instantiateItem adds and destroyItem removes the same view
     * objects, so pages keep their grids between swipes, and isViewFromObject is an identity check
     * because the view itself is the key.
     */
    private class EmojiPagerAdapter extends PagerAdapter
    {
        public List<View> pages;

        public EmojiPagerAdapter(List<View> pages)
        {
            this.pages = pages;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            View view = pages.get(position);
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
        {
            return view == object;
        }
    }

    /**
     * 发送消息
     */
    public interface OnSendListener
    {
        /**
         * 发送回调
         *
         * @param comment   评论
         * @param imageList 图片列表
         */
        public void onSend(String comment, List<String> imageList, List<CourseItemBean> courses, List<Long> users, boolean isAnonymous);
    }

    /**
     * Returns the same context as getDialogContext.
     */
    public static android.content.Context getHostContext(CommentDialog dialog) {
        return dialog.context;
    }

    public static void refreshPictures(CommentDialog dialog)
    {
        dialog.updatePictureViews();
    }

    public static void refreshCourses(CommentDialog dialog)
    {
        dialog.updateCourseViews();
    }

    /** The typed text, trimmed; kept as a draft when the dialog is cancelled. */
    public String getInputText()
    {
        return getContentText();
    }

    /** Same as getInputText: the text to send. */
    public String getInputContent()
    {
        return getContentText();
    }

    public void setHintText(String hint)
    {
        setHint(hint);
    }

    /** Puts a draft back into the input; must be called after show(). */
    public void setInputText(String text)
    {
        setContent(text);
    }

    /** A new message (not a reply) may carry pictures and be sent anonymously; call before show(). */
    public void prepareForNewMessage()
    {
        enablePicture();
        enableAnonymous();
    }

    /** Ends the sending state: the send button can be used again. */
    public void stopLoading()
    {
        // sendView exists only after onCreate, so calling this earlier does nothing.
        if (sendView != null)
        {
            sendView.setEnabled(true);
        }
    }
}
