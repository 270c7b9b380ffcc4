/*
 * A routed fragment that inflates a WebView page layout and binds its container, reload area and
 * title button. It reads a serialized WebViewParam from its arguments. The lifecycle order is
 * onCreate, which reads the arguments, then onCreateView, which inflates and binds, then
 * onActivityCreated, which calls initData. If the arguments are missing, onCreate calls finish and
 * returns before mWebViewParam is set.
 */
package com.pingan.course.module.practicepartner.activity.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseFragment;
import com.pingan.common.core.bean.webview.WebViewParam;
import com.pingan.course.module.practicepartner.R;

/**
 * 知鸟开放平台(WebView) Fragment
 */
@Route(path = "/zhiniao/ZNFragment", group = "\u77e5\u9e1f", name = "\u77e5\u9e1f\u5f00\u653e\u5e73\u53f0Fragment")
public class ZNSDKFragment extends BaseFragment {

    public static final String KEY_PARAM = "param";
    public boolean isErrorReceived;
    public LinearLayout mWebViewContainer;
    public LinearLayout mReloadLayout;
    public WebViewParam mWebViewParam;
    public Button mTitleRightButton;

    public View mMainLayout;

    /**
     * Stores the parameter under KEY_PARAM, which is the key onCreate reads back.
     */
    public static ZNSDKFragment newInstance(WebViewParam param) {
        Bundle bundle = new Bundle();
        ZNSDKFragment fragment = new ZNSDKFragment();
        bundle.putSerializable(KEY_PARAM, param);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initView(View mainLayout) {
        mMainLayout = mainLayout;
        mWebViewContainer = (LinearLayout) mainLayout.findViewById(R.id.webview_ll);
        mReloadLayout = (LinearLayout) mainLayout.findViewById(R.id.reload_ll);
        mTitleRightButton = (Button) mainLayout.findViewById(R.id.title_right_button);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle there is no parameter to load, so the fragment ends itself.
        if (getArguments() == null) {
            finish();
            return;
        }
        mWebViewParam = (WebViewParam) getArguments().getSerializable(KEY_PARAM);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.fragment_zn_webview, container, false);
        // The view fields are set here, before onActivityCreated runs initData.
        initView(mainLayout);
        return mainLayout;
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancelWaiting from BaseFragment as the fragment is torn down.
        cancelWaiting();

    }

}
