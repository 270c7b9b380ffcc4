/*
 * Handles the banner request for MaterialColumnFragment. On success it replaces the fragment's
 * bannerItems with the parsed response and, if any items remain, builds one image page per item
 * and hands the pages to the carousel. The carousel is created from the banner layout's first two
 * children on the first non-empty result, and later results reuse it after stopping its
 * auto-scroll. Each page's click listener gets its index into bannerItems.
 */
package app.data.material;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.HttpCallback;
import app.widget.banner.BannerCarousel;

import java.util.ArrayList;
import java.util.List;

public class BannerLoadCallback extends HttpCallback {
    
    public final MaterialColumnFragment fragment;

    public BannerLoadCallback(MaterialColumnFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, int totalPages, String message) {
        // Old items are cleared first, so a reload does not stack on earlier results.
        MaterialColumnFragment.getBannerItems(fragment).clear();
        MaterialColumnFragment.getBannerItems(fragment).addAll(GsonUtils.fromJsonArray(data, MaterialColumnVo[].class));

        if (MaterialColumnFragment.getBannerItems(this.fragment).isEmpty()) {
            MaterialColumnFragment.getBannerLayout(this.fragment).setVisibility(View.GONE);
        } else {
            // Padding is added before pages are built, so index i and the ColumnClickListener
            // position both refer to the padded list.
            BannerCarousel.addLoopPadding(MaterialColumnFragment.getBannerItems(this.fragment));
            List<View> views = new ArrayList<View>();
            for (int i = 0; i < MaterialColumnFragment.getBannerItems(this.fragment).size(); i++) {
                MaterialColumnVo vo = MaterialColumnFragment.getBannerItems(this.fragment).get(i);
                View pageView = fragment.getLayoutInflater().inflate(R.layout.layout_image, null);
                ImageView imageView = (ImageView) pageView.findViewById(R.id.iv_auto_image);
                ImageLoader.loadPlaceholderImage(imageView, vo.getSmallIcon());
                imageView.setOnClickListener(new ColumnClickListener(this, i));
                views.add(pageView);
            }

            // Child 0 of the banner layout must be the ViewPager and child 1 the indicator
            // LinearLayout, or these casts fail.
            if (MaterialColumnFragment.getBanner(fragment) == null) {
                MaterialColumnFragment.setBanner(fragment,
                        new BannerCarousel((ViewPager) MaterialColumnFragment.getBannerLayout(fragment).getChildAt(0), (LinearLayout) MaterialColumnFragment.getBannerLayout(fragment).getChildAt(1)));
            } else {
                // An existing carousel stops scrolling before its pages are swapped, and is
                // restarted below.
                MaterialColumnFragment.getBanner(this.fragment).stopAutoScroll();
            }
            MaterialColumnFragment.getBanner(this.fragment).setPages(views);
            MaterialColumnFragment.getBanner(this.fragment).startAutoScroll();
            MaterialColumnFragment.getBannerLayout(this.fragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MaterialColumnFragment.showEmpty(fragment, strMsg);
        MaterialColumnFragment.getBannerLayout(fragment).setVisibility(View.GONE);
    }
}
