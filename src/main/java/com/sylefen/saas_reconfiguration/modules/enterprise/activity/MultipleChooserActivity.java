/*
 * initData reads the extras, then onDataReady builds the list with the shared
 * SingleChooserActivity.OptionAdapter in multiple-choice mode and checks the preselected options.
 * The click listener and the header callback both receive this activity and reach its state
 * through the static getters below.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.task.detail.MultipleChooserCallback;
import app.task.detail.MultipleChooserItemClickListener;

import java.util.ArrayList;

/**
 * 多选界面 of a task form field. Extras: "id" (the field, sent back as the event's target id),
 * "optionList" and "selectedList". A tap toggles an option; the header's right button posts the
 * choice and closes the screen.
 */
public class MultipleChooserActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mListView)
    public ListView listView;

    public String targetId;
    public ArrayList<String> options;
    public ArrayList<String> selectedItems;
    public SingleChooserActivity.OptionAdapter adapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_chooser);
    }

    @Override
    public void initData() {
        super.initData();
        // Not defaulted: a missing "id" extra leaves targetId null.
        targetId = getIntent().getStringExtra("id");
        options = getIntent().getStringArrayListExtra("optionList");
        selectedItems = getIntent().getStringArrayListExtra("selectedList");
        // Missing lists become empty ones, so the adapter and refresh never get null.
        if (options == null) {
            options = new ArrayList<>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setupWithRightText(getString(R.string.multiple_chooser_activity_001),
                getString(R.string.multiple_chooser_activity_002), new MultipleChooserCallback(this));
        // Set before refresh because ListView ignores setItemChecked in CHOICE_MODE_NONE; multiple
        // mode lets several rows stay checked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new SingleChooserActivity.OptionAdapter(this, listView, options, android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MultipleChooserItemClickListener(this));
        // Checks each option found in selectedItems: for example, options A, B, C with selection
        // A, C check rows 0 and 2.
        adapter.refresh(selectedItems);
    }

    public static String getTargetId(MultipleChooserActivity activity) {
        return activity.targetId;
    }

    public static ArrayList<String> getSelectedItems(MultipleChooserActivity activity) {
        return activity.selectedItems;
    }

    public static ArrayList<String> getOptions(MultipleChooserActivity activity) {
        return activity.options;
    }

    public static SingleChooserActivity.OptionAdapter getAdapter(MultipleChooserActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the same list as getSelectedItems, so a change made through one shows through the
     * other.
     */
    public static ArrayList<String> getCurrentSelection(MultipleChooserActivity activity) {
        return activity.selectedItems;
    }
}
