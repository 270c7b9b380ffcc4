/*
 * Caches child-view lookups for a list item view, keyed by view id in a SparseArray stored as a
 * tag on the item view itself. Because the cache lives on the view, a new holder made for a
 * recycled item view reuses the lookups of earlier holders. Every setter and getter goes through
 * findView, and the numbered variants delegate to their unnumbered counterparts.
 */
package app.widget.refresh;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

public class ViewHolder {
	public SparseArray<View> views;
	public View itemView;

	public ViewHolder(View itemView) {
		this.itemView = itemView;
		// The tag under this key must be a SparseArray of views; any other object stored there
		// makes this cast fail.
		views = (SparseArray<View>) this.itemView.getTag(R.id.view_holder_key_id);
		if (views == null) {
			views = new SparseArray<View>();
			this.itemView.setTag(R.id.view_holder_key_id, views);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// A missing id gives null from findViewById; null is cached, but get then returns null
		// again so the lookup repeats on each call, and the setters below would dereference null.
		View view = views.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		// The cast is unchecked: asking for the wrong view type fails with ClassCastException
		// where the result is assigned, not here.
		return (T) view;
	}

	public void setTextRes(@IdRes int id, int textRes) {
		TextView tv = findView(id);
		tv.setText(tv.getContext().getString(textRes));
	}

	public void setVisible(@IdRes int id, boolean visible) {
		View view = findView(id);
		// GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	public void setSelected(@IdRes int id, boolean selected) {
		View view = findView(id);
		view.setSelected(selected);
	}

	public View getItemView() {
		return itemView;
	}

	public void setText(@IdRes int id, String text) {
		TextView tv = findView(id);
		tv.setText(text);
	}

	public void setImageResource(@IdRes int viewId, int imageResId) {
		ImageView iv = findView(viewId);
		iv.setImageResource(imageResId);
	}

	public void setTag(int viewId, Object tag) {
		View view = findView(viewId);
		view.setTag(tag);
	}

	public Object getTag(int viewId) {
		View view = findView(viewId);
		return view.getTag();
	}

	public void setEnabled(@IdRes int viewId, boolean enabled) {
		View view = findView(viewId);
		view.setEnabled(enabled);
	}

	public void setTextColor(@IdRes int id, int textColor) {
		TextView tv = findView(id);
		tv.setTextColor(textColor);
	}

	public <T extends View> T getView(int id) {
		return findView(id);
	}

	public void setText2(@IdRes int id, String text) {
		setText(id, text);
	}

	public void setTextColor2(@IdRes int id, int textColor) {
		setTextColor(id, textColor);
	}

	public void setSelected2(@IdRes int id, boolean selected) {
		setSelected(id, selected);
	}

	public void setEnabled2(@IdRes int id, boolean enabled) {
		setEnabled(id, enabled);
	}

	public void setTag2(int viewId, Object tag) {
		setTag(viewId, tag);
	}

	public Object getTag2(int viewId) {
		return getTag(viewId);
	}

	public void setImageResource2(@IdRes int viewId, int imageResId) {
		setImageResource(viewId, imageResId);
	}

}
