/*
 * Sizes and shows the RefreshListView's empty view when its adapter has no items, and hides it
 * otherwise. The empty view gets the list's own height minus the heights of header views after the
 * first and footer views after the second, but never less than 200dp converted to pixels. Heights
 * come from getHeight, so views not yet laid out count as zero.
 */
package app.widget.refresh;

import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

import app.ui.util.CommonUtils;

public class EmptyViewLayoutRunnable implements Runnable {
	public final RefreshListView refreshListView;

	public EmptyViewLayoutRunnable(RefreshListView refreshListView) {
		this.refreshListView = refreshListView;
	}

	@Override
	public void run() {

		if (refreshListView.getAdapter().isEmpty()) { // 如果Adapter为空的话,计算出heigh值
			int headerHeight = 0;
			if (refreshListView.headerViews.size() > 1) {  // 取出headerView第1个之后的元素的高度用于计算emptyView的高度
				for (int i = 1; i < refreshListView.headerViews.size(); i++) {
					headerHeight += refreshListView.headerViews.get(i).getHeight();
				}
			}

			int footerHeight = 0;
			if (refreshListView.footerViews.size() > 2) { // 取出footerView的第2个之后的若干个元素的高度用于计算emptyView的高度
				for (int i = 2; i < refreshListView.footerViews.size(); i++) {
					footerHeight += refreshListView.footerViews.get(i).getHeight();
				}
			}

			// Example: a 900px list with headerViews heights [x, 120] and footerViews [x, x, 80]
			// gives 900 - 120 - 80 = 700; if the minimum were 400px and the result 300px, 400px
			// would be used.
			int newHeight = refreshListView.getHeight() - headerHeight - footerHeight; // emptyView的高度包括了header也footer除外的高度

			final int minHeight = CommonUtils.dpToPx(refreshListView.getContext(), 200.0F);

			newHeight = (newHeight < minHeight) ? minHeight : newHeight;  // 如果头尾部高度占据了头尾之间的高度的话,那么给一个高度值

			final ViewGroup.LayoutParams layoutParams = RefreshListView.getEmptyView(refreshListView).getLayoutParams();

			layoutParams.height = newHeight;

			// The params are set back on the view so the changed height requests a relayout.
			RefreshListView.getEmptyView(refreshListView).setLayoutParams(layoutParams);

			RefreshListView.getEmptyView(refreshListView).setVisibility(View.VISIBLE);
		} else {
			RefreshListView.getEmptyView(refreshListView).setVisibility(View.GONE);
		}
	}
}
