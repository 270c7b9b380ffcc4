/*
 * Lists the three values that WebViewParam.backType can hold.
 */
package com.pingan.common.core.bean.webview;

public enum WebViewBackType {
    HOME,
    BACKSPACE,
    DISABLE;

    private WebViewBackType() {
    }
}
