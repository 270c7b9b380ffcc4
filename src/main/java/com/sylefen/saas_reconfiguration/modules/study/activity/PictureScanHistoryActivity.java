/*
 * Shows the locally stored picture scan records as a list of rows, three pictures per row, grouped
 * under a date label, and lets the user either pick one picture or select several for deletion.
 * refreshRecords reads the records, labels each with its day and pads every day's group with nulls
 * to a multiple of three. The inner adapter reads that flat list three slots at a time. Selection
 * lives in checkedPositions, keyed by flat index, and is only drawn while editMode is on. Helper
 * listener classes reach this state through the static accessors at the end.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.db.PictureScanRecord;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.study.listener.PictureItemClickListener;
import app.study.listener.PictureItemNextClickListener;
import app.study.listener.PictureItemSkipClickListener;
import app.study.listener.PictureScanHistoryDeleteCallback;
import app.study.listener.PictureScanHistoryHandler;
import app.widget.refresh.ViewHolder;
import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.LocalDbHelper;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PictureScanHistoryActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;

    @BindView(id = R.id.mListView)
    public ListView listView;

    @BindView(id = R.id.mEmptyView)
    public View emptyView;
    @BindView(id = R.id.mTvEmpty)
    public View tvEmpty;

    @BindView(id = R.id.mLayoutMenu)
    public View layoutMenu;
    @BindView(id = R.id.mIvSelectAll)
    public ImageView ivSelectAll;
    @BindView(id = R.id.mTvSelectAll)
    public TextView tvSelectAll;
    @BindView(id = R.id.mTvDelete)
    public TextView tvDelete;

    /**
     * Flat list shared with the adapter: real records in day order, each day's group followed by
     * null padding, so its size is always a multiple of three.
     */
    public PictureGridAdapter adapter;
    public List<PictureScanRecord> records;
    public String today;

    /**
     * Number of real records from the last query, excluding padding; the select-all logic compares
     * the selection size against it.
     */
    public int recordCount;
    /**
     * Selected flat indices in records, each stored as both key and value, so lookups by key and
     * by value give the same answer.
     */
    public SparseIntArray checkedPositions;
    public boolean editMode = false;

    /**
     * Started for a result: when a picture is chosen, the activity returns RESULT_OK with the
     * picture's path in the "path" extra.
     */
    public static void launch(Activity activity, int code) {
        Intent intent = new Intent(activity, PictureScanHistoryActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.picture_scan_history_activity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The select-all icon and its label share one action; the delete label opens a
        // confirmation instead of deleting at once.
        if (v == ivSelectAll || v == tvSelectAll) {
            toggleSelectAll();
        } else if (v == tvDelete) {
            showConfirmDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setupWithRightImage(getString(R.string.picture_scan_history_activity_001), R.drawable.v4_pic_polaroid_history_delete, new PictureScanHistoryHandler(this));
        // Must be set before refreshRecords runs, because formatRecordTime compares every record's
        // date string against it; it is computed once, so it keeps the same day for the life of
        // the activity.
        today = new DateTime().toString(getString(R.string.date_time_pattern_001));
        checkedPositions = new SparseIntArray();
        ivSelectAll.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        records = new ArrayList<>();
        adapter = new PictureGridAdapter(context, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        refreshRecords();
    }

    public final void toggleSelectAll() {
        // All real records are already checked, so this clears the selection; otherwise every
        // non-null slot is checked, which skips the padding. With no records, 0 >= 0 takes the
        // clearing branch.
        if (checkedPositions.size() >= recordCount) {
            checkedPositions.clear();
        } else {
            checkedPositions.clear();
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i) != null) {
                    checkedPositions.put(i, i);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateSelectionBar();
    }

    public final void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            header.setRightText(getString(R.string.picture_scan_history_activity_003));
            this.layoutMenu.setVisibility(View.VISIBLE);
        } else {
            header.setRightImage(R.drawable.v4_pic_polaroid_history_delete);
            this.layoutMenu.setVisibility(View.GONE);
        }
        // Entering or leaving edit mode always starts with an empty selection.
        checkedPositions.clear();
        adapter.notifyDataSetChanged();
        updateSelectionBar();
    }

    /**
     * The delete label shows the number of checked pictures; select-all looks selected only when
     * every real record is checked and there is at least one.
     */
    public final void updateSelectionBar() {
        tvDelete.setText(getString(R.string.picture_scan_history_activity_004, checkedPositions.size()));
        ivSelectAll.setSelected(checkedPositions.size() >= recordCount && recordCount > 0);
    }

    /**
     * Queries the records again and rebuilds records in place, so the adapter keeps its list
     * reference and only needs a notify.
     */
    public final void refreshRecords() {
        List<PictureScanRecord> recordList = LocalDbHelper.queryPictureScans();
        recordCount = recordList.size();
        for (PictureScanRecord r : recordList) {
            r.setTimeInFormat(formatRecordTime(r));
        }
        // Group records by day; each group is padded with nulls to fill whole rows of three
        List<PictureScanRecord> tempList = new ArrayList<>();
        String currentTime = null;
        for (int i = 0; i < recordList.size(); i++) {
            if (currentTime == null) {
                currentTime = recordList.get(i).getTimeInFormat();
                tempList.add(recordList.get(i));
            } else {
                if (CommonUtils.equalsNullSafe(currentTime, recordList.get(i).getTimeInFormat())) {
                    tempList.add(recordList.get(i));
                } else {
                    // Closes the current day's group: with four records labelled A and then one
                    // labelled B, A has 4 % 3 = 1 leftover, so two nulls are added and the list
                    // length becomes 6.
                    int size = tempList.size() % 3;
                    if (size > 0) {
                        for (int j = size; j < 3; j++) {
                            tempList.add(null);
                        }
                    }
                    // Steps back so the same record is read again with currentTime cleared, which
                    // starts a new group with it.
                    i--;
                    currentTime = null;
                }
            }
        }
        // Pads the last group too: in the A/B example, B alone makes 7 entries, 7 % 3 = 1 adds two
        // nulls, giving 9 entries, or three rows.
        int size = tempList.size() % 3;
        if (size > 0) {
            for (int j = size; j < 3; j++) {
                tempList.add(null);
            }
        }
        records.clear();
        records.addAll(tempList);
        adapter.notifyDataSetChanged();
        if (records.isEmpty()) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the record's time with the same pattern as today; a record from the current day gets
     * a fixed label string instead of its date.
     */
    public final String formatRecordTime(PictureScanRecord r) {
        String dateStr = new DateTime(r.getTime()).toString(getString(R.string.date_time_pattern_001));
        if (CommonUtils.equalsNullSafe(dateStr, today)) {
            return getString(R.string.picture_scan_history_activity_002);
        }
        return dateStr;
    }

    /**
     * The deletion itself is handled by PictureScanHistoryDeleteCallback, which receives this
     * activity.
     */
    public final void showConfirmDialog() {
        new ConfirmDialog(context, getString(R.string.picture_scan_history_activity_005), new PictureScanHistoryDeleteCallback(this)).show();
    }

    /**
     * Inner class, so it reads editMode and checkedPositions directly from the activity; each list
     * row stands for three consecutive slots of records.
     */
    public class PictureGridAdapter extends SimpleListAdapter<PictureScanRecord> {

        public PictureGridAdapter(Context context, List<PictureScanRecord> items) {
            super(context, items, R.layout.picture_scan_history_activity_item);
        }

        @Override
        public int getCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            } else {
                // Integer division is exact because refreshRecords pads the list to a multiple of
                // three; for example, 9 entries give 3 rows.
                return items.size() / 3;
            }
        }

        @Override
        public void convert(ViewHolder holder, final PictureScanRecord model, int position) {
            TextView tvTime = (TextView) holder.findView(R.id.mTvTime);
            ImageView iv1 = (ImageView) holder.findView(R.id.mIv01);
            ImageView iv2 = (ImageView) holder.findView(R.id.mIv02);
            ImageView iv3 = (ImageView) holder.findView(R.id.mIv03);
            ImageView ivChecked1 = (ImageView) holder.findView(R.id.mIv01Checked);
            ImageView ivChecked2 = (ImageView) holder.findView(R.id.mIv02Checked);
            ImageView ivChecked3 = (ImageView) holder.findView(R.id.mIv03Checked);

            // Converts the row number into the flat index of its first slot, so row 2 covers
            // indices 6, 7 and 8. That first slot always holds a real record, because every group
            // starts on a multiple of three.
            int modelPosition = position * 3;
            if (modelPosition == 0) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(getItem(modelPosition).getTimeInFormat());
            } else {
                // Shows the date label only on a group's first row, found by comparing this row's
                // first label with the label of the row above.
                if (CommonUtils.equalsNullSafe(getItem(modelPosition).getTimeInFormat(), getItem(modelPosition - 3).getTimeInFormat())) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(getItem(modelPosition).getTimeInFormat());
                }
            }

            // Each of the three images gets a listener built with this adapter and the row's first
            // flat index.
            iv1.setOnClickListener(new PictureItemClickListener(this, modelPosition));
            iv2.setOnClickListener(new PictureItemNextClickListener(this, modelPosition));
            iv3.setOnClickListener(new PictureItemSkipClickListener(this, modelPosition));

            // A real record shows its picture; in edit mode a check overlay shows whether its flat
            // index is selected.
            if (items.get(modelPosition) != null) {
                iv1.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(iv1, getItem(modelPosition).getPath());
                if (editMode) {
                    ivChecked1.setVisibility(View.VISIBLE);
                    if (checkedPositions.indexOfKey(modelPosition) >= 0) {
                        ivChecked1.setImageResource(R.drawable.v4_pic_choice_icon_select);
                    } else {
                        ivChecked1.setImageResource(R.drawable.v4_pic_choice_icon_unchecked);
                    }
                } else {
                    ivChecked1.setVisibility(View.INVISIBLE);
                }
            } else {
                // Padding slots use INVISIBLE rather than GONE, so they still take up their space
                // and the columns stay aligned.
                iv1.setVisibility(View.INVISIBLE);
                ivChecked1.setVisibility(View.INVISIBLE);
            }

            // The second and third slots repeat the first slot's logic with offsets 1 and 2.
            if (items.get(modelPosition + 1) != null) {
                iv2.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(iv2, getItem(modelPosition + 1).getPath());
                if (editMode) {
                    ivChecked2.setVisibility(View.VISIBLE);
                    if (checkedPositions.indexOfKey(modelPosition + 1) >= 0) {
                        ivChecked2.setImageResource(R.drawable.v4_pic_choice_icon_select);
                    } else {
                        ivChecked2.setImageResource(R.drawable.v4_pic_choice_icon_unchecked);
                    }
                } else {
                    ivChecked2.setVisibility(View.INVISIBLE);
                }
            } else {
                iv2.setVisibility(View.INVISIBLE);
                ivChecked2.setVisibility(View.INVISIBLE);
            }

            if (items.get(modelPosition + 2) != null) {
                iv3.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(iv3, getItem(modelPosition + 2).getPath());
                if (editMode) {
                    ivChecked3.setVisibility(View.VISIBLE);
                    if (checkedPositions.indexOfKey(modelPosition + 2) >= 0) {
                        ivChecked3.setImageResource(R.drawable.v4_pic_choice_icon_select);
                    } else {
                        ivChecked3.setImageResource(R.drawable.v4_pic_choice_icon_unchecked);
                    }
                } else {
                    ivChecked3.setVisibility(View.INVISIBLE);
                }
            } else {
                iv3.setVisibility(View.INVISIBLE);
                ivChecked3.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Takes a flat index into records. In edit mode it toggles that index in the selection;
         * otherwise it returns the picture's path and closes the activity.
         */
        public final void handleItemClick(int position) {
            if (editMode) {
                // Searching by value finds the same entry as searching by key, because put stores
                // the index as both.
                int index = checkedPositions.indexOfValue(position);
                if (index >= 0) {
                    checkedPositions.removeAt(index);
                } else {
                    checkedPositions.put(position, position);
                }
                adapter.notifyDataSetChanged();
                updateSelectionBar();
            } else {
                Intent intent = new Intent();
                intent.putExtra("path", items.get(position).getPath());
                setResult(RESULT_OK, intent);
                PictureScanHistoryActivity.this.finish();
            }
        }
    }

    // ---- accessors used by the helper classes ----

    public static SparseIntArray getCheckedPositions(PictureScanHistoryActivity activity) { return activity.checkedPositions; }
    /**
     * These static methods return the activity's live list and selection objects, and call its
     * private-state operations for the listener classes.
     */
    public static List<PictureScanRecord> getRecords(PictureScanHistoryActivity activity) { return activity.records; }
    public static void invokeRefreshRecords(PictureScanHistoryActivity activity) { activity.refreshRecords(); }
    public static void invokeToggleEditMode(PictureScanHistoryActivity activity) { activity.toggleEditMode(); }
}
