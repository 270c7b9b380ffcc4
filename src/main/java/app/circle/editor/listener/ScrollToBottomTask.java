/*
 * A Runnable that scrolls the editor all the way down by calling fullScroll with FOCUS_DOWN, so
 * the content at the end becomes visible.
 */
package app.circle.editor.listener;

import android.widget.ScrollView;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

/**
 * 滚动到底部任务
 */
public class ScrollToBottomTask implements Runnable {
    public final TextAndImageEditorView editorView;

    public ScrollToBottomTask(TextAndImageEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void run() {
        editorView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
