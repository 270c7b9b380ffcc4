/*
 * Binds each CommentVo2 into an lv_comments2_item row: the author, the text with smileys,
 * @-mentions, up to nine images, attached courses and, when the comment has one, its quoted
 * parent. convert runs once per row and attaches click listeners that open a user profile, send a
 * like request, or show a menu on the viewer's own comments. LikeClickListener chooses the like
 * endpoint and its parameters by the type of the hosting context, so game, course, class Q&A and
 * class question screens each post differently. The constructors set subjectId and classId, and in
 * this adapter only the like requests read them.
 */
package app.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.Comment2ReplyVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;

import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.comment.util.CommentPoster.CommentVo2Listener;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;
import app.login.util.PhoneNumberValidator;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.study.course.CourseUtils;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.util.MessageUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用评论adapter
 */
public class CommentAdapter extends SimpleListAdapter<CommentVo2>
{
	public CommentVo2Listener listener;
	/**
	 * setReplyListener and setRemoveListener both assign this field, so whichever is called last
	 * is the one kept.
	 */
	public CommentActionCallback replyListener;
	/** 题目Id */
	public String subjectId;
	/** 班级id*/
	public long classId;
	
	/**
	 * Leaves subjectId null and classId 0, so the default and Q&A like branches send no subjectId.
	 */
	public CommentAdapter(Context context, List<CommentVo2> data)
	{
		super(context, data, R.layout.lv_comments2_item);
	}

	/**
	 * Chains to the two-argument constructor, so it uses the same row layout; classId stays 0.
	 */
	public CommentAdapter(Context context, List<CommentVo2> data,String subjectId)
	{
		this(context, data);
		this.subjectId = subjectId;
	}
	
	public void setListener(CommentVo2Listener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Calls super directly instead of chaining, which gives the same layout with both ids set;
	 * here classId only feeds the ClassQuestionInfoActivity like call.
	 */
	public CommentAdapter(Context context, List<CommentVo2> data,String subjectId,long classId)
	{
		super(context, data, R.layout.lv_comments2_item);
		this.subjectId = subjectId;
		this.classId=classId;
	}

	public void setReplyListener(CommentActionCallback replyListener)
	{
		this.replyListener = replyListener;
	}

	/** The listener told when the user deletes one of their own comments (the same field). */
	public void setRemoveListener(CommentActionCallback removeListener)
	{
		this.replyListener = removeListener;
	}

	/**
	 * Runs for each visible row with a ViewHolder that may be recycled, so most views are set to
	 * VISIBLE or GONE in both branches; otherwise a row could keep the state of the item bound
	 * before it.
	 */
	@Override
	public void convert(ViewHolder vh, final CommentVo2 item, final int position)
	{
		ImageView headIcon1 = (ImageView) vh.findView(R.id.mUserHead1);
		TextView userName1 = (TextView) vh.findView(R.id.mUserName1);
		TextView userLevel1 = (TextView)vh.findView(R.id.mUserLevel1);
		TextView userTerPosition1=(TextView) vh.findView(R.id.mTvTeacher1);
		TextView timeTextView1 = (TextView) vh.findView(R.id.mTvTime1);
		ImageView commentMenu = (ImageView)vh.findView(R.id.mIvCommentMenu);
		
		TextView contentTextView1 = (TextView) vh.findView(R.id.mTvContent1);
		TextView atTextView1 = (TextView) vh.findView(R.id.mTvAtUser1);
		HorizontalScrollView scrollView1 = (HorizontalScrollView) vh.findView(R.id.mIvScroll1);
		LinearLayout courseContentView = (LinearLayout) vh.findView(R.id.mCourseContent1);

		LinearLayout replyContentView = (LinearLayout) vh.findView(R.id.mRepContent);
		ImageView headIcon2 = (ImageView) vh.findView(R.id.mUserHead2);
		TextView userName2 = (TextView) vh.findView(R.id.mUserName2);
		TextView userLevel2 = (TextView)vh.findView(R.id.mUserLevel2);
		TextView userTerPosition2=(TextView) vh.findView(R.id.mTvTeacher2);
		TextView timeTextView2 = (TextView) vh.findView(R.id.mTvTime2);
		TextView contentTextView2 = (TextView) vh.findView(R.id.mTvContent2);
		TextView atTextView2 = (TextView) vh.findView(R.id.mTvAtUser2);

		HorizontalScrollView scrollView2 = (HorizontalScrollView) vh.findView(R.id.mIvScroll2);
		LinearLayout courseContentView2 = (LinearLayout) vh.findView(R.id.mCourseContent2);
		LinearLayout upLayout = (LinearLayout)vh.findView(R.id.mUpView);//点赞布局
		ImageView upIcon  =  (ImageView)vh.findView(R.id.mIvUp);
		TextView upNum   =(TextView)vh.findView(R.id.mTvUp);
		LinearLayout resLayout = (LinearLayout) vh.findView(R.id.mResView);
		// The context does not change for the adapter, so every row takes the same branch: teacher
		// detail screens hide the like area, and other screens show the hit count and attach a
		// like listener for this position.
		if(context instanceof TeacherDetailInfoActivity)//教师认证的评论不能点赞
		{
			upLayout.setVisibility(View.GONE);
		} else
		{
			upNum.setText(String.valueOf(item.getHits()));
			upLayout.setOnClickListener(new LikeClickListener(position));
		}


		// The highlighted icon marks comments the current user has already liked.
		if(item.isHasAppraised())
		{
			upIcon.setImageResource(R.drawable.v4_pic_circle_icon_like_hl);
		} else
		{
			upIcon.setImageResource(R.drawable.v4_pic_circle_icon_like);
		}

		// The viewer's own comments hide resLayout. Other comments get a CommentLikeClickListener
		// for this item. The item's user id must be non-null, because equals is called on it.
		if (item.getUserId().equals(UserPrefs.getUserId()))
		{
			resLayout.setVisibility(View.GONE);
		} else
		{
			resLayout.setOnClickListener(new CommentLikeClickListener(this,item));
			resLayout.setVisibility(View.VISIBLE);
		}

		//设置头像
		if(item.getAnonymousFlag() == 0)
		{
			// Flag 0 means a named author, shown with the real avatar, the name and a tap that
			// opens the profile.
			ImageLoader.loadHeadImage(headIcon1, item.getUserPhotoURL(),item.getUserSex());
			headIcon1.setOnClickListener(new UserClickListener(item.getUserId(),item.getUserName()));
			userName1.setText(item.getUserName());
		} else
		{
			// Anonymous authors get an avatar and alias from AnonymousProfiles keyed by comment
			// id, so a comment keeps the same alias on every bind. The click listener is cleared
			// so a recycled row cannot open the previous author's profile.
			headIcon1.setImageResource(AnonymousProfiles.getProfile(context, item.getCommentId()).getAvatarRes());
			headIcon1.setOnClickListener(null);
			userName1.setText(AnonymousProfiles.getProfile(context, item.getCommentId()).getName());
		}
		
		//设置等级
		String level = item.getLevel();
		// A level of "3" is shown as "Lv3"; a null or empty level hides the view.
		if(CommonUtils.isNullOrEmptyText(level))
		{
			userLevel1.setVisibility(View.GONE);
		} else
		{
			userLevel1.setText("Lv"+level);
			userLevel1.setVisibility(View.VISIBLE);
		}

		// The position tag appears only on teacher detail screens, and only when it is non-empty.
		if(context instanceof TeacherDetailInfoActivity)
		{
			if(!CommonUtils.isNullOrEmptyText(item.getTerPosition()))
			{
				userTerPosition1.setVisibility(View.VISIBLE);
				userTerPosition1.setText(item.getTerPosition());
			} else
			{
				userTerPosition1.setVisibility(View.GONE);
			}
		} else
			userTerPosition1.setVisibility(View.GONE);

		//设置评论创建时间
		timeTextView1.setText(TimeUtils.formatTimeAgo(context,item.getCreateTime()));

		//自己的评论显示菜单键
		if(item.getUserId().equals(UserPrefs.getUserId()))
		{
			// The menu listener captures position, so the action it triggers applies to this row.
			commentMenu.setVisibility(View.VISIBLE);
			commentMenu.setOnClickListener(new CommentOptionsClickListener(this,position));
		} else
		{
			commentMenu.setVisibility(View.GONE);
		}

		//评论内容
		contentTextView1.setText(item.getCommentRemark());
		// Converts the emoji codes in text that is already set, so it must run after setText.
		SmileUtils.transSmils(context, contentTextView1);

		//设置@内容
		if(CommonUtils.isCollectionEmpty(item.getInviteeUsers()))
		{
			atTextView1.setVisibility(View.GONE);
		}else
		{
			// Builds a line such as "@a  @b": each nickname gets "@" in front and two spaces
			// after.
			StringBuilder stringBuffer1 = new StringBuilder();
			for (UserInfo3rdVo userVo : item.getInviteeUsers())
			{
				stringBuffer1.append("@");
				stringBuffer1.append(userVo.getNickName());
				stringBuffer1.append("  ");
			}
			// Cuts the trailing two spaces. With one invitee "x" this turns "@x  " into "@x". The
			// builder then holds at least three characters, so the range is valid.
			stringBuffer1.delete(stringBuffer1.length()-2,stringBuffer1.length());
			if (TextUtils.isEmpty(stringBuffer1.toString()))
			{
				atTextView1.setVisibility(View.GONE);;
			}else
			{
				atTextView1.setText(stringBuffer1.toString());
				atTextView1.setVisibility(View.VISIBLE);
			}

		}
		
		//图片集合
		if(!CommonUtils.isCollectionEmpty(item.getImgURLs()))
		{
			// Uses the first image row (isSecond false), which is views mIv1_01 to mIv1_09.
			scrollView1.setVisibility(View.VISIBLE);
			bindImages(false, item.getImgURLs(),vh);
		}else
		{
			scrollView1.setVisibility(View.GONE);
		}

		//加载课程分享列表
		bindCourses(item.getAttachCourses(), courseContentView);

		//设置被回复人内容
		if (item.getParentComment() != null)
		{
			// The parent block repeats the main comment's steps for avatar, level, tag, time, text
			// and mentions, using the parent's reply text as its content.
			Comment2ReplyVo replyVO = item.getParentComment();
			
			//设置被回复人头像//如果被评论者不是匿名评论,则显示头像;反之,则显示系统设置的头像
			if(replyVO.getAnonymousFlag() == 0)
			{
				ImageLoader.loadHeadImage(headIcon2, replyVO.getUserPhotoURL(),replyVO.getUserSex());
				headIcon2.setOnClickListener(new UserClickListener(replyVO.getUserId(),replyVO.getUserName()));
				userName2.setText(replyVO.getUserName());
			} else
			{
				// The alias is keyed by the parent's own comment id, so it matches the alias the
				// parent shows in its own row.
				headIcon2.setImageResource(AnonymousProfiles.getProfile(context, replyVO.getCommentId()).getAvatarRes());
				headIcon2.setOnClickListener(null);
				userName2.setText(AnonymousProfiles.getProfile(context, replyVO.getCommentId()).getName());
			}
			
			//设置等级
			String level2 = replyVO.getLevel();
			if(CommonUtils.isNullOrEmptyText(level2))
			{
				userLevel2.setVisibility(View.GONE);
			} else
			{
				userLevel2.setText("Lv"+level2);
				userLevel2.setVisibility(View.VISIBLE);
			}

			//设置教师圈标签
			if(context instanceof TeacherDetailInfoActivity)
			{
				if(!CommonUtils.isNullOrEmptyText(replyVO.getTerPosition()))
				{
					userTerPosition2.setVisibility(View.VISIBLE);
					userTerPosition2.setText(replyVO.getTerPosition());
				} else
				{
					userTerPosition2.setVisibility(View.GONE);
				}
			} else
				userTerPosition1.setVisibility(View.GONE);
			
			//设置评论创建时间
			timeTextView2.setText(TimeUtils.formatTimeAgo(context,replyVO.getCreateTime()));
			
			//评论内容
			contentTextView2.setText(replyVO.getReplyComment());
			SmileUtils.transSmils(context, contentTextView2);
			
			//设置被回复人@内容
			if(CommonUtils.isCollectionEmpty(replyVO.getInviteeUsers()))
			{
				atTextView2.setVisibility(View.GONE);
			}else
			{
				// Same mention string as above, built from the parent's invitees.
				StringBuilder stringBuffer1 = new StringBuilder();
				for (UserInfo3rdVo userVo : replyVO.getInviteeUsers())
				{
					stringBuffer1.append("@");
					stringBuffer1.append(userVo.getNickName());
					stringBuffer1.append("  ");
				}
				stringBuffer1.delete(stringBuffer1.length()-2,stringBuffer1.length());
				if (TextUtils.isEmpty(stringBuffer1.toString()))
				{
					atTextView2.setVisibility(View.GONE);;
				}else
				{
					atTextView2.setText(stringBuffer1.toString());
					atTextView2.setVisibility(View.VISIBLE);
				}

			}
			
			// Shown only after the parent block is filled; the else branch hides it so a recycled
			// row shows no stale parent.
			replyContentView.setVisibility(View.VISIBLE);
		} else
		{
			replyContentView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 加载图片
	 */
	public final void bindImages(boolean isSecond, List<String> imageUrlsList, ViewHolder vh)
	{
		// Gathers the nine slots of the chosen row in order, so slot i shows URL i.
		List<ImageView> ivList = new ArrayList<>();
		if (isSecond)
		{
			ImageView iv1 = (ImageView) vh.findView(R.id.mIv2_01);
			ImageView iv2 = (ImageView) vh.findView(R.id.mIv2_02);
			ImageView iv3 = (ImageView) vh.findView(R.id.mIv2_03);
			ImageView iv4 = (ImageView) vh.findView(R.id.mIv2_04);
			ImageView iv5 = (ImageView) vh.findView(R.id.mIv2_05);
			ImageView iv6 = (ImageView) vh.findView(R.id.mIv2_06);
			ImageView iv7 = (ImageView) vh.findView(R.id.mIv2_07);
			ImageView iv8 = (ImageView) vh.findView(R.id.mIv2_08);
			ImageView iv9 = (ImageView) vh.findView(R.id.mIv2_09);

			ivList.add(iv1);
			ivList.add(iv2);
			ivList.add(iv3);
			ivList.add(iv4);
			ivList.add(iv5);
			ivList.add(iv6);
			ivList.add(iv7);
			ivList.add(iv8);
			ivList.add(iv9);
		} else
		{
			ImageView iv1 = (ImageView) vh.findView(R.id.mIv1_01);
			ImageView iv2 = (ImageView) vh.findView(R.id.mIv1_02);
			ImageView iv3 = (ImageView) vh.findView(R.id.mIv1_03);
			ImageView iv4 = (ImageView) vh.findView(R.id.mIv1_04);
			ImageView iv5 = (ImageView) vh.findView(R.id.mIv1_05);
			ImageView iv6 = (ImageView) vh.findView(R.id.mIv1_06);
			ImageView iv7 = (ImageView) vh.findView(R.id.mIv1_07);
			ImageView iv8 = (ImageView) vh.findView(R.id.mIv1_08);
			ImageView iv9 = (ImageView) vh.findView(R.id.mIv1_09);

			ivList.add(iv1);
			ivList.add(iv2);
			ivList.add(iv3);
			ivList.add(iv4);
			ivList.add(iv5);
			ivList.add(iv6);
			ivList.add(iv7);
			ivList.add(iv8);
			ivList.add(iv9);
		}

		// A copy of the URLs given to each picture click listener, together with that slot's
		// index.
		ArrayList<String> urls = new ArrayList<>();
		if (imageUrlsList != null)
		{
			for (String url : imageUrlsList)
			{
				urls.add(url);
			}
		}

		// Slots past the URL count are hidden: with 4 URLs, slots 0 to 3 show and 4 to 8 are GONE.
		// URLs after the ninth are never shown.
		for (int i = 0; i < ivList.size(); i++)
		{
			if (i < imageUrlsList.size())
			{
				// The loading drawable is set first, so a recycled slot does not keep its previous
				// picture while the new one loads.
				ivList.get(i).setImageResource(R.drawable.pic_load_ing);
				ImageLoader.loadPlaceholderImage(ivList.get(i), imageUrlsList.get(i));
				ivList.get(i).setVisibility(View.VISIBLE);
				ivList.get(i).setOnClickListener(new CommentPictureClickListener(this, urls, i));
			} else
			{
				ivList.get(i).setVisibility(View.GONE);
			}
		}
	}


	/**
	 * 加载课程列表
	 */
	public final void bindCourses(List<CourseItemBean> courses, LinearLayout container)
	{
		// A null or empty list hides the container and returns before any inflation.
		if(courses == null || courses.isEmpty())
		{
			container.setVisibility(View.GONE);
			return;
		}

		container.setVisibility(View.VISIBLE);
		// Removes the previous item's course views before adding one child per course.
		container.removeAllViews();
		for(int i = 0, size = courses.size(); i < size; i++)
		{
			CourseItemBean course = courses.get(i);
			View childView = LayoutInflater.from(context).inflate(R.layout.item_topic_course, null);
			ImageView icon = (ImageView)childView.findViewById(R.id.iv_icon);
			TextView titleView = (TextView)childView.findViewById(R.id.tv_name);
			ImageLoader.loadPlaceholderImage(icon, course.getSmallIcon());
			titleView.setText(course.getTitle());

			//课程是否已学
			boolean learned = CourseUtils.hasCourseCompleted(
					UserPrefs.getUserId(), CompanyPrefs.getCompanyStatus(), "" + course.getCourseId());
			// Completion is checked per user and company. Completed courses get the v4_text_999999
			// color and the rest get v4_text_666666.
			if (learned)
			{
				titleView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
			} else
			{
				titleView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_666666));
			}

			childView.setOnClickListener(new CourseShareClickListener(this, course));
			container.addView(childView);
		}
	}

	/**
	 * Opens PersonInfoActivity with "userId" and "name" extras.
	 */
	class UserClickListener implements View.OnClickListener
	{
		public String useId;
		public String userName;
		public UserClickListener(String useId,String userName)
		{
			this.useId=useId;
			this.userName=userName;
		}
		@Override
		public void onClick(View v)
		{
			// Does nothing when either value is empty.
			if(TextUtils.isEmpty(useId) || TextUtils.isEmpty(userName))return;

			Intent intent=new Intent(context, PersonInfoActivity.class);
			intent.putExtra("userId",useId);
			intent.putExtra("name",userName);
			context.startActivity(intent);
		}
	}

	/**
	 * Sends a like for one row. The endpoint, and whether the data goes as form params or a JSON
	 * map, depend on the hosting screen.
	 */
	class LikeClickListener implements View.OnClickListener
	{
		public int position;
		public ImageView likeIcon;
		public final CommentAdapter adapter = CommentAdapter.this;
		public LikeClickListener(int position)
		{
			this.position=position;
		}
		@Override
		public void onClick(View v)
		{
			int viId=v.getId();
			// Ignores rapid repeated taps, so one burst of taps does not send several requests.
			if (CommonUtils.isRepeatClick())
			{
				return;
			}

			switch (viId)
			{
				case R.id.mUpView:
					// The stored position can be out of range if the list shrank after this row
					// was bound.
					if (position >= getCount())return;


					TextView upView=(TextView) v.findViewById(R.id.mTvUp);
					likeIcon=(ImageView) v.findViewById(R.id.mIvUp);

					CommentVo2 messageModel = getItem(position);//获取当前评论项
					// The current count is read back from the displayed text. The request goes out
					// only if PhoneNumberValidator.isDigits accepts that text, and hitsCount is
					// its int value, for example 12 for "12".
					String temStr=upView.getText().toString();
					if(PhoneNumberValidator.isDigits(temStr))
					{
						int hitsCount=Integer.valueOf(temStr);
						HashMap<String,Object>map = new HashMap<>();
						RequestParams params = new RequestParams();
						String url;

						// 游戏
						if (context instanceof GameDiscussActivity)
						{
							// Game and course screens refuse a second like locally with a toast.
							// The other branches send the request whatever hasAppraised says.
							if (messageModel.isHasAppraised())
							{
								MessageUtils.showToast(context.getString(R.string.comment_adapter_003));
								return;
							}
							// These two branches put their fields only in the JSON map and leave
							// params empty.
							url = ApiUrls.getAppraiseCourseUrl();
							map.put("objType", "2");
							map.put("objId", messageModel.getCommentId());
							map.put("userId", UserPrefs.getUserId());
							map.put("orgId",CompanyPrefs.getCompanyStatus());
						}
						// 微课点赞
						else if (context instanceof CourseInfoActivity)
						{
							if (messageModel.isHasAppraised())
							{
								MessageUtils.showToast(context.getString(R.string.comment_adapter_003));
								return;
							}
							url = ApiUrls.getUserAppraiseUrl();
							map.put("objType", "2");
							map.put("objId", messageModel.getCommentId());
							map.put("userId", UserPrefs.getUserId());
							map.put("orgId",CompanyPrefs.getCompanyStatus());
						}
						// 课堂提问和答疑
						else if (context instanceof ClassQaActivity)
						{
							// Q&A sends only form params and leaves the map empty.
							url=ApiUrls.getPostAwesomeToCommentUrl();
							if(!CommonUtils.isNullOrEmptyText(subjectId))
								params.put("subjectId",subjectId);
							params.put("userId",UserPrefs.getUserId());
							params.put("commentId",messageModel.getCommentId());
						}
						//点评
						else if (context instanceof ClassQuestionInfoActivity)
						{
							 // Class question screens use a dedicated call that carries classId,
							 // and return before the shared post.
							 ApiClient.appraiseClassComment(classId, subjectId, messageModel.getCommentId(), new CommentLikeCallback(LikeClickListener.this,hitsCount,upView,messageModel));
							return;
						} else
						{
							// The default branch sends the same fields both as form params and in
							// the JSON body.
							url = ApiUrls.getPostAwesomeToCommentUrl();
							if (!TextUtils.isEmpty(subjectId))
							{
								map.put("subjectId",subjectId);
							}
							map.put("userId",UserPrefs.getUserId());
							map.put("commentId", messageModel.getCommentId());
							if (!TextUtils.isEmpty(subjectId))
							{
								params.put("subjectId",subjectId);
							}
							params.put("userId", UserPrefs.getUserId());
							params.put("commentId", messageModel.getCommentId());
						}

						// The one post shared by the branches that are not class questions. The
						// callback receives this listener, the old count, the count view and the
						// item.
						ApiClient.post(url, params, GsonUtils.toJson2(map), new CommentLikeResponseCallback(LikeClickListener.this,hitsCount,upView,messageModel));
					}
					break;
			}
		}

	}

}
