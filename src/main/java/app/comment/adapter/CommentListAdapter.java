/*
 * Binds one comment row of a plain list. Each row shows the commenter's avatar, name, level,
 * relative time, emoji-rendered text and @-mentions, plus the same block for the parent comment
 * when one is attached. convert attaches listeners for each row: avatars open a profile screen,
 * the like row posts an appraise request, and the menu and reply views get helper listeners that
 * are given this adapter. The reply and delete callbacks and the showTime flag are state the
 * hosting screen sets here, and the static getters expose them to helpers that hold only an
 * adapter reference.
 */
package app.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewParentCommentVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

import app.base.SimpleListAdapter;
import app.comment.util.CommentPoster;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.util.MessageUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentListAdapter extends SimpleListAdapter<NewCommentVo> {

	/**
	 * Read on every bind for both the child and the parent time view. Changing it does not redraw
	 * rows already on screen; only rows bound afterwards pick it up.
	 */
	public boolean showTime = true;
	public void setShowTime(boolean isShowtime) {
		this.showTime = isShowtime;
	}

	/**
	 * Not called from this class; it is stored for helpers, which read it through
	 * getListReplyListener.
	 */
	public CommentPoster.NewCommentListener replyListener;

	public void setReplyListener(CommentPoster.NewCommentListener replyListener) {
		this.replyListener = replyListener;
	}

	public CommentActionCallback deleteListener;

	public void setDeleteListener(CommentActionCallback deleteListener) {
		this.deleteListener = deleteListener;
	}


	/**
	 * The row layout is fixed to note_item, so every view id looked up in convert must exist in
	 * that layout.
	 */
	public CommentListAdapter(Context context, ArrayList<NewCommentVo> list) {
		super(context, list, R.layout.note_item);
	}

	/**
	 * These static accessors let package helpers that hold only an adapter reference reach its
	 * context and its two callbacks.
	 */
	public static Context getListContext(CommentListAdapter adapter) {
		return adapter.context;
	}

	public static CommentActionCallback getListDeleteListener(CommentListAdapter adapter) {
		return adapter.deleteListener;
	}

	public static CommentPoster.NewCommentListener getListReplyListener(CommentListAdapter adapter) {
		return adapter.replyListener;
	}


	/**
	 * Rows are recycled, so each view's visibility is set in both branches; dropping an else
	 * branch would let a row keep state from the previous comment, such as a visible parent block
	 * or level badge. position is captured into listeners that are created again on every bind and
	 * replace the old ones.
	 */
	@Override
	public void convert(ViewHolder viewHolder, NewCommentVo item, final int position) {
		//子评论的Views
		ImageView mUserHead1 = viewHolder.findView(R.id.mUserHead1);
		TextView mUserName1 = viewHolder.findView(R.id.mUserName1);
		TextView mUserLevel1 = viewHolder.findView(R.id.mUserLevel1);
		TextView mTvTime1 = viewHolder.findView(R.id.mTvTime1);
		final ImageView mIvCommentMenu = viewHolder.findView(R.id.mIvCommentMenu);
		TextView mTvContent1 = viewHolder.findView(R.id.mTvContent1);
		TextView mTvAtUser1 = viewHolder.findView(R.id.mTvAtUser1);
		final LinearLayout mRepContent = viewHolder.findView(R.id.mRepContent);

		//父评论的Views
		ImageView mUserHead2 = viewHolder.findView(R.id.mUserHead2);
		TextView mUserName2 = viewHolder.findView(R.id.mUserName2);
		TextView mUserLevel2 = viewHolder.findView(R.id.mUserLevel2);
		TextView mTvTime2 = viewHolder.findView(R.id.mTvTime2);
		TextView mTvContent2 = viewHolder.findView(R.id.mTvContent2);
		TextView mTvAtUser2 = viewHolder.findView(R.id.mTvAtUser2);

		//点赞的Views
		final LinearLayout mUpView = viewHolder.findView(R.id.mUpView);
		final ImageView mIvUp = viewHolder.findView(R.id.mIvUp);
		final TextView mTvUp = viewHolder.findView(R.id.mTvUp);

		final LinearLayout mResView = viewHolder.findView(R.id.mResView);

		//设置子评论的评论人信息
		ImageLoader.loadHeadImage(mUserHead1, item.getUserPhotoURL(), item.getUserSex());
		mUserHead1.setOnClickListener(new UserClickListener(item.getUserId(), item.getUserName()));
		mUserName1.setText(item.getUserName());
		String level1 = item.getLevel();
		if (CommonUtils.isNullOrEmptyText(level1)) {
            mUserLevel1.setVisibility(View.GONE);
        }else {
            mUserLevel1.setText("Lv" + level1);
            mUserLevel1.setVisibility(View.VISIBLE);
        }
		if (showTime) {
			mTvTime1.setVisibility(View.VISIBLE);
			mTvTime1.setText(TimeUtils.formatTimeAgo(context, item.getCreateTime()));
		} else {
			mTvTime1.setVisibility(View.GONE);
		}
		// item.getUserId() must be non-null, since equals is called on it. The delete menu appears
		// only on the current user's own comments.
		if (item.getUserId().equals(UserPrefs.getUserId())) {
			mIvCommentMenu.setVisibility(View.VISIBLE);
			mIvCommentMenu.setOnClickListener(new MenuClickListener(this, position));
		} else {
			mIvCommentMenu.setVisibility(View.GONE);
		}
		//设置子评论的评论内容
		mTvContent1.setText(item.getCommentRemark());
		SmileUtils.transSmils(context, mTvContent1);
		//子评论的AT用户处理
		if(CommonUtils.isCollectionEmpty(item.getInviteeUsers())){
			mTvAtUser1.setVisibility(View.GONE);
		}else{
			// Each invitee adds "@", the nickname and two spaces, and the trailing two spaces are
			// then cut: for nicknames A and B, "@A  @B  " becomes "@A  @B". The empty check above
			// guarantees at least one pass, so the two-character delete stays inside the buffer.
			StringBuilder atUser1Sb=new StringBuilder();
			for(UserInfo3rdVo atUser:item.getInviteeUsers()){
				atUser1Sb.append("@");
				atUser1Sb.append(atUser.getNickName());
				atUser1Sb.append("  ");
			}
			atUser1Sb.delete(atUser1Sb.length()-2,atUser1Sb.length());
			if(TextUtils.isEmpty(atUser1Sb.toString())){
				mTvAtUser1.setVisibility(View.GONE);
			}else{
				mTvAtUser1.setText(atUser1Sb.toString());
				mTvAtUser1.setVisibility(View.VISIBLE);
			}
		}

		//适配该子类的父评论信息
		if(item.getNewParentCommentVo() != null) {
			// The parent block is filled the same way as the child block and is shown only when a
			// parent comment is attached.
			NewParentCommentVo pcVo = item.getNewParentCommentVo();
			//设置父评论的评论人信息
			ImageLoader.loadHeadImage(mUserHead2, pcVo.getUserPhotoURL(), pcVo.getUserSex());
			mUserHead2.setOnClickListener(new UserClickListener(pcVo.getUserId(), pcVo.getUserName()));
			mUserName2.setText(pcVo.getUserName());
			String level2 = pcVo.getLevel();
			if (CommonUtils.isNullOrEmptyText(level2)) {
				mUserLevel2.setVisibility(View.GONE);
			} else {
				mUserLevel2.setText("Lv" + level2);
				mUserLevel2.setVisibility(View.VISIBLE);
			}
			if (showTime) {
				mTvTime2.setVisibility(View.VISIBLE);
				mTvTime2.setText(TimeUtils.formatTimeAgo(context, pcVo.getCreateTime()));
			} else {
				mTvTime2.setVisibility(View.GONE);
			}

			//设置父评论的评论内容
			mTvContent2.setText(pcVo.getCommentRemark());
			SmileUtils.transSmils(context, mTvContent2);

			//父评论的AT用户处理

			if(CommonUtils.isCollectionEmpty(pcVo.getInviteeUsers())){
				mTvAtUser2.setVisibility(View.GONE);
			}else{
				StringBuilder atUser2Sb=new StringBuilder();
				for(UserInfo3rdVo atUser:pcVo.getInviteeUsers()){
					atUser2Sb.append("@");
					atUser2Sb.append(atUser.getNickName());
					atUser2Sb.append("  ");
				}
				atUser2Sb.delete(atUser2Sb.length()-2,atUser2Sb.length());
				if(TextUtils.isEmpty(atUser2Sb.toString())){
					mTvAtUser2.setVisibility(View.GONE);
				}else{
					mTvAtUser2.setText(atUser2Sb.toString());
					mTvAtUser2.setVisibility(View.VISIBLE);
				}
			}


			mRepContent.setVisibility(View.VISIBLE);
		} else {
			mRepContent.setVisibility(View.GONE);
		}

		// 如果是在活动详情进来，就隐藏点赞！！
		if (context instanceof ActivityInfoActivity) {
			mUpView.setVisibility(View.GONE);
		} else {
			mUpView.setVisibility(View.VISIBLE);
			mTvUp.setText(String.valueOf(item.getHits()));
			// A new listener holding this row's position replaces any listener left from an
			// earlier bind.
			mUpView.setOnClickListener(new LikeClickListener(position));
		}
		// The icon is set whether or not the like row is visible, so a recycled row never keeps
		// another comment's highlighted state.
		if (item.isHasAppraised()) {
			mIvUp.setImageResource(R.drawable.v4_pic_circle_icon_like_hl);
		} else {
			mIvUp.setImageResource(R.drawable.v4_pic_circle_icon_like);
		}


		/**
		 * 判断当前列表IteM是否是自己，如果是自己则不显示回复按键
		 */
		if (item.getUserId().equals(UserPrefs.getUserId())) {
			// The reply listener is attached only for other users' comments. A hidden view keeps
			// whatever listener it had, but a GONE view cannot be tapped.
			mResView.setVisibility(View.GONE);
		} else {
			mResView.setOnClickListener(new ReplyClickListener(this, item));
			mResView.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * Handles a tap on the like row for the position captured at bind. The callback it creates is
	 * given this listener and the row's like icon and count views.
	 */
	class LikeClickListener implements View.OnClickListener {

		public int position;
		/**
		 * Set before a request is sent, so repeat taps are ignored while it is outstanding. It is
		 * reset at once when the comment is already liked.
		 */
		public boolean appraising = false;
		/**
		 * Gives code that holds only this listener a reference to the enclosing adapter.
		 */
		public final CommentListAdapter host = CommentListAdapter.this;
		public LikeClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.mUpView:
				if (appraising) {
					return;
				}
				// The position dates from bind time. If the list has shrunk since, getItem would
				// be out of range, so the tap is dropped.
				if (position >= getCount()) {
					return;
				}
				appraising = true;
				if (!getItem(position).isHasAppraised()) {
					TextView textView = (TextView) view.findViewById(R.id.mTvUp);
					ImageView imgL = (ImageView) view.findViewById(R.id.mIvUp);
					// The request is sent only when the displayed count is all digits. The cast
					// assumes the TextView holds a plain String.
					if (CommonUtils.isDigits((String) textView.getText())) {
						LikeRequestCallback callback = new LikeRequestCallback(this, imgL, textView);
						Map<String, String> params = new HashMap<String, String>();
						// objType is fixed at "2" and objId is the comment id. orgId comes from
						// CompanyPrefs.getCompanyStatus().
						params.put("objType", "2");
						params.put("objId", getItem(position).getCommentId());
						params.put("userId", UserPrefs.getUserId());
						params.put("orgId", CompanyPrefs.getCompanyStatus());
						ApiClient.post(ApiUrls.getUserAppraiseUrl(), params, callback);
					}
				} else {
					MessageUtils.showToast(context.getString(R.string.comment_adapter_003));
					appraising = false;
				}
				break;
			}
		}

	}

	class UserClickListener implements View.OnClickListener {
		public String userId;
		public String userName;

		public UserClickListener(String userId, String userName) {
			this.userId = userId;
			this.userName = userName;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, PersonInfoActivity.class);
			// Concatenating with "" makes a null id arrive as the text "null" rather than as a
			// null extra.
			intent.putExtra("userId", "" + userId);
			intent.putExtra("name", userName);
			context.startActivity(intent);
		}
	}
}
