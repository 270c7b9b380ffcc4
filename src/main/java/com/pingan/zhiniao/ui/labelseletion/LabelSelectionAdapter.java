/*
 * Backs a RecyclerView of labels split into a selected group and an unselected group, each with a
 * title row, plus always-selected labels, using the type codes 1 to 5 both as view types and as
 * group membership. Layouts, view holders and binding are handed to a LabelSetup, while the click,
 * touch and long-click listeners set here move labels between groups. A move first changes the
 * item's type, then asks the DragTagViewHelper how to relocate it, then edits mData and notifies
 * the view. A long press enters edit mode, and leaving edit mode reports the three label lists to
 * the edit-finish listener; the isEditing flag decides whether a tap on a selected label reports a
 * click or deselects it.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.course.module.practicepartner.R;
import com.pingan.zhiniao.ui.labelseletion.listener.OnEditFinishListener;
import com.pingan.zhiniao.ui.labelseletion.listener.OnItemDragListener;
import com.pingan.zhiniao.ui.labelseletion.model.Label;
import com.pingan.zhiniao.ui.labelseletion.model.LabelSelectionItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelType;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements LabelEditHelper, which is passed to the setup when title rows are bound, so
 * title views can call changeEditState and getUnSelectCount on this adapter.
 */
public class LabelSelectionAdapter<T extends Label> extends RecyclerView.Adapter<LabelViewHolder> implements LabelEditHelper {
    public LabelSetup<T> mLabelSetup;
    /**
     * Items in display order. The adapter reorders this list in place when labels move, so a list
     * given to the constructor or to setNewData is used directly and changes under its owner.
     */
    public List<LabelSelectionItem<T>> mData;
    public DragTagViewHelper<T> mHelper;

    /**
     * Starts false and is pushed to the setup in the constructor; afterwards it changes only
     * through changeEditState.
     */
    public boolean isEditing = false;

    public OnItemDragListener<T> onChannelDragListener;
    public OnEditFinishListener<T> onEditFinishListener;
    /**
     * Captured from the first onCreateViewHolder parent; selectedLabel, unselectedLabel and
     * changeEditState read it, so they depend on a holder having been created first.
     */
    public RecyclerView mRecyclerView;
    public LayoutInflater mLayoutInflater;

    public LabelSelectionAdapter(List<LabelSelectionItem<T>> data, LabelSetup<T> setup,
                                 DragTagViewHelper<T> helper) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }

        mLabelSetup = setup;

        // Keeps the setup's editing flag in step with the adapter's initial false state.
        mLabelSetup.setIsEditing(isEditing);
        mHelper = helper;
    }

    public List<LabelSelectionItem<T>> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code doubles as the view type, so an item whose type changes gets a
        // different layout when it is next bound.
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mRecyclerView == null) {
            // Assumes holders are created with the RecyclerView itself as parent.
            mRecyclerView = (RecyclerView) parent;
        }
        Context context = parent.getContext();
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        LabelType labelType = getLabelType(viewType);
        int layout = mLabelSetup.getLayoutRes(labelType);
        View view = mLayoutInflater.inflate(layout, parent, false);

        return mLabelSetup.getViewHolder(labelType, view);
    }

    // 1: unselected, 2: unselected title, 3: selected, 4: always selected, 5: selected title
    private LabelType getLabelType(int viewType) {
        switch (viewType) {
            case 5:
                return LabelType.SELECTED_TITLE;
            case 3:
                return LabelType.SELECTED;
            case 2:
                return LabelType.UNSELECTED_TITLE;
            case 1:
                return LabelType.UNSELECTED;
            case 4:
                return LabelType.ALWAYS;
            default:
                // Unknown codes fall back to the selected layout; for example a type of 0 inflates
                // the SELECTED layout, but onBindViewHolder has no case for 0 and leaves that row
                // unbound.
                return LabelType.SELECTED;

        }
    }

    private void bindLabelSelectedTitle(final LabelViewHolder holder, LabelSelectionItem<T> item) {
        mLabelSetup.bindSelectedTitle(holder, item, this);
    }

    /**
     * Measured in milliseconds and compared against differences of System.currentTimeMillis in
     * mSelectedToucher.
     */
    public static final long TOUCH_SPACE_TIME = 100;//避免误触的时间间隔
    /**
     * Time of the last ACTION_DOWN on a selected label in edit mode, reset to 0 on up or cancel; a
     * single field shared by all selected rows.
     */
    public long touchStartTime;

    @SuppressLint("ClickableViewAccessibility")
    private void bindLabelSelectedViewHolder(final LabelViewHolder holder, LabelSelectionItem<T> item) {
        mLabelSetup.bindSelected(holder, item);
        // The tags carry the item and holder to the shared listener instances, which otherwise
        // cannot tell which row fired.
        holder.itemView.setTag(R.id.tag_label_selected, item);
        holder.itemView.setTag(R.id.tag_label_view_holder, holder);
        holder.itemView.setOnClickListener(mSelectedClicker);
        holder.itemView.setOnTouchListener(mSelectedToucher);
        holder.itemView.setOnLongClickListener(mSelectedLongClicker);
    }

    private void bindLabelUnSelectedTitle(final LabelViewHolder holder, LabelSelectionItem<T> item) {
        mLabelSetup.bindUnSelectedTitle(holder, item, this);
    }

    private void bindLabelUnselectedViewHolder(final LabelViewHolder holder, LabelSelectionItem<T> item) {
        mLabelSetup.bindUnSelected(holder, item);
        holder.itemView.setTag(R.id.tag_label_unselected, item);
        holder.itemView.setTag(R.id.tag_label_view_holder, holder);
        holder.itemView.setOnClickListener(mUnSelectedClicker);
    }

    private void bindLabelAlwaysSelectedViewHolder(final LabelViewHolder holder, LabelSelectionItem<T> item) {
        mLabelSetup.bindAlwaysSelected(holder, item);
        holder.itemView.setTag(R.id.tag_label_always, item);
        holder.itemView.setOnLongClickListener(mAlwaysSelectedLongClicker);
        holder.itemView.setOnClickListener(mAlwaysSelectedClicker);
    }

    @Override
    public void onBindViewHolder(@NonNull final LabelViewHolder holder, int position) {
        LabelSelectionItem<T> item = mData.get(position);
        // Switches on the holder's view type rather than re-reading the item, so binding always
        // matches the layout the holder was created with.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 3:
                bindLabelSelectedViewHolder(holder, item);
                break;
            case 5:
                bindLabelSelectedTitle(holder, item);
                break;
            case 1:
                bindLabelUnselectedViewHolder(holder, item);
                break;
            case 2:
                bindLabelUnSelectedTitle(holder, item);
                break;
            case 4:
                bindLabelAlwaysSelectedViewHolder(holder, item);
                break;
        }
    }

    public View.OnLongClickListener mAlwaysSelectedLongClicker = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Always-selected labels are neither dragged nor deselected; a long press only enters
            // edit mode, and returning true consumes it so no click follows.
            if (!isEditing) {
                changeEditState(true, "长按");
            }
            return true;
        }
    };

    public View.OnClickListener mAlwaysSelectedClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LabelSelectionItem<T> item = (LabelSelectionItem<T>) v.getTag(R.id.tag_label_always);
            // In edit mode a tap on an always-selected label does nothing.
            if (!isEditing) {
                if (onChannelDragListener != null) {
                    onChannelDragListener.onSelectItemClick(v, item.getLabel());
                }
            }
        }
    };

    public View.OnClickListener mSelectedClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LabelSelectionItem<T> item = (LabelSelectionItem<T>) v.getTag(R.id.tag_label_selected);
            LabelViewHolder holder = (LabelViewHolder) v.getTag(R.id.tag_label_view_holder);
            // In edit mode a tap moves the label into the unselected group; otherwise it is
            // reported as a plain item click.
            if (isEditing) {
                unselectedLabel(holder, item);
            } else {
                if (onChannelDragListener != null) {
                    onChannelDragListener.onSelectItemClick(v, item.getLabel());
                }
            }

        }
    };

    public View.OnTouchListener mSelectedToucher = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LabelViewHolder holder = (LabelViewHolder) v.getTag(R.id.tag_label_view_holder);
            // Outside edit mode the touch is not handled here, so normal click and long-click
            // handling applies.
            if (!isEditing) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://记录点击时间
                    touchStartTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchStartTime = 0;
                    break;
                case MotionEvent.ACTION_MOVE://足够长时间的点击才进行拖拽动作，避免误触
                    // Example: a down at t=1000 and a move at t=1150 give 150 > 100, so a drag
                    // starts, while a move at t=1050 does not; every later move past the threshold
                    // calls onStarDrag again because touchStartTime is not reset until up or
                    // cancel.
                    if (System.currentTimeMillis() - touchStartTime > TOUCH_SPACE_TIME) {
                        if (onChannelDragListener != null) {
                            onChannelDragListener.onStarDrag(holder);
                        }
                    }
            }
            // Returning false leaves the event to the view, so taps and long presses on the row
            // still fire.
            return false;
        }
    };

    public View.OnLongClickListener mSelectedLongClicker = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            LabelViewHolder holder = (LabelViewHolder) v.getTag(R.id.tag_label_view_holder);
            if (!isEditing) {
                // A long press on a selected label both enters edit mode and starts dragging that
                // row.
                changeEditState(true, "长按");

            }
            if (onChannelDragListener != null) {
                onChannelDragListener.onStarDrag(holder);
            }
            return true;
        }
    };

    public View.OnClickListener mUnSelectedClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LabelSelectionItem<T> item = (LabelSelectionItem<T>) v.getTag(R.id.tag_label_unselected);
            LabelViewHolder holder = (LabelViewHolder) v.getTag(R.id.tag_label_view_holder);
            // Unselected labels move to the selected group on every tap, whether or not editing is
            // on.
            selectedLabel(holder, item);
        }
    };

    /**
     * Index of the first unselected label (type 1), or -1 when there is none.
     */
    private int getUnselectedFirstPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the item unselected and moves it to sit just above the first unselected label.
     * Example: a selected row at 2 and the first unselected at 6; after index 2 is removed the
     * former index 6 sits at 5, so inserting at 5 places the label right before it.
     */
    private void unselectedLabel(final LabelViewHolder holder, LabelSelectionItem<T> item) {
        int unSelectedFirstPosition = getUnselectedFirstPosition();
        int oldPosition = holder.getAdapterPosition();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            View unselectedView = layoutManager.findViewByPosition(unSelectedFirstPosition);
            /**
             * 如果第一个un selected的view是可视的情况，就直接插入到他上面
             */
            if (mRecyclerView.indexOfChild(unselectedView) >= 0 && unSelectedFirstPosition != -1) {
                // The type is set before onMove so the listener and moveItem already see the new
                // group.
                item.setItemType(1);
                onMove(oldPosition, unSelectedFirstPosition - 1);
            } else {
                item.setItemType(1);
                int newPosition = unSelectedFirstPosition;
                // With no unselected label the target becomes mData.size() - 1, the last index
                // once the item is removed; for example 8 items give a target of 7.
                if (unSelectedFirstPosition == -1) {//没找到一个unselected的viewholder，插入到底部
                    newPosition = mData.size();
                }
                onMove(oldPosition, newPosition - 1);
            }
        }

    }

    /**
     * Index of the last selected or always-selected label, or -1 when there is none.
     */
    private int getSelectedLastPosition() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            LabelSelectionItem<T> item = mData.get(i);
            if (item.getItemType() == 3
                    || item.getItemType() == 4) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the item selected and moves it just after the last selected or always-selected label.
     * Example: last selected at 3 and the tapped unselected row at 7; removing index 7 leaves
     * index 3 in place, so inserting at 4 puts the label right after it.
     */
    private void selectedLabel(LabelViewHolder holder, LabelSelectionItem<T> item) {
        int selectedLastPosition = getSelectedLastPosition();
        int oldPosition = holder.getAdapterPosition();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            View selectedLastView = layoutManager.findViewByPosition(selectedLastPosition);
            //是否可视，和unselected同样的策略
            if (mRecyclerView.indexOfChild(selectedLastView) >= 0 && selectedLastPosition != -1) {
                item.setItemType(3);
                onMove(oldPosition, selectedLastPosition + 1);
            } else {
                item.setItemType(3);
                if (selectedLastPosition == -1) {
                    // With no selected label found, the target index becomes 1, just below the row
                    // at index 0.
                    selectedLastPosition = 0;
                }
                onMove(oldPosition, selectedLastPosition + 1);
            }
        }
    }

    // moveItem result: 0 moves to the target position, 1 moves to the end, anything else only refreshes
    private void onMove(int fromPosition, int toPosition) {
        // The listener hears of the type change before moveItem runs, and fromPosition must still
        // index the item.
        LabelSelectionItem<T> item = mData.get(fromPosition);
        if (onChannelDragListener != null) {
            onChannelDragListener.onLabelTypeChanged(item);
        }
        int tagMovedResult = mHelper.moveItem(item);
        if (tagMovedResult == 0) {
            // Remove then insert keeps the size unchanged; toPosition is an index into the
            // shortened list.
            mData.remove(fromPosition);
            mData.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
        } else if (tagMovedResult == 1) {
            mData.remove(fromPosition);
            mData.add(item);
            // After appending to the end the whole list is rebound rather than a single move being
            // animated.
            notifyDataSetChanged();
        } else {
            // The order is left as it was, but the item's type has already changed, so a full
            // rebind shows its new layout.
            notifyDataSetChanged();
        }
    }


    /**
     * Uses the caller's list as the backing store; later moves change that list.
     */
    public void setNewData(List<LabelSelectionItem<T>> newData) {
        mData = newData;
        notifyDataSetChanged();
    }

    @Override
    public int getUnSelectCount() {
        int count = 0;
        for (LabelSelectionItem<T> item : mData) {
            if (item.getItemType() == 1) {
                count++;
            }
        }
        return count;
    }

    public void setOnChannelDragListener(OnItemDragListener<T> onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    public void setOnEditFinishListener(OnEditFinishListener<T> onEditFinishListener) {
        this.onEditFinishListener = onEditFinishListener;
    }

    /**
     * Splits labels by type into three lists in list order, skipping title rows (types 2 and 5);
     * nothing is built when no listener is set.
     */
    private void finishEdit() {
        if (onEditFinishListener != null) {
            List<T> selectedList = new ArrayList<>();
            List<T> unselectedList = new ArrayList<>();
            List<T> alwaysSelectedList = new ArrayList<>();

            for (LabelSelectionItem<T> item : mData) {
                if (item.getItemType() == 3) {
                    selectedList.add(item.getLabel());
                } else if (item.getItemType() == 1) {
                    unselectedList.add(item.getLabel());
                } else if (item.getItemType() == 4) {
                    alwaysSelectedList.add(item.getLabel());
                }
            }

            onEditFinishListener.onEditFinish(selectedList, unselectedList, alwaysSelectedList);
        }
    }

    @Override
    public void changeEditState(boolean editing, String label) {
        // A call with the current state is ignored, so finishEdit runs only when editing actually
        // goes from true to false.
        if (isEditing == editing) {
            return;
        }
        // The setup sees the change before isEditing is updated, with the trigger label passed
        // through as given.
        mLabelSetup.chanEditState(mRecyclerView, editing, label);
        isEditing = editing;
        if (!isEditing) {//编辑结束
            finishEdit();
        }
    }
}
