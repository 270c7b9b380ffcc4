// Stand-in for XRecyclerView (jcodecraeer, repackaged as com.zn.jcodecraeer.xrecycleview), which is not served.
package com.zn.jcodecraeer.xrecycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: a RecyclerView with header views and load-more at the end of the list (no pull-down
 * animation; refresh is started by the caller). As in the library, the refresh header is the
 * first row, so the adapter's items start after it and the added headers.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Asked for data.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER_BASE = -1000;

    private final List<View> mHeaders = new ArrayList<>();
    private LoadingListener mListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingData;
    private WrapAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // as the library's, position 0 is the refresh header (empty here), before any added header
        View refreshHeader = new View(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaders.add(refreshHeader);
    }

    /**
     * These three style setters are empty; the library uses them for its progress indicators and
     * arrow.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a refresh as a pull-down would.
     */
    public void refresh() {
        if (mPullRefreshEnabled && mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * This only clears the busy flag; unlike the library, there is no header or footer to hide.
     */
    public void refreshComplete() {
        mLoadingData = false;
    }

    public void loadMoreComplete() {
        mLoadingData = false;
    }

    public void reset() {
        mLoadingData = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < mHeaders.size() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * There is no loading footer row as in the library. Load-more fires when scrolling stops with
     * the last row visible. Further calls wait until loadMoreComplete, refreshComplete or reset
     * clears the flag.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mListener == null || !mLoadingMoreEnabled || mLoadingData) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            mLoadingData = true;
            mListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                return TYPE_HEADER_BASE - position;
            }
            return mAdapter.getItemViewType(position - mHeaders.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < mHeaders.size()) {
                return new ViewHolder(mHeaders.get(TYPE_HEADER_BASE - viewType)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position >= mHeaders.size()) {
                mAdapter.onBindViewHolder(holder, position - mHeaders.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mAdapter.getItemCount();
        }
    }
}
