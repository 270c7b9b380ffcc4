package com.pingan.course.module.practicepartner.activity.widget.dialect_dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.record.DialectInfo;

import java.util.ArrayList;

/**
 * Binds dialect entries to rows and keeps one selected entry, which is drawn with an orange
 * background. Clicking a row replaces the selection, rebinds every row and reports the entry to
 * the listener. The dialog's show() can also preset the selection through setSelectPosition.
 */
public class DialectDialogAdapter extends RecyclerView.Adapter<DialectDialogAdapter.DialectDialogHolder> {
    public DialectInfo mSelInfo;
    public Context mContext;
    public ArrayList<DialectInfo> mData;
    public OnDialectSelectListener mListener;

    /**
     * The first entry starts as the selection, so the list must not be empty: get(0) on an empty
     * ArrayList throws IndexOutOfBoundsException.
     */
    public DialectDialogAdapter(Context context, ArrayList<DialectInfo> data, OnDialectSelectListener listener) {
        mContext = context;
        mData = data;
        mListener = listener;
        mSelInfo = mData.get(0);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Rows are matched to the selection by type in onBindViewHolder, so the info need not be an
     * element of mData. The new selection changes the highlight only once rows are bound again.
     */
    public void setSelectPosition(DialectInfo info) {
        mSelInfo = info;
    }

    @Override
    public void onBindViewHolder(DialectDialogHolder holder, int position) {
        final DialectInfo dialectInfo = mData.get(position);
        holder.mTitleTv.setText(dialectInfo.getName());
        // Comparing types rather than references lets a DialectInfo of equal type from elsewhere
        // highlight its row. The else branch clears any background a recycled view still carries
        // from an earlier selected row.
        if (dialectInfo.getType().equals(mSelInfo.getType())) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FF8839"));
        } else {
            holder.itemView.setBackgroundDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, not even move the highlight.
                // notifyDataSetChanged rebinds all rows, so the previously selected row loses its
                // colour.
                if (mListener != null) {
                    mSelInfo = dialectInfo;
                    notifyDataSetChanged();
                    mListener.onDialectSelect(dialectInfo);
                }
            }
        });
    }

    @Override
    public DialectDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.zn_item_dialect_dialog, parent, false);
        return new DialectDialogHolder(itemView);
    }

    static class DialectDialogHolder extends RecyclerView.ViewHolder {
        public TextView mTitleTv;

        private DialectDialogHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    public interface OnDialectSelectListener {
        void onDialectSelect(DialectInfo info);
    }
}
