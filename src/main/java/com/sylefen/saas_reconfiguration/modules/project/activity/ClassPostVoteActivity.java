/*
 * Lets a user compose a class vote with a title, 2 to 20 answer choices, a single- or multi-choice
 * type, an end time and at most one image, then posts it for the class id passed in by launch.
 * Choice rows are VoteChoice objects kept in step with the views in choicesLayout, and imagePaths
 * is redrawn by refreshImages after every change. Picked images come back as EventBus
 * PictureFolder events, and the vote type comes back through onActivityResult. submitVote checks
 * the form and either uploads the image first through PictureDownloader or goes straight to
 * saveVote.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteChooseTypeActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussVoteSubjectPVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;
import app.picture.download.PictureDownloader;
import app.base.BaseActivity2;
import app.circle.picker.ActionThrottle;
import app.project.listener.ClassPostVoteExitCallback;
import app.project.listener.ClassPostVoteClickListener;
import app.project.listener.ClassPostVoteImagePickListener;
import app.project.listener.ClassPostVoteOptionClickListener;
import app.project.listener.ClassPostVoteDeleteClickListener;
import app.project.listener.ClassPostVoteImageSelectListener;
import app.project.listener.ClassPostVoteSubmitCallback;
import app.project.listener.ClassPostVoteDateSelectListener;
import app.widget.datetime.picker.DateTimePicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ClassPostVoteActivity extends BaseActivity2
{

    /**
     * Replaced in onCreate by the page name plus the creation time in milliseconds, so picture
     * events can be matched to this one screen instance.
     */
    public String                   tagPrefix        = "ClassPostVoteActivity";
    public List<String>             imagePaths       = new ArrayList<String>();
    public List<VoteChoice>         choices          = new ArrayList<VoteChoice>();

    /**
     * Read from the "classId" extra that launch sets; it is 0 if the extra is missing.
     */
    public long                     classId;
    public DateTime                 endTime;
    /**
     * 1 means single choice and 2 means multiple choice, as set in onActivityResult and tested by
     * isSingleChoice.
     */
    public int                      voteType         = 1;
    /**
     * Largest number of choices a voter may pick; removeChoice lowers it when it would exceed the
     * number of remaining choices.
     */
    public int                      voteNum          = 1;

    @BindView(id = R.id.normal_header)
    public V4_HeaderViewDark        header;
    @BindView(id = R.id.mLlChoices)
    public LinearLayout             choicesLayout;
    @BindView(click = true, id = R.id.mLlAddChoice)
    public LinearLayout             addChoiceLayout;
    @BindView(id = R.id.mEdtTitle)
    public EditText                 titleEdit;
    @BindView(click = true, id = R.id.mViewType)
    public View                     typeView;
    @BindView(id = R.id.mTvType)
    public TextView                 typeText;
    @BindView(click = true, id = R.id.mViewEndTime)
    public View                     endTimeView;
    @BindView(id = R.id.mTvEndTime)
    public TextView                 endTimeText;
    @BindView(id = R.id.mSelectImage)
    public RelativeLayout           selectImageLayout;
    @BindView(id = R.id.mImageContent)
    public LinearLayout             imageContainer;

    private static final int        REQUEST_CODE_TYPE = 0x1;
    public View.OnClickListener     clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        classId = intent.getLongExtra("classId", 0L);
        // Appending the millisecond time makes the prefix differ between instances, so the
        // ".PHOTO" and ".CAMERA" names checked in onEventMainThread only match events meant for
        // this screen.
        tagPrefix = getPageName() + "(" + new DateTime().getMillis() + ")";
        initViews();
    }

    public final void initViews()
    {
        header.setTitleAndRightText(getString(R.string.class_post_vote_activity_001),
                getString(R.string.class_post_vote_activity_002), new ClassPostVoteExitCallback(this));
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // PictureFolder events only while the screen exists.
        EventBus.getDefault().register(this);
        // Must be assigned before any VoteChoice is built, because the VoteChoice constructor
        // attaches this listener to its delete button; built earlier, the buttons would get a null
        // listener.
        clickListener = new ClassPostVoteClickListener(this);
        // The two starting choices hide their delete buttons, and removeChoice also refuses
        // indexes 0 and 1, so a vote always keeps at least two choices.
        VoteChoice voteChoice1 = new VoteChoice(false);
        VoteChoice voteChoice2 = new VoteChoice(false);
        voteChoice1.setContent(getString(R.string.class_post_vote_activity_003, 1));
        voteChoice2.setContent(getString(R.string.class_post_vote_activity_003, 2));
        choicesLayout.addView(voteChoice1.getRootView());
        choicesLayout.addView(voteChoice2.getRootView());
        choices.add(voteChoice1);
        choices.add(voteChoice2);
        // The default end time is one day from now, shown as, for example, "2030-01-02 14:05" in
        // the yyyy-MM-dd HH:mm pattern.
        endTime = new DateTime().plusDays(1);
        endTimeText.setText(endTime.toString("yyyy-MM-dd HH:mm"));
        selectImageLayout.setOnClickListener(this);
    }

    @Override
    public void setLayout()
    {
        setContentView(R.layout.class_post_vote_activity);
    }

    /**
     * Wraps one inflated choice row and keeps the row's view, text field and delete button
     * together so removeChoice can find a row by its button.
     */
    private class VoteChoice
    {
        public View     rootView;
        public EditText contentEdit;
        public View     deleteButton;

        public VoteChoice(boolean deleteButtonVisible)
        {
            this.rootView = getLayoutInflater().inflate(R.layout.act_post_vote_choice_item, null);
            this.deleteButton = rootView.findViewById(R.id.iv_delete);
            this.contentEdit = (EditText) rootView.findViewById(R.id.edt_content);
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without a
            // delete button line up the same.
            this.deleteButton.setVisibility(deleteButtonVisible ? View.VISIBLE : View.INVISIBLE);
            this.deleteButton.setOnClickListener(clickListener);
        }

        public boolean matchesDeleteButton(View view)
        {
            return view == deleteButton;
        }

        public View getRootView()
        {
            return rootView;
        }

        /**
         * Sets only the hint, the numbered placeholder, so a row the user never typed in still
         * reads as empty in getContent.
         */
        public void setContent(String content)
        {
            contentEdit.setHint(content);
        }

        /**
         * Trimmed, so a choice of only spaces counts as empty and blocks submitVote.
         */
        public String getContent()
        {
            return contentEdit.getText().toString().trim();
        }
    }

    /**
     * Adds a deletable row numbered after the current ones; with 5 rows the new hint uses 6. Past
     * 20 rows it shows a message and adds nothing.
     */
    public final void addChoice()
    {
        if (choices.size() >= 20)
        {
            showMessage(getString(R.string.class_post_vote_activity_010));
            return;
        }
        VoteChoice voteChoice = new VoteChoice(true);
        voteChoice.setContent(getString(R.string.class_post_vote_activity_003, choices.size() + 1));
        choicesLayout.addView(voteChoice.getRootView());
        choices.add(voteChoice);
    }

    /**
     * Finds the row whose delete button was clicked, removes its view and entry, and renumbers the
     * rest. If no row matches, the index stays -1 and the later check returns without change.
     */
    public final void removeChoice(View deleteButton)
    {
        int i = 0, len = choices.size(), deleteChoiceIndex = -1;
        for (; i < len; ++i)
        {
            VoteChoice voteChoice = choices.get(i);
            if (voteChoice.matchesDeleteButton(deleteButton))
            {
                deleteChoiceIndex = i;
                break;
            }
        }
        // The first two choices are fixed and cannot be removed
        if (deleteChoiceIndex < 2)
        {
            return;
        }
        choicesLayout.removeView(choices.get(deleteChoiceIndex).getRootView());
        choices.remove(deleteChoiceIndex);
        // Renumber the hints of the remaining choices
        for (i = 0, len = len - 1; i < len; ++i)
        {
            VoteChoice voteChoice = choices.get(i);
            voteChoice.setContent(getString(R.string.class_post_vote_activity_003, i + 1));
        }
        // Keeps the multi-choice limit within range: if voteNum was 4 and only 3 choices remain,
        // it becomes 3 and the type text is redrawn.
        if (voteNum > len)
        {
            voteNum = len;
            refreshTypeText();
        }
    }

    /**
     * Handles the add-choice, type, end-time and image views; delete buttons use clickListener
     * instead.
     */
    @Override
    public void onClick(View view)
    {
        if (view == addChoiceLayout)
        {
            addChoice();
            return;
        }
        if (view == typeView)
        {
            chooseVoteType();
            return;
        }
        if (view == endTimeView)
        {
            showEndTimePicker();
            return;
        }
        if (view == selectImageLayout)
        {
            // The keyboard is hidden first so it does not cover the bottom menu.
            CommonUtils.hideKeyboard(titleEdit);
            showImagePicker();
            return;
        }
    }

    /**
     * Allows a single image: when one is already chosen it shows the limit message and opens
     * nothing; otherwise it offers camera or album in a bottom menu.
     */
    public final void showImagePicker()
    {
        if (imagePaths.size() >= 1)
        {
            showMessage(getString(R.string.class_post_vote_activity_004, 1));
            return;
        }
        final String[] mItems = new String[] { getString(R.string.take_picture_camara),
                getString(R.string.take_picture_album) };
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(context, mItems, new ClassPostVoteImagePickListener(
                this));
        bottomMenuDialog.show();
    }

    public final void previewImage(final int index)
    {
        ShowImageActivity.launch(activity, index, imagePaths, getPageName());
    }

    /**
     * Rebuilds every thumbnail from imagePaths. Each item's listeners hold the index it had at
     * build time, so removeImage must redraw after any removal to keep those indexes correct.
     */
    public final void refreshImages()
    {
        imageContainer.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++)
        {
            final String imagePath = imagePaths.get(i);
            View layout = LayoutInflater.from(ClassPostVoteActivity.this).inflate(R.layout.ll_select_image_item, null);
            ImageView mImageView = (ImageView) layout.findViewById(R.id.mIvItem);
            ImageView mIvDelete = (ImageView) layout.findViewById(R.id.mIvDelete);
            LinearLayout mAddLayout = (LinearLayout) layout.findViewById(R.id.mAddLayout);
            // The add button inside the item layout is hidden because the screen uses
            // selectImageLayout to add images.
            mAddLayout.setVisibility(View.GONE);
            ImageLoader.loadPlaceholderImage(mImageView, imagePath);
            mImageView.setOnClickListener(new ClassPostVoteOptionClickListener(this, i));
            mIvDelete.setOnClickListener(new ClassPostVoteDeleteClickListener(this, i));
            imageContainer.addView(layout);
        }
        if (imagePaths.size() > 0)
        {
            imageContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            imageContainer.setVisibility(View.GONE);
        }
    }

    public final void removeImage(int index)
    {
        // Indexes out of range are ignored, so a stale click cannot throw.
        if (index > -1 && index < imagePaths.size())
        {
            imagePaths.remove(index);
            refreshImages();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_CODE_TYPE && resultCode == Activity.RESULT_OK)
        {
            // Falls back to 2 when the chooser returns no "check" extra. voteNum 1 gives single
            // choice (type 1); any value of 2 or more, such as 3, gives multiple choice (type 2).
            voteNum = data.getIntExtra("check", 2);
            voteType = voteNum < 2 ? 1 : 2;
            refreshTypeText();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the current limit and the choice count so the chooser can offer only limits that fit
     * the existing choices.
     */
    public final void chooseVoteType()
    {
        Intent intent = new Intent(context, PostVoteChooseTypeActivity.class);
        intent.putExtra("current", voteNum);
        intent.putExtra("count", choices.size());
        startActivityForResult(intent, REQUEST_CODE_TYPE);
    }

    public final boolean isSingleChoice()
    {
        return voteType == 1;
    }

    /**
     * In multi-choice mode the text includes voteNum, so it must be called again whenever voteNum
     * changes.
     */
    public final void refreshTypeText()
    {
        if (isSingleChoice())
        {
            typeText.setText(getString(R.string.class_post_vote_activity_011));
        }
        else
        {
            typeText.setText(getString(R.string.class_post_vote_activity_012, voteNum));
        }
    }

    /**
     * Opens a 24-hour date-time picker starting at the current end time and limited to between now
     * and one month from now.
     */
    public final void showEndTimePicker()
    {
        ClassPostVoteDateSelectListener listener = new ClassPostVoteDateSelectListener(this);
        DateTime now = new DateTime();
        DateTimePicker.Builder timeBuilder = new DateTimePicker.Builder(getSupportFragmentManager());
        timeBuilder.setInitialDate(endTime.toDate());
        timeBuilder.setListener(listener);
        timeBuilder.setMinDate(now.toDate());
        timeBuilder.setMaxDate(now.plusMonths(1).toDate());
        timeBuilder.set24HourFormat(true);
        timeBuilder.build().show();
    }

    /**
     * Checks run in order: the title must be non-empty and at least 5 characters after trimming,
     * then every choice must be non-empty, then the throttle check; the first failure shows its
     * message and stops.
     */
    public final void submitVote()
    {
        String mTitle = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle))
        {
            showMessage(getString(R.string.class_post_vote_activity_005));
            return;
        }
        if (mTitle.length() < 5)
        {
            showMessage(getString(R.string.class_post_vote_activity_006));
            return;
        }
        List<String> votes = new ArrayList<String>();
        for (int i = 0, len = choices.size(); i < len; ++i)
        {
            VoteChoice voteChoice = choices.get(i);
            String voteChoiceContent = voteChoice.getContent();
            // The choice is added before the empty check, but an empty choice returns before the
            // list is used, so only full lists reach the request.
            votes.add(voteChoiceContent);
            if (TextUtils.isEmpty(voteChoiceContent))
            {
                showMessage(getString(R.string.class_post_vote_activity_007));
                return;
            }
        }
        // The key joins the title with the choices as JSON; when ActionThrottle reports true for
        // that key, the vote is not sent and a message is shown.
        if (ActionThrottle.isThrottledQuaternary(mTitle + GsonUtils.listToJson(votes)))
        {
            showMessage(getString(R.string.class_post_vote_activity_008));
            return;
        }
        DiscussVoteSubjectPVo discussVoteSubjectPVo = new DiscussVoteSubjectPVo();
        discussVoteSubjectPVo.setEndTime(endTime.getMillis());
        discussVoteSubjectPVo.setTitle(mTitle);
        discussVoteSubjectPVo.setVoteItems(votes);
        discussVoteSubjectPVo.setVoteType(voteType);
        discussVoteSubjectPVo.setVoteNum(voteNum);
        // With an image, loading is shown here and the vote object goes to the picture listener
        // instead of being sent now; without one it goes straight to saveVote.
        if (imagePaths != null && !imagePaths.isEmpty())
        {
            showLoading();
            PictureDownloader pictureDownloader = new PictureDownloader(ClassPostVoteActivity.this, imagePaths,
                    new ClassPostVoteImageSelectListener(this, discussVoteSubjectPVo));
            pictureDownloader.startDownload();
            return;
        }
        saveVote(discussVoteSubjectPVo, true);
    }

    /**
     * processDialog chooses whether loading is shown here; submitVote passes true on the path with
     * no image, where loading has not yet been shown.
     */
    public final void saveVote(final DiscussVoteSubjectPVo discussVoteSubjectPVo, boolean processDialog)
    {
        if (processDialog)
        {
            showLoading();
        }
        ApiClient.postClassVote(classId, discussVoteSubjectPVo,
                new ClassPostVoteSubmitCallback(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A PHOTO event replaces the whole list with the album selection, while a CAMERA event appends
     * its images; names built from another tagPrefix match neither and are ignored.
     */
    public void onEventMainThread(PictureFolder pictureFolder)
    {
        if (pictureFolder == null)
        {
            return;
        }
        if (CommonUtils.equalsNullSafe(pictureFolder.getName(), tagPrefix + ".PHOTO"))
        {
            imagePaths.clear();
            imagePaths.addAll(pictureFolder.getImages());
            refreshImages();
            return;
        }
        if (CommonUtils.equalsNullSafe(pictureFolder.getName(), tagPrefix + ".CAMERA"))
        {
            imagePaths.addAll(pictureFolder.getImages());
            refreshImages();
            return;
        }
    }

    /**
     * Starts this screen for a class; the id comes back out in onCreate.
     */
    public static void launch(Context context, long classId)
    {
        Intent intent = new Intent(context, ClassPostVoteActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    /**
     * Stores the new end time and returns the same value. It does not redraw endTimeText, which
     * getEndTimeText exposes separately.
     */
    public static DateTime setEndTime(ClassPostVoteActivity activity, DateTime endTime)
    {
        activity.endTime = endTime;
        return endTime;
    }

    public static Activity getActivity(ClassPostVoteActivity activity)
    {
        return activity.activity;
    }

    public static String getTagPrefix(ClassPostVoteActivity activity)
    {
        return activity.tagPrefix;
    }

    /**
     * Passes processDialog through unchanged, so the caller decides whether saveVote shows
     * loading.
     */
    public static void invokeSaveVote(ClassPostVoteActivity activity,
            DiscussVoteSubjectPVo vo, boolean processDialog)
    {
        activity.saveVote(vo, processDialog);
    }

    public static void invokeToastA(ClassPostVoteActivity activity, String message)
    {
        activity.showMessage(message);
    }

    public static Activity getHostActivity(ClassPostVoteActivity activity)
    {
        return activity.activity;
    }

    /**
     * Delegates to removeChoice, which ignores views that are not the delete button of a choice
     * beyond the first two.
     */
    public static void invokeRemoveChoice(ClassPostVoteActivity activity, View view)
    {
        activity.removeChoice(view);
    }

    public static void invokeToastB(ClassPostVoteActivity activity, String message)
    {
        activity.showMessage(message);
    }

    public static void invokePreviewImage(ClassPostVoteActivity activity, int index)
    {
        activity.previewImage(index);
    }

    public static void invokeToastC(ClassPostVoteActivity activity, String message)
    {
        activity.showMessage(message);
    }

    public static void invokeSubmitVote(ClassPostVoteActivity activity)
    {
        activity.submitVote();
    }

    public static void invokeRemoveImage(ClassPostVoteActivity activity, int index)
    {
        activity.removeImage(index);
    }

    public static void invokeToastD(ClassPostVoteActivity activity, String message)
    {
        activity.showMessage(message);
    }

    /**
     * These getters give static access to the base-class context and activity fields and to this
     * screen's end time, its end-time text view and its click listener.
     */
    public static Context getContext(ClassPostVoteActivity activity)
    {
        return activity.context;
    }

    public static DateTime getEndTime(ClassPostVoteActivity activity)
    {
        return activity.endTime;
    }

    public static TextView getEndTimeText(ClassPostVoteActivity activity)
    {
        return activity.endTimeText;
    }

    public static View.OnClickListener getClickListener(ClassPostVoteActivity activity)
    {
        return activity.clickListener;
    }

    // Accessors used by this screen's helpers.
    public static void showSubmitError(ClassPostVoteActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Like the other show*Error methods, this calls showToast, whereas the invokeToast methods
     * call showMessage.
     */
    public static void showUploadError(ClassPostVoteActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void showEndTimeError(ClassPostVoteActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showPickImageError(ClassPostVoteActivity activity, String msg) {
        activity.showToast(msg);
    }
}
