package app.recommend;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;

import java.util.List;

/**
 * Http callback for loading information in RecommendFragment
 */
public class InformationCallback extends HttpCallback {

    public final RecommendFragment fragment;

    public InformationCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<InformationVo> vos = GsonUtils.fromJsonArray(content, InformationVo[].class);
        // A null parse result hides the more-link the same way an empty list does.
        if (vos != null) {
            int infoCount = vos.size();
            if (infoCount == 0) {
                RecommendFragment.getTopicMoreView(fragment).setVisibility(View.GONE);
            } else {
                RecommendFragment.getTopicMoreView(fragment).setVisibility(View.VISIBLE);
                // At most three items are shown, in three fixed slots; the others in the response
                // are ignored.
                RecommendFragment.bindInformationItem(fragment, vos.get(0),
                        RecommendFragment.getNewsLayout01(fragment),
                        RecommendFragment.getNewsTitle01(fragment),
                        RecommendFragment.getNewsType01(fragment),
                        RecommendFragment.getNewsTime01(fragment));
                // Each slot is filled only if the item exists, e.g. 2 items fill slots 01 and 02
                // and leave 03 as it was.
                if (infoCount > 1) {
                    RecommendFragment.bindInformationItem(fragment, vos.get(1),
                            RecommendFragment.getNewsLayout02(fragment),
                            RecommendFragment.getNewsTitle02(fragment),
                            RecommendFragment.getNewsType02(fragment),
                            RecommendFragment.getNewsTime02(fragment));
                }
                if (infoCount > 2) {
                    RecommendFragment.bindInformationItem(fragment, vos.get(2),
                            RecommendFragment.getNewsLayout03(fragment),
                            RecommendFragment.getNewsTitle03(fragment),
                            RecommendFragment.getNewsType03(fragment),
                            RecommendFragment.getNewsTime03(fragment));
                }
            }
        } else {
            RecommendFragment.getTopicMoreView(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Unlike the other callbacks here, neither method checks isAdded before touching the
        // fragment.
        RecommendFragment.showInformationError(fragment, msg);
    }
}
