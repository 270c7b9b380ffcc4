/*
 * Lists the options of one survey field and lets the user toggle them; the screen is started for a
 * result. The field arrives as a serializable extra. onCreate closes the screen with a message
 * when the field or its item list is missing; otherwise it sets up the header with
 * ChoiceItemListCallback and fills a RecyclerView through ChoiceItemAdapter. The adapter reads the
 * field type from the enclosing screen to choose labels and check icons, and it passes each row's
 * clicks to ChoiceItemToggleListener.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.workstation.listener.ChoiceItemListCallback;
import app.workstation.listener.ChoiceItemToggleListener;
import app.ui.util.CommonUtils;

import java.util.List;

/**
 * 选择题型_调查表
 */
public class ChoiceItemListActivity extends BaseActivity2 {
    @BindView(id = R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public List<FieldItemVo> fieldItemList;
    public AppsFieldVo       appsFieldVo;
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark mHeader;

    /**
     * The context must be an Activity, because the result request with code 1 is made from it; the
     * field is stored under "appsFieldVo", the key onCreate reads back.
     */
    public static void start(Context context, AppsFieldVo appsFieldVo) {
        Intent i = new Intent(context, ChoiceItemListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appsFieldVo", appsFieldVo);
        i.putExtras(bundle);
        ((Activity) context).startActivityForResult(i, 1);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.choice_item_list_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appsFieldVo = (AppsFieldVo) getIntent().getSerializableExtra("appsFieldVo");

        // A missing field and an empty item list both close the screen with the same message; the
        // return stops the rest of setup from running.
        if (appsFieldVo == null) {
            showMessage(getString(R.string.choice_item_list_activity_001));
            finish();
            return;
        }

        fieldItemList = appsFieldVo.getFieldItemList();

        if (CommonUtils.isCollectionEmpty(fieldItemList)) {
            showMessage(getString(R.string.choice_item_list_activity_001));
            finish();
            return;
        }

        mHeader.setup(appsFieldVo.getTitle(), getString(R.string.choice_item_list_activity_002), new ChoiceItemListCallback(this));

        ChoiceItemAdapter mAdapter = new ChoiceItemAdapter(context, fieldItemList);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(llm);
        // 设置Adapter
        mRecyclerView.setAdapter(mAdapter);
    }

    public class ChoiceItemAdapter extends BaseListAdapter<FieldItemVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final ChoiceItemListActivity activity = ChoiceItemListActivity.this;

        public ChoiceItemAdapter(Context context, List<FieldItemVo> list) {
            super(context, list);
        }

        @Override
        public void convert(ItemViewHolder helper, FieldItemVo bean, int position) {
            LinearLayout layout_content = (LinearLayout) helper.findView(R.id.mLayoutContent);
            TextView mTvContent = (TextView) helper.findView(R.id.mTvContent);
            ImageView mIvChecked = (ImageView) helper.findView(R.id.mIvChecked);

            // For "GradeRadio" fields the title is followed by the score, formatted into a string
            // resource; other field types show the title alone.
            if ("GradeRadio".equals(appsFieldVo.getFieldType())) {
                mTvContent.setText(bean.getItemTitle() + ChoiceItemListActivity.this.getString(R.string.choice_item_list_activity_003, CommonUtils.formatDouble(bean.getScore())));
            } else {
                mTvContent.setText(bean.getItemTitle());
            }

            // An item with selected == 1 shows the selected icon whatever the field type. An
            // unselected item shows the empty box only for "CheckBox" fields and no icon for any
            // other type.
            if (bean.getSelected() == 1) {
                mIvChecked.setBackgroundResource(R.drawable.v4_pic_course_icon_selected);
            } else if ("CheckBox".equals(appsFieldVo.getFieldType())) {
                mIvChecked.setBackgroundResource(R.drawable.v4_pic_course_icon_unselected);
            } else {
                mIvChecked.setBackgroundResource(R.drawable.none);
            }
            // A new listener is made on every bind with this row's position and icon view, so a
            // recycled row acts on its current position.
            layout_content.setOnClickListener(new ChoiceItemToggleListener(this, position, mIvChecked));
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.lv_election_item;
        }
    }

    // Accessors used by this screen's helpers.
    public static AppsFieldVo getFieldInfo(ChoiceItemListActivity activity) {
        // Returns the same field object the adapter reads, not a copy.
        return activity.appsFieldVo;
    }

    // Accessors used by this screen's helpers.
    public static List<FieldItemVo> getItems(ChoiceItemListActivity activity) {
        return activity.fieldItemList;
    }
}
