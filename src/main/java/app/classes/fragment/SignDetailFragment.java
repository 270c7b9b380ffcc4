/*
 * Lists the users for one sign record of a class in a RecyclerView with load-more, using pages of
 * 20. The class id, the sign type and the state are fixed at construction and sent with every
 * request; the state also decides whether a sign time is shown. Responses go to SignDataCallback2.
 * That callback and other helpers reach this fragment's adapter, empty view, list, page counter
 * and reload through the static accessors at the end.
 */
package app.classes.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserSignVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment takes arguments through a constructor instead of a Bundle; the lint warning is
 * suppressed for that, as the system never recreates it (BaseActivity2 drops the saved fragments
 * and SignDetailActivity builds new ones on each create).
 */
@SuppressLint("ValidFragment")
public class SignDetailFragment extends BaseFragment3 {

    /**
     * The next page to request, starting at 1 and advanced only through increasePage.
     */
    public int page = 1;
    public RecyclerView mRecyclerView;
    public View mEmptyView;             //空数据时的界面
    public SignDetailAdapter adapter;
    public List<UserSignVo> signs = new ArrayList<>();
    public String classId;
    public String signType;
    /**
     * Sent with the request and also read by the adapter: state 2 blanks the time column.
     */
    public int mState;


    @SuppressLint("ValidFragment")
    public SignDetailFragment(String classId, String signType, int mState) {
        this.classId = classId;
        this.signType = signType;
        this.mState = mState;
    }

    @Override
    public void initView() {
        mRecyclerView = findView(R.id.mRecyclerView);
        mEmptyView = findView(R.id.mEmptyView);

        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SignDetailAdapter(signs);
        // The adapter is bound to the RecyclerView before the load-more listener is set with that
        // same view.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(new SignLoadMoreListener(this), mRecyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_detail_activity_page_fragment;
    }

    @Override
    public void loadData() {
        loadSigns();
    }

    public final void loadSigns() {
        // Requests page size 20 and passes this fragment to the callback so it can update the
        // list.
        ApiClient.getSignUsers(classId, signType, mState, page, 20, new SignDataCallback2(this));
    }

    class SignDetailAdapter extends BaseQuickAdapter<UserSignVo, BaseViewHolder> {

        public SignDetailAdapter(@Nullable List<UserSignVo> data) {
            super(R.layout.sign_detail_activity_page_fragment_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, UserSignVo item) {
            ImageLoader.loadHeadImage((ImageView) helper.getView(R.id.mIvAvatar), item.getAvatarUrl(), item.getGender());
            helper.setText(R.id.mTvName, item.getNickName());
            // In state 2 the time text is set to an empty string; otherwise it shows the
            // short-formatted sign time.
            helper.setText(R.id.mTvTime, mState == 2 ? "" : TimeUtils.formatDateTimeShort(item.getSignTime()));
        }
    }

    // Accessors used by this screen's helpers.
    public static SignDetailAdapter getAdapter(SignDetailFragment fragment) {
        return fragment.adapter;
    }

    public static View getEmptyView(SignDetailFragment fragment) {
        return fragment.mEmptyView;
    }

    public static int getPage(SignDetailFragment fragment) {
        return fragment.page;
    }

    public static void finishLoading(SignDetailFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static List<UserSignVo> getSignList(SignDetailFragment fragment) {
        return fragment.signs;
    }

    /**
     * Pre-increments, so the new value is returned: page 1 becomes and returns 2.
     */
    public static int increasePage(SignDetailFragment fragment) {
        return ++fragment.page;
    }

    /**
     * Reloads using whatever page value is current.
     */
    public static void loadSignList(SignDetailFragment fragment) {
        fragment.loadSigns();
    }

    /**
     * Puts the adapter's load-more footer into its failed state.
     */
    public static void onLoadFailed(SignDetailFragment fragment) {
        fragment.adapter.loadMoreFail();
    }

    public static void showMessage(SignDetailFragment fragment, String msg) {
        fragment.showToast(msg);
    }
}
