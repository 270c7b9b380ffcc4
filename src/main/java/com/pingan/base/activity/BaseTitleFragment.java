/*
 * Builds a fragment's view as a parent layout that holds a TitleBar plus the view the subclass
 * returns from the one-argument onCreateView, and sends title-bar clicks to back, search or help
 * actions. The final framework onCreateView chooses between that wrapped layout and the bare
 * subclass view, based on haveDefaultTitle(). Share support matches the activity base: a share
 * bridge created lazily, and registration on the default EventBus from onResume until
 * onDestroyView while enableShare() is true, so ShareEvent posts reach onEventMainThread. The
 * title helpers further down assume mTitleBar exists.
 */
package com.pingan.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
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

public abstract class BaseTitleFragment extends BaseFragment implements IHostShare.ShareListener {

    public String mTitle;
    public TitleBar mTitleBar;
    public IHostShare mIHostShare;
    /**
     * 默认都实现
     */
    public boolean enableShare() {
        return true;
    }

    /**
     * Overridable; the default vertical LinearLayout stacks the title over the content. A returned
     * layout may already contain a view with id header_layout, and onCreateView then uses that
     * view as the title bar.
     */
    public ViewGroup createParentView(LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * 是否使用头标题
     */
    public boolean haveDefaultTitle() {
        return true;
    }

    public IHostShare getShareViewHelper() {

        if (null != mIHostShare) {
            return mIHostShare;
        }

        // Fetched and initialized once, with the host activity as context and this fragment as
        // listener; later calls reuse the cached bridge.
        mIHostShare = BridgeFactory.getInstance().getShareBridge();

        mIHostShare.initFirst(getActivity(), this, getFrom());

        return mIHostShare;
    }

    /**
     * Supplies the content view; if it returns null, only the title bar is placed in the parent.
     */
    public abstract View onCreateView(LayoutInflater inflater);

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * Both this method and showBaseTitleBar check for null, so they do nothing when no title bar
     * was created.
     */
    public void hideBaseTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    public void showBaseTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.VISIBLE);
        }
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

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (haveDefaultTitle()) {
            ViewGroup parentView = createParentView(inflater);
            // Reuses a title bar already present in the parent layout, so a custom parent can
            // supply its own; otherwise a new bar is created with the expected id.
            mTitleBar = (TitleBar) parentView.findViewById(R.id.header_layout);
            if(mTitleBar == null) {
                mTitleBar = new TitleBar(getActivity());
                mTitleBar.setId(R.id.header_layout);
            }
            // The bar is wired before the subclass view is created, so the subclass onCreateView
            // can already set its title and items.
            initTitleBar(mTitleBar);
            View view = onCreateView(inflater);
            if (view != null) {
                if (parentView instanceof LinearLayout) {
                    // A bar found inside the parent already has a parent and is not added again; a
                    // new bar goes in first, above the content.
                    if (mTitleBar.getParent() == null) {
                        parentView.addView(mTitleBar, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2pixFromDimens(getActivity(), R.dimen.base_title_height)));
                    }
                    parentView.addView(view, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    // A parent that is not a LinearLayout gets the content first, with default
                    // params; the bar is added after it further down, so it is drawn on top.
                    parentView.addView(view);
                }
            }
            // Covers both the non-LinearLayout path and a null subclass view, where the bar has
            // not been attached yet.
            if(mTitleBar.getParent() == null) {
                parentView.addView(mTitleBar, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2pixFromDimens(getActivity(), R.dimen.base_title_height)));
            }
            return parentView;
        }
        return onCreateView(inflater);
    }

    /**
     * Dispatches by view id: back hides the keyboard and then calls finish(), the right_1 button
     * and the search box open search, and right_2 opens the help dialog; any other id is ignored.
     */
    public void onTitleClick(View v) {
        if (v.getId() == R.id.header_back) {
            //返回键
            CommonUtil.shrinkKeyboard(getActivity());
            finish();
        } else if (v.getId() == R.id.header_right_1 || v.getId() == R.id.title_search_content) {
            gotoSearch();
        } else if (v.getId() == R.id.header_right_2) {
            BridgeFactory.getInstance().getHostBridge().showZNHelpDialog(getActivity(), false);
        }
    }

    public void gotoSearch() {
        BridgeFactory.getInstance().getHostBridge().jumpToZnSearch(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view is torn down while registration happens in onResume, so a
        // fragment whose view is recreated registers again on its next resume.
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
     * EventBus calls this on the main thread for each ShareEvent posted while the fragment is
     * registered; it is empty so subclasses can override it.
     */
    public void onEventMainThread(ShareEvent event) {

    }

    public TitleItem setBaseText(@IdRes int id, String txt) {
        return mTitleBar.setText(id, txt);
    }

    public TitleItem setBaseTile(String txt) {
        return setBaseText(R.id.header_title, txt);
    }

    public TitleItem setBaseText(@IdRes int id, String txt, @ColorInt int color, int dpSize) {
        return mTitleBar.setText(id, txt, color, dpSize);
    }

    public TitleItem setBaseImg(@IdRes int id, @DrawableRes int imgId, int dpSize) {
        return mTitleBar.setImg(id, imgId, SizeUtils.dp2pix(getActivity(), dpSize));
    }

    public TitleItem setBaseTextVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setTextVisibility(id, visibility);
    }

    public TitleItem setBaseImgVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setImageVisibility(id, visibility);
    }

    public TitleItem setBaseVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setVisibility(id, visibility);
    }

    /**
     * Looks up the divider by id inside the title bar and does nothing if the bar has none.
     */
    public void setLineVisibility(int visibility) {
        View header_line = mTitleBar.findViewById(R.id.header_line);
        if (header_line != null) {
            header_line.setVisibility(visibility);
        }
    }
}
