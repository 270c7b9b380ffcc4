/*
 * Wraps a label row view and caches its child views by id in a SparseArray, so repeated lookups
 * while rows are rebound skip findViewById. Each setter looks its view up through this cache and
 * does nothing when the id is not found; most return the holder so calls can be chained.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only views that were found are cached, so an id with no view is searched again on every
     * call.
     */
    public SparseArray<View> views = new SparseArray<>();

    public LabelViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so a wrong type surfaces only where the result is used; for example
     * setText assigning a non-TextView fails there with ClassCastException.
     */
    public <T> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public LabelViewHolder setBackground(@IdRes int viewId, @DrawableRes int background) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(background);
        }
        return this;
    }

    public LabelViewHolder setBackgroundColor(@IdRes int viewId, @ColorRes int background) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(background);
        }
        return this;
    }

    public LabelViewHolder setText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /**
     * Returns nothing, so unlike the other setters it cannot be chained.
     */
    public void setVisibility(@IdRes int id, int visibility) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
