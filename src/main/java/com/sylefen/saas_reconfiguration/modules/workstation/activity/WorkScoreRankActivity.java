/*
 * Shows the score ranking of one app: the top three entries in a header above the list, every
 * later entry as a list row, and the viewer's own rank in a separate panel. initData reads mainId
 * and submitId from the Intent. onDataReady builds the header, list and adapter, shows the loading
 * view and calls loadMyRank with submitId. Ranking pages are requested with mainId through
 * loadRankList, twenty at a time. The static accessors forward results to renderMyRank and
 * updateRankList. page holds the next page to request, and rankList and allRankList split each
 * first page between the header and the list.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsMyRankVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsRankInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;
import app.workstation.listener.WorkScoreRankCallback;
import app.workstation.listener.WorkScoreRankClickListener;
import app.workstation.listener.WorkScoreRankDataCallback;
import app.workstation.listener.WorkScoreRankFinishCallback;
import app.workstation.listener.WorkScoreRankItemClickListener;
import app.workstation.listener.WorkScoreRankRefreshListener;

import java.util.ArrayList;
import java.util.List;

/** 应用评分排行 */
public class WorkScoreRankActivity extends BaseActivity2 {

	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.mListView)
	public RefreshListView listView;
	@BindView(id = R.id.mLayoutMyRankInfo)
	public LinearLayout myRankLayout;
	@BindView(id = R.id.mTvMyIndex)
	public TextView myIndexView;
	@BindView(id = R.id.mIvMyAvatar)
	public ImageView myAvatarView;
	@BindView(id = R.id.mTvMyName)
	public TextView myNameView;
	@BindView(id = R.id.mTvMyScore)
	public TextView myScoreView;

	public long mainId;
	public long submitId;
	/**
	 * Number of the next page to request; updateRankList raises it only after a full page of 20,
	 * and setPage lets a caller put it back to 1.
	 */
	public int page = 1; // 第几页
	/**
	 * Holds at most the first three entries of page 1, shown in the header slots.
	 */
	public List<AppsRankInfoVo> rankList;
	public RankAdapter adapter;
	/**
	 * Every entry after the top three, across all loaded pages; this is the list the adapter
	 * shows.
	 */
	public List<AppsRankInfoVo> allRankList;
	public View headerView;
	public List<ImageView> topAvatars;
	public List<TextView> topNames;
	public List<TextView> topScores;
	public List<View> topLayouts;

	@Override
	public void setLayout() {
		setContentView(R.layout.work_score_rank_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		this.header.setup(this.getString(R.string.work_score_rank_activity_001), new WorkScoreRankFinishCallback(this));

		View headView = getLayoutInflater().inflate(R.layout.rank_fragment_head, null);
		initHeaderTopLayouts(headView); // 头标排行的内容视图
		// The header is registered with no data object and as not selectable.
		this.listView.addHeaderView(headView, null, false);

		rankList = new ArrayList<AppsRankInfoVo>();
		allRankList = new ArrayList<AppsRankInfoVo>();
		adapter = new RankAdapter(context, allRankList);
		this.listView.setAdapter(adapter);
		this.listView.setEmptyView(6);
		this.listView.setRefreshListener(new WorkScoreRankRefreshListener(this));
		this.showLoading();
		loadMyRank();
	}
	
	@Override
	public void initData() {
		super.initData();
		this.mainId=this.getIntent().getLongExtra("mainId",0);
		this.submitId=this.getIntent().getLongExtra("submitId",0);
	}

	/**
	 * 初始化头布局元素
	 */
	private void initHeaderTopLayouts(View headView) {
		headerView = headView.findViewById(R.id.mLayoutHeader);

		// The four lists are filled in the same order, first to third place, so index i of each
		// refers to the same slot that updateRankList fills with the i-th entry.
		this.topLayouts = new ArrayList<View>();
		this.topAvatars = new ArrayList<ImageView>();
		this.topNames = new ArrayList<TextView>();
		this.topScores = new ArrayList<TextView>();

		this.topLayouts.add(headView.findViewById(R.id.mLayoutFirst));
		this.topLayouts.add(headView.findViewById(R.id.mLayoutSecond));
		this.topLayouts.add(headView.findViewById(R.id.mLayoutThird));

		this.topAvatars.add((ImageView) headView.findViewById(R.id.mIvAvatarFirst));
		this.topAvatars.add((ImageView) headView.findViewById(R.id.mIvAvatarSecond));
		this.topAvatars.add((ImageView) headView.findViewById(R.id.mIvAvatarThird));

		this.topNames.add((TextView) headView.findViewById(R.id.mTvName1));
		this.topNames.add((TextView) headView.findViewById(R.id.mTvName2));
		this.topNames.add((TextView) headView.findViewById(R.id.mTvName3));

		this.topScores.add((TextView) headView.findViewById(R.id.mTvScore1));
		this.topScores.add((TextView) headView.findViewById(R.id.mTvScore2));
		this.topScores.add((TextView) headView.findViewById(R.id.mTvScore3));
	}

	public class RankAdapter extends SimpleListAdapter<AppsRankInfoVo> {

		public RankAdapter(Context context, List<AppsRankInfoVo> data) {
			super(context, data, R.layout.lv_work_score_rank_item);
		}

		@Override
		public void convert(ViewHolder holder, AppsRankInfoVo model, int position) {
			// 设置名次
			holder.setText2(R.id.mTvIndex, "" + (position + 4));
			// 设置人
			UserInfoVo info = model.getUser();
			if (info != null) {
				// An anonymous entry gets a generated avatar picked by its user id as a string
				// instead of a loaded photo.
				if (info.getIsAnonymous()==1) {
					((ImageView) holder.findView(R.id.mIvAvatar)).setImageResource(AnonymousProfiles.getProfile(WorkScoreRankActivity.this.context, info.getId()+"").getAvatarRes());
				} else {
					ImageLoader.loadHeadImage((ImageView) holder.findView(R.id.mIvAvatar), info.getAvatar(), info.getSex());
				}
				
				holder.setText2(R.id.mTvName, info.getRealName());
			}
			// 设置分值数
			holder.setText2(R.id.mTvScore, WorkScoreRankActivity.this.getString(R.string.work_score_rank_activity_004, model.getScore()));
			// 点击条目
			long submitId = model.getSubmitId();
			// Each row passes its own submitId to the click listener.
			holder.getItemView().setOnClickListener(new WorkScoreRankItemClickListener(this, submitId));
		}
	}

	/*
	 * 刷新结束
	 */
	public final void onRefreshDone() {
		dismissProgressDialog();
		listView.finishRefresh();
		listView.finishLoadMore();
		// 空列表刷新
		if (CommonUtils.isCollectionEmpty(this.rankList) && CommonUtils.isCollectionEmpty(this.adapter.getItems())) {
			this.listView.showFooter();
		} else {
			this.listView.updateEmptyView();
		}
	}

	/** 当前用户排行信息 */
	public final void loadMyRank() {
		ApiClient.getMyScoreRank(submitId, new WorkScoreRankCallback(this));
	}

	/** 请求应用排行榜列表数据 */
	public final void loadRankList() {
		ApiClient.getScoreRankList(mainId, page, 20, new WorkScoreRankDataCallback(this));
	}

	public static void start(Context context, long mainId,long submitId) {
		Intent intent = new Intent(context, WorkScoreRankActivity.class);
		intent.putExtra("mainId", mainId);
		intent.putExtra("submitId", submitId);
		context.startActivity(intent);
	}

	/** 用户自己参与排行的排名信息 */
	public final void renderMyRank(AppsMyRankVo appsMyRankVo) {
		// A missing response or a missing rank hides the whole panel, and nothing else is bound.
		if (appsMyRankVo == null || appsMyRankVo.getSubmitUserRank() == null) {
			myRankLayout.setVisibility(View.GONE);
			return;
		}

		final int rank = appsMyRankVo.getSubmitUserRank().getRank();
		UserInfoVo user = appsMyRankVo.getSubmitUserRank().getUser();
		// 设置头像
		ImageLoader.loadHeadImage(myAvatarView, user.getAvatar(), user.getSex());
		
		// The rank number and highlighted text appear only when isFinished is 1 and rank is
		// positive; otherwise the number is cleared and a fallback text is shown.
		if (appsMyRankVo.getIsFinished() == 1 && rank > 0) {
			myIndexView.setText(rank + "");
			// 解析排名信息
			String content = "";
			// 是否为当前用户
			boolean isMe = UserPrefs.getUserId().equals(user.getId() + "");
			if (isMe) {
				content = this.getString(R.string.work_score_rank_activity_002, appsMyRankVo.getSurpassRate());
			} else {
				content = this.getString(R.string.work_score_rank_activity_003, user.getRealName(),
						appsMyRankVo.getSurpassRate());
			}
			// Finds where the last occurrence of the surpass rate starts: the pieces before it are
			// summed, adding the rate's length between pieces. For example, text abXYcd with rate
			// XY splits into ab and cd, and the loop stops after ab, giving start 2.
			String[] ss = content.split(appsMyRankVo.getSurpassRate());
			int start = 0;
			for (int i = 0; i < ss.length - 1; i++) {
				if (i > 0) {
					start += appsMyRankVo.getSurpassRate().length();
				}
				start += ss[i].length();
			}
			// 高亮比率
			SpannableString sb = new SpannableString(content);
			// setSpan needs start not to pass the end value, so the located rate must begin at
			// least four characters before the end of the text.
			sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e)), start, sb.length() - 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的前景色
			myNameView.setText(sb);
			myScoreView.setText(getString(R.string.work_score_rank_activity_004, appsMyRankVo.getSubmitUserRank().getScore()));
		} else {
			myIndexView.setText("");
			myNameView.setText(getString(R.string.work_score_rank_activity_005));
		}
		// Reached from both branches, so the panel is shown whenever a rank record exists.
		myRankLayout.setVisibility(View.VISIBLE);
	}

	/** 刷新排行榜 */
	public final void updateRankList(List<AppsRankInfoVo> infoList) {
		// Page 1 replaces everything: both lists are cleared, and the header is hidden when the
		// page is empty.
		boolean isFirstPage = this.page == 1 ? true : false;
		if (isFirstPage) {
			this.rankList.clear();
			this.allRankList.clear();
			if (infoList.isEmpty()) {
				headerView.setVisibility(View.GONE);
			} else {
				headerView.setVisibility(View.VISIBLE);
			}
			this.listView.showFooter();
		}

		// The full-page check runs before the top three are removed, so a first page of exactly 20
		// still counts as full and allows loading page 2.
		if (infoList.size() >= 20) {
			this.page++;
			this.listView.setLoadMoreAble(true);
		} else {
			this.listView.setLoadMoreAble(false);
		}

		// 头标排行
		if (isFirstPage) {
			// 头标排行只有一页
			if (infoList.size() > 0) {
				// Moves up to three leading entries out of infoList rather than copying them, so
				// the caller's list loses them and they do not reach the rows below; a first page
				// of 2 fills two slots and leaves the list empty.
				this.rankList.add(infoList.remove(0));
			}
			if (infoList.size() > 0) {
				this.rankList.add(infoList.remove(0));
			}
			if (infoList.size() > 0) {
				this.rankList.add(infoList.remove(0));
			}

			// 设置头标排行对应的数值
			for (int i = 0, size = this.topLayouts.size(); i < size; i++) {
				if (i < this.rankList.size()) {
					AppsRankInfoVo appsRankInfoVo = this.rankList.get(i);
					UserInfoVo user = appsRankInfoVo.getUser();
					if (user != null) {
						if(user.getIsAnonymous()==1){
							topAvatars.get(i).setImageResource(AnonymousProfiles.getProfile(context, user.getId()+"").getAvatarRes());
						}else{
							ImageLoader.loadHeadImage(topAvatars.get(i), user.getAvatar(), user.getSex());
						}
						topNames.get(i).setText(user.getRealName());
						topScores.get(i).setText(this.getString(R.string.work_score_rank_activity_004, appsRankInfoVo.getScore()));
						this.topLayouts.get(i).setOnClickListener(new WorkScoreRankClickListener(this, appsRankInfoVo));
						this.topLayouts.get(i).setVisibility(View.VISIBLE);
						continue;
					}
				}
				this.topLayouts.get(i).setVisibility(View.GONE);
				this.topNames.get(i).setText("");
				this.topScores.get(i).setText("");
				this.topLayouts.get(i).setOnClickListener(null);
			}
		}
		// 排行列表
		allRankList.addAll(infoList);
		adapter.notifyDataSetChanged();
	}

    // Accessors used by this screen's helpers.
    public static LinearLayout getMyRankLayout(WorkScoreRankActivity activity) {
        return activity.myRankLayout;
    }

    public static WorkScoreRankActivity getRankContext(WorkScoreRankActivity activity) {
        return activity;
    }

    /**
     * Assigns the next page number directly; setting 1 makes the next updateRankList treat its
     * result as a fresh first page.
     */
    public static void setPage(WorkScoreRankActivity activity, int page) {
        activity.page = page;
    }

    public static void showErrorMessage(WorkScoreRankActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showWarning(WorkScoreRankActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void applyRankList(WorkScoreRankActivity activity, List<AppsRankInfoVo> infoList) {
        activity.updateRankList(infoList);
    }

    public static void bindMyRank(WorkScoreRankActivity activity, AppsMyRankVo appsMyRankVo) {
        activity.renderMyRank(appsMyRankVo);
    }

    public static void loadMore(WorkScoreRankActivity activity) {
        activity.loadRankList();
    }

    public static void reloadMyRank(WorkScoreRankActivity activity) {
        activity.loadMyRank();
    }

    public static void triggerFinishRefresh(WorkScoreRankActivity activity) {
        activity.onRefreshDone();
    }
}
