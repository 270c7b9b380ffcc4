/*
 * Builds and submits a vote post: a required title, between two and twenty option rows, a single-
 * or multi-choice limit, an end time and at most one image. Option rows live both as views in
 * choicesLayout and as VoteChoiceItem entries in choiceItems, and the two are kept in the same
 * order. The vote type comes back from PostVoteChooseTypeActivity through onActivityResult. Picked
 * images arrive as EventBus PictureFolder events. submit validates the form and either hands the
 * vote to a PictureDownloader callback or sends it straight through submitVote. The static methods
 * at the end expose fields and actions to the listener and callback objects built with this
 * activity.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import android.content.Context;
import android.content.Intent;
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
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussVoteSubjectPVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.circle.callback.MyCircleListCallback2;
import app.circle.callback.PostVoteClickListener;
import app.circle.callback.PostVoteImageSourceListener;
import app.circle.callback.PostVoteSubmitListener;
import app.circle.callback.VoteDatePickCallback;
import app.circle.callback.VoteImageSelectCallback;
import app.circle.callback.VoteOptionClickListener;
import app.circle.callback.VoteRemoveClickListener;
import app.circle.callback.VoteSubmitCallback;
import app.circle.picker.ActionThrottle;
import app.circle.picker.CirclePicker;
import app.dialog.BottomMenuDialog;
import app.picture.download.PictureDownloader;
import app.picture.model.PictureFolder;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PostVoteActivity extends BaseActivity2 implements View.OnClickListener {
	
	/**
	 * Replaced in initData by the page name followed by the current epoch milliseconds in
	 * parentheses. PictureFolder events are matched against this tag plus a suffix, so each
	 * instance reacts only to results tagged for it.
	 */
	public String eventTag = "PostVoteActivity";

	/**
	 * The groupId extra is read back in initData. If it is empty or "0", submit takes the group
	 * from the circle picker instead.
	 */
	static public void launch(Context context, String circleId) {
		Intent intent = new Intent(context, PostVoteActivity.class);
		intent.putExtra("groupId", circleId);
		context.startActivity(intent);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_post_vote);
	}

	public String groupId;

	@Override
	public void initData() {
		if (getIntent().getExtras() != null) {
			groupId = getIntent().getExtras().getString("groupId");
		}

		eventTag = getPageName() + "(" + new DateTime().getMillis() + ")";
	}

	@BindView(id = R.id.normal_header)
	public V4_HeaderViewDark header;

	/**
	 * Same order as the child views of choicesLayout, so a list index is also the displayed
	 * position and the hint number minus one.
	 */
	public List<VoteChoiceItem> choiceItems = new ArrayList<VoteChoiceItem>();
	@BindView(id = R.id.ll_choices)
	public LinearLayout choicesLayout;

	@BindView(id = R.id.ll_add_choice, click = true)
	public LinearLayout addChoiceLayout;

	@BindView(id = R.id.edt_title)
	public EditText titleEdit;

	/**
	 * voteType is 1 for single choice and 2 for multiple choice; voteNum is how many options a
	 * voter may pick, and removeChoice keeps it no larger than choiceItems.size().
	 */
	public int voteType = 1;
	public int voteNum = 1;
	@BindView(id = R.id.rl_type, click = true)
	public View typeLayout;
	@BindView(id = R.id.tv_type)
	public TextView typeText;

	public View.OnClickListener deleteClickListener;

	@BindView(id = R.id.ll_end_time, click = true)
	public View endTimeLayout;
	@BindView(id = R.id.tv_end_time)
	public TextView endTimeText;
	/**
	 * Starts one day after the page opens and is changed only through setEndTimeBridge.
	 */
	public DateTime endTime;

	public CirclePicker circlePicker;
	@BindView(id = R.id.ll_circle)
	public LinearLayout circleLayout;

	@BindView(id = R.id.mSelectImage)
	public RelativeLayout selectImageLayout;

	@BindView(id = R.id.mImageContent)
	public LinearLayout imageContent;

	/**
	 * pickImage refuses to add more once this holds one path.
	 */
	public List<String> imagePaths = new ArrayList<String>();

	@Override
	public void onDataReady() {
		header.initHeaderWithRightText(getString(R.string.post_vote_activity_001),
				getString(R.string.post_vote_activity_002),
				new PostVoteSubmitListener(this));
		// Registration lets onEventMainThread receive PictureFolder events; onDestroy removes it.
		EventBus.getDefault().register(this);

		circlePicker = new CirclePicker(context, circleLayout);

		// Must be assigned before any VoteChoiceItem is created, because the item constructor
		// attaches this listener to its delete button.
		deleteClickListener = new PostVoteClickListener(
				this);

		// Two starting rows without delete buttons; removeChoice also refuses to remove indexes 0
		// and 1, so a vote always has at least two options.
		VoteChoiceItem item1 = new VoteChoiceItem(false);
		VoteChoiceItem item2 = new VoteChoiceItem(false);
		item1.setHint(getString(R.string.post_vote_activity_003) + "1");
		item2.setHint(getString(R.string.post_vote_activity_003) + "2");

		choicesLayout.addView(item1.getRoot());
		choicesLayout.addView(item2.getRoot());

		choiceItems.add(item1);
		choiceItems.add(item2);

		endTime = new DateTime().plusDays(1);
		endTimeText.setText(endTime.toString("yyyy-MM-dd HH:mm"));

		selectImageLayout.setOnClickListener(this);
		fetchCircleList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public final void fetchCircleList() {
		MessageUtils.showLoading(context);
		ApiClient.fetchMyCircles(1, 0, new MyCircleListCallback2(
				this));
	}

	public final void addChoice() {
		// At most twenty options; the twenty-first attempt only shows a message.
		if (choiceItems.size() >= 20) {
			showMessage(getString(R.string.post_vote_activity_020));
			return;
		}
		VoteChoiceItem item = new VoteChoiceItem(true);
		// Hint number is the new position, e.g. with three rows the new row's hint ends in "4".
		item.setHint(getString(R.string.post_vote_activity_003)
				+ (choiceItems.size() + 1));
		choicesLayout.addView(item.getRoot());
		choiceItems.add(item);
	}

	public final void removeChoice(View deleteButton) {
		int index = -1;
		// Rows are found by identity of their delete button view, not by content.
		for (int i = 0, size = choiceItems.size(); i < size; i++) {
			VoteChoiceItem item = choiceItems.get(i);
			if (item.isDeleteButton(deleteButton)) {
				index = i;
				break;
			}
		}

		// Covers both "not found" (-1) and the two fixed rows, so these clicks do nothing.
		if (index < 2) {
			return;
		}

		choicesLayout.removeView(choiceItems.get(index).getRoot());
		choiceItems.remove(index);
		// Renumbers every hint, e.g. removing the third of five rows turns the old fourth and
		// fifth rows into 3 and 4.
		for (int i = 0, size = choiceItems.size(); i < size; i++) {
			choiceItems.get(i).setHint(
					getString(R.string.post_vote_activity_003) + (i + 1));
		}

		// 处理类型选择
		if (voteNum > choiceItems.size()) {
			// Example: with voteNum 4 and four rows, removing one sets voteNum to 3 and relabels
			// it; voteType is left as it was.
			voteNum = choiceItems.size();
			updateTypeText();
		}
	}

	public final void openChooseType() {
		Intent intent = new Intent(context,
				PostVoteChooseTypeActivity.class);
		// The chooser builds its choices 1..count from these extras and marks the current value.
		intent.putExtra("current", voteNum);
		intent.putExtra("count", choiceItems.size());
		startActivityForResult(intent, 1);
	}

	public final boolean isSingleChoice() {
		return voteType == 1;
	}

	public final void updateTypeText() {
		if (isSingleChoice()) {
			typeText.setText(getString(R.string.post_vote_activity_021));
		} else {
			typeText.setText(getString(R.string.post_vote_activity_022, voteNum));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Falls back to 2 if the extra is missing; a result of 1 means single choice and
			// anything from 2 up means multiple choice.
			voteNum = data.getIntExtra("check", 2);
			voteType = (voteNum < 2) ? 1 : 2;
			updateTypeText();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == addChoiceLayout) {

			addChoice();

		} else if (view == typeLayout) {

			openChooseType();

		} else if (view == endTimeLayout) {

			showEndTimePicker();

		} else if (view == selectImageLayout) {
			CommonUtils.hideKeyboard(titleEdit);
			pickImage();
		}
	}

	public final void submit() {
		// Checks run in order: the title is non-empty, the title has at least 5 characters, every
		// option is non-empty, a group is resolved, and the submission is not throttled. The first
		// failure shows its message and stops.
		String title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			showMessage(getString(R.string.post_vote_activity_007));
			return;
		}
		if (title.length() < 5) {
			showMessage(getString(R.string.post_vote_activity_008));
			return;
		}

		List<String> items = new ArrayList<String>();
		// Collects trimmed option texts in display order and stops at the first empty one.
		for (int i = 0, count = choiceItems.size(); i < count; i++) {
			VoteChoiceItem item = choiceItems.get(i);
			String content = item.getContent();
			items.add(content);
			if (TextUtils.isEmpty(content)) {
				showMessage(getString(R.string.post_vote_activity_009));
				return;
			}
		}

		String groupId = "";
		// A group from the launch intent wins unless it is empty or "0"; otherwise a circle must
		// be chosen in the picker.
		if (!TextUtils.isEmpty(this.groupId) && !"0".equals(this.groupId)) {
			groupId = this.groupId;
		} else {
			MyCircleVo circle = circlePicker.getSelectedCircle();
			if (circle == null) {
				showMessage(getString(R.string.post_vote_activity_010));
				return;
			}
			groupId = circle.getGroupId();
		}

		// The throttle key is the title followed by the JSON of the option list, so a second
		// submit with the same title and options shows a message instead.
		if (ActionThrottle.isThrottledQuaternary(title
				+ GsonUtils.listToJson(items))) {
			showMessage(getString(R.string.post_vote_activity_011));
			return;
		}

		DiscussVoteSubjectPVo vote = new DiscussVoteSubjectPVo();
		vote.setEndTime(endTime.getMillis());
		vote.setTitle(title);
		vote.setVoteItems(items);
		vote.setVoteType(voteType);
		vote.setVoteNum(voteNum);

		// With an image, the downloader runs first and VoteImageSelectCallback receives the vote
		// and group to finish the submit. Without one, the vote goes out directly.
		if (imagePaths != null && !imagePaths.isEmpty()) {
			showLoading();
			PictureDownloader downloader = new PictureDownloader(this,
					imagePaths, new VoteImageSelectCallback(
							this, vote, groupId));
			downloader.startDownload();
			return;
		}

		submitVote(vote, groupId, true);
	}

	/**
	 * PHOTO results replace the current list, while CAMERA results are appended; events with other
	 * names, including another instance's tag, are ignored.
	 */
	public void onEventMainThread(PictureFolder f) {
		if (f == null) {
			return;
		}

		if (CommonUtils.equalsNullSafe(f.getName(), eventTag + ".PHOTO")) {
			imagePaths.clear();
			imagePaths.addAll(f.getImages());
			refreshImages();
		} else if (CommonUtils.equalsNullSafe(f.getName(), eventTag + ".CAMERA")) {
			imagePaths.addAll(f.getImages());
			refreshImages();
		}
	}

	public final void refreshImages() {
		// Rebuilds every thumbnail. Each click listener captures its position i, so a full rebuild
		// after any change keeps those indexes matching imagePaths.
		imageContent.removeAllViews();
		for (int i = 0, size = imagePaths.size(); i < size; i++) {
			String item = imagePaths.get(i);
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.ll_select_image_item, null);
			ImageView imageview = (ImageView) itemView
					.findViewById(R.id.mIvItem);
			ImageView deleteIv = (ImageView) itemView
					.findViewById(R.id.mIvDelete);
			LinearLayout addLayout = (LinearLayout) itemView
					.findViewById(R.id.mAddLayout);
			addLayout.setVisibility(View.GONE);

			ImageLoader.loadPlaceholderImage(imageview, item);
			imageview.setOnClickListener(new VoteOptionClickListener(
					this, i));
			deleteIv.setOnClickListener(new VoteRemoveClickListener(
					this, i));
			imageContent.addView(itemView);
		}

		if (imagePaths.size() > 0) {
			imageContent.setVisibility(View.VISIBLE);
		} else {
			imageContent.setVisibility(View.GONE);
		}
	}

	public final void pickImage() {
		if (imagePaths.size() >= 1) {
			showMessage(getString(R.string.post_vote_activity_004, 1));
			return;
		}

		BottomMenuDialog selectDialog = new BottomMenuDialog(
				context, new String[] {
						getString(R.string.take_picture_camara),
						getString(R.string.take_picture_album) },
				new PostVoteImageSourceListener(this));
		selectDialog.show();
	}

	public final void removeImage(int i) {
		// Out-of-range positions are ignored.
		if (i > -1 && i < imagePaths.size()) {
			imagePaths.remove(i);
			refreshImages();
		}
	}

	public final void previewImage(int i) {
		ShowImageActivity.launch(activity, i, imagePaths, getPageName());
	}

	public final void submitVote(DiscussVoteSubjectPVo vote, String groupId, boolean sync) {
		// sync only controls whether a loading indicator is shown here; the request is sent either
		// way.
		if (sync) {
			MessageUtils.showLoading(context);
		}

		ApiClient.submitVote(groupId, vote, new VoteSubmitCallback(
				this));
	}

	public final void showEndTimePicker() {
		VoteDatePickCallback listener = new VoteDatePickCallback(
				this);

		// The picker allows from now up to one month ahead and opens on the current endTime.
		DateTime currentTime = new DateTime();

		SlideDateTimePicker.Builder datePickBuilder = new SlideDateTimePicker.Builder(
				getSupportFragmentManager());
		datePickBuilder.setInitialDate(endTime.toDate()); // determines currently selected date
		datePickBuilder.setListener(listener);
		datePickBuilder.setMinDate(currentTime.toDate());
		datePickBuilder.setMaxDate(currentTime.plusMonths(1).toDate());
		datePickBuilder.setIs24HourTime(true);
		datePickBuilder.build().show(); // instantiate the dialog with the
									// previous values and show it
	}

	/**
	 * An inner class, so it uses the activity's inflater and deleteClickListener.
	 */
	private class VoteChoiceItem {
		public View root;
		public View deleteButton;
		public EditText contentEdit;

		public VoteChoiceItem(boolean showDeleteButton) {
			root = getLayoutInflater().inflate(R.layout.act_post_vote_choice_item,
					null);
			deleteButton = root.findViewById(R.id.iv_delete);
			contentEdit = (EditText) root.findViewById(R.id.edt_content);

			// INVISIBLE rather than GONE keeps the button's space, so fixed rows line up with
			// removable ones.
			deleteButton.setVisibility(showDeleteButton ? View.VISIBLE
					: View.INVISIBLE);
			deleteButton.setOnClickListener(deleteClickListener);
		}

		public boolean isDeleteButton(View button) {
			return button == deleteButton;
		}

		public View getRoot() {
			return root;
		}

		public void setHint(String hint) {
			contentEdit.setHint(hint);
		}

		public String getContent() {
			// Trimmed, so an option holding only spaces counts as empty in submit.
			return contentEdit.getText().toString().trim();
		}
	}

    /**
     * These static accessors let code holding an activity reference read fields and call its
     * methods; the show*Bridge variants all end in the same showMessage call.
     */
    public static CirclePicker getCirclePicker(PostVoteActivity activity) {
        return activity.circlePicker;
    }

    public static android.content.Context getContext(PostVoteActivity activity) {
        return activity;
    }

    public static DateTime getEndTime(PostVoteActivity activity) {
        return activity.endTime;
    }

    public static TextView getEndTimeText(PostVoteActivity activity) {
        return activity.endTimeText;
    }

    public static String getEventTag(PostVoteActivity activity) {
        return activity.eventTag;
    }

    public static String getGroupId(PostVoteActivity activity) {
        return activity.groupId;
    }

    public static void showErrorBridge(PostVoteActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfoBridge(PostVoteActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showMessageBridge(PostVoteActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNoticeBridge(PostVoteActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showToastBridge(PostVoteActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void callRemoveChoice(PostVoteActivity activity, View deleteButton) {
        activity.removeChoice(deleteButton);
    }

    public static void callSubmit(PostVoteActivity activity) {
        activity.submit();
    }

    public static android.content.Context getActivity(PostVoteActivity activity) {
        return activity;
    }

    public static android.content.Context getHostActivity(PostVoteActivity activity) {
        return activity;
    }

	public static void previewImageBridge(PostVoteActivity activity, int position) {
		activity.previewImage(position);
	}

	public static void removeImageBridge(PostVoteActivity activity, int position) {
		activity.removeImage(position);
	}

	/**
	 * Updates the field and its label together, using the same format as the initial display.
	 */
	public static void setEndTimeBridge(PostVoteActivity activity, DateTime endTime) {
		activity.endTime = endTime;
		activity.endTimeText.setText(endTime.toString("yyyy-MM-dd HH:mm"));
	}

	public static void submitVoteBridge(PostVoteActivity activity, DiscussVoteSubjectPVo vote, String groupId, boolean sync) {
		activity.submitVote(vote, groupId, sync);
	}
}
