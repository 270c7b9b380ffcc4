/*
 * Lists live resource files with a format icon, the original name, a formatted size and a tick,
 * and keeps one selection keyed by resource id. getView redraws each tick from selectedResourceId
 * and remembers the tick and position of the matching row. Each row's click listener toggles the
 * selection, hiding the previous tick through selectedIcon and enabling confirmButton only while
 * something is selected. getSelectedPosition reports the chosen row, and clearSelection resets the
 * state and disables the button.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.CommonUtils;

import java.util.List;

public class LiveResourceAdapter extends BaseListAdapter<LiveResourceVo> {
    /**
     * Zero means nothing is selected; ids are compared as longs with ==.
     */
    public long selectedResourceId = 0;
    public int selectedPosition = -1;
    public ImageView selectedIcon;
    public TextView confirmButton;

    public LiveResourceAdapter(Context context, List<LiveResourceVo> data, TextView confirmButton) {
        super(context, data);
        this.confirmButton = confirmButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.lv_live_resource_item, null);
        }

        ImageView mResourceIcon = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mResourceIcon);
        TextView mResourceName = (TextView) ViewHolderUtil.findViewCached(view, R.id.mResourceName);
        TextView mResourceSize = (TextView) ViewHolderUtil.findViewCached(view, R.id.mResourceSize);
        final ImageView mSelectTrue = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mSelectTrue);
        LiveResourceVo resourceVo = getItem(position);
        // Selection is rederived on each bind, so selectedIcon and selectedPosition end up on the
        // last bound row whose id matches.
        if (selectedResourceId == resourceVo.getId()) {
            mSelectTrue.setVisibility(View.VISIBLE);
            selectedIcon = mSelectTrue;
            selectedPosition = position;
        } else {
            mSelectTrue.setVisibility(View.INVISIBLE);
        }
        // Each document format sets its own icon, so a recycled row does not keep another file's
        // icon.
        switch (resourceVo.getFileFormat()) {
            // Formats 2, 3 and 4 each map to a different drawable.
            case 2:
                mResourceIcon.setImageResource(R.drawable.v4_pic_details_iocn_word);
                break;
            case 3:
                mResourceIcon.setImageResource(R.drawable.v4_pic_details_iocn_pdf);
                break;
            case 4:
                mResourceIcon.setImageResource(R.drawable.live_file_icon_ppt);
                break;
        }
        mResourceName.setText(resourceVo.getOriginalName());
        mResourceSize.setText(CommonUtils.formatFileSize(resourceVo.getSize()));
        // The listener captures this bind's position and tick view, so a click reads the item at
        // that position.
        view.setOnClickListener(new ResourceItemClickListener(position, mSelectTrue));
        return view;
    }

    private class ResourceItemClickListener implements View.OnClickListener {
        public int position;
        public ImageView icon;

        public ResourceItemClickListener(int position, ImageView icon) {
            this.position = position;
            this.icon = icon;
        }

        @Override
        public void onClick(View v) {
            LiveResourceVo resourceVo = getItem(position);
            // Example: selecting resource 7 and then 9 hides 7's tick, shows 9's and keeps the
            // button enabled; clicking 9 again resets the id to 0 and the position to -1, and
            // disables the button.
            if (selectedResourceId == resourceVo.getId()) {
                icon.setVisibility(View.INVISIBLE);
                selectedResourceId = 0;
                selectedIcon = null;
                selectedPosition = -1;
                confirmButton.setEnabled(false);
            } else {
                if (selectedIcon != null) {
                    selectedIcon.setVisibility(View.INVISIBLE);
                }
                icon.setVisibility(View.VISIBLE);
                selectedResourceId = resourceVo.getId();
                selectedIcon = icon;
                selectedPosition = position;
                confirmButton.setEnabled(true);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only the stored state and the button are reset; ticks on screen update when getView next
     * binds the rows.
     */
    public void clearSelection() {
        selectedResourceId = 0;
        selectedIcon = null;
        selectedPosition = -1;
        confirmButton.setEnabled(false);
    }
}
