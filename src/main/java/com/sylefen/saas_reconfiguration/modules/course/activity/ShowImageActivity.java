/*
 * Shows a list of image URLs full-screen in a pager, lets the user remove images, and reports the
 * remaining list back. launch passes the URLs, a start position and a fromTag. onDataReady builds
 * one zoomable view per URL up front, keeps views and URLs in parallel lists at equal indices, and
 * opens at the start position. The header's right button and the confirm dialog hand control to
 * callback classes, which reach back through the two static invoke methods. Pressing back, or
 * removing the last image, posts a PictureFolder holding fromTag and the remaining URLs as an
 * event, then finishes.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.EventPoster;
import app.ui.util.ImageLoader;
import app.dialog.ConfirmDialog;
import app.base.BaseActivity2;
import app.course.callback.ShowImageCallback;
import app.course.callback.ShowImageDialogListener;
import app.picture.model.PictureFolder;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity2 {
    @BindView(id = R.id.normal_head)
    public V4_HeaderViewDark header;

    public ViewPager viewPager;
    public ViewListPagerAdapter mAdapter;
    public ArrayList<String> urlList = new ArrayList<String>();
    public ArrayList<View> viewList = new ArrayList<View>();
    public int startPosition;
    public String fromTag;

    public static void launch(Context context, int position, List<String> picList, String fromTag) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("position", position);
        // picList must be an ArrayList at runtime because it is cast to one; any other List type
        // throws ClassCastException.
        intent.putStringArrayListExtra("urlList", (ArrayList) picList);
        intent.putExtra("fromTag", fromTag);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_show_image);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // 读取启动参数
        urlList = getIntent().getExtras().getStringArrayList("urlList");
        startPosition = getIntent().getIntExtra("position", 0);
        fromTag = getIntent().getStringExtra("fromTag");

        final String mMore = getString(R.string.show_image_activity_001);

        header.initHeaderWithRight("", mMore, new ShowImageCallback(this));

        // 初始化图片
        for (int i = 0; i < urlList.size(); i++) {
            RelativeLayout pictureView = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.layout_big_image, null);
            PhotoView imageView = (PhotoView) pictureView.findViewById(R.id.show_big_image);
            imageView.enable();

            ImageLoader.loadPlaceholderImage(imageView, urlList.get(i));

            viewList.add(pictureView);
        }

        viewPager = (ViewPager) findViewById(R.id.image_pager);
        mAdapter = new ViewListPagerAdapter();
        mAdapter.setViews(viewList);
        viewPager.setAdapter(mAdapter);
        // Jumps without animation, and ViewPager clamps an out-of-range position.
        viewPager.setCurrentItem(startPosition, false);

    }

    /**
     * 删除图片
     */
    public final void removeCurrentImage() {
        // The same index is removed from both lists to keep views and URLs aligned. Removing index
        // 1 of [a, b, c] leaves [a, c] in both lists.
        int current = viewPager.getCurrentItem();
        viewList.remove(current);
        urlList.remove(current);

        if (viewList.size() == 0) {
            finishWithResult();
        }

        // Handing over the list and notifying makes the pager rebuild its pages, which
        // getItemPosition's POSITION_NONE forces.
        mAdapter.setViews(viewList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示删除提示框
     */
    public final void showDeleteConfirm() {
        new ConfirmDialog(context, getString(R.string.show_image_activity_002),
                new ShowImageDialogListener(this))
                .show();
    }

    /** ViewPager适配器 */
    private class ViewListPagerAdapter extends PagerAdapter {
        /**
         * After setViews this is the activity's viewList itself, so removals made by the activity
         * show up here.
         */
        public ArrayList<View> views = new ArrayList<View>();

        public void setViews(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // re-create all pages, so a removed view does not stay on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view instead of inflating a new one. The view must not already have
            // a parent, which destroyItem ensures by removing it from the container.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        // The remaining URLs are posted after the default back handling as well.
        super.onBackPressed();
        finishWithResult();
    }

    public void finishWithResult() {

        // Bundles fromTag with the current, possibly shortened, urlList and posts it through
        // EventPoster before finishing.
        PictureFolder selected = new PictureFolder(fromTag, urlList);
        EventPoster.postEvent(selected);

        finish();
    }

    // ---- accessors used by the helper classes ----

    public static void invokeRemoveCurrentImage(ShowImageActivity activity) { activity.removeCurrentImage(); }
    public static void invokeShowDeleteConfirm(ShowImageActivity activity) { activity.showDeleteConfirm(); }
}
