/*
 * Passes the adapter's load-more request to SignDetailFragment.loadSignList, whose reply
 * SignDataCallback2 handles by completing or ending load-more.
 */
package app.classes.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SignLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final SignDetailFragment fragment;

    public SignLoadMoreListener(SignDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        SignDetailFragment.loadSignList(fragment);
    }
}
