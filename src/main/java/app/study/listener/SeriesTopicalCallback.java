/*
 * Builds the banner carousel on SeriesActivity from a list of topicals. On success it replaces the
 * banner list and hides the container if the list is empty. Otherwise it pads the list for looping
 * and inflates one image page per entry, each with a click listener for its index. The pages go to
 * a BannerCarousel that is created once and reused. On failure it shows a toast and hides the
 * banner container.
 */
package app.study.listener;

import android.view.View;
import android.widget.ImageView;

import app.study.course.CourseUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.HttpCallback;
import app.widget.banner.BannerCarousel;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.ArrayList;
import java.util.List;

public class SeriesTopicalCallback extends HttpCallback {
    public final SeriesActivity activity;

    public SeriesTopicalCallback(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        // Replaced rather than appended, so each response fully defines the banners.
        SeriesActivity.getBanners(this.activity).clear();
        SeriesActivity.getBanners(this.activity).addAll(GsonUtils.fromJsonArray(data, NewTopicalVo[].class));
        if (SeriesActivity.getBanners(this.activity).isEmpty()) {
            SeriesActivity.getBannerContainer(this.activity).setVisibility(View.GONE);
            return;
        }
        SeriesActivity.getBannerContainer(this.activity).setVisibility(View.VISIBLE);
        // Runs before the pages are built, so the loop below covers any entries this adds, and
        // click indices match positions in the padded list.
        BannerCarousel.addLoopPadding(SeriesActivity.getBanners(this.activity));
        List<View> views = new ArrayList<>();
        for (int i = 0; i < SeriesActivity.getBanners(this.activity).size(); i++) {
            NewTopicalVo topical = SeriesActivity.getBanners(this.activity).get(i);
            View item = this.activity.getLayoutInflater().inflate(R.layout.layout_image, null);
            ImageView image = (ImageView) item.findViewById(R.id.iv_auto_image);
            CourseUtils.setCoverScaleType(image);
            ImageLoader.loadPlaceholderImage(image, topical.getSmallIconUrl());
            // Index i points into the banner list as it stands after padding;
            // SeriesTopicalClickListener reads that list at click time.
            image.setOnClickListener(new SeriesTopicalClickListener(this, i));
            views.add(item);
        }
        // The carousel is created on the first successful response only; later responses reuse it.
        if (SeriesActivity.getBannerAdapter(this.activity) == null) {
            SeriesActivity.setBannerAdapter(this.activity, new BannerCarousel(SeriesActivity.getBannerPager(this.activity), SeriesActivity.getIndicatorLayout(this.activity)));
        } else {
            // Auto-scroll is stopped before the new pages are set and restarted after them.
            SeriesActivity.getBannerAdapter(this.activity).stopAutoScroll();
        }
        SeriesActivity.getBannerAdapter(this.activity).setPages(views);
        SeriesActivity.getBannerAdapter(this.activity).startAutoScroll();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        SeriesActivity.showToastMessage(this.activity, errorMessage);
        SeriesActivity.getBannerContainer(this.activity).setVisibility(View.GONE);
    }
}
