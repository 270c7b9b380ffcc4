/*
 * On each scroll change in the indicator row's view tree, stores as the panel's pageWidth the gap
 * between the left edges of the first two dots, for example 15 + 30 = 45 pixels.
 */
package app.circle.emoji;

import android.view.ViewTreeObserver;

public class EmojiScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	public final EmojiPanel panel;

	public EmojiScrollListener(EmojiPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onScrollChanged() {
		EmojiPanel.setPageWidth(panel, EmojiPanel.getIndicatorLayout(panel).getChildAt(1).getLeft() - EmojiPanel.getIndicatorLayout(panel).getChildAt(0).getLeft()); // 相邻两个指示点的间距
	}
}
