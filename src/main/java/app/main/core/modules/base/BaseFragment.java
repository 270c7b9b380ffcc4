/*
 * Template for fragments: onCreateView inflates the subclass's layout into mRootView, then
 * onViewCreated runs initView before loadData, so loadData can use views looked up in initView.
 * findView searches mRootView, so it only works once onCreateView has run. The eventBusRegistered
 * flag links registerEventBus to the matching unregister in onDestroy.
 */
package app.main.core.modules.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.ui.util.LocalDbHelper;
import app.util.MessageUtils;

import de.greenrobot.event.EventBus;

/**
 * Fragment base: inflates {@link #getLayoutId()}, then calls {@link #initView()} and
 * {@link #loadData()}; offers the loading dialog, toasts, behaviour records and the event bus.
 */
public abstract class BaseFragment extends Fragment {

    public View mRootView;
    public Context mContext;
    /**
     * Set only by registerEventBus; onDestroy unregisters only when it is true, so fragments that
     * never registered make no unregister call.
     */
    public boolean eventBusRegistered = false;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int id) {
        return (E) mRootView.findViewById(id);
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
        eventBusRegistered = true;
    }

    public void showProgressDialog() {
        // The loading dialog needs a live activity window, so it is skipped when the fragment is
        // detached or its activity is closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            MessageUtils.showLoading(getActivity());
        }
    }

    public void dismissProgressDialog() {
        MessageUtils.dismissLoading();
    }

    public void showToast(String msg) {
        MessageUtils.showToast(msg);
    }

    public void trackBehavior(String key, String value) {
        LocalDbHelper.saveBehavior(new Behavior(key, value));
    }
}
