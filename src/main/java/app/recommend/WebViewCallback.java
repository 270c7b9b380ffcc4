/*
 * Handles the reply for a banner that opens a web page: it hides loading and opens the web view
 * with the response body as its content and the banner's title.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.ActiveVo;

import app.http.callbacks.HttpCallback;

public class WebViewCallback extends HttpCallback {

    public final HomeFragment owner;
    public final ActiveVo active;

    public WebViewCallback(HomeFragment owner, ActiveVo active) {
        this.owner = owner;
        this.active = active;
    }

    @Override
    public void onSuccess(String content, int code, String url) {
        owner.hideWebViewLoading();
        // The raw response body is passed straight through as the page content, with no parsing.
        WebViewActivity.start(owner.getTaskContextTwo(), content, active.getTitle());
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideWebViewLoadingAfterFailure();
        owner.showWebViewMessage(msg);
    }
}
