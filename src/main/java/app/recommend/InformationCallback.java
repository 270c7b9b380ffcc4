/*
 * Fills up to three information slots in HomeFragment from the response. The body is parsed as an
 * InformationVo array, and bindInformationItem places item 0 in the first set of layout, title,
 * type and time views, item 1 in the second set and item 2 in the third. The topic more view is
 * shown only when at least one item arrived.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;

import java.util.List;

/**
 * Http callback for loading information in HomeFragment
 */
public class InformationCallback extends HttpCallback {

    public final HomeFragment fragment;

    public InformationCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<InformationVo> vos = GsonUtils.fromJsonArray(content, InformationVo[].class);
        // A null list hides the more view, the same as an empty one.
        if (vos != null) {
            int infoCount = vos.size();
            if (infoCount == 0) {
                HomeFragment.getTopicMoreView(fragment).setVisibility(View.GONE);
            } else {
                HomeFragment.getTopicMoreView(fragment).setVisibility(View.VISIBLE);
                // Slots are filled in order. For example, 2 items fill slots 1 and 2 and leave
                // slot 3 as it was, because nothing here clears it.
                HomeFragment.bindInformationItem(fragment, vos.get(0),
                        HomeFragment.getNewsLayout01(fragment),
                        HomeFragment.getNewsTitle01(fragment),
                        HomeFragment.getNewsType01(fragment),
                        HomeFragment.getNewsTime01(fragment));
                if (infoCount > 1) {
                    HomeFragment.bindInformationItem(fragment, vos.get(1),
                            HomeFragment.getNewsLayout02(fragment),
                            HomeFragment.getNewsTitle02(fragment),
                            HomeFragment.getNewsType02(fragment),
                            HomeFragment.getNewsTime02(fragment));
                }
                // Getters exist for three slots only, so a fourth or later item is never shown.
                if (infoCount > 2) {
                    HomeFragment.bindInformationItem(fragment, vos.get(2),
                            HomeFragment.getNewsLayout03(fragment),
                            HomeFragment.getNewsTitle03(fragment),
                            HomeFragment.getNewsType03(fragment),
                            HomeFragment.getNewsTime03(fragment));
                }
            }
        } else {
            HomeFragment.getTopicMoreView(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // A failure only reports the message. The slots and the more view keep whatever they
        // showed before.
        HomeFragment.showInformationError(fragment, msg);
    }
}
