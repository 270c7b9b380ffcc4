/*
 * Composes and submits a question to a circle, or edits an existing question when one arrives in
 * the launch intent. initData reads the intent and copies an edited question's invitees, images
 * and reward into fields; onDataReady wires the click handlers and builds the views from those
 * fields. Picked photos and chosen friends return as event-bus messages matched by name or label.
 * Submitting validates the text, resolves local images to URLs one at a time, then either posts to
 * the chosen circle or updates the existing question. The static helpers let the separate callback
 * classes reach this activity's fields and methods.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionPostVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.view.V4_FixedHeightLinearLayout;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.dialog.ConfirmDialog;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;
import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import app.base.BaseActivity2;
import app.circle.callback.KeyboardHeightListener;
import app.circle.callback.PostQuestionCounterWatcher;
import app.circle.callback.PostQuestionCircleSelectListener;
import app.circle.callback.MyCircleListCallback;
import app.circle.callback.PostQuestionClickListener;
import app.circle.callback.PostQuestionOptionClickListener;
import app.circle.callback.PostQuestionSubmitListener;
import app.circle.callback.PostQuestionScrollTask;
import app.circle.callback.PostQuestionMenuListener;
import app.circle.callback.PostQuestionDialogListener;
import app.circle.callback.PostQuestionPageListener;
import app.circle.callback.PostQuestionImageUploadCallback;
import app.circle.callback.PostQuestionUploadCallback;
import app.circle.callback.PostQuestionSubmitCallback;
import app.circle.callback.PostQuestionDraftCallback;
import app.circle.callback.PostQuestionDismissListener;
import circle.dialog.RewardDialog;
import app.circle.picker.CirclePicker;
import app.circle.model.FriendListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 发布提问页
 */
public class PostQuestionActivity extends BaseActivity2 {
	/**
	 * Overwritten in initData with the page name plus the current time in milliseconds, so
	 * picture-folder events meant for this instance can be told apart from others by name.
	 */
	public String logTag = "PostQuestionActivity";
	/**
	 * 1000 is only a default until initContentLimit reads the preference; submit and the length
	 * filter both use the value current at the time.
	 */
	public int maxContentLength = 1000;

	/******************************** 变量 ********************************/
	public CirclePicker circleSelector;
	/**
	 * Trimmed title and content captured by submit; postWithImages reads them later, after any
	 * image preparation has finished.
	 */
	public String title;
	public String content;
	/**
	 * Holds at most 9 entries through the UI: local file paths from the picker, or URLs starting
	 * with http from an edited question.
	 */
	public List<String> imagePaths = new ArrayList<String>();

	/**
	 * Kept parallel to inviteeUsers: fillFromDiscuss, the friend-selection event and clearInvitees
	 * always change both together.
	 */
	public List<Long> inviteeUserIds = new ArrayList<Long>();
	public List<UserInfo3rdVo> inviteeUsers = new ArrayList<UserInfo3rdVo>();
	/**
	 * Set by submit and cleared in postQuestion when no circle is chosen, or by callbacks through
	 * setSubmitting; while true, further submit taps return without sending.
	 */
	public boolean submitting = false;
	// 圈子id，由启动参数传入
	public String groupId = "";
	// 悬赏（采纳奖励）
	public int adoptAward = 0;
	// 编辑已有提问时传入的数据
	public DiscussQuestionVo discussQuestionVo;

	/******************************** 访问控件 ********************************/
	public @BindView(id = R.id.mLayoutRoot)
	V4_FixedHeightLinearLayout layoutRoot; // 根布局
	public @BindView(id = R.id.mHeader)
	V4_HeaderViewDark header; // 标题
	public @BindView(id = R.id.mLayoutCircle)
	LinearLayout layoutCircle; // 圈子选择布局
	public @BindView(id = R.id.mTopView)
	View topView; // 圈子选择上方视图

	public @BindView(id = R.id.mEdtTitle)
	EditText editTitle; // 提问标题
	public @BindView(id = R.id.mEdtContent)
	EditText editContent; // 提问内容
	public @BindView(id = R.id.mTvContentLength)
	TextView tvContentLength; // 字数显示

	public @BindView(id = R.id.mLayoutMenuPicture)
	RelativeLayout layoutMenuPicture; // 图片菜单布局
	public @BindView(id = R.id.mIvMenuPicture)
	ImageView ivMenuPicture; // 图片菜单按钮
	public @BindView(id = R.id.mTvMenuPictureNumber)
	TextView tvMenuPictureNumber; // 图片数量

	public @BindView(id = R.id.mLayoutMenuAt)
	RelativeLayout layoutMenuAt; // 提醒菜单布局
	public @BindView(id = R.id.mIvMenuAt)
	ImageView ivMenuAt; // 提醒菜单按钮
	public @BindView(id = R.id.mTvMenuAtNumber)
	TextView tvMenuAtNumber;

	public @BindView(id = R.id.mTvMenuReward)
	TextView tvMenuReward;

	public @BindView(id = R.id.mViewKeyboardSpace)
	View viewKeyboardSpace; // 键盘高度占位

	public @BindView(id = R.id.mLayoutMenuContent)
	View layoutMenuContent; // 菜单布局

	public @BindView(id = R.id.mLayoutContentImage)
	HorizontalScrollView layoutContentImage; // 图片布局
	public @BindView(id = R.id.mLayoutContentImageContainer)
	LinearLayout layoutContentImageContainer; // 图片容器

	public @BindView(id = R.id.mLayoutContentAt)
	View layoutContentAt; // 提醒布局
	public @BindView(id = R.id.mTvContentAt)
	TextView tvContentAt;
	public @BindView(id = R.id.mLayoutContentAtView)
	View layoutContentAtView;

	/******************************** 供回调类访问 ********************************/
	public static EditText getEditTitle(PostQuestionActivity activity) {
		return activity.editTitle;
	}

	public static EditText getEditContent(PostQuestionActivity activity) {
		return activity.editContent;
	}

	public static RelativeLayout getLayoutMenuAt(PostQuestionActivity activity) {
		return activity.layoutMenuAt;
	}

	public static View getLayoutContentAt(PostQuestionActivity activity) {
		return activity.layoutContentAt;
	}

	public static void invokeClearInvitees(PostQuestionActivity activity) {
		activity.clearInvitees();
	}

	public static String getGroupId(PostQuestionActivity activity) {
		return activity.groupId;
	}

	public static CirclePicker getCircleSelector(PostQuestionActivity activity) {
		return activity.circleSelector;
	}

	public static void invokePickImage(PostQuestionActivity activity) {
		activity.pickImage();
	}

	public static HorizontalScrollView getLayoutContentImage(PostQuestionActivity activity) {
		return activity.layoutContentImage;
	}

	public static void invokeSubmit(PostQuestionActivity activity) {
		activity.submit();
	}

	/**
	 * Returns the inherited activity field; getHostActivityAlt below returns this instance
	 * instead.
	 */
	public static Activity getActivity(PostQuestionActivity activity) {
		return activity.activity;
	}

	public static String getLogTag(PostQuestionActivity activity) {
		return activity.logTag;
	}

	public static Activity getHostActivity(PostQuestionActivity activity) {
		return activity.activity;
	}

	public static void invokeRefreshRewardMenu(PostQuestionActivity activity) {
		activity.refreshRewardMenu();
	}

	public static View getViewKeyboardSpace(PostQuestionActivity activity) {
		return activity.viewKeyboardSpace;
	}

	public static DiscussQuestionVo getDiscussQuestionVo(PostQuestionActivity activity) {
		return activity.discussQuestionVo;
	}

	public static V4_FixedHeightLinearLayout getLayoutRoot(PostQuestionActivity activity) {
		return activity.layoutRoot;
	}

	public static View getLayoutMenuContent(PostQuestionActivity activity) {
		return activity.layoutMenuContent;
	}

	public static ImageView getIvMenuPicture(PostQuestionActivity activity) {
		return activity.ivMenuPicture;
	}

	public static ImageView getIvMenuAt(PostQuestionActivity activity) {
		return activity.ivMenuAt;
	}

	public static int getMaxContentLength(PostQuestionActivity activity) {
		return activity.maxContentLength;
	}

	public static TextView getTvContentLength(PostQuestionActivity activity) {
		return activity.tvContentLength;
	}

	/**
	 * This and the other show*, *Toast helpers all forward to showMessage; the names only differ
	 * for the callers.
	 */
	public static void showMessage(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showToast(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showTip(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showHint(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showNotice(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showPrompt(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showAlert(PostQuestionActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void invokeRemoveImage(PostQuestionActivity activity, int position) {
		activity.removeImage(position);
	}

	/**
	 * Stores the award and returns it unchanged; callers still need invokeRefreshRewardMenu to
	 * update the label.
	 */
	public static int setAdoptAward(PostQuestionActivity activity, int award) {
		activity.adoptAward = award;
		return award;
	}

	public static void invokePreviewImage(PostQuestionActivity activity, int position) {
		activity.previewImage(position);
	}

	/**
	 * Returns the value it stored, so a callback can reset the flag after a failed or finished
	 * request and let submit run again.
	 */
	public static boolean setSubmitting(PostQuestionActivity activity, boolean submitting) {
		activity.submitting = submitting;
		return submitting;
	}

	/**
	 * Raw List parameter; postWithImagesOf below takes the same call with a typed List<String>.
	 */
	public static void invokePostWithImages(PostQuestionActivity activity, List list) {
		activity.postWithImages(list);
	}

	public static void invokeUploadImage(PostQuestionActivity activity, DiscussQuestionPostVo vo, int index) {
		activity.uploadImage(vo, index);
	}

	/**
	 * 初始化键盘显示监听
	 */
	public final void initHeightListener() {
		// Height changes of the root layout, such as the keyboard opening, are passed to
		// KeyboardHeightListener, which can reach viewKeyboardSpace through the static getters.
		layoutRoot.setOnHeightChangeListener(new KeyboardHeightListener(this));
	}

	/**
	 * 初始化内容字数限制
	 */
	public final void initContentLimit() {
		// The limit can come from a preference, falling back to 1000; with the default the counter
		// starts as "0/1000".
		maxContentLength = ModulePrefs.getInt("V4M037", 1000);
		tvContentLength.setText("0/" + maxContentLength);
		// The length filter stops typing past the limit, so submit's own length check only catches
		// text that bypassed the filter.
		editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxContentLength) });
		editContent.addTextChangedListener(new PostQuestionCounterWatcher(this));
	}

	/**
	 * 初始化圈子选择器
	 */
	public final void initCircleSelector() {
		// 编辑已有提问，则不显示圈子选择器
		if (discussQuestionVo != null) {
			// In edit mode circleSelector stays null, so every later use of it is guarded by a
			// discussQuestionVo == null check first.
			CommonUtils.hideViews(layoutCircle, topView);
			return;
		}
		circleSelector = new CirclePicker(context, layoutCircle);
		circleSelector.setListener(new PostQuestionCircleSelectListener(this));
		// The loading indicator is shown before the asynchronous circle request; its callback
		// receives this activity.
		showLoading();
		loadCircles();
	}

	/**
	 * 获取圈子列表
	 */
	public final void loadCircles() {
		// Requests the user's circles with the arguments 1 and 0; the result goes to
		// MyCircleListCallback.
		ApiClient.getMyCircles(1, 0, new MyCircleListCallback(this));
	}

	/**
	 * 打开某条内容编辑
	 * 
	 * @param context
	 * @param data
	 */
	public static void startEdit(Context context, DiscussQuestionVo data) {
		// The extra key must match the one initData reads; start passes a groupId instead, and
		// exactly one of the two modes applies.
		Intent intent = new Intent(context, PostQuestionActivity.class);
		intent.putExtra("discussQuestionVo", data);
		context.startActivity(intent);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.post_question_activity);
	}

	@Override
	public void initData() {
		super.initData();
		// 编辑已有提问
		discussQuestionVo = (DiscussQuestionVo) this.getIntent().getSerializableExtra("discussQuestionVo");
		groupId = this.getIntent().getStringExtra("groupId");
		if (discussQuestionVo != null) {
			// Runs here because it only sets fields; the title and content go into the EditTexts
			// later in fillDraft, during onDataReady.
			fillFromDiscuss();
		}
		logTag = this.getPageName() + "(" + new DateTime().getMillis() + ")";
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		registerEventBus();
		header.setup(getString(R.string.post_question_activity_001), getString(R.string.post_question_activity_005), new PostQuestionDismissListener(this));
		layoutMenuPicture.setOnClickListener(this); // 图片
		layoutMenuAt.setOnClickListener(this); // 提醒
		tvContentAt.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvContentAt.setOnClickListener(this); // 清空提醒
		layoutContentAtView.setOnClickListener(this); // 添加提醒
		tvMenuReward.setOnClickListener(this); // 悬赏
		// Order matters: draft text and fields are filled before the limit, circle picker and list
		// refreshes build the views from them.
		fillDraft();
		initHeightListener();
		initContentLimit();
		initCircleSelector();
		refreshImageList();
		refreshAtList();
		refreshRewardMenu();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == layoutMenuPicture) {
			toggleContentImage();
		}
		else if (v == layoutMenuAt) {
			toggleContentAt();
		}
		else if (v == tvContentAt) {
			confirmClearAt();
		}
		else if (v == layoutContentAtView) {
			openFriendSelect();
		}
		else if (v == tvMenuReward) {
			// The reward can only be chosen for a new question; in edit mode a message is shown
			// and the award read from the existing question is sent unchanged.
			if (discussQuestionVo == null) {
				showAwardDialog();
			}
			else {
				showMessage(getString(R.string.post_question_activity_008));
			}
		}
	}

	/**
	 * 接总线消息，获取图片列表
	 * 
	 * @param pf
	 */
	public void onEventMainThread(PictureFolder pf) {
		if (pf == null)
			return;
		// A name ending in .PHOTO replaces the whole image list, while .CAMERA appends; names
		// carrying another instance's logTag match neither branch.
		if (CommonUtils.equalsNullSafe(pf.getName(), logTag + ".PHOTO")) {
			imagePaths.clear();
			imagePaths.addAll(pf.getImages());
			refreshImageList();
		}
		else if (CommonUtils.equalsNullSafe(pf.getName(), logTag + ".CAMERA")) {
			imagePaths.addAll(pf.getImages());
			refreshImageList();
		}
	}

	/**
	 * 将已有提问内容填入控件（标题和内容）
	 */
	public final void fillDraft() {
		if (discussQuestionVo == null)
			return;
		editTitle.setText(discussQuestionVo.getTitle());
		editContent.setText(discussQuestionVo.getContent());
	}

	/**
	 * 读取已有提问的提醒人员、图片和悬赏
	 */
	public final void fillFromDiscuss() {
		// Invitees and images are only replaced when the existing question has some, so empty
		// lists leave the fields as initialised.
		if (!CommonUtils.isEmpty(discussQuestionVo.getInviteeUsers())) {
			inviteeUsers = discussQuestionVo.getInviteeUsers();
			inviteeUserIds.clear();
			for (UserInfo3rdVo user : inviteeUsers) {
				// Rebuilds the id list from the user objects so the two invitee lists stay in
				// step.
				inviteeUserIds.add(Long.valueOf(user.getUserId()));
			}
		}
		if (!CommonUtils.isEmpty(discussQuestionVo.getImgURLs())) {
			imagePaths.clear();
			imagePaths.addAll(discussQuestionVo.getImgURLs());
		}
		adoptAward = discussQuestionVo.getAdoptAward();
	}

	/**
	 * 刷新提醒人员列表
	 */
	public final void refreshAtList() {
		// Clearing first makes sure an emptied list leaves no stale names behind.
		tvContentAt.setText("");
		if (inviteeUsers.isEmpty()) {
			CommonUtils.hideViews(tvMenuAtNumber, tvContentAt);
			return;
		}
		StringBuilder builder = new StringBuilder();
		int size = inviteeUsers.size();
		tvMenuAtNumber.setText(String.valueOf(size));
		// Names are joined with four spaces, e.g. users "a" and "b" give "@a    @b" and the
		// counter shows 2.
		for (int i = 0; i < size; i++) {
			if (i != 0) {
				builder.append("    ");
			}
			builder.append("@");
			builder.append(inviteeUsers.get(i).getNickName());
		}
		CommonUtils.showViews(tvMenuAtNumber, tvContentAt);
		tvContentAt.setText(builder.toString());
	}

	/**
	 * 刷新图片控件
	 */
	public final void refreshImageList() {
		// Rebuilt from scratch on each call, so each tile's position always matches its index in
		// imagePaths after any add or remove.
		layoutContentImageContainer.removeAllViews();
		// 刷新存在的图片
		for (int i = 0; i < imagePaths.size(); i++) {
			// Captured as final so each tile's preview and delete listeners keep their own index.
			final int position = i;
			final String imagePath = imagePaths.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
			ImageView ivItem = (ImageView) this.findChildView(view, R.id.mIvItem);
			ImageView ivDel = (ImageView) this.findChildView(view, R.id.mIvDelete);
			LinearLayout tvAdd = (LinearLayout) this.findChildView(view, R.id.mAddLayout);
			tvAdd.setVisibility(View.GONE);
			ImageLoader.loadPlaceholderImage(ivItem, imagePath);
			ivItem.setOnClickListener(new PostQuestionClickListener(this, position));
			ivDel.setOnClickListener(new PostQuestionOptionClickListener(this, position));
			layoutContentImageContainer.addView(view);
		}
		// 添加图片按钮
		if (imagePaths.size() < 9) {
			View view = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
			ImageView ivItem = (ImageView) this.findChildView(view, R.id.mIvItem);
			ImageView ivDel = (ImageView) this.findChildView(view, R.id.mIvDelete);
			LinearLayout tvAdd = (LinearLayout) this.findChildView(view, R.id.mAddLayout);
			ivDel.setVisibility(View.GONE);
			ivItem.setVisibility(View.GONE);
			tvAdd.setVisibility(View.VISIBLE);
			tvAdd.setOnClickListener(new PostQuestionSubmitListener(this));
			layoutContentImageContainer.addView(view);
		}
		if (imagePaths.size() < 1) {
			tvMenuPictureNumber.setVisibility(View.GONE);
		}
		else {
			tvMenuPictureNumber.setText(String.valueOf(imagePaths.size()));
			tvMenuPictureNumber.setVisibility(View.VISIBLE);
		}
		// Runs the scroll task 100 ms later, after the newly added tiles have had a chance to lay
		// out.
		new Handler().postDelayed(new PostQuestionScrollTask(this), 100);
	}

	/**
	 * 提交提问
	 */
	public final void submit() {
		title = editTitle.getText().toString().trim();
		content = editContent.getText().toString().trim();
		// Title is trimmed first, so whitespace-only input counts as empty.
		if (TextUtils.isEmpty(title)) {
			showMessage(getString(R.string.post_question_activity_007));
			return;
		}
		else if (title.length() > 0 && title.length() < 5) {
			showMessage(getString(R.string.post_topic_activity_007));
			return;
		}
		if (content.length() > maxContentLength) {
			showMessage(getString(R.string.post_topic_activity_009, maxContentLength));
			return;
		}
		// 编辑已有提问不检查圈子
		if (discussQuestionVo == null && circleSelector.getSelectedCircle() == null) {
			showMessage(getString(R.string.post_topic_activity_013));
			return;
		}
		// 防止重复提交
		if (submitting) {
			return;
		}
		submitting = true;
		uploadImagesAndPost();
	}

	/**
	 * 上传本地图片并提交提问
	 */
	public final void uploadImagesAndPost() {
		// 没有图片
		if (imagePaths == null || imagePaths.isEmpty()) {
			// With no images the upload chain is skipped and the post is sent with an empty list.
			postWithImages(new ArrayList<String>());
		}
		else {
			this.showLoading();
			// All entries go to PictureDownloader, and its callback decides how the post
			// continues; this method itself sends nothing.
			PictureDownloader imageDownloader = new PictureDownloader(this, imagePaths, new PostQuestionImageUploadCallback(this));
			imageDownloader.startDownload();
		}
	}

	/**
	 * 发布带图片的提问
	 * 
	 * @param localUrls
	 */
	public final void postWithImages(List<String> localUrls) {
		DiscussQuestionPostVo vo = new DiscussQuestionPostVo();
		vo.setTitle(title);
		vo.setContent(content);
		// The list may mix URLs and local paths; uploadImage walks it by index starting at 0.
		vo.setImgURLs(localUrls);
		vo.setInviteeUserIds(inviteeUserIds);
		vo.setAdoptAward(adoptAward);
		uploadImage(vo, 0);
	}

	/**
	 * 上传图片，如遇到http开头地址，表示已经上传过，直接上传下一张
	 * 
	 * @param vo
	 * @param index
	 */
	public final void uploadImage(final DiscussQuestionPostVo vo, final int index) {
		final List<String> list = vo.getImgURLs();
		// Reaching the end of the list, or having none, is the point where the request is sent: a
		// new post or an update of the existing question.
		if (list == null || !(list.size() > 0) || index >= list.size()) {
			if (discussQuestionVo == null) {
				postQuestion(vo);
			}
			else {
				submitToSubject(vo);
			}
			return;
		}
		// Entries starting with http are treated as already uploaded and skipped, e.g. [http…,
		// local] jumps straight to index 1.
		if (CommonUtils.startsWith(list.get(index), "http")) {
			uploadImage(vo, index + 1);
			return;
		}
		final String filePath = list.get(index);
		PrimaryUploader imageUploader = new PrimaryUploader(this, new File(filePath), "3");
		// The upload is asynchronous; the callback gets the list, index and vo, and posting
		// happens only when uploadImage is later called with an index past the end.
		imageUploader.upload(new PostQuestionUploadCallback(this, list, index, vo));
	}

	/**
	 * 提交对已有提问的编辑
	 * 
	 * @param vo
	 */
	public final void submitToSubject(DiscussQuestionPostVo vo) {
		// Updates by the existing question's subject id; no circle is needed in this path.
		ApiClient.updateDiscussQuestion(discussQuestionVo.getSubjectId(), vo, new PostQuestionDraftCallback(this));
	}

	/**
	 * 发起提问
	 * 
	 * @param vo
	 */
	public final void postQuestion(DiscussQuestionPostVo vo) {
		MyCircleVo circle = circleSelector.getSelectedCircle();
		// Checked again because the selection can change between submit and the end of image
		// uploads; the flag is reset so the user can retry.
		if (circle == null) {
			showMessage(getString(R.string.post_topic_activity_013));
			submitting = false;
			return;
		}
		ApiClient.postDiscussQuestion(circle.getGroupId(), vo, new PostQuestionSubmitCallback(this));
	}

	/**
	 * 显示悬赏金额选择对话框
	 */
	public final void showAwardDialog() {
		// The dialog starts from the current award; PostQuestionPageListener receives the chosen
		// value.
		RewardDialog dialog = new RewardDialog(context, adoptAward, new PostQuestionPageListener(this));
		dialog.show();
	}

	/**
	 * 刷新悬赏菜单状态
	 */
	public final void refreshRewardMenu() {
		// The reward menu is shown only when this preference string contains "K"; otherwise it is
		// hidden whatever adoptAward holds.
		if (ModulePrefs.getString("V4M051", "").contains("K")) {
			if (adoptAward > 0) {
				// A positive award shows the amount and puts the label in its selected state; zero
				// shows the default text.
				tvMenuReward.setText(getString(R.string.post_question_activity_006, adoptAward));
				tvMenuReward.setSelected(true);
			}
			else {
				tvMenuReward.setText(getString(R.string.post_question_activity_004));
				tvMenuReward.setSelected(false);
			}
			tvMenuReward.setVisibility(View.VISIBLE);
		}
		else {
			tvMenuReward.setVisibility(View.GONE);
		}
	}

	/**
	 * 从圈子进入发布提问
	 * 
	 * @param context
	 */
	public static void start(final Context context, String groupId) {
		Intent intent = new Intent(context, PostQuestionActivity.class);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	/**
	 * 打开好友选择页
	 */
	public final void openFriendSelect() {
		String targetGroupId = "";
		if (discussQuestionVo != null) {
			// In edit mode the group comes from the existing question; for a new post a circle
			// must already be chosen.
			targetGroupId = String.valueOf(discussQuestionVo.getGroupId());
		}
		else {
			MyCircleVo circle = circleSelector.getSelectedCircle();
			if (circle == null) {
				showMessage(getString(R.string.post_topic_activity_013));
				return;
			}
			targetGroupId = circle.getGroupId();
		}
		FriendListBean friendList = new FriendListBean();
		// Current selections are passed along so the friend page opens with them already chosen.
		friendList.setChosenList(inviteeUsers);
		friendList.setChosenUserIdList(inviteeUserIds);
		// The label "PostQuestionActivity" is the same string onEventMainThread(FriendListItem)
		// checks to accept the result.
		MyFriendActivity.start(context, targetGroupId, friendList, 10, "PostQuestionActivity");
	}

	/**
	 * 好友选择结果返回
	 * 
	 * @param userInfo
	 */
	public void onEventMainThread(FriendListItem userInfo) {
		// Only results carrying this page's label and a friend list are used; the returned lists
		// replace the current ones entirely.
		if (userInfo.getLabel().equals("PostQuestionActivity") && userInfo.getFriend() != null) {
			FriendListBean friendList = userInfo.getFriend();
			inviteeUsers.clear();
			inviteeUserIds.clear();
			inviteeUsers.addAll(friendList.getChosenList());
			inviteeUserIds.addAll(friendList.getChosenUserIdList());
			refreshAtList();
		}
	}

	/**
	 * 切换到提醒输入
	 */
	public final void toggleContentAt() {
		// One shared panel holds either the image strip or the @ list; tapping while this section
		// is showing hides it, otherwise it shows it.
		boolean needShow = CommonUtils.isVisible(layoutMenuContent) && CommonUtils.isVisible(layoutContentAt);
		if (needShow) {
			// 隐藏
			CommonUtils.hideViews(layoutMenuContent, layoutContentAt);
			ivMenuAt.setSelected(false);
		}
		else {
			// 显示
			CommonUtils.hideKeyboard(editContent);
			ivMenuPicture.setSelected(false);
			ivMenuAt.setSelected(true);
			CommonUtils.showViews(layoutMenuContent, layoutContentAt);
			// 隐藏另一个布局
			CommonUtils.hideViews(layoutContentImage);
		}
	}

	/**
	 * 切换到添加图片
	 */
	public final void toggleContentImage() {
		// Same toggle rule as toggleContentAt, with the image strip as the section.
		boolean needShow = CommonUtils.isVisible(layoutMenuContent) && CommonUtils.isVisible(layoutContentImage);
		if (needShow) {
			// 隐藏
			CommonUtils.hideViews(layoutMenuContent, layoutContentImage);
			ivMenuPicture.setSelected(false);
		}
		else {
			// 显示
			CommonUtils.hideKeyboard(editContent);
			ivMenuPicture.setSelected(true);
			ivMenuAt.setSelected(false);
			CommonUtils.showViews(layoutMenuContent, layoutContentImage);
			// 隐藏另一个布局
			CommonUtils.hideViews(layoutContentAt);
		}
	}

	/**
	 * 提醒提示框确认是否清空提醒列表
	 */
	public final void confirmClearAt() {
		// Nothing to clear, so no dialog; otherwise PostQuestionDialogListener handles the
		// confirmation.
		if (inviteeUsers.isEmpty()) {
			return;
		}
		new ConfirmDialog(this, getString(R.string.post_topic_activity_019), new PostQuestionDialogListener(this)).show();
	}

	/**
	 * 选择添加图片
	 */
	public final void pickImage() {
		// Enforces the same 9-image cap that hides the add tile in refreshImageList.
		if (imagePaths.size() >= 9) {
			showMessage(getString(R.string.post_topic_activity_014, 9));
			return;
		}
		CommonUtils.hideKeyboard(editContent);
		// Offers camera or album; the chosen source's result returns through
		// onEventMainThread(PictureFolder).
		new BottomMenuDialog(context, new String[] { getString(R.string.take_picture_camara), getString(R.string.take_picture_album) }, new PostQuestionMenuListener(this)).show();
	}

	/**
	 * 清空列表中的某个图片
	 * 
	 * @param position
	 */
	public final void removeImage(int position) {
		// Out-of-range positions, such as -1 or one past the end, are ignored and leave the tiles
		// as they are.
		if (position > -1 && position < imagePaths.size()) {
			imagePaths.remove(position);
			refreshImageList();
		}
	}

	/**
	 * 预览图片
	 */
	public final void previewImage(int position) {
		CommonUtils.hideKeyboard(editContent);
		// The whole path list is passed with the tapped position so the viewer can start on that
		// image.
		ShowImageActivity.launch(activity, position, imagePaths, "PostQuestionActivity");
	}

	/**
	 * 清空提醒列表
	 */
	public final void clearInvitees() {
		// Both lists are cleared together so ids and user objects stay in step before the @ views
		// refresh.
		inviteeUsers.clear();
		inviteeUserIds.clear();
		refreshAtList();
	}

    public static void clearInviteesOf(PostQuestionActivity activity) {
        activity.clearInvitees();
    }

    public static TextView getTvMenuPictureNumber(PostQuestionActivity activity) {
        return activity.tvMenuPictureNumber;
    }

    public static void pickImageOf(PostQuestionActivity activity) {
        activity.pickImage();
    }

    public static void postWithImagesOf(PostQuestionActivity activity, List<String> localUrls) {
        activity.postWithImages(localUrls);
    }

    public static void previewImageOf(PostQuestionActivity activity, int position) {
        activity.previewImage(position);
    }

    public static void showDraftErrorToast(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSubmitErrorToast(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showToastOf(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showUploadErrorToast(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void submitOf(PostQuestionActivity activity) {
        activity.submit();
    }

    public static void uploadImageOf(PostQuestionActivity activity, DiscussQuestionPostVo vo, int index) {
        activity.uploadImage(vo, index);
    }

    public static void showDownloadErrorToast(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showDraftSuccessToast(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSubmitSuccessToast(PostQuestionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static View getContentAtView(PostQuestionActivity activity) {
        return activity.layoutContentAtView;
    }

    /**
     * Unlike getHostActivity, which returns the inherited activity field, this returns the
     * instance itself as a Context.
     */
    public static android.content.Context getHostActivityAlt(PostQuestionActivity activity) {
        return activity;
    }

    public static View getKeyboardSpace(PostQuestionActivity activity) {
        return activity.viewKeyboardSpace;
    }

	/** The @-people menu, offered only in circles that allow it. */
	public static RelativeLayout getLayoutAt(PostQuestionActivity activity) {
		return activity.layoutMenuAt;
	}

	public static int getMaxLength(PostQuestionActivity activity) {
		return activity.maxContentLength;
	}

	public static HorizontalScrollView getContentImageScroll(PostQuestionActivity activity) {
		return activity.layoutContentImage;
	}

	public static DiscussQuestionVo getDiscussQuestion(PostQuestionActivity activity) {
		return activity.discussQuestionVo;
	}

	public static void refreshRewardOf(PostQuestionActivity activity) {
		activity.refreshRewardMenu();
	}

	public static void removeImageAt(PostQuestionActivity activity, int position) {
		activity.removeImage(position);
	}
}
