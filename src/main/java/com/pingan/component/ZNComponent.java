/*
 * Declares a component with two feature switches and a way to open a web view. EMPTY is the no-op
 * fallback Components registers when the implementation class can't be loaded: it reports both
 * features disabled and ignores web view requests and events.
 */
package com.pingan.component;

import android.app.Activity;

import com.pingan.common.core.bean.webview.WebViewParam;
import com.pingan.component.event.ComponentEvent;

public interface ZNComponent extends IComponent {

    public static final String COMPONENT_NAME = "ZNComponent";

    public static final ZNComponent EMPTY = new ZNComponent() {
        @Override
        public boolean isPracticeSuperviseEnable() {
            return false;
        }

        @Override
        public boolean isRealNameVerifyEnable() {
            return false;
        }

        @Override
        public void gotoWebview(Activity context, WebViewParam param) {

        }

        @Override
        public void handleEvent(ComponentEvent componentEvent) {

        }
    };

    public boolean isPracticeSuperviseEnable();

    public boolean isRealNameVerifyEnable();

    public void gotoWebview(Activity context, WebViewParam param);

}
