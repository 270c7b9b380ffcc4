/*
 * Keeps a grid of labels in one list, each label wrapped in a LabelSelectionItem tagged with an
 * int type. The list is handed to LabelSelectionAdapter and shown in a four-column RecyclerView.
 * Callers add labels with addLabel, set the two title texts, then call notifyDataSetChanged, which
 * inserts the unselected title when needed and sorts the list by type. The adapter and
 * ItemDragHelperCallBack report moves, type changes, clicks and drag states back here through
 * OnItemDragListener, and these are forwarded to an optional ChannelMoveListener. mUnSelectCount
 * tracks the unselected labels, so the unselected title appears only while that count is above
 * zero.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.pingan.common.core.log.ZNLog;
import com.pingan.zhiniao.ui.labelseletion.listener.OnEditFinishListener;
import com.pingan.zhiniao.ui.labelseletion.listener.OnItemDragListener;
import com.pingan.zhiniao.ui.labelseletion.model.Label;
import com.pingan.zhiniao.ui.labelseletion.model.LabelSelectionItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 拖拽工具类
 * item 类型: 1 未选中, 2 未选中标题, 3 已选中, 4 固定选中, 5 已选中标题
 */
public class DragTagViewHelper<T extends Label> implements OnItemDragListener<T> {

    public static final String TAG = DragTagViewHelper.class.getSimpleName();

    //屏幕横向分多少列
    public int columnCount = 4;

    public RecyclerView mRecyclerView;

    public Context mContext;

    public LabelSelectionAdapter<T> mLabelSelectionAdapter;
    public List<LabelSelectionItem<T>> mLabelSelectionItems = new ArrayList<>();

    public LabelSelectionItem<T> mUnSelectTitleLabel;
    public LabelSelectionItem<T> mSelectTitleLabel;

    public OnEditFinishListener<T> mOnEditFinishListener;
    /**
     * Counts unselected labels; addLabel and moveItem change it, and it decides whether
     * mUnSelectTitleLabel belongs in the list.
     */
    public int mUnSelectCount = 0;


    public DragTagViewHelper(Context context, RecyclerView recyclerView, OnEditFinishListener<T> onEditFinishListener, LabelSetup<T> labelSetup) {
        this.mRecyclerView = recyclerView;
        this.mContext = context;
        this.mOnEditFinishListener = onEditFinishListener;
        // initView runs before the title items exist. The list is already created by its field
        // initializer, so the adapter receives the same list reference that later adds go into.
        initView(labelSetup);
        //添加标题item
        mSelectTitleLabel = new LabelSelectionItem<>(5, "");
        // The unselected title is only created here. It joins the list later, from moveItem or
        // notifyDataSetChanged, once an unselected label exists.
        mUnSelectTitleLabel = new LabelSelectionItem<>(2, "");
        mLabelSelectionItems.add(mSelectTitleLabel);
    }

    public ItemTouchHelper mHelper;

    private void initView(LabelSetup<T> labelSetup) {
        mLabelSelectionAdapter = new LabelSelectionAdapter<>(mLabelSelectionItems, labelSetup, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columnCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Labels of type 1, 3 and 4 take one column, while the title types 2 and 5 return
                // columnCount and fill a whole row. columnCount is read here on every call and
                // once when the manager is built, so the two must match.
                int viewType = mLabelSelectionAdapter.getItemViewType(position);
                if (viewType == 3 || viewType == 1 ||
                        viewType == 4) {
                    return 1;
                }
                return columnCount;
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mLabelSelectionAdapter);

        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this);

        mLabelSelectionAdapter.setOnChannelDragListener(this);
        mLabelSelectionAdapter.setOnEditFinishListener(mOnEditFinishListener);

        mHelper = new ItemTouchHelper(callback);
        mHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * 添加标签
     */
    public void addLabel(T t, LabelType labelType) {
        int itemType;
        // Any LabelType not listed, such as a title type, is stored as a selected label (3).
        switch (labelType) {
            case ALWAYS:
                itemType = 4;
                break;
            case SELECTED:
                itemType = 3;
                break;
            case UNSELECTED:
                itemType = 1;
                mUnSelectCount++;
                break;
            default:
                itemType = 3;
                break;
        }
        LabelSelectionItem<T> labelSelectionItem = new LabelSelectionItem<>(itemType, t);
        // Appended without sorting and without notifying the adapter; notifyDataSetChanged later
        // moves the item into its group.
        mLabelSelectionItems.add(labelSelectionItem);
    }

    /**
     * Each of these getters builds a new list on every call, keeps list order, and returns an
     * empty list when no item matches.
     */
    public List<T> getAlwaysSelectedItems() {
        List<T> alwayLabels = new ArrayList<>();
        for (LabelSelectionItem<T> labelSelectionItem : mLabelSelectionItems) {
            if (labelSelectionItem.getItemType() == 4) {
                alwayLabels.add(labelSelectionItem.getLabel());
            }
        }
        return alwayLabels;
    }

    public List<T> getSelectedAndAlwaysItems() {
        List<T> alwayLabels = new ArrayList<>();
        for (LabelSelectionItem<T> labelSelectionItem : mLabelSelectionItems) {
            if (labelSelectionItem.getItemType() == 3 ||
                    labelSelectionItem.getItemType() == 4) {
                alwayLabels.add(labelSelectionItem.getLabel());
            }
        }
        return alwayLabels;
    }

    public List<T> getSelectedItems() {
        List<T> alwayLabels = new ArrayList<>();
        for (LabelSelectionItem<T> labelSelectionItem : mLabelSelectionItems) {
            if (labelSelectionItem.getItemType() == 3) {
                alwayLabels.add(labelSelectionItem.getLabel());
            }
        }
        return alwayLabels;
    }

    public List<T> getUnSelectedItems() {
        List<T> alwayLabels = new ArrayList<>();
        for (LabelSelectionItem<T> labelSelectionItem : mLabelSelectionItems) {
            if (labelSelectionItem.getItemType() == 1) {
                alwayLabels.add(labelSelectionItem.getLabel());
            }
        }
        return alwayLabels;
    }

    /**
     * Treats the item's current type as its new state after a move. Type 1 adds one unselected
     * label and appends the unselected title if it is absent, returning 1. Type 3 removes one and
     * drops the title when the count reaches 0, returning -1. Anything else returns 0, so the
     * result is the change in list size caused by the title. Example: with a count of 1 and an
     * item now of type 3, the count becomes 0, the title is removed and -1 is returned.
     */
    public int moveItem(LabelSelectionItem<T> labelSelectionItem) {
        if (labelSelectionItem.getItemType() == 1) {
            mUnSelectCount++;
            if (!mLabelSelectionItems.contains(mUnSelectTitleLabel)) {
                mLabelSelectionItems.add(mUnSelectTitleLabel);
                return 1;
            }
        } else if (labelSelectionItem.getItemType() == 3) {
            mUnSelectCount--;
            if (mUnSelectCount == 0 && mLabelSelectionItems.contains(mUnSelectTitleLabel)) {
                mLabelSelectionItems.remove(mUnSelectTitleLabel);
                return -1;
            }
        }
        return 0;
    }

    public void notifyDataSetChanged() {
        // Restores the unselected title when labels were added as unselected without going through
        // moveItem.
        if (mUnSelectCount > 0 && !mLabelSelectionItems.contains(mUnSelectTitleLabel)) {
            mLabelSelectionItems.add(mUnSelectTitleLabel);
        }
        //list排序
        Collections.sort(mLabelSelectionItems, new Comparator<LabelSelectionItem<T>>() {
            @Override
            public int compare(LabelSelectionItem<T> lhs, LabelSelectionItem<T> rhs) {
                // Sorts by type from high to low: selected title 5, always 4, selected 3,
                // unselected title 2, unselected 1. Example: types [5, 1, 3, 4, 2] become [5, 4,
                // 3, 2, 1]. Collections.sort is stable, so labels of equal type keep their
                // insertion order.
                return rhs.getItemType() - lhs.getItemType();
            }
        });
        if (mLabelSelectionAdapter != null) {
            mLabelSelectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * item 拖拽变换位置回调
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        List<LabelSelectionItem<T>> labelSelectionItems = mLabelSelectionAdapter.getData();
        LabelSelectionItem labelSelectionItem = labelSelectionItems.get(fromPosition);
        // Remove, then insert. Moving from 2 to 5 shifts the items at 3 to 5 back by one and
        // places the moved item at 5, which matches what notifyItemMoved tells the adapter.
        labelSelectionItems.remove(fromPosition);
        labelSelectionItems.add(toPosition, labelSelectionItem);
        mLabelSelectionAdapter.notifyItemMoved(fromPosition, toPosition);
        ZNLog.d(TAG, "onItemMove");
    }

    /**
     * item 状态变换回调
     */
    @Override
    public void onLabelTypeChanged(LabelSelectionItem<T> labelSelectionItem) {
        if (channelMoveListener != null) {

            LabelType labelType = LabelType.SELECTED;
            // Maps the int type back to LabelType; a type outside 1 to 5 is reported as SELECTED,
            // the starting value.
            switch (labelSelectionItem.getItemType()) {
                case 1:
                    labelType = LabelType.UNSELECTED;
                    break;
                case 2:
                    labelType = LabelType.UNSELECTED_TITLE;
                    break;
                case 3:
                    labelType = LabelType.SELECTED;
                    break;
                case 5:
                    labelType = LabelType.SELECTED_TITLE;
                    break;
                case 4:
                    labelType = LabelType.ALWAYS;
                    break;
            }
            channelMoveListener.onChannelTypeChange(labelSelectionItem.getLabel(), labelType);
        }
    }

    /**
     * item 点击回调
     */
    @Override
    public void onSelectItemClick(View itemView, T label) {
        if (channelMoveListener != null) {
            channelMoveListener.onChannelClick(itemView, label);
        }
    }

    /**
     * 拖拽状态改变回调
     */
    @Override
    public void onSelectedChanged(int actionState) {
        if (channelMoveListener != null) {
            channelMoveListener.onDragStateChanged(actionState);
        }
    }

    /**
     * 开始拖拽
     */
    @Override
    public void onStarDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this to begin a drag, because the callback turns off long-press
        // dragging. mHelper is set by initView in the constructor, so it exists before any adapter
        // call.
        mHelper.startDrag(viewHolder);
    }

    public ChannelMoveListener<T> channelMoveListener;

    public void setChannelMoveListener(ChannelMoveListener<T> channelMoveListener) {
        this.channelMoveListener = channelMoveListener;
    }

    public interface ChannelMoveListener<T> {

        void onChannelTypeChange(T label, LabelType labelType);

        void onChannelClick(View itemView, T t);

        void onDragStateChanged(int actionState);
    }

    /**
     * 设置选择标题
     */
    public void setSelectTitle(String selectedTitle) {
        // Changes the title item in place, so the new text appears only after the adapter is
        // notified. The unselected title can be set even while it is not in the list.
        mSelectTitleLabel.setTitle(selectedTitle);
    }

    public void setUnSelectTitle(String unSelectTitle) {
        mUnSelectTitleLabel.setTitle(unSelectTitle);
    }

}
