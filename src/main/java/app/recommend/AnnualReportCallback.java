/*
 * Shows or hides the annual report entrance icon on the home fragment from a JSON reply. A parsed
 * reply makes the icon visible and wires it to open the reply's entrance URL in a web page. A
 * failure hides the icon and reports the error.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.AnnualReportVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;

public class AnnualReportCallback extends HttpCallback {

    public final HomeFragment owner;

    public AnnualReportCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content, int code, String url) {
        AnnualReportVo banner = GsonUtils.fromJson2(content, AnnualReportVo.class);
        // An unparseable reply leaves the icon's visibility and click handling untouched.
        if (banner != null) {
            String image = banner.getImage();
            final String entrance = banner.getEntrance();
            // The image is only loaded when a URL is present, but the icon is still shown below.
            // Without a URL it keeps whatever drawable it already has.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.loadImage(owner.getAnnualReportIcon(), image, R.drawable.v4_pic_home_icon_entrance, R.drawable.v4_pic_home_icon_entrance);
            }
            owner.getAnnualReportIcon().setVisibility(View.VISIBLE);
            // The listener is given this callback rather than the fragment and reaches the
            // fragment through the owner field.
            owner.getAnnualReportIcon().setOnClickListener(new H5ClickListener(this, entrance));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.getAnnualReportIcon().setVisibility(View.GONE);
        owner.showReportError(msg);
    }
}
