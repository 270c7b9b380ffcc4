/*
 * Screen for writing a new circle topic, or editing one when a TopicVo arrives in the launch
 * extras, with title, content, @-invitees, up to 9 images, up to 3 attached courses, an optional
 * voice recording and an anonymous flag. initData reads the extras, onDataReady wires the views
 * and fills them from the topic or a saved draft, and the bottom toolbar opens one input panel at
 * a time. Image picks and friend picks come back as EventBus events, and course picks come back
 * through onActivityResult. Publishing runs publish, upload, publishWithImages, prepareNewTopic or
 * submitEdit, submitWithAudio, uploadImageAt and sendTopic, with the callback classes calling back
 * in through the static accessors at the end.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.ThemeUtils;
import app.dialog.ConfirmDialog;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;
import app.picture.download.PictureDownloader;
import app.ui.util.ImageLoader;
import app.preferences.ModulePrefs;
import app.ui.color.ColorApplier;
import app.course.picker.CoursePickerAdapter;
import app.base.BaseActivity2;
import app.upload.PrimaryUploader;
import app.circle.callback.PostTopicImagePickerCallback;
import app.circle.callback.PostTopicDeleteClickListener;
import app.circle.callback.PostTopicEditClickListener;
import app.circle.callback.PostTopicSendClickListener;
import app.circle.callback.PostTopicScrollTask;
import app.circle.callback.PostTopicDialogCallback;
import app.circle.callback.PostTopicPickerCallback;
import app.circle.callback.PostTopicAudioUploadCallback;
import app.circle.callback.PostTopicAudioCallback;
import app.circle.callback.UploadImageCallback;
import app.circle.callback.PostTopicNavCallback;
import app.circle.callback.PostTopicCallback;
import app.circle.callback.TextCounterWatcher;
import app.circle.callback.ExitDialogCallback;
import app.circle.callback.KeyboardHeightListener2;
import app.circle.callback.PublishTypeListener;
import app.circle.callback.PostTopicCircleCallback;
import app.circle.callback.PostTopicTagAdapter;
import app.circle.callback.PostTopicConfirmListener;
import app.circle.callback.PostTopicUploadCallback;
import app.circle.emoji.EmojiPanel;
import app.circle.model.FriendListItem;
import app.circle.picker.SessionStore;
import app.circle.picker.CirclePicker;
import app.circle.picker.ActionThrottle;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * onClick routes every toolbar and header tap, so a new clickable view needs both a
 * setOnClickListener or click binding and a case in the switch.
 */
public class PostTopicActivity extends BaseActivity2 implements View.OnClickListener {
	/**
	 * Fixed target circle from the extras; when set, the circle selector is hidden and its group
	 * and category are used for drafts, friend picking and new topics.
	 */
	public MyCircleVo circle;
	public CoursePickerAdapter courseAdapter;

	@BindView(click = true, id = R.id.cb_anonymous)
	public ColorTextView anonymousCheck; // sign anonymous

	@BindView(id = R.id.mViewSpace)
	public View viewSpace;

	/**
	 * Created in loadCircle during onDataReady, so it is null before that; saveDraft,
	 * openFriendPicker and prepareNewTopic read it whenever circle is null.
	 */
	public CirclePicker circleSelector; // select issue circle

	public String title;
	public String content;
	/**
	 * initData replaces this with the page name plus the current millis, so picture folders named
	 * with this prefix plus ".PHOTO" or ".CAMERA" reach only this instance.
	 */
	public String tag = PostTopicActivity.class.getSimpleName();
	/**
	 * Kept in step with invitees: each add, clear or replace touches both, and submitEdit reads
	 * this one to find removed invitees.
	 */
	public ArrayList<Long> inviteeUserIds = new ArrayList<>();

	@BindView(id = R.id.gv_course)
	public GridView courseGrid;

	@BindView(id = R.id.rl_course_content)
	public RelativeLayout courseContent;
	@BindView(click = true, id = R.id.tv_at)
	public TextView atText;
	@BindView(id = R.id.mAiteView)
	public LinearLayout aiteView;
	@BindView(id = R.id.ll_at_content)
	public LinearLayout atContent;
	@BindView(id = R.id.rl_emoji_content)
	public RelativeLayout emojiContent;
	@BindView(id = R.id.rl_input_content)
	public RelativeLayout inputContent;
	@BindView(id = R.id.mRecordingWidget)
	public RecordingWidget recordingWidget;
	@BindView(id = R.id.iv_recording)
	public ImageView recordingIcon;

	@BindView(id = R.id.ll_root)
	public V4_FixedHeightLinearLayout rootLayout;
	@BindView(id = R.id.normal_head)
	public V4_HeaderViewDark headerView;
	@BindView(id = R.id.edt_title)
	public EditText titleEdit;
	@BindView(id = R.id.edt_content)
	public EditText contentEdit;
	@BindView(id = R.id.mContentLength)
	public TextView contentLength;
	@BindView(id = R.id.rl_image)
	public RelativeLayout imageLayout;
	@BindView(id = R.id.iv_image)
	public ImageView imageIcon;
	@BindView(id = R.id.tv_image_num)
	public TextView imageNum;
	@BindView(id = R.id.mImageScrollView)
	public HorizontalScrollView imageScroll;
	@BindView(id = R.id.mImageContent)
	public LinearLayout imageContainer;
	@BindView(id = R.id.ll_circle)
	public LinearLayout circleLayout;
	@BindView(id = R.id.mTopView)
	public View topView;

	@BindView(id = R.id.rl_emoji)
	public RelativeLayout emojiLayout;
	@BindView(id = R.id.iv_emoji)
	public ImageView emojiIcon;
	@BindView(id = R.id.rl_at)
	public RelativeLayout atLayout;
	@BindView(id = R.id.iv_at)
	public ImageView atIcon;
	@BindView(id = R.id.tv_at_num)
	public TextView atNum;
	@BindView(id = R.id.rl_course)
	public RelativeLayout courseLayout;
	@BindView(id = R.id.iv_course)
	public ImageView courseIcon;
	@BindView(id = R.id.tv_course_num)
	public TextView courseNum;
	@BindView(click = true, id = R.id.ll_recording)
	public LinearLayout recordingLayout;

	/**
	 * Non-null means edit mode: the header shows the edit title, the circle selector is hidden,
	 * drafts are neither restored nor saved, and sendTopic posts through the category endpoint.
	 */
	public TopicVo topic;
	public List<UserInfo3rdVo> invitees = new ArrayList<>();
	/**
	 * Snapshot of the topic's invitees at load time, which submitEdit compares with the current
	 * invitees to find who was added and who was removed.
	 */
	public List<UserInfo3rdVo> originalInvitees = new ArrayList<>();
	/**
	 * May hold local file paths and http URLs, the latter from an edited topic; uploadImageAt
	 * uploads only entries that do not start with http.
	 */
	public List<String> imagePaths = new ArrayList<>();
	/**
	 * May end with a null entry that stands for the add-course tile; getSelectedCourses and the
	 * count in refreshCourseList skip it.
	 */
	public List<CourseItemBean> courses = new ArrayList<>();
	/**
	 * Replaced in onDataReady by a module preference (default 1000); it drives the input length
	 * filter and the counter text.
	 */
	public long maxContentLength = 1000;
	public boolean anonymous = false;
	public String groupId = "0";

	@Override
	public void initData() {
		// Missing extras leave topic and circle null, so the screen starts as a new topic with the
		// circle selector.
		final Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			topic = (TopicVo) bundle.getSerializable("topic");
			circle = (MyCircleVo) bundle.getSerializable("circle");
			groupId = bundle.getString("groupId");
		}
		tag = getPageName() + "(" + new DateTime().getMillis() + ")";
	}

	/**
	 * The album result (.PHOTO) replaces the list because it carries the whole selection, while a
	 * camera shot (.CAMERA) is appended; with 2 images, a photo result of 3 gives 3, but a camera
	 * result of 1 gives 3.
	 */
	public void onEventMainThread(PictureFolder folder) {
		if (folder == null) {
			return;
		}
		if (CommonUtils.equalsNullSafe(folder.getName(), tag + ".PHOTO")) {
			imagePaths.clear();
			imagePaths.addAll(folder.getImages());
			refreshImages();
		} else if (CommonUtils.equalsNullSafe(folder.getName(), tag + ".CAMERA")) {
			imagePaths.addAll(folder.getImages());
			refreshImages();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Codes 3 and 4 match pickFromStudyCollection and pickFromAllCourses; both replace the
		// courses with the checked list, and refreshCourseList then appends the add slot again if
		// there is room.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			CoursePickUtilsVo pickUtilsVo = (CoursePickUtilsVo) data
					.getSerializableExtra("pick_course_vo");
			courses.clear();
			courses.addAll(pickUtilsVo.getCheckedCourseList());
			refreshCourseList(true);
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			CoursePickUtilsVo pickUtilsVo = (CoursePickUtilsVo) data
					.getSerializableExtra("pick_course_vo");
			courses.clear();
			courses.addAll(pickUtilsVo.getCheckedCourseList());
			refreshCourseList(true);
		}
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_post_topic);
	}

	@Override
	public void onDataReady() {
		// The header shows one title for a new topic and another for an edit.
		final String title = getString(topic == null ? R.string.post_topic_activity_001 : R.string.post_topic_activity_002);
		headerView.setup(title, getString(R.string.post_topic_activity_003), new PostTopicNavCallback(this));

		// Registered here and unregistered in onDestroy; the picture and friend events depend on
		// it.
		EventBus.getDefault().register(this);
		aiteView.setOnClickListener(this);
		imageLayout.setOnClickListener(this);
		courseLayout.setOnClickListener(this);
		emojiLayout.setOnClickListener(this);
		atLayout.setOnClickListener(this);
		recordingLayout.setOnClickListener(this);
		atText.setMovementMethod(ScrollingMovementMethod.getInstance());

		// The same preference is read again in publish, so the filter, the counter and the final
		// check all use one limit; with the default, the counter starts at "0/1000".
		maxContentLength = ModulePrefs.getInt3("V4M037", 1000);
		contentLength.setText("0/" + maxContentLength);
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter((int) maxContentLength) });

		contentEdit.addTextChangedListener(new TextCounterWatcher(this));

		updateAnonymousVisibility();
		setupHeightListener();

		// loadCircle must run before restoreDraft or any tap, because saveDraft and
		// openFriendPicker read circleSelector.
		loadCircle();

		refreshImages();
		setupEmojiPanel();
		// fillFromTopic runs after the first refreshImages and calls it again itself, so an edited
		// topic's images replace the empty tiles.
		fillFromTopic();

		// After fillFromTopic, so the topic's attached courses load into the grid; restoreDraft
		// runs last and returns at once in edit mode.
		setupCourseGrid();

		updateAudioState();
		restoreDraft();
	}

	public final void setupHeightListener() {
		// The listener receives root height changes, which follow the soft keyboard opening and
		// closing.
		rootLayout.setOnHeightChangeListener(new KeyboardHeightListener2(this));
	}

	public final void updateAudioState() {
		// An edited topic with an audio URL shows that recording; otherwise the widget starts
		// empty. Both limit length to 30*60*1000 = 1,800,000 ms, or 30 minutes.
		if (topic != null && !CommonUtils.isNullOrEmptyText(topic.getAudioUrl())) {
			recordingWidget.setSource(topic.getAudioUrl(), topic.getAudioState(), 30 * 60 * 1000);
		} else {
			recordingWidget.initWithDuration(30 * 60 * 1000);
		}
	}

	public final void fillFromTopic() {
		if (null == topic) {
			return;
		}
		ActionThrottle.recordTertiary("", 0L);

		if (topic.getInviteeUsers() != null) {
			// Copied before the invitee loop so originalInvitees keeps the server-side list for
			// the diff in submitEdit.
			originalInvitees.addAll(topic.getInviteeUsers());
		}
		titleEdit.setText(topic.getTitle());
		// SmileUtils.transSmils runs after each setText because replacing text discards any
		// converted emoji in the field.
		SmileUtils.transSmils(context, titleEdit);

		contentEdit.setText(topic.getContent());
		SmileUtils.transSmils(context, contentEdit);

		List<UserInfo3rdVo> list = topic.getInviteeUsers();
		if (!CommonUtils.isCollectionEmpty(list)) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				UserInfo3rdVo student = list.get(i);
				invitees.add(student);
				inviteeUserIds.add(student.getUserId());
			}
			refreshInvitees();
		}

		// An anonymous flag of 1 means anonymous; any other value leaves the switch off.
		anonymous = 1 == topic.getAnonymousFlag();
		setAnonymousStyle(anonymous);

		if (topic.getImgURLs() != null) {
			imagePaths.addAll(topic.getImgURLs());
		}
		refreshImages();
	}

	public final boolean hasUnsavedRecording() {
		// A stopped recording stops back navigation: the confirm dialog is shown, true is returned
		// so onBackPressed returns without saving a draft, and ExitDialogCallback handles the
		// answer.
		if (recordingWidget.isStopped()) {
			new ConfirmDialog(this, getString(R.string.post_topic_activity_004), new ExitDialogCallback(this)).show();
			return true;
		}
		return false;
	}

	public final void refreshInvitees() {
		// Two invitees named A and B give "@A    @B" with four spaces between names, and the badge
		// shows 2; an empty list hides both the badge and the text.
		atText.setText("");
		if (invitees.isEmpty()) {
			CommonUtils.hideViews(atNum, atText);
			return;
		}
		StringBuilder sb = new StringBuilder();
		final int size = invitees.size();
		atNum.setText(size + "");
		for (int i = 0; i < size; i++) {
			if (i != 0) {
				sb.append("    ");
			}
			sb.append("@");
			sb.append(invitees.get(i).getNickName());
		}
		CommonUtils.showViews(atNum, atText);
		atText.setText(sb.toString());
	}

	public final void restoreDraft() {
		// Drafts apply only to new topics, so an edit never takes on draft text.
		if (topic != null) {
			return;
		}
		String title = SessionStore.getAccount();
		String content = SessionStore.getUserId();
		if (!TextUtils.isEmpty(title)) {
			titleEdit.setText(title);
			SmileUtils.transSmils(context, titleEdit);
		}
		if (!TextUtils.isEmpty(content)) {
			contentEdit.setText(content);
			SmileUtils.transSmils(context, contentEdit);
		}
	}

	public final void saveDraft() {
		if (topic != null) {
			return;
		}
		// Empty after trimming in both fields clears the stored draft; otherwise it is saved under
		// the fixed or selected circle's group, and nothing is saved when no circle is chosen.
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
			SessionStore.clearSession();
		} else {
			final MyCircleVo targetCircle = circle != null ? circle : circleSelector.getSelectedCircle();
			if (null != targetCircle) {
				SessionStore.saveSession(title, content, targetCircle.getGroupId());
			}
		}
	}

	/**
	 * A tap on the same icon while its panel is open closes the input area; any other state hides
	 * the keyboard, selects only the @ icon and shows the @ panel while hiding the other four, and
	 * the other toggle methods follow the same pattern for their own panels.
	 */
	public final void toggleAtPanel() {
		if (CommonUtils.isVisible(inputContent) && CommonUtils.isVisible(atContent)) {
			CommonUtils.hideViews(inputContent, atContent);
			atIcon.setSelected(false);
		} else {
			CommonUtils.hideKeyboard(contentEdit);
			atIcon.setSelected(true);
			imageIcon.setSelected(false);
			emojiIcon.setSelected(false);
			courseIcon.setSelected(false);
			recordingIcon.setSelected(false);

			CommonUtils.showViews(inputContent, atContent);
			CommonUtils.hideViews(emojiContent, courseContent, recordingWidget, imageScroll);
		}
	}

	/**
	 * Same exclusive toggle as toggleAtPanel, for the course grid.
	 */
	public final void toggleCoursePanel() {
		if (CommonUtils.isVisible(inputContent) && CommonUtils.isVisible(courseContent)) {
			CommonUtils.hideViews(inputContent, courseContent);
			courseIcon.setSelected(false);
		} else {
			CommonUtils.hideKeyboard(contentEdit);
			courseIcon.setSelected(true);

			imageIcon.setSelected(false);
			emojiIcon.setSelected(false);
			atIcon.setSelected(false);
			recordingIcon.setSelected(false);
			CommonUtils.showViews(inputContent, courseContent);
			CommonUtils.hideViews(emojiContent, atContent, recordingWidget, imageScroll);
		}
	}

	/**
	 * Same exclusive toggle, for the emoji panel that setupEmojiPanel fills and that writes into
	 * contentEdit.
	 */
	public final void toggleEmojiPanel() {
		if (CommonUtils.isVisible(inputContent) && CommonUtils.isVisible(emojiContent)) {
			CommonUtils.hideViews(inputContent, emojiContent);
			emojiIcon.setSelected(false);
		} else {
			CommonUtils.hideKeyboard(contentEdit);
			emojiIcon.setSelected(true);
			imageIcon.setSelected(false);
			atIcon.setSelected(false);
			courseIcon.setSelected(false);
			recordingIcon.setSelected(false);
			CommonUtils.showViews(inputContent, emojiContent);
			CommonUtils.hideViews(atContent, courseContent, recordingWidget, imageScroll);
		}
	}

	/**
	 * Same exclusive toggle, for the horizontal image strip.
	 */
	public final void toggleImagePanel() {
		if (CommonUtils.isVisible(inputContent) && CommonUtils.isVisible(imageScroll)) {
			CommonUtils.hideViews(inputContent, imageScroll);
			imageIcon.setSelected(false);
		} else {
			CommonUtils.hideKeyboard(contentEdit);
			imageIcon.setSelected(true);
			emojiIcon.setSelected(false);
			atIcon.setSelected(false);
			courseIcon.setSelected(false);
			recordingIcon.setSelected(false);
			CommonUtils.showViews(inputContent, imageScroll);
			CommonUtils.hideViews(emojiContent, atContent, courseContent, recordingWidget);
		}
	}

	/**
	 * Same exclusive toggle, for the recording widget.
	 */
	public final void toggleRecordingPanel() {
		if (CommonUtils.isVisible(inputContent) && CommonUtils.isVisible(recordingWidget)) {
			CommonUtils.hideViews(inputContent, recordingWidget);
			recordingIcon.setSelected(false);
		} else {
			CommonUtils.hideKeyboard(contentEdit);
			recordingIcon.setSelected(true);
			imageIcon.setSelected(false);
			courseIcon.setSelected(false);
			emojiIcon.setSelected(false);
			atIcon.setSelected(false);
			CommonUtils.showViews(inputContent, recordingWidget);
			CommonUtils.hideViews(emojiContent, atContent, courseContent, imageScroll);
		}
	}

	public final void setupEmojiPanel() {
		new EmojiPanel().setupEmojiPanel(this, emojiContent, contentEdit);
	}

	public final void refreshImages() {
		// Tiles are rebuilt from imagePaths on each call; each listener is given its tile's index
		// i, so indices stay valid after a removal only because the strip is rebuilt.
		imageContainer.removeAllViews();
		for (int i = 0, size = imagePaths.size(); i < size; i++) {
			final String img = imagePaths.get(i);
			final View child = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
			ImageView imageView = findChildView(child, R.id.mIvItem);
			ImageView imageViewDelete = findChildView(child, R.id.mIvDelete);
			LinearLayout linearLayout = findChildView(child, R.id.mAddLayout);
			linearLayout.setVisibility(View.GONE);
			ImageLoader.loadPlaceholderImage(imageView, img);
			imageView.setOnClickListener(new PostTopicDeleteClickListener(this, i));
			imageViewDelete.setOnClickListener(new PostTopicEditClickListener(this, i));
			imageContainer.addView(child);
		}

		// trailing "add" tile while fewer than 9 images are chosen
		if (imagePaths.size() < 9) {
			final View child = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
			ImageView imageView = findChildView(child, R.id.mIvItem);
			ImageView imageViewDelete = findChildView(child, R.id.mIvDelete);
			LinearLayout linearLayout = findChildView(child, R.id.mAddLayout);
			imageViewDelete.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
			linearLayout.setOnClickListener(new PostTopicSendClickListener(this));
			imageContainer.addView(child);
		}

		// The toolbar badge shows the image count and is hidden at zero.
		if (imagePaths.size() < 1) {
			imageNum.setVisibility(View.GONE);
		} else {
			imageNum.setText(String.valueOf(imagePaths.size()));
			imageNum.setVisibility(View.VISIBLE);
		}

		// The scroll task is posted 100 ms later so it runs after the new tiles have been laid
		// out.
		new Handler().postDelayed(new PostTopicScrollTask(this), 100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mAiteView:
			openFriendPicker();
			break;
		case R.id.rl_emoji:
			toggleEmojiPanel();
			break;
		case R.id.rl_at:
			toggleAtPanel();
			break;
		case R.id.rl_image:
			toggleImagePanel();
			break;
		case R.id.rl_course:
			toggleCoursePanel();
			break;
		case R.id.ll_recording:
			toggleRecordingPanel();
			break;
		// Toggles the local flag only; it is sent as "1" or "0" in publishWithImages.
		case R.id.cb_anonymous:
			anonymous = !anonymous;
			setAnonymousStyle(anonymous);
			break;
		// Tapping the invitee text asks before clearing all invitees; nothing happens when the
		// list is empty.
		case R.id.tv_at:
			confirmClearInvitees();
			break;
		default:
			break;
		}
	}

	public final void openFriendPicker() {
		// In edit mode the topic's group is used; otherwise the fixed or selected circle, and a
		// message is shown if neither is set.
		String groupId = null;
		if (topic != null) {
			groupId = topic.getGroupId();
		} else {
			MyCircleVo circle = this.circle != null ? this.circle : circleSelector.getSelectedCircle();
			if (null == circle) {
				showMessage(getString(R.string.post_topic_activity_013));
				return;
			} else {
				groupId = circle.getGroupId();
			}
		}
		FriendListBean fl = new FriendListBean();
		fl.setChosenList(invitees);
		fl.setChosenUserIdList(inviteeUserIds);
		// The current picks are passed in so the friend list opens with them checked; the result
		// comes back as a FriendListItem event with the same label string.
		MyFriendActivity.start(context, groupId, fl, 10, "PostTopicActivity");
	}

	public final void pickCourses() {
		// The limit of 3 counts real courses only, since getSelectedCourses drops the null add
		// slot.
		if (this.getSelectedCourses().size() >= 3) {
			showMessage(getString(R.string.post_topic_activity_020, 3));
			return;
		}
		CommonUtils.hideKeyboard(contentEdit);
		String[] items = { getString(R.string.take_course_lib), getString(R.string.take_course_collection) };
		new BottomMenuDialog(context, items, new PostTopicPickerCallback(this)).show();
	}

	public final void pickFromStudyCollection() {
		Intent intent = new Intent(context, StudyCollectionActivity.class);
		intent.putExtra("pick_mode", true);
		// Both pickers receive the current real courses and return the full checked list, which
		// onActivityResult uses to replace the courses.
		intent.putExtra("pick_course_vo", new CoursePickUtilsVo(getSelectedCourses()));
		startActivityForResult(intent, 3);
	}

	public final void pickFromAllCourses() {
		Intent intent = new Intent(context, AllCourseActivity.class);
		intent.putExtra("pick_mode", true);
		intent.putExtra("pick_course_vo", new CoursePickUtilsVo(getSelectedCourses()));
		startActivityForResult(intent, 4);
	}

	public final void pickImages() {
		// Mirrors the 9-image limit in refreshImages; the message is formatted with the number 9.
		if (imagePaths.size() >= 9) {
			showMessage(getString(R.string.post_topic_activity_014, 9));
			return;
		}
		CommonUtils.hideKeyboard(contentEdit);
		String[] items = { getString(R.string.take_picture_camara), getString(R.string.take_picture_album) };
		new BottomMenuDialog(context, items, new PostTopicImagePickerCallback(this)).show();
	}

	public final void publish() {
		// Title and content are kept in fields because publishWithImages reads them later, after
		// any image download has finished.
		title = titleEdit.getText().toString().trim();
		content = contentEdit.getText().toString().trim();
		// Rules: at least one of title and content; a non-empty title needs at least 5 characters
		// and non-empty content at least 15. For example, a 2-character title is rejected, and an
		// empty title with 20 characters of content passes.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
			showMessage(getString(R.string.post_topic_activity_006));
			return;
		}
		if (title.length() > 0 && title.length() < 5) {
			showMessage(getString(R.string.post_topic_activity_007));
			return;
		}
		if (content.length() > 0 && content.length() < 15) {
			showMessage(getString(R.string.post_topic_activity_008));
			return;
		}

		// Read again instead of using maxContentLength, with the same key and default as
		// onDataReady.
		final long length = ModulePrefs.getInt3("V4M037", 1000);
		if (content.length() > length) {
			showMessage(getString(R.string.post_topic_activity_009, length));
			return;
		}
		// The repeat-post throttle applies only to new topics and is keyed on title plus content.
		if (topic == null) {
			if (ActionThrottle.isThrottledTertiary(title + content)) {
				showMessage(getString(R.string.post_topic_activity_010));
				return;
			}
		}

		// A stopped recording first gets a confirm dialog whose listener decides whether to go on;
		// otherwise upload starts at once.
		if (recordingWidget.isStopped()) {
			final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.post_topic_activity_011), new PostTopicConfirmListener(this));
			dialog.show();
		} else {
			upload();
		}
	}

	public final void clearInvitees() {
		invitees.clear();
		inviteeUserIds.clear();
		refreshInvitees();
	}

	public final void upload() {
		// Without images the download step is skipped and an empty list is passed; otherwise
		// PictureDownloader gets imagePaths and PostTopicUploadCallback receives its result.
		if (null == imagePaths || imagePaths.isEmpty()) {
			publishWithImages(new ArrayList<String>());
		} else {
			showLoading();
			new PictureDownloader(this, imagePaths, new PostTopicUploadCallback(this)).startDownload();
		}
	}

	public final void confirmClearInvitees() {
		if (invitees.isEmpty()) {
			return;
		}
		new ConfirmDialog(this, getString(R.string.post_topic_activity_019), new PostTopicDialogCallback(this)).show();
	}

	public final List<CourseItemBean> getSelectedCourses() {
		// Filters out the null add-slot entry and any other nulls, so the result holds only real
		// courses.
		List<CourseItemBean> selected = new ArrayList<CourseItemBean>();

		for (int i = 0, size = courses.size(); i < size; i++) {
			CourseItemBean b = courses.get(i);
			if (b != null) {
				selected.add(courses.get(i));
			}
		}

		return selected;
	}

	public final void updateAnonymousVisibility() {
		if (ModulePrefs.getBoolean3("V4M035", true)) {
			anonymousCheck.setVisibility(View.VISIBLE);
		} else {
			anonymousCheck.setVisibility(View.GONE);
		}
	}

	public final void loadCircle() {
		// Built in both cases so the code reading circleSelector gets an object; when a circle is
		// fixed or a topic is being edited, the circle row and top view are hidden.
		circleSelector = new CirclePicker(context, circleLayout);

		if (circle != null || topic != null) {
			CommonUtils.hideViews(circleLayout, topView);
		} else {
			// Only here is the circle list fetched; the selection listener is set before the
			// request so it is in place when results arrive.
			circleSelector.setListener(new PublishTypeListener(this));
			showLoading();
			ApiClient.fetchMyCircles(1, 0, new PostTopicCircleCallback(this));
		}
	}

	public final void setupCourseGrid() {
		// Cleared first so repeated calls do not duplicate courses; in edit mode the topic's
		// attached courses seed the list.
		courses.clear();
		if (null != topic && topic.getAttachCourses() != null) {
			courses.addAll(topic.getAttachCourses());
		}
		courseAdapter = new PostTopicTagAdapter(this, context, courses);
		courseGrid.setAdapter(courseAdapter);
		refreshCourseList(true);
	}

	public final void refreshCourseList(boolean adjust) {
		// a trailing null entry is the "add course" slot, shown while fewer than 3 are picked
		if (adjust) {
			if (courses.isEmpty()) {
				courses.add(null);
			} else {
				int lastIndex = courses.size() - 1;
				if (courses.get(lastIndex) != null && courses.size() < 3) {
					courses.add(null);
				}
			}
		}
		courseAdapter.notifyDataSetChanged();

		// The badge counts non-null entries, so [A,null] shows 1 and [null] hides the badge.
		int count = 0;
		for (int i = 0; i < courses.size(); i++) {
			if (courses.get(i) != null) {
				count++;
			}
		}

		if (count == 0) {
			CommonUtils.hideViews(courseNum);
		} else {
			CommonUtils.showViews(courseNum);
			courseNum.setText(count + "");
		}
	}

	public final void removeCourseAt(int pos) {
		// After removing a real course from [A,B,C], the list [A,C] gets the add slot back through
		// refreshCourseList.
		if (pos < courses.size()) {
			courses.remove(pos);
			refreshCourseList(true);
		}
	}

	public final void removeImageAt(final int position) {
		// Out-of-range positions are ignored; a valid removal rebuilds the strip so the later
		// tiles get their new indices.
		if (position > -1 && position < imagePaths.size()) {
			imagePaths.remove(position);
			refreshImages();
		}
	}

	public final void showImage(int pos) {
		CommonUtils.hideKeyboard(contentEdit);
		// Opens the viewer at the tapped position over the full image list.
		ShowImageActivity.launch(activity, pos, imagePaths, getPageName());
	}

	public final void publishWithImages(List<String> imgUrlVos) {
		ImgUrlVo imgUrlVo = new ImgUrlVo();
		imgUrlVo.setTitle(title);
		imgUrlVo.setContent(content);
		// The anonymous flag is sent as the string "1" or "0".
		imgUrlVo.setAnonymousFlag(anonymous ? "1" : "0");
		imgUrlVo.setLocalUrls(imgUrlVos);

		// A new recording takes precedence and its length is converted from ms to whole seconds by
		// rounding: 12,600 ms gives 12.6, then 13. Otherwise an edited topic keeps its old audio
		// unless the widget was reset, and with neither no audio fields are set.
		if (recordingWidget.getRecordingFile() != null) {
			imgUrlVo.setAudioURL(recordingWidget.getFilePath());
			imgUrlVo.setAudioDuration(Math.round(1.0d * recordingWidget.getRecordTime() / 1000));
		} else if (topic != null && !recordingWidget.isReset()) {
			imgUrlVo.setAudioId(topic.getAudioId());
			imgUrlVo.setAudioURL(topic.getAudioUrl());
			imgUrlVo.setAudioDuration(topic.getAudioDuration());
		}

		// New topics go through prepareNewTopic and edits through submitEdit; both end in
		// submitWithAudio with a matching isCreate flag.
		if (topic == null) {
			prepareNewTopic(imgUrlVo);
		} else {
			submitEdit(imgUrlVo);
		}
	}

	public final void submitEdit(ImgUrlVo imgUrlVo) {
		// Added invitees are current ones whose user id is not in originalInvitees. With original
		// ids {1,2} and current {2,3}, 3 is sent as added and 1 as removed.
		if (!invitees.isEmpty()) {
			List<UserInfo3rdVo> addUserList = new ArrayList<>();
			for (int i = 0; i < invitees.size(); i++) {
				boolean ismember = false;
				for (int j = 0; j < originalInvitees.size(); j++) {
					if (originalInvitees.get(j).getUserId() == invitees.get(i).getUserId()) {
						ismember = true;
						break;
					}
				}
				if (!ismember) {
					addUserList.add(invitees.get(i));
				}
			}
			if (!addUserList.isEmpty()) {
				long[] userIds = new long[addUserList.size()];
				for (int i = 0; i < addUserList.size(); i++) {
					userIds[i] = addUserList.get(i).getUserId();
				}
				imgUrlVo.setInviteeUserIds(userIds);
			}
		}

		// Removed invitees are original ones whose id is no longer in inviteeUserIds; nothing is
		// set when there are none.
		if (!originalInvitees.isEmpty()) {
			List<UserInfo3rdVo> removeUserList = new ArrayList<>();
			for (int i = 0; i < originalInvitees.size(); i++) {
				if (!inviteeUserIds.contains(originalInvitees.get(i).getUserId())) {
					removeUserList.add(originalInvitees.get(i));
				}
			}
			if (!removeUserList.isEmpty()) {
				long[] userIds = new long[removeUserList.size()];
				for (int i = 0; i < removeUserList.size(); i++) {
					userIds[i] = removeUserList.get(i).getUserId();
				}
				imgUrlVo.setRemoveInvitee(userIds);
			}
		}

		imgUrlVo.setAttachCourses(getSelectedCourses());
		// An edit keeps the topic's own group and subject id as the category, whatever the
		// selector shows.
		imgUrlVo.setGroupId(topic.getGroupId());
		imgUrlVo.setCategoryId(topic.getSubjectId());
		showLoading();
		submitWithAudio(imgUrlVo, false);
	}

	public final void prepareNewTopic(ImgUrlVo imgUrlVo) {
		// A new topic sends every current invitee id, since there is no original list to compare
		// with.
		if (!inviteeUserIds.isEmpty()) {
			long[] inviteeUserIdSet = new long[inviteeUserIds.size()];
			for (int i = 0; i < inviteeUserIds.size(); i++) {
				inviteeUserIdSet[i] = inviteeUserIds.get(i);
			}
			imgUrlVo.setInviteeUserIds(inviteeUserIdSet);
		}

		// The fixed circle wins over the selector; a category id is set only when the circle has a
		// category.
		if (circle != null) {
			imgUrlVo.setGroupId(circle.getGroupId());
			if (circle.getCategory() != null) {
				imgUrlVo.setCategoryId(circle.getCategory().getId());
			}
		} else {
			MyCircleVo material = circleSelector.getSelectedCircle();
			if (null == material) {
				// With no circle chosen this returns before showLoading, so no loading state is
				// left open.
				showMessage(getString(R.string.post_topic_activity_013));
				return;
			} else {
				imgUrlVo.setGroupId(material.getGroupId());
				if (material.getCategory() != null) {
					imgUrlVo.setCategoryId(material.getCategory().getId());
				}
			}
		}

		imgUrlVo.setAttachCourses(getSelectedCourses());
		showLoading();
		submitWithAudio(imgUrlVo, true);
	}

	public final void submitWithAudio(final ImgUrlVo imgUrlVo, boolean isCreate) {
		final String audioPath = imgUrlVo.getAudioURL();
		// No audio, or audio already on the server (http), goes straight to the image uploads
		// starting at index 0; a local file is uploaded first and PostTopicAudioUploadCallback
		// takes over with the same flag.
		if (CommonUtils.isNullOrEmptyText(audioPath)) {
			uploadImageAt(imgUrlVo, 0, isCreate);
		} else {
			// remote audio is already uploaded; only local files need uploading
			if (audioPath.startsWith("http")) {
				uploadImageAt(imgUrlVo, 0, isCreate);
			} else {
				File audio = new File(audioPath);
				new PrimaryUploader(PostTopicActivity.this, audio, "3").upload(new PostTopicAudioUploadCallback(this, imgUrlVo, isCreate));
			}
		}
	}

	public final void uploadImageAt(final ImgUrlVo imgUrlVo, final int position, boolean isCreate) {
		List<String> localUrls = imgUrlVo.getLocalUrls();
		// Walks localUrls by index: http entries are skipped by recursing with position + 1, and a
		// local file is handed to UploadImageCallback with the list and position. With an http URL
		// at 0 and a local path at 1, index 0 is skipped and index 1 is uploaded.
		if (localUrls != null && localUrls.size() > 0 && position < localUrls.size()) {

			if (CommonUtils.startsWith(localUrls.get(position), "http")) {
				uploadImageAt(imgUrlVo, position + 1, isCreate);
			} else {
				String filePath = localUrls.get(position);
				File file = new File(filePath);
				new PrimaryUploader(PostTopicActivity.this, file, "3").upload(new UploadImageCallback(this, localUrls, position, imgUrlVo, isCreate));
			}
		} else {
			sendTopic(imgUrlVo, isCreate);
		}
	}

	public final void sendTopic(final ImgUrlVo imgUrlVo, boolean isCreate) {
		List<String> imageUrls = imgUrlVo.getLocalUrls();
		// The list at this point is copied as it stands into the image URL array; a null list
		// leaves the image URLs unset.
		if (imageUrls != null) {
			String[] uploadedImages = new String[imageUrls.size()];
			for (int i = 0; i < imageUrls.size(); i++) {
				uploadedImages[i] = imageUrls.get(i);
			}
			imgUrlVo.setImgURLs(uploadedImages);
		}

		PostTopicCallback callback = new PostTopicCallback(this, imgUrlVo);
		// Creating posts by group only; editing also passes the category id set in submitEdit.
		if (isCreate) {
			ApiClient.publishTopic(imgUrlVo.getGroupId(), imgUrlVo, callback);
		} else {
			ApiClient.publishTopicInCategory(imgUrlVo.getGroupId(), imgUrlVo.getCategoryId(), imgUrlVo, callback);
		}
	}

	public final void uploadAudio(final ImgUrlVo imgUrlVo, boolean isCreate) {
		// Sends the audio URL and duration held in the value object, and PostTopicAudioCallback
		// gets the object and the create flag so the chain can go on; callbacks reach this through
		// uploadAudioFrom.
		ApiClient.uploadAudio(imgUrlVo.getAudioURL(), imgUrlVo.getAudioDuration(), new PostTopicAudioCallback(this, imgUrlVo, isCreate));
	}

	public final void setAnonymousStyle(boolean isAnonymous) {
		// On: white helper colour, accent background and accent text. Off: grey helper, white
		// background and light grey text.
		if (isAnonymous) {
			ColorApplier.applyTextHelperColor(anonymousCheck, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
			ColorApplier.applyTextViewColor(anonymousCheck, ThemeUtils.getAccentColor(), true);
			ColorApplier.applyTextColor(anonymousCheck, ThemeUtils.getAccentColor(), true);
		} else {
			ColorApplier.applyTextHelperColor(anonymousCheck, ContextCompat.getColor(context, R.color.v4_text_999999), true);
			ColorApplier.applyTextViewColor(anonymousCheck, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
			ColorApplier.applyTextColor(anonymousCheck, ContextCompat.getColor(context, R.color.v4_sup_ced1d7), true);
		}
	}

	/**
	 * Passes only a groupId, so the screen opens with no topic or circle: new-topic mode with the
	 * circle selector.
	 */
	public static void start(Context context, String groupId) {
		Intent intent = new Intent(context, PostTopicActivity.class);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	public void onEventMainThread(FriendListItem item) {
		// Only events with this screen's label are taken; both invitee lists are replaced, not
		// merged, and the @ text is redrawn.
		if (item.getLabel().equals("PostTopicActivity") && item.getFriend() != null) {
			FriendListBean f = item.getFriend();
			invitees.clear();
			inviteeUserIds.clear();
			invitees.addAll(f.getChosenList());
			inviteeUserIds.addAll(f.getChosenUserIdList());
			refreshInvitees();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are passed on to the recording widget.
		if (recordingWidget != null) {
			recordingWidget.handlePermissionResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onBackPressed() {
		// A stopped recording keeps the screen open behind a confirm dialog; otherwise the draft
		// is saved before leaving.
		if (hasUnsavedRecording()) {
			return;
		}
		saveDraft();
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onDataReady; the widget is released here as well.
		EventBus.getDefault().unregister(this);
		CommonUtils.hideKeyboard(titleEdit);
		recordingWidget.release();
		super.onDestroy();
	}

    /**
     * These static accessors let the callback and listener classes read this screen's views and
     * state from outside.
     */
    public static ImageView getAtIcon(PostTopicActivity activity) {
        return activity.atIcon;
    }

    public static RelativeLayout getAtLayout(PostTopicActivity activity) {
        return activity.atLayout;
    }

    public static CirclePicker getCircleSelector(PostTopicActivity activity) {
        return activity.circleSelector;
    }

    public static TextView getContentLength(PostTopicActivity activity) {
        return activity.contentLength;
    }

    public static ImageView getCourseIcon(PostTopicActivity activity) {
        return activity.courseIcon;
    }

    public static ImageView getEmojiIcon(PostTopicActivity activity) {
        return activity.emojiIcon;
    }

    public static String getGroupId(PostTopicActivity activity) {
        return activity.groupId;
    }

    public static ImageView getImageIcon(PostTopicActivity activity) {
        return activity.imageIcon;
    }

    public static HorizontalScrollView getImageScroll(PostTopicActivity activity) {
        return activity.imageScroll;
    }

    public static RelativeLayout getInputContent(PostTopicActivity activity) {
        return activity.inputContent;
    }

    public static long getMaxContentLength(PostTopicActivity activity) {
        return activity.maxContentLength;
    }

    public static ImageView getRecordingIcon(PostTopicActivity activity) {
        return activity.recordingIcon;
    }

    public static RecordingWidget getRecordingWidget(PostTopicActivity activity) {
        return activity.recordingWidget;
    }

    public static V4_FixedHeightLinearLayout getRootLayout(PostTopicActivity activity) {
        return activity.rootLayout;
    }

    public static String getTag(PostTopicActivity activity) {
        return activity.tag;
    }

    public static View getViewSpace(PostTopicActivity activity) {
        return activity.viewSpace;
    }

    /**
     * Each of these toast variants calls showMessage with the same message; they differ only in
     * name.
     */
    public static void showErrorToast(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showHintToast(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfoToast(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSuccessToast(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showToastFrom(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNoticeToast(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarningToast(PostTopicActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Returns the screen itself as a Context for callbacks that need one.
     */
    public static android.content.Context getHostActivity(PostTopicActivity activity) {
        return activity;
    }

	/**
	 * These static forwarders let callbacks start the matching actions on this screen without
	 * holding their own reference to its methods.
	 */
	public static void clearInviteesFrom(PostTopicActivity activity) {
		activity.clearInvitees();
	}

	public static void pickAllCoursesFrom(PostTopicActivity activity) {
		activity.pickFromAllCourses();
	}

	public static void pickCoursesFrom(PostTopicActivity activity) {
		activity.pickCourses();
	}

	public static void pickImagesFrom(PostTopicActivity activity) {
		activity.pickImages();
	}

	public static void pickStudyCollectionFrom(PostTopicActivity activity) {
		activity.pickFromStudyCollection();
	}

	public static void publishFrom(PostTopicActivity activity) {
		activity.publish();
	}

	public static void saveDraftFrom(PostTopicActivity activity) {
		activity.saveDraft();
	}

	public static void uploadFrom(PostTopicActivity activity) {
		activity.upload();
	}

	public static void removeCourseFrom(PostTopicActivity activity, int position) {
		activity.removeCourseAt(position);
	}

	public static void removeImageFrom(PostTopicActivity activity, int position) {
		activity.removeImageAt(position);
	}

	public static void showImageFrom(PostTopicActivity activity, int position) {
		activity.showImage(position);
	}

	public static void publishWithImagesFrom(PostTopicActivity activity, List<String> paths) {
		activity.publishWithImages(paths);
	}

	public static void uploadAudioFrom(PostTopicActivity activity, ImgUrlVo imgUrlVo, boolean isCreate) {
		activity.uploadAudio(imgUrlVo, isCreate);
	}

	/**
	 * Used by the upload callbacks to continue the image chain at a given index.
	 */
	public static void uploadImagesFrom(PostTopicActivity activity, ImgUrlVo imgUrlVo, int position, boolean isCreate) {
		activity.uploadImageAt(imgUrlVo, position, isCreate);
	}

	public static android.app.Activity getOwnerActivity(PostTopicActivity activity) {
		return activity;
	}

	/** The @-people menu, offered only in circles that allow it. */
	public static LinearLayout getAtContainer(PostTopicActivity activity) {
		// This is the view whose click onClick routes to openFriendPicker.
		return activity.aiteView;
	}
}
