/*
 * Holds one slide page: its image address and a soft reference to the view that shows it.
 * loadImage draws the image into that view's mIvItem ImageView, but only while the view is still
 * reachable.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;

import app.ui.util.ImageLoader;

import java.lang.ref.SoftReference;

public class PPTItem {

    /**
     * A soft reference does not keep the view alive, and it may be cleared under memory pressure.
     */
    public SoftReference<View> mViewSoftReference;
    public String mItemUrl; // PPT 页图片地址

    public PPTItem(String itemUrl){
        mItemUrl = itemUrl;
    }

    public String getItemUrl() {
        return mItemUrl;
    }

    public SoftReference<View> getViewSoftReference() {
        return mViewSoftReference;
    }

    public void loadImage() {

        // Does nothing if no view was set or the view was collected, so call setViewSoftReference
        // before this.
        if (mViewSoftReference!=null){

            View view = mViewSoftReference.get();

            if (view!=null) {
                ImageView mIvItem = view.findViewById(R.id.mIvItem);
                ImageLoader.loadPicture(mIvItem,mItemUrl);
            }
        }
    }

    public void setItemUrl(String itemUrl) {
        mItemUrl = itemUrl;
    }

    public void setViewSoftReference(SoftReference<View> viewSoftReference) {
        mViewSoftReference = viewSoftReference;
    }
}
