/*
 * Shows a quest's certificate pictures in a swipeable pager with up to three indicator dots, and
 * polls the server until the certificate is ready. onCreate binds the views and calls updateViews.
 * While the result code is not 1, updateViews posts a ReloadTask on the pager; that task calls
 * requestCertificate, whose CertificateCallback stores the new result and calls updateViews again.
 * Each request increments retryCount, and cancelling drops any pending post. Once the certificate
 * is ready, its picture paths fill a GalleryAdapter and a PageChangeListener moves the selected
 * dot.
 */
package app.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestResultVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestVo;

import app.dialog.BaseDialog;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CertificateDialog extends BaseDialog<CertificateDialog> implements View.OnClickListener {
    private static final int DURATION_LOAD_DELAY = 3000;
    /**
     * With retryCount starting at 0, requests 1 to 5 are each sent three seconds after a not-ready
     * redraw. After the fifth not-ready result, the check 5 < 5 fails and the late notice replaces
     * the spinner.
     */
    private static final int MAX_LOAD_COUNT = 5;

    public String gameId;
    public String questId;
    public String userId;
    public CertificateQuestResultVo resultVo;
    /**
     * Counts the certificate requests sent so far; only requestCertificate increments it and
     * nothing resets it.
     */
    public int retryCount;

    public List<String> picPaths;
    public List<View> dotViews;

    @BindView(id = R.id.mLayoutLoading)
    public View loadingView;
    @BindView(id = R.id.mTvCertificateLate)
    public View lateView;
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;
    @BindView(id = R.id.mViewDot1)
    public View dot1View;
    @BindView(id = R.id.mViewDot2)
    public View dot2View;
    @BindView(id = R.id.mViewDot3)
    public View dot3View;
    @BindView(id = R.id.mIvClose)
    public View closeView;

    /**
     * resultVo must be non-null, because onCreate reaches updateViews, which reads its code before
     * any request is made.
     */
    public CertificateDialog(Context context, String userId, String gameId, String questId, CertificateQuestResultVo resultVo) {
        super(context);
        this.gameId = gameId;
        this.questId = questId;
        this.userId = userId;
        this.resultVo = resultVo;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The pager's handler is null when the pager is not attached to a window. The null token
        // removes every pending callback and message on that handler, including a queued
        // ReloadTask, so no request fires after cancelling.
        if (viewPager.getHandler() != null) {
            viewPager.getHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_certificate_dialog);
        // Fills the @BindView fields from the window; closeView and the dot views are used right
        // after this.
        CommonUtils.injectViewsFromWindow(this, getWindow());
        closeView.setOnClickListener(this);

        picPaths = new ArrayList<>();
        dotViews = new ArrayList<>();
        dotViews.add(dot1View);
        dotViews.add(dot2View);
        dotViews.add(dot3View);

        updateViews();
    }

    /**
     * The attempt is counted before sending, so the limit check in updateViews already includes
     * the request made.
     */
    public final void requestCertificate() {
        retryCount++;
        ApiClient.getCertificateResult(
                userId,
                gameId,
                questId,
                new CertificateCallback(this)
        );
    }

    public final void updateViews() {
        if (resultVo.getCode() != 1) {
            loadingView.setVisibility(View.VISIBLE);
            // Certificate not ready yet: poll again a limited number of times
            if (retryCount < MAX_LOAD_COUNT) {
                viewPager.postDelayed(new ReloadTask(this), DURATION_LOAD_DELAY);
            } else {
                loadingView.setVisibility(View.GONE);
                lateView.setVisibility(View.VISIBLE);
            }
            return;
        }

        loadingView.setVisibility(View.GONE);
        lateView.setVisibility(View.GONE);
        List<CertificateQuestVo> certificateList = resultVo.getCertificateList();
        // A ready result without a list returns here, leaving the pager with no adapter.
        if (certificateList == null) {
            return;
        }
        picPaths.clear();
        int size = certificateList.size();
        // At most three certificates are shown, one dot each
        for (int i = 0; i < size; i++) {
            CertificateQuestVo vo = certificateList.get(i);
            picPaths.add(vo.getCertificatePicPath());

            // A single certificate shows no dots. With two, dots 0 and 1 are made visible and dot
            // 2 is left untouched.
            if (size > 1) {
                dotViews.get(i).setVisibility(View.VISIBLE);
            }
            // Example: five certificates add paths at i = 0, 1 and 2, then the loop stops, so the
            // index never passes the three-entry dot list.
            if (i >= 2) {
                break;
            }
        }

        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The pager starts on page 0, so that dot starts selected; PageChangeListener updates the
        // selection afterwards.
        dotViews.get(0).setSelected(true);
    }

    class GalleryAdapter extends PagerAdapter {
        // Enclosing dialog, used by PictureClickListener
        final CertificateDialog dialog = CertificateDialog.this;

        @Override
        public int getCount() {
            return picPaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent; container.addView below attaches it, and destroyItem
            // removes that same view.
            View view = getLayoutInflater().inflate(R.layout.game_certificate_dialog_item, null);
            ImageView imageView = view.findViewById(R.id.mIvCertificate);
            imageView.setOnClickListener(new PictureClickListener(this, position));
            ImageLoader.loadPlaceholderImage(imageView, picPaths.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Returns the field itself rather than a copy, so the picture viewer receives the same paths
     * the pager shows.
     */
    public static List getPicPaths(CertificateDialog certificateDialog) {
        return certificateDialog.picPaths;
    }

    /**
     * Replaces the stored result that refreshView then redraws from, and returns the same object.
     */
    public static CertificateQuestResultVo setResultVo(CertificateDialog certificateDialog, CertificateQuestResultVo vo) {
        certificateDialog.resultVo = vo;
        return vo;
    }

    public static List getDotViews(CertificateDialog certificateDialog) {
        return certificateDialog.dotViews;
    }

    public static void showError(CertificateDialog certificateDialog, String reason) {
        certificateDialog.showMessage(reason);
    }

    public static Context contextOf(CertificateDialog certificateDialog) {
        return certificateDialog.context;
    }

    public static void reload(CertificateDialog certificateDialog) {
        certificateDialog.requestCertificate();
    }

    public static void refreshView(CertificateDialog certificateDialog) {
        certificateDialog.updateViews();
    }
}
