/*
 * Shows live playback entries as rows of cover, name, duration and tag, and sends a tap to
 * LiveEntry.enterByState with the tapped item. Each bind restyles the tag with the default stroke
 * colour and the theme accent text colour. It fills the content only for usable items, then
 * attaches a listener that looks the item up by position when clicked.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.live.floatwindow.LiveEntry;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.util.ViewColorUtils;

import java.util.List;

public class LivePlaybackAdapter extends BaseListAdapter<LiveSimpleVo> {

    public LivePlaybackAdapter(Context context, List<LiveSimpleVo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {
        View result = view;
        if (view == null) {
            result = LayoutInflater.from(context).inflate(R.layout.lv_live_playback_item, null);
        }
        ImageView mLiveCover = (ImageView) ViewHolderUtil.findViewCached(result, R.id.mLiveCover);
        TextView mLiveName = (TextView) ViewHolderUtil.findViewCached(result, R.id.mLiveName);
        TextView mLiveTime = (TextView) ViewHolderUtil.findViewCached(result, R.id.mLiveTime);
        TextView mLiveLabel = (TextView) ViewHolderUtil.findViewCached(result, R.id.mLiveLabel);
        ViewColorUtils.setDefaultStrokeColor(mLiveLabel);
        mLiveLabel.setTextColor(ThemeUtils.getAccentColor());
        LiveSimpleVo liveSimpleVo = getItem(position);
        // A null item, or one with state -1, skips all content binding; the row still gets the tag
        // styling and the click listener.
        if (liveSimpleVo != null && liveSimpleVo.getState() != -1){
            // The cover falls back to the live user's image when the item's own image URL is null
            // or empty.
            if (!CommonUtils.isNullOrEmptyText(liveSimpleVo.getImageUrl())) {
                ImageLoader.loadPlaceholderImage(mLiveCover, liveSimpleVo.getImageUrl());
            } else {
                ImageLoader.loadPlaceholderImage(mLiveCover, liveSimpleVo.getLiveUserImageUrl());
            }
            mLiveName.setText(liveSimpleVo.getLiveName());
            // getTimeLimit is multiplied by 1000 before formatting, so a time limit of 90 is
            // passed on as 90000.
            mLiveTime.setText(TimeUtils.formatElapsedMinSec(context, liveSimpleVo.getTimeLimit() * 1000));
            mLiveLabel.setText(liveSimpleVo.getLiveTag());
        }
        result.setOnClickListener(new PlaybackItemClickListener(position));
        return result;
    }

    private class PlaybackItemClickListener implements View.OnClickListener {
        public int position;

        public PlaybackItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            LiveSimpleVo liveSimpleVo = getItem(position);
            LiveEntry.enterByState(context, liveSimpleVo);
        }
    }
}
