/*
 * Bottom sheet that lists live sessions and lets the user pick one. In onCreate, hasLiveItem is
 * computed once by looking for any entry with state 2, and the adapter then reads it for each row.
 * As long as one session has state 2, every other row is disabled and loses its click listener.
 * Tapping an enabled row goes through LiveItemClickListener, which cancels the dialog and then
 * calls the listener given to setSelectListener, if there is one.
 */
package app.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import app.base.SimpleListAdapter;
import app.dialog.BaseDialog;
import app.widget.refresh.ViewHolder;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.List;

public class LiveListDialog extends BaseDialog<LiveListDialog> implements View.OnClickListener {
    /**
     * Must not be null, because onCreate iterates it directly.
     */
    public List<LiveDetailVo> liveList;
    /**
     * Becomes true when any entry has state 2. It is set only in onCreate and never reset, so it
     * reflects the list as it was when the dialog was created.
     */
    public boolean hasLiveItem;
    public OnLiveSelectListener selectListener;

    public LiveListDialog(Context context, List<LiveDetailVo> list) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.liveList = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Removing the decor padding and matching the parent width let the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }

        setContentView(R.layout.my_live_list_dialog);
        // Stops at the first entry with state 2, since one is enough to set the flag. An empty
        // list leaves the flag false.
        for (LiveDetailVo live : liveList) {
            if (live.getState() == 2) {
                hasLiveItem = true;
                break;
            }
        }

        ListView listView = findViewById(R.id.mListView);
        findViewById(R.id.mIvClose).setOnClickListener(this);

        LiveListAdapter adapter = new LiveListAdapter(context, liveList);
        listView.setAdapter(adapter);
        CommonUtils.setListViewHeight(listView, 3);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is routed here. Any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.mIvClose:
                cancel();
                break;
        }
    }

    class LiveListAdapter extends SimpleListAdapter<LiveDetailVo> {
        // owning dialog, read by LiveItemClickListener
        final LiveListDialog dialog = LiveListDialog.this;

        public LiveListAdapter(Context context, List<LiveDetailVo> list) {
            super(context, list, R.layout.my_live_list_dialog_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, LiveDetailVo live, int position) {
            // Rows start out clickable. Only a row without state 2, shown while some session has
            // state 2, turns this off.
            boolean canClick = true;

            viewHolder.setVisible(R.id.mTvStartLive, true);
            viewHolder.setVisible(R.id.mTvTitle, true);

            // When the session has no image URL, the cover falls back to the host's image URL.
            if (!CommonUtils.isNullOrEmptyText(live.getImageUrl())) {
                ImageLoader.loadPlaceholderImage((ImageView) viewHolder.findView(R.id.mIvCover), live.getImageUrl());
            } else {
                ImageLoader.loadPlaceholderImage((ImageView) viewHolder.findView(R.id.mIvCover), live.getLiveUserImageUrl());
            }

            // Example: with states [2, 1], row 0 shows the living badge and stays enabled, while
            // row 1 shows the trailer and is disabled because hasLiveItem is true. With states [1,
            // 1], both rows are enabled.
            if (live.getState() == 2) {
                viewHolder.setVisible(R.id.mTvTrail, false);
                viewHolder.setVisible(R.id.mLayoutLiving, true);
                viewHolder.setText2(R.id.mTvStartLive, LiveListDialog.this.getContext().getString(R.string.my_live_list_003));
                viewHolder.setEnabled2(R.id.mTvStartLive, true);
            } else {
                viewHolder.setVisible(R.id.mTvTrail, true);
                viewHolder.setVisible(R.id.mLayoutLiving, false);
                viewHolder.setText2(R.id.mTvStartLive, LiveListDialog.this.getContext().getString(R.string.my_live_list_002));
                viewHolder.setEnabled2(R.id.mTvStartLive, !hasLiveItem);
                canClick = !hasLiveItem;
            }

            viewHolder.setEnabled2(R.id.mTvStartLive, canClick);

            viewHolder.setText2(R.id.mTvTime, TimeUtils.formatSmartDateTime(live.getBeginTime()));
            viewHolder.setText2(R.id.mTvTitle, live.getName());
            // The listener is set to null on the disabled branch, so a reused row view does not
            // keep a listener left from an earlier item.
            if (canClick) {
                viewHolder.getItemView().setOnClickListener(new LiveItemClickListener(this, live, position));
            } else {
                viewHolder.getItemView().setOnClickListener(null);
            }
        }

    }

    public interface OnLiveSelectListener {
        void onLiveSelected(LiveDetailVo live, int position);
    }

    /**
     * Returns this so the call can be chained after the constructor. A null listener means a row
     * tap only closes the dialog.
     */
    public LiveListDialog setSelectListener(OnLiveSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
