/*
 * Shows a transparent-styled dialog that holds a vertical list of dialect entries and is pinned to
 * the top-right corner of the window. The constructor builds the adapter at once from
 * DialectUtil's list and the caller's listener, so the adapter exists before onCreate runs.
 * onCreate inflates the layout and attaches that adapter to the RecyclerView. Callers open the
 * dialog through show(DialectInfo), which marks the current choice and positions the window before
 * the dialog appears.
 */
package com.pingan.course.module.practicepartner.activity.widget.dialect_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.record.DialectInfo;
import com.pingan.course.module.practicepartner.record.DialectUtil;

/**
 * 选择方言对话框
 * */
public class DialectDialog extends Dialog {
    public Context mContext;
    public DialectDialogAdapter mDialogAdapter;
    public DialectDialogAdapter.OnDialectSelectListener mListener;

    public DialectDialog(@NonNull Context context, DialectDialogAdapter.OnDialectSelectListener listener) {
        super(context, R.style.dialog_transparent_bg_style);
        mContext = context;
        mListener = listener;
        initData();
    }

    private void initData() {
        mDialogAdapter = new DialectDialogAdapter(mContext, DialectUtil.getInstance().createDialectInfos(), mListener);
    }

    /**
     * Runs from onCreate after setContentView, because findViewById can find the recycler only
     * once the layout has been inflated.
     */
    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mDialogAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_dialog_dialect_list);
        initView();
    }

    /**
     * A null info keeps whatever the adapter already marks, which is the list's first entry until
     * a row has been clicked.
     */
    public void show(DialectInfo info) {
        if(info!=null){
            mDialogAdapter.setSelectPosition(info);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With TOP|RIGHT gravity, y is the offset down from the top edge and x is the offset in
        // from the right edge. The dialog therefore sits below and to the left of that corner by
        // the pixel values dp2pix returns for 74 and 14.
        lp.y = SizeUtils.dp2pix(mContext, 74.0F);
        lp.x = SizeUtils.dp2pix(mContext, 14.0F);
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        dialogWindow.setAttributes(lp);
        show();
    }
}
