/*
 * Shows the circles the user has joined in a RecyclerView, with swipe-to-refresh, an exit button
 * per row and an edit mode for reordering rows by drag. Two lists hold the state: displayedCircles
 * is what the adapter was built with, and joinedCircles is a snapshot taken when edit mode starts.
 * Saving compares the two and, if they differ, sends the group ids in displayed order. Leaving the
 * screen while editing restores displayedCircles from the snapshot. Network results come back
 * through this package's callback classes, which reach the fragment through the static
 * pass-throughs.
 */
package app.circle.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.view.EmptyView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.base.BaseFragment3;
import app.circle.model.CircleUpdateEvent;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.net.request.task.BaseTask;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我加入的圈子
 */
public class JoinedCircleFragment extends BaseFragment3 {
	@BindView(id = R.id.mSwipeRefreshLayout)
	public SwipeRefreshLayout refreshLayout;
	@BindView(id = R.id.mListView)
	public RecyclerView listView;
	@BindView(id = R.id.mTvAdjust)
	public TextView adjustText;
	@BindView(id = R.id.mEmptyView)
	public EmptyView emptyView;

	public JoinedCircleAdapter adapter;
	public ItemTouchHelper touchHelper;
	public TouchCallback touchCallback;
	/**
	 * Snapshot of the order before editing; filled from the server on load and from
	 * displayedCircles when edit mode starts.
	 */
	public List<MyCircleVo> joinedCircles = new ArrayList<>();
	/**
	 * List handed to the adapter at creation. Loading and the onStop rollback change it in place
	 * with clear and addAll rather than replacing it.
	 */
	public List<MyCircleVo> displayedCircles = new ArrayList<>();

	/**
	 * Static pass-throughs let the listener and callback classes reach the fragment's fields and
	 * its dialog and toast helpers. Variants with different names do the same work.
	 */
	public static TouchCallback getTouchCallback(JoinedCircleFragment fragment) {
		return fragment.touchCallback;
	}

	public static void commitOrderOf(JoinedCircleFragment fragment) {
		fragment.commitOrder();
	}

	public static void dismissProgressAfterSync(JoinedCircleFragment fragment) {
		fragment.dismissProgressDialog();
	}

	public static void dismissProgressAfterSave(JoinedCircleFragment fragment) {
		fragment.dismissProgressDialog();
	}

	public static ItemTouchHelper getItemTouchHelper(JoinedCircleFragment fragment) {
		return fragment.touchHelper;
	}

	public static void showProgressFor(JoinedCircleFragment fragment) {
		fragment.showProgressDialog();
	}

	public static void dismissProgressAfterExit(JoinedCircleFragment fragment) {
		fragment.dismissProgressDialog();
	}

	public static void dismissProgressAfterRemove(JoinedCircleFragment fragment) {
		fragment.dismissProgressDialog();
	}

	public static Context getHostContext(JoinedCircleFragment fragment) {
		return fragment.context;
	}

	public static Context getHostContextForTouch(JoinedCircleFragment fragment) {
		return fragment.context;
	}

	public static void showProgressOf(JoinedCircleFragment fragment) {
		fragment.showProgressDialog();
	}

	public static void loadJoinedCirclesOf(JoinedCircleFragment fragment) {
		fragment.loadJoinedCircles();
	}

	public static List<MyCircleVo> getDisplayedCircles(JoinedCircleFragment fragment) {
		return fragment.displayedCircles;
	}

	public static List<MyCircleVo> getJoinedCircles(JoinedCircleFragment fragment) {
		return fragment.joinedCircles;
	}

	public static JoinedCircleAdapter getJoinedAdapter(JoinedCircleFragment fragment) {
		return fragment.adapter;
	}

	public static void updateEmptyStateFor(JoinedCircleFragment fragment) {
		fragment.updateEmptyState();
	}

	public static void showOrderError(JoinedCircleFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static void showAddError(JoinedCircleFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static void showJoinError(JoinedCircleFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static void showRemoveError(JoinedCircleFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static void showLoadError(JoinedCircleFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static void setEditModeOf(JoinedCircleFragment fragment, boolean editMode) {
		fragment.setEditMode(editMode);
	}

	public static void addTaskOf(JoinedCircleFragment fragment, BaseTask task) {
		fragment.addTask(task);
	}

	@Override
	public int getLayoutId() {
		return R.layout.joined_circle_fragment;
	}

	@Override
	public void initView() {
		adapter = new JoinedCircleAdapter(context, displayedCircles);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		listView.setLayoutManager(layoutManager);
		// The adapter must exist first because TouchCallback takes it as the listener that
		// reorders rows during a drag.
		touchCallback = new TouchCallback(adapter);
		touchHelper = new ItemTouchHelper(touchCallback);
		touchHelper.attachToRecyclerView(listView);
		listView.setAdapter(adapter);
		// 编辑状态
		adjustText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same button toggles: while dragging is on it saves the order, otherwise it
				// enters edit mode.
				final boolean isDragEnabled = touchCallback.isDragEnabled();
				if (isDragEnabled) {
					commitOrder();
				} else {
					setEditMode(true);
				}
			}
		});
		refreshLayout.setColorSchemeColors(ThemeUtils.getAccentColor());
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadJoinedCircles();
            }
        });
	}

	@Override
	public void loadData() {
		// The progress dialog shown here is dismissed by updateEmptyState when the load callback
		// returns, on success or failure.
		registerEventBus();
		showProgressDialog();
		loadJoinedCircles();
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen mid-edit discards the unsaved order: displayedCircles goes back to
		// the snapshot and edit mode is switched off without a request.
		final boolean isDragEnabled = touchCallback.isDragEnabled();
		if (isDragEnabled) {
			// 正在编辑状态
			touchCallback.setDragEnabled(false);
			adapter.setEditMode(false);
			refreshLayout.setEnabled(true);
			adjustText.setText(getString(R.string.joined_circle_fragment_002));
			displayedCircles.clear();
			displayedCircles.addAll(joinedCircles);
			adapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(CircleUpdateEvent event) {
		if (event != null) {
			// 不限具体是哪个圈子的更新了，重新加载一次吧
			loadJoinedCircles();
		}
	}

	public final void loadJoinedCircles() {
		// JoinedCircleLoadCallback applies the result and refills both lists; the task is
		// registered with the fragment through addTask.
		final BaseTask task = ApiClient.getJoinedCircles(1, 0, new JoinedCircleLoadCallback(this));
		addTask(task);
	}

	/**
	 * 更新空视图状态
	 */
	public final void updateEmptyState() {
		// Runs after every load result, so it also stops the swipe-refresh spinner. The empty view
		// is visible only when displayedCircles is empty.
		dismissProgressDialog();
		refreshLayout.setRefreshing(false);
		emptyView.setVisibility(CommonUtils.isCollectionEmpty(displayedCircles) ? View.VISIBLE : View.GONE);
	}

	/**
	 * 请求排序
	 */
	public final void commitOrder() {
		// Example: after [A, B] is dragged to [B, A], the lists differ at index 0 and a save
		// request goes out. With no net change, edit mode is simply switched off.
		final boolean isSame = sameCircles(displayedCircles, joinedCircles);
		// 相同，不保存
		if (isSame) {
			setEditMode(false);
			return;
		}
		showProgressDialog();
		List<String> ids = new ArrayList<>();
		for (MyCircleVo circle : displayedCircles) {
			ids.add(circle.getGroupId());
		}
		// JoinedCircleSaveCallback leaves edit mode on success and stays in it on failure.
		final BaseTask task = ApiClient.saveJoinedCircles(ids, new JoinedCircleSaveCallback(this));
		addTask(task);
	}

	/**
	 * 设置编辑模式
	 */
	public final void setEditMode(boolean editMode) {
		// Entering edit mode disables the refresh gesture while dragging and copies
		// displayedCircles into joinedCircles as the snapshot.
		if (editMode) {
			touchCallback.setDragEnabled(true);
			adapter.setEditMode(true);
			refreshLayout.setEnabled(false);
			adjustText.setText(getString(R.string.joined_circle_fragment_003));
			joinedCircles.clear();
			joinedCircles.addAll(displayedCircles);
			adapter.notifyDataSetChanged();
		} else {
			touchCallback.setDragEnabled(false);
			adapter.setEditMode(false);
			refreshLayout.setEnabled(true);
			adjustText.setText(getString(R.string.joined_circle_fragment_002));
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 判断两个列表数据是否相同，使用equals方法比较
	 */
	public final boolean sameCircles(List<MyCircleVo> list1, List<MyCircleVo> list2) {
		// Order-sensitive comparison using MyCircleVo.equals element by element; lists of
		// different sizes are never the same.
		if (list1.size() != list2.size()) {
			return false;
		} else {
			for (int i = 0; i < list1.size(); i++) {
				final MyCircleVo circle1 = list1.get(i);
				final MyCircleVo circle2 = list2.get(i);
				if (!circle1.equals(circle2)) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Drag configuration: rows move only up and down, gesture swipes stay off, long-press drag
	 * follows dragEnabled, and a row is tinted while it is held.
	 */
	public class TouchCallback extends ItemTouchHelper.Callback {
		public ItemMoveListener moveListener;
		/**
		 * Set by setEditMode; the edit button and onStop also read it to tell whether edit mode is
		 * on.
		 */
		public boolean dragEnabled = false;

		public TouchCallback(ItemMoveListener moveListener) {
			this.moveListener = moveListener;
		}

		public void setDragEnabled(boolean dragEnabled) {
			this.dragEnabled = dragEnabled;
		}

		public boolean isDragEnabled() {
			return dragEnabled;
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// 拖动
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			// Swipe directions are declared, but isItemViewSwipeEnabled returns false, so no swipe
			// starts from a gesture.
			final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			return makeMovementFlags(dragFlags, swipeFlags);
		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
			// Rows of different view types never trade places.
			if (source.getItemViewType() != target.getItemViewType()) {
				return false;
			}
			if (null != moveListener) {
				moveListener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
			}
			// Returning true tells ItemTouchHelper the move happened; the listener's own return
			// value is ignored.
			return true;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		}

		@Override
		public boolean isItemViewSwipeEnabled() {
			return false;
		}

		@Override
		public boolean isLongPressDragEnabled() {
			return dragEnabled;
		}

		/**
		 * Called by the {@link ItemTouchHelper} when the user interaction with an element is over and it also
		 * completed its animation.
		 */
		@Override
		public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Restores the v4_sup_ffffff background that replaced the highlight set in
			// onSelectedChanged.
			viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getHostContextForTouch(JoinedCircleFragment.this), R.color.v4_sup_ffffff));
			super.clearView(recyclerView, viewHolder);
		}

		/**
		 * 选中状态变化时设置高亮背景
		 */
		@Override
		public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
			// The highlight applies only to an active drag or swipe; the idle state is left for
			// clearView to reset.
			if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
				viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getHostContext(JoinedCircleFragment.this), R.color.v4_sup_f2f4f7));
			}
			super.onSelectedChanged(viewHolder, actionState);
		}
	}

	/**
	 * Reorder hook that TouchCallback calls with adapter positions; the adapter implements it.
	 */
	public interface ItemMoveListener {
		boolean onMove(int fromPosition, int toPosition);
	}

	/**
	 * 已加入圈子适配器
	 */
	class JoinedCircleAdapter extends BaseListAdapter<MyCircleVo> implements ItemMoveListener {
		/**
		 * Decides in convert between showing the drag handle and the exit button. The fragment
		 * sets it and then calls notifyDataSetChanged so the rows rebind.
		 */
		public boolean editMode = false;

		public JoinedCircleAdapter(Context context, List<MyCircleVo> items) {
			super(context, items);
		}

		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.lv_joined_circle_item;
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public void convert(ItemViewHolder holder, MyCircleVo circle, int position) {
			final ImageView ivCover = (ImageView) holder.findView(R.id.mIvIcon);
			final TextView tvTitle = (TextView) holder.findView(R.id.mTvTitle);
			final TextView tvDesc = (TextView) holder.findView(R.id.mTvDesc);
			final TextView tvExit = (TextView) holder.findView(R.id.mTvExit);
			final ImageView ivAdjust = (ImageView) holder.findView(R.id.mIvAdjust);
			// 封面
			final String iconURL = circle.getIconURL();
			ImageLoader.loadImage(ivCover, iconURL, R.drawable.pic_load_ing, R.drawable.circle_defaultpic);
			// 圈子名字
			tvTitle.setText(circle.getName());
			// 成员数量
			final StringBuilder builder = new StringBuilder();
			// The description reads the subjects label and count, an ideographic space, then a
			// fixed string for type AT00 or else the members label and count. The ternary attaches
			// the member count only to the second branch.
			builder.append(context.getString(R.string.circle_list_adapter_001)).append(circle.getSubjectsCount()).append("\u3000");
			builder.append("AT00".equals(circle.getGroupType()) ? context.getString(R.string.circle_list_adapter_002) : context
					.getString(R.string.circle_list_adapter_003) + circle.getMembersCount());
			tvDesc.setText(builder.toString());
			// 如果是编辑模式
			if (editMode) {
				tvExit.setVisibility(View.GONE);
				ivAdjust.setVisibility(View.VISIBLE);
				// A new listener is set on each bind, so the handle always drags the holder it now
				// belongs to.
				ivAdjust.setOnTouchListener(new DragTouchListener(this, holder));
			} else {
				// 该类型圈子不能退出
				if ("AT00".equals(circle.getGroupType())) {
					tvExit.setVisibility(View.GONE);
				} else {
					tvExit.setVisibility(View.VISIBLE);
					// The listener captures the position at bind time for the exit dialog.
					tvExit.setOnClickListener(new DeleteClickListener(this, position));
				}
				ivAdjust.setVisibility(View.GONE);
			}
		}

		/**
		 * 删除圈子
		 */
		public final void showDeleteDialog(int position) {
			// The dialog's confirm callback runs the remove request for this position.
			final ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.joined_circle_fragment_004), new ExitConfirmListener(this,
					position));
			dialog.show();
		}

		public JoinedCircleFragment getFragment() {
			return JoinedCircleFragment.this;
		}

		@Override
		public boolean onMove(int fromPosition, int toPosition) {
			// 切换
			if (fromPosition < toPosition) {
				// Moves the item one step at a time. Example: moving from 0 to 2 over [A, B, C]
				// swaps 0 with 1, then 1 with 2, giving [B, C, A].
				for (int i = fromPosition; i < toPosition; i++) {
					Collections.swap(items, i, i + 1);
				}
			} else {
				for (int i = fromPosition; i > toPosition; i--) {
					Collections.swap(items, i, i - 1);
				}
			}
			// A single notifyItemMoved call covers the whole shift, matching the net result of the
			// swaps.
			notifyItemMoved(fromPosition, toPosition);
			return false;
		}

		public void setEditMode(boolean editMode) {
			// Only stores the flag; the fragment calls notifyDataSetChanged so the rows redraw.
			this.editMode = editMode;
		}
	}
}
