/*
 * Wraps an activity's content in a parent layout topped by a TitleBar, sends title-bar clicks to
 * back, search or help actions, and fetches a share bridge lazily. Every setContentView overload
 * funnels into the final three-argument form. That form builds the parent and the title bar once,
 * and attaches the parent to the window only on the first call. While enableShare() is true, the
 * activity registers itself on the default EventBus in onResume and unregisters in onDestroy, so
 * ShareEvent posts reach onEventMainThread while it lives.
 */
package com.pingan.base.activity;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pingan.base.activity.widget.TitleBar;
import com.pingan.base.activity.widget.TitleItem;
import com.pingan.base.bean.ShareEvent;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.bridge.IHostShare;
import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.CommonUtil;

import de.greenrobot.event.EventBus;

public class BaseTitleActivity extends BaseActivity implements IHostShare.ShareListener {

    /**
     * Root container built by createParentView on the first setContentView call; it holds the
     * title bar followed by the content view.
     */
    public ViewGroup mParentView;

    public TitleBar mTitleBar;

    /**
     * Cached share bridge, filled on the first getShareViewHelper call.
     */
    public IHostShare mIHostShare;

    //默认都实现
    public boolean enableShare() {
        return true;
    }


    /**
     * Overridable; the default vertical LinearLayout stacks the title bar above the content, and
     * returning another ViewGroup type changes where setContentView inserts the content.
     */
    public ViewGroup createParentView(LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(BaseTitleActivity.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public IHostShare getShareViewHelper() {

        if (null != mIHostShare) {
            return mIHostShare;
        }

        // Fetched and initialized once; later calls return the cached instance without calling
        // initFirst again.
        mIHostShare = BridgeFactory.getInstance().getShareBridge();

        mIHostShare.initFirst(this, this, getFrom());

        return mIHostShare;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public void initTitleBar(TitleBar title) {
        title.setWhiteDefault(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleClick(view);
            }
        });
        title.setBackgroundColor(Color.WHITE);
    }

    /**
     * Dispatches by view id: back hides the keyboard before finishing, both the right_1 button and
     * the search box open search, and right_2 opens the help dialog; any other id is ignored.
     */
    public void onTitleClick(View v) {
        if (v.getId() == R.id.header_back) {
            //返回键
            CommonUtil.shrinkKeyboard(BaseTitleActivity.this);
            finish();
        } else if (v.getId() == R.id.header_right_1 || v.getId() == R.id.title_search_content) {
            gotoSearch();
        } else if (v.getId() == R.id.header_right_2) {
            BridgeFactory.getInstance().getHostBridge().showZNHelpDialog(this, false);
        }
    }

    public void gotoSearch() {
        BridgeFactory.getInstance().getHostBridge().jumpToZnSearch(BaseTitleActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enableShare()) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The isRegistered check stops repeated resumes from registering twice, which EventBus
        // rejects with an exception.
        if (enableShare() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void shareBegin() {
    }

    @Override
    public void shareEnd() {
    }

    /**
     * EventBus calls this on the main thread for each ShareEvent posted while the activity is
     * registered; it is empty here so subclasses can override it.
     */
    public void onEventMainThread(ShareEvent event) {

    }

    /**
     * The setBase* helpers dereference mTitleBar without a check, so they only work after
     * setContentView has created it.
     */
    public TitleItem setBaseText(@IdRes int id, String txt) {
        return mTitleBar.setText(id, txt);
    }

    public TitleItem setBaseText(@IdRes int id, String txt, @ColorInt int color, int dpSize) {
        return mTitleBar.setText(id, txt, color, dpSize);
    }

    public TitleItem setBaseTile(String txt) {
        return setBaseText(R.id.header_title, txt);
    }

    public TitleItem setBaseImg(@IdRes int id, @DrawableRes int imgId, int dpSize) {
        return mTitleBar.setImg(id, imgId, SizeUtils.dp2pix(this, dpSize));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null root drops the layout root's own layout params; the content gets
        // match-parent params further down instead.
        this.setContentView(LayoutInflater.from(this).inflate(layoutResID, null), null);
    }

    @Override
    public void setContentView(View view) {
        this.setContentView(view, null);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        // Built once and then reused, so a second setContentView call adds another content view to
        // the same parent instead of replacing the first.
        if (null == mParentView) {
            mParentView = createParentView(LayoutInflater.from(this));
        }
        if (null == mTitleBar) {
            mTitleBar = new TitleBar(this);
            mTitleBar.setId(R.id.header_layout);
            mParentView.addView(mTitleBar, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2pixFromDimens(this, R.dimen.base_title_height)));
            initTitleBar(mTitleBar);
        }
        // A view that already has a parent is left where it is and is not added.
        if (null == view.getParent()) {
            // For a LinearLayout, index -1 (the value of MATCH_PARENT) appends the content after
            // the title bar. For other layouts, index 0 puts the content first, which pushes the
            // earlier-added title bar after it, so the bar is drawn on top.
            int index = (mParentView instanceof LinearLayout) ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            mParentView.addView(view, index, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Once attached, mParentView has a parent, so only the first call reaches the window, and
        // params matter only on that call.
        if (null == mParentView.getParent()) {
            super.setContentView(mParentView, params);
        }
    }
}
