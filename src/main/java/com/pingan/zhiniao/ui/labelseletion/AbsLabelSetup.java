/*
 * Gives every LabelSetup method an empty default, so a subclass overrides only what it needs: the
 * layout id is 0, the view holders are null and the bind methods do nothing. The only state kept
 * is the editing flag, which chanEditState, setIsEditing and isEditing share.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pingan.zhiniao.ui.labelseletion.model.Label;
import com.pingan.zhiniao.ui.labelseletion.model.LabelSelectionItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelType;

public class AbsLabelSetup<T extends Label> implements LabelSetup<T> {


    @Override
    public int getLayoutRes(LabelType labelType) {
        return 0;
    }

    @Override
    public LabelViewHolder getViewHolder(LabelType itemType, View view) {
        return null;
    }

    @Override
    public void bindAlwaysSelected(LabelViewHolder holder, LabelSelectionItem<T> item) {

    }

    @Override
    public void bindSelected(LabelViewHolder holder, LabelSelectionItem<T> item) {

    }

    @Override
    public void bindUnSelected(LabelViewHolder holder, LabelSelectionItem<T> item) {

    }

    @Override
    public void bindUnSelectedTitle(LabelViewHolder holder, LabelSelectionItem<T> item, LabelEditHelper labelEditHelper) {

    }

    @Override
    public void bindSelectedTitle(LabelViewHolder holder, LabelSelectionItem<T> item, LabelEditHelper labelEditHelper) {

    }


    @Override
    public LabelViewHolder getUnSelectedTitleViewHolder() {
        return null;
    }


    @Override
    public void chanEditState(RecyclerView recyclerView, boolean isEditing, String action) {
        // The RecyclerView and the action are ignored here; only the flag is stored.
        mIsEditing = isEditing;
    }

    /**
     * Starts false until chanEditState or setIsEditing changes it.
     */
    public boolean mIsEditing;

    @Override
    public boolean isEditing() {
        return mIsEditing;
    }

    @Override
    public void setIsEditing(boolean isEditing) {
        this.mIsEditing = isEditing;
    }
}
