/*
 * Shows one or more images full screen in a ViewPager, one zoomable PhotoView per URL, with an
 * n/total page label and an optional download button. Every starter ends in startViewerFull, which
 * packs the list, start index and downloadable flag into the intent that onDataReady reads. The
 * button appears only for http URLs when downloading is allowed. downloadImage saves the current
 * page into the DCIM directory, and onDestroy cancels the pending task. An EmptyBean event on the
 * event bus closes the screen.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.base.BaseActivity2;
import model.bean.EmptyBean;
import app.picture.ui.PictureDownloadCallback;
import app.picture.ui.PictureViewerCloseListener;
import app.picture.ui.PictureViewerPageListener;
import app.net.request.task.CacheEntry;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览多图
 */
public class PictureViewerActivity extends BaseActivity2 {
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;
    @BindView(id = R.id.mTvPage)
    public TextView pageText;
    @BindView(id = R.id.mIvDownload)
    public ImageView downloadButton;
    /**
     * Set in onDataReady from the intent; the page label, the download button and downloadImage
     * all read it.
     */
    public List<String> urlList;
    // 下载任务
    public CacheEntry downloadTask;
    /**
     * Defaults to true when the intent lacks the extra; the picture select screen passes false for
     * its local files.
     */
    public boolean downloadable;

    /**
     * Static accessors and forwarders like this one give outside classes the viewer's state and
     * actions, and each only returns or delegates.
     */
    public static List getUrlList(PictureViewerActivity activity) {
        return activity.urlList;
    }

    public static TextView getPageText(PictureViewerActivity activity) {
        return activity.pageText;
    }

    public static void callUpdateDownloadButton(PictureViewerActivity activity) {
        activity.updateDownloadButton();
    }

    public static Activity getHostActivity(PictureViewerActivity activity) {
        return activity.activity;
    }

    public static Context getHostContext(PictureViewerActivity activity) {
        return activity.context;
    }

    public static void callShowMessage(PictureViewerActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void relayMessage(PictureViewerActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void startViewer(Context context, String url) {
        startViewerDownloadable(context, url, true);
    }

    /**
     * Wraps one URL in a new ArrayList, which satisfies the cast in startViewerFull, and opens it
     * at index 0.
     */
    public static void startViewerDownloadable(Context context, String url, boolean downloadable) {
        ArrayList<String> photoUrlList = new ArrayList<>();
        photoUrlList.add(url);
        startViewerFull(context, photoUrlList, 0, downloadable);
    }

    /**
     * Passes the caller's list straight through, so it must be an ArrayList for the cast in
     * startViewerFull; the List overloads further down copy it first.
     */
    public static void startViewerAt(Context context, List<String> photoUrlList, int index) {
        startViewerFull(context, photoUrlList, index, true);
    }

    public static void startViewerFull(Context context, List<String> photoUrlList,
                                       int index, boolean downloadable) {
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putStringArrayListExtra("urlList", (ArrayList<String>) photoUrlList);
        intent.putExtra("position", index);
        intent.putExtra("downloadable", downloadable);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.picture_viewer_activity);
    }

    @Override
    public void onDataReady() {
        // Registers on the event bus first so onEventMainThread can close this viewer.
        registerEventBus();
        urlList = getIntent().getStringArrayListExtra("urlList");
        // Without a URL list the screen shows a message and closes.
        if (urlList == null) {
            showMessage(getString(R.string.picture_viewer_activity_001));
            finish();
            return;
        }

        // 是否可以下载图片，默认是true
        downloadable = getIntent().getBooleanExtra("downloadable", true);
        downloadButton.setOnClickListener(this);

        // The start index defaults to 0. With index 2 of 5 URLs the label reads 3/5, and a single
        // image hides the label.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new PictureViewerAdapter(urlList));
        viewPager.setCurrentItem(position);
        pageText.setText((position + 1) + "/" + urlList.size());
        pageText.setVisibility(urlList.size() <= 1 ? View.GONE : View.VISIBLE);
        // Sets the button for the starting page; later pages need this check run again, which
        // callUpdateDownloadButton and onPageChanged expose.
        updateDownloadButton();

        viewPager.addOnPageChangeListener(new PictureViewerPageListener(this));
    }

    /**
     * 下载当前显示的图片
     */
    public final void downloadImage() {
        // Downloads the page currently shown, doing nothing for a missing list or an empty URL.
        if (this.urlList == null) {
            return;
        }

        String pictureUrl = this.urlList.get(viewPager.getCurrentItem());
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }

        // Saves under the DCIM directory with a millisecond time-stamp name. The task is kept so
        // onDestroy can cancel it, and the message appears as soon as the download starts, not
        // when it ends.
        File file = new File(FileUtils2.getDcimDir(this), System.currentTimeMillis() + ".jpg");
        this.downloadTask = ApiClient.download(file.getPath(), pictureUrl, new PictureDownloadCallback(this, file));
        showMessage(getString(R.string.picture_viewer_activity_003));
    }

    /**
     * Any EmptyBean event posted while this viewer is registered closes it.
     */
    public void onEventMainThread(EmptyBean event) {
        finish();
    }

    public final void updateDownloadButton() {
        // Visible only when downloading is allowed and the current URL starts with http, which
        // also covers https; local file paths keep it hidden.
        String pictureUrl = this.urlList.get(this.viewPager.getCurrentItem());
        this.downloadButton.setVisibility(this.downloadable && !TextUtils.isEmpty(pictureUrl) &&
                pictureUrl.startsWith("http") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Every click routed here starts a download; in this class only the download button
        // registers this activity as its listener.
        downloadImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 关闭界面时取消下载任务
        if (this.downloadTask != null) {
            this.downloadTask.cancel();
        }
    }

    /**
     * 照片页数适配器
     */
    public class PictureViewerAdapter extends PagerAdapter {

        public final PictureViewerActivity activity = PictureViewerActivity.this;
        /**
         * All page views are built up front, one per URL, and each starts loading its image at
         * once, so memory grows with the length of the list.
         */
        public List<ImageView> pageViews = new ArrayList<>();

        public PictureViewerAdapter(List<String> list) {
            addPages(list);
        }

        /**
         * 添加图片至页面集合
         */
        public final void addPages(List<String> list) {
            if (list != null) {
                for (String url : list) {
                    PhotoView imageView = new PhotoView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Turns on the PhotoView's zoom gestures.
                    imageView.enable();
                    ImageLoader.loadPicture(imageView, url);
                    pageViews.add(imageView);
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached: it stays in pageViews and is added again when the pager
            // needs that page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the prebuilt view for this position and attaches a fresh close listener each
            // time it is added.
            ImageView view = pageViews.get(position);
            view.setOnClickListener(new PictureViewerCloseListener(this));
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            // Pages are keyed by the view itself, which instantiateItem returns.
            return view == obj;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes,
            // rather than keep existing ones.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /* 以下为打开查看页的其他名称，供各页面调用 */

    public static void start(Context context, String url) {
        // Single-URL starters without a flag allow downloading.
        startViewer(context, url);
    }

    public static void launch(Context context, String url) {
        startViewer(context, url);
    }

    public static void start(Context context, String url, boolean downloadable) {
        startViewerDownloadable(context, url, downloadable);
    }

    public static void showImage(Context context, String url, boolean downloadable) {
        startViewerDownloadable(context, url, downloadable);
    }

    public static void start(Context context, List<String> photoUrlList, int index) {
        // List overloads copy the list into a new ArrayList, so any List type passes the cast in
        // startViewerFull; photoUrlList must not be null for the copy.
        startViewerFull(context, new ArrayList<String>(photoUrlList), index, true);
    }

    public static void launch(Context context, List<String> photoUrlList, int index) {
        startViewerFull(context, new ArrayList<String>(photoUrlList), index, true);
    }

    public static void start(Context context, List<String> photoUrlList, int index, boolean downloadable) {
        startViewerFull(context, new ArrayList<String>(photoUrlList), index, downloadable);
    }

    public static void launch(Context context, List<String> photoUrlList, int index, boolean downloadable) {
        startViewerFull(context, new ArrayList<String>(photoUrlList), index, downloadable);
    }

    public static void showImageList(Context context, List<String> photoUrlList, int index, boolean downloadable) {
        startViewerFull(context, new ArrayList<String>(photoUrlList), index, downloadable);
    }

    public static Context getActivityContext(PictureViewerActivity activity) {
        return activity;
    }

    public static TextView getIndexView(PictureViewerActivity activity) {
        return activity.pageText;
    }

    public static List getPictures(PictureViewerActivity activity) {
        return activity.urlList;
    }

    public static void onPageChanged(PictureViewerActivity activity) {
        activity.updateDownloadButton();
    }

    public static void showErrorMessage(PictureViewerActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSavedMessage(PictureViewerActivity activity, String message) {
        activity.showMessage(message);
    }
}
