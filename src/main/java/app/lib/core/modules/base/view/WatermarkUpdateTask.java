/*
 * Runnable that clears the given view's children and then builds its text views again, so repeated
 * runs never pile up duplicate text.
 */
package app.lib.core.modules.base.view;

import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;

/**
 * 尺寸变化后重新铺满水印文字
 */
public class WatermarkUpdateTask implements Runnable {

    public final WatermarkView view;

    public WatermarkUpdateTask(WatermarkView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.removeAllViews();
        view.initTextViews();
    }
}
