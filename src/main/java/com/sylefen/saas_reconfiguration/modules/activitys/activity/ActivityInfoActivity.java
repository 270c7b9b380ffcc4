/*
 * Shows one activity's details and its paged comment list. initData reads the activity and entry
 * extras from the intent. onDataReady then builds the header views, fills them, shows a loading
 * indicator and requests the first comment page. Server results come back through callback objects
 * that are given this activity, and they reach its fields through the static accessors at the end.
 * The fields pageIndex, comments, commentDialog and commentCount are shared between those
 * callbacks and the screen. onResume asks the server again for the pass status each time the
 * screen comes forward.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityDetailInfoVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.activity.info.CloseCallback;
import app.activity.info.CommentDeleteCallback;
import app.activity.info.CommentListCallback;
import app.activity.info.CommentSubmitCallback;
import app.activity.info.DialogCancelListener;
import app.activity.info.DialogRefreshListener;
import app.activity.info.FinishCallback;
import app.activity.info.LotteryInfoCallback;
import app.activity.info.PassStatusCallback;
import app.activity.info.RefreshListener;
import app.activity.info.ShareClickListener;
import app.activity.launch.ActivityNavigator;
import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentListAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;

/***
 * 活动详情界面
 */
public class ActivityInfoActivity extends BaseActivity2 implements CommentPoster.NewCommentListener, CommentActionCallback {

	@BindView(id = R.id.ll_header)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.list_act_info)
	public RefreshListView listView;
	@BindView(id = R.id.mLayoutComment)
	public LinearLayout commentLayout;
	/**
	 * With click = true, taps are expected to reach onClick, whose mCommentHint case opens a new
	 * top-level comment dialog.
	 */
	@BindView(click = true, id = R.id.mCommentHint)
	public ColorTextView commentHint;
	
	/**
	 * Inflated in initView and added as the list's first row; it holds the title, time,
	 * participate and content views.
	 */
	public View headerView;

	/**
	 * Comes from the "actinfo" extra. Most methods dereference it without a check; only onResume
	 * guards it against null.
	 */
	public ActivityDetailInfoVo activityInfo;

	/**
	 * The adapter is built over this same list instance, so callbacks that change the list through
	 * comments(owner) change what the adapter shows.
	 */
	public ArrayList<NewCommentVo> comments = new ArrayList<NewCommentVo>();
	public CommentDialog commentDialog;
	public CommentListAdapter adapter;
	/**
	 * Pages start at 1. loadComments requests pageIndex; nextPage advances it, and setPageIndex
	 * lets a callback reset it.
	 */
	public int pageIndex = 1, pageSize = 20;

	@BindView(id = R.id.mLayoutRaffle)
	public ViewGroup raffleLayout;
	
	public TextView titleText, timeText, participateText, contentText, allMessageText;
	public LinearLayout participateLayout;
	public ImageView praiseIcon;
	public RelativeLayout messageLayout;
	
	/**
	 * 排序方式
	 */
	public int sortType = 1;
	
	/**
	 * initData overwrites both fields with the intent extras, and getStringExtra yields null for
	 * an absent key, so these initial values do not survive initData.
	 */
	public String enterObjType = "ACTLIST";
	public String enterObjId = "";
	
	/**
	 * Read and written only through selectedIndex and setSelectedIndex.
	 */
	public int commentCount = 0;
	
	@Override
	public void setLayout() {
		setContentView(R.layout.act_activity_info);
	}

	@Override
	public void initData() {
		super.initData();
		activityInfo = (ActivityDetailInfoVo) getIntent().getSerializableExtra("actinfo");
		enterObjType  = getIntent().getStringExtra("enterObjType");
		enterObjId  = getIntent().getStringExtra("enterObjId");
	}
	
	public final void initView() {
		
		//如果是外链活动，则显示分享按钮，否则不显示
		if (activityInfo.getActivityType().equals("LINK")){
			// A "LINK" activity gets a share button and FinishCallback. Every other type gets
			// CloseCallback and no right image.
			header.setup(getString(R.string.activity_info_activity_002), new FinishCallback(this));
			header.setRightImage(R.drawable.gb_icon_share);
			header.setRightClickListener(new ShareClickListener(this));
		}else{
			header.setup(getString(R.string.activity_info_activity_002), new CloseCallback(this));
		}
		
		// Shows any draft saved for this activity id in the hint view at the bottom.
		DraftUtils.showDraft(commentHint, activityInfo.getActivityId());
		
		headerView = LayoutInflater.from(this).inflate(R.layout.header_activity_info, null);
		titleText = (TextView) headerView.findViewById(R.id.tv_title);
		timeText = (TextView) headerView.findViewById(R.id.tv_time);
		participateLayout = (LinearLayout) headerView.findViewById(R.id.ll_participate);
		praiseIcon = (ImageView) headerView.findViewById(R.id.iv_praise);
		participateText = (TextView) headerView.findViewById(R.id.tv_participate);
		participateLayout.setOnClickListener(this);
		
		//审核通过之后才显示参与活动按钮
		if(activityInfo.getIsPassed()>0){
			loadParticipateState();
			participateLayout.setBackgroundResource(R.drawable.btn_act_info_advertising);
			praiseIcon.setVisibility(View.VISIBLE);
			participateText.setText(getString(R.string.activity_info_activity_003));
		}
		
		contentText = (TextView) headerView.findViewById(R.id.tv_content);
		messageLayout = (RelativeLayout) headerView.findViewById(R.id.rl_activity_message);
		allMessageText = (TextView) headerView.findViewById(R.id.tv_all_message);
		listView.addHeaderView(headerView);
		
		adapter = new CommentListAdapter(this, comments);
		// Registering this activity as both listeners routes a reply to onResult and a delete
		// action to onActionSelected.
		adapter.setReplyListener(this);
		adapter.setDeleteListener(this);
		listView.setAdapter(adapter);
		listView.setRefreshListener(new RefreshListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while the dialog is showing; otherwise they are dropped here
		// after the base class handles them.
		if (commentDialog != null && commentDialog.isShowing()) {
			commentDialog.handleCourseResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_participate:
			// State is refreshed before navigating, so it is requested again even if the launched
			// screen changes it.
			loadParticipateState();
			ActivityNavigator.openActivity(context, activityInfo, enterObjType, enterObjId);
			break;
		case R.id.mCommentHint:
			showCommentDialog(null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//重新检查通过状态
		if(activityInfo != null){
			ApiClient.checkPassStatus(enterObjType, enterObjId, activityInfo.getActivityId(), new PassStatusCallback(this));
		}
	}
	
	@Override
	public void onDataReady() {
		super.onDataReady();
		// initView must run before showActivityInfo, because it creates titleText, timeText and
		// contentText.
		initView();
		showActivityInfo(activityInfo);
		// The loading indicator is dismissed in onLoadFinished, which the comment callback reaches
		// through finishLoad.
		MessageUtils.showLoading(context);
		loadComments();
	}
	
	public final void loadParticipateState() {
		// Only "LINK" activities fetch lottery info. Here the null-safe equals also tolerates a
		// null type.
		if(!"LINK".equals(activityInfo.getActivityType())){
			return;
		}
		ApiClient.fetchLotteryInfo("HD", activityInfo.getActivityId(), new LotteryInfoCallback(this));
	}
	
	public final void loadComments() {
		CommentListCallback callback = new CommentListCallback(this);
		ApiClient.getCommentList(activityInfo.getActivityId(), pageIndex, pageSize, sortType, callback);
	}
	
	public final void onLoadFinished() {
		// Both the pull-refresh and load-more states are ended, whichever one triggered the
		// request.
		listView.finishRefresh();
		listView.finishLoadMore();
		MessageUtils.dismissLoading();
		// The message section is hidden whenever the comment list is empty after a load.
		messageLayout.setVisibility(CommonUtils.isCollectionEmpty(comments)?View.GONE:View.VISIBLE);
	}
	
	public final void showCommentDialog(final NewCommentVo comment) {
		// A new dialog is built on every call. A null comment means a top-level comment; otherwise
		// the submit callback carries the comment being replied to.
		commentDialog = new CommentDialog(this, new CommentSubmitCallback(this, comment));
		commentDialog.setOnCancelListener(new DialogCancelListener(this));
		commentDialog.show();
		// The bottom comment bar is hidden while the dialog is open.
		commentLayout.setVisibility(View.GONE);
		if(comment != null){
			// For replies, the hint becomes the reply label followed by the target user's name.
			commentDialog.setHint(getString(R.string.scho_reply) + comment.getUserName());
		}
		// A saved draft for this activity is put back into the dialog, so unsent text is restored.
		String caches = DraftUtils.loadDraft(activityInfo.getActivityId());
		if(!TextUtils.isEmpty(caches)){
			commentDialog.setContent(caches);
		}
	}
	
	@Override
	public void onResult(NewCommentVo vo) {
		showCommentDialog(vo);
	}

	public final void showActivityInfo(ActivityDetailInfoVo act) {
		titleText.setText(act.getActivityName());
		// Formats, for example, a begin time and end time as "03/05 09:30 — 03/07 18:00" after the
		// label, using Joda-Time's default zone.
		timeText.setText(getString(R.string.activity_info_activity_007) +
				new DateTime(act.getBeginTime()).toString("MM/dd HH:mm") + " — " + 
						new DateTime(act.getEndTime()).toString("MM/dd HH:mm"));
		// A null or empty description hides the content view rather than showing a blank block.
		if (!CommonUtils.isNullOrEmptyText(act.getActivitydesc())) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(act.getActivitydesc());
		}else{
			contentText.setVisibility(View.GONE);
		}
	}
	
	public final void submitComment(String objType, String objId, String parentId){
		// Reads the text from commentDialog, so this must only be called after showCommentDialog
		// has created the dialog.
		CommentPoster.sendComment(this, commentDialog.getContentText(), objType, objId, parentId, new DialogRefreshListener(this));
	}

	@Override
	public void onActionSelected(int index) {
		// index is a position in comments. It is passed to the delete callback along with the
		// comment id taken from that position.
		ApiClient.deleteComment(comments.get(index).getCommentId(), new CommentDeleteCallback(this, index));
	}
	

    // Accessors used by the helper classes of this screen.
    public static CommentListAdapter getAdapter(ActivityInfoActivity owner) {
        return owner.adapter;
    }

    public static CommentDialog getCommentDialog(ActivityInfoActivity owner) {
        return owner.commentDialog;
    }

    public static void setPageIndex(ActivityInfoActivity owner, int value) {
        owner.pageIndex = value;
    }

	public static ActivityDetailInfoVo activityInfo(ActivityInfoActivity owner) {
		return owner.activityInfo;
	}

	public static ViewGroup raffleLayout(ActivityInfoActivity owner) {
		return owner.raffleLayout;
	}

	/**
	 * These four accessors return the activity itself, for callbacks that need it as a context or
	 * host.
	 */
	public static ActivityInfoActivity context(ActivityInfoActivity owner) {
		return owner;
	}

	public static ActivityInfoActivity appContext(ActivityInfoActivity owner) {
		return owner;
	}

	public static ActivityInfoActivity activity(ActivityInfoActivity owner) {
		return owner;
	}

	public static ActivityInfoActivity hostContext(ActivityInfoActivity owner) {
		return owner;
	}

	public static LinearLayout participateLayout(ActivityInfoActivity owner) {
		return owner.participateLayout;
	}

	public static ImageView praiseIcon(ActivityInfoActivity owner) {
		return owner.praiseIcon;
	}

	public static TextView participateText(ActivityInfoActivity owner) {
		return owner.participateText;
	}

	public static ArrayList<NewCommentVo> comments(ActivityInfoActivity owner) {
		return owner.comments;
	}

	public static TextView allMessageText(ActivityInfoActivity owner) {
		return owner.allMessageText;
	}

	/**
	 * The number of comments of the activity.
	 */
	public static int selectedIndex(ActivityInfoActivity owner) {
		return owner.commentCount;
	}

	/**
	 * Writes commentCount, the value selectedIndex returns.
	 */
	public static void setSelectedIndex(ActivityInfoActivity owner, int value) {
		owner.commentCount = value;
	}

	public static RelativeLayout messageLayout(ActivityInfoActivity owner) {
		return owner.messageLayout;
	}

	public static int pageIndex(ActivityInfoActivity owner) {
		return owner.pageIndex;
	}

	public static int pageSize(ActivityInfoActivity owner) {
		return owner.pageSize;
	}

	public static RefreshListView listView(ActivityInfoActivity owner) {
		return owner.listView;
	}

	/**
	 * Lets callbacks end the refresh and loading states and update the message section's
	 * visibility.
	 */
	public static void finishLoad(ActivityInfoActivity owner) {
		owner.onLoadFinished();
	}

	public static ColorTextView commentHint(ActivityInfoActivity owner) {
		return owner.commentHint;
	}

	public static LinearLayout commentLayout(ActivityInfoActivity owner) {
		return owner.commentLayout;
	}

	public static void nextPage(ActivityInfoActivity owner) {
		// After page 1 has loaded, this makes a following requestComments ask for page 2, with 20
		// comments per page.
		owner.pageIndex++;
	}

	public static void requestComments(ActivityInfoActivity owner) {
		owner.loadComments();
	}

	public static void showLotteryInfoError(ActivityInfoActivity owner, String msg) {
		// Each of these error helpers only forwards the message to showMessage.
		owner.showMessage(msg);
	}

	public static void showRaffleError(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}

	public static void showCommentError(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}

	public static void showCommentFailure(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}

	public static void showError(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}

	public static void showLoadError(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}

	public static void showDeleteError(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}

	public static void submitComment(ActivityInfoActivity owner, String objType, String objId, String parentId) {
		// Submits the dialog's current text under the given object type, id and parent id; the
		// dialog must exist when this is called.
		owner.submitComment(objType, objId, parentId);
	}

	public static void showMessage(ActivityInfoActivity owner, String msg) {
		owner.showMessage(msg);
	}
}
