/*
 * Renders live-broadcast rows and tracks which lives carry a red-point marker. getView picks a
 * cover image, shows a red dot when redPoints holds a marker whose objId equals the live's id, and
 * fills the state badge and time or watch-count line according to getState. Each bound row gets a
 * LiveItemClickListener that reads and removes markers through the static accessors, so redPoints
 * is state shared between this adapter and its click handler. hasRedPoint and findRedPoint run the
 * same linear scan; one answers yes or no for drawing, the other returns the first match for
 * removal.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.view.ColumnarUpAndDownView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.util.List;

import org.joda.time.DateTime;

/**
 *
 * 直播列表适配器
 *
 */
public class LiveListAdapter extends BaseListAdapter<LiveSimpleVo> {

    /**
     * Markers matched to lives by objId; null or empty is treated by both lookups as "no marker".
     */
    public List<RedPointVo> redPoints;

    public LiveListAdapter(Context context, List<LiveSimpleVo> list, List<RedPointVo> redPoints) {
        super(context, list);
        this.redPoints = redPoints;
    }

    /**
     * Bridge for LiveItemClickListener; returns the first marker whose objId equals liveId, or
     * null.
     */
    public static RedPointVo lookupRedPoint(LiveListAdapter adapter, long liveId) {
        return adapter.findRedPoint(liveId);
    }

    public static Context contextOf(LiveListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_live_item, null);
        }
        ImageView mIcon = ViewHolderUtil.findViewCached(convertView, R.id.mLiveCover);
        LinearLayout mState = ViewHolderUtil.findViewCached(convertView, R.id.mLiveStateLayout);
        ColumnarUpAndDownView mLiving = ViewHolderUtil.findViewCached(convertView, R.id.mLivingView);
        TextView mStateText = ViewHolderUtil.findViewCached(convertView, R.id.mLiveStateText);
        TextView mUser = ViewHolderUtil.findViewCached(convertView, R.id.mLivePerson);
        TextView mPostCount = ViewHolderUtil.findViewCached(convertView, R.id.mLiveLabel);
        ImageView mLookIcon = ViewHolderUtil.findViewCached(convertView, R.id.mLookIcon);
        ImageView mDateIcon = ViewHolderUtil.findViewCached(convertView, R.id.mDateIcon);
        TextView mLookCount = ViewHolderUtil.findViewCached(convertView, R.id.mLookNumber);
        TextView mIntroduction = ViewHolderUtil.findViewCached(convertView, R.id.mLiveIntroduction);
        ColorView mPoint = ViewHolderUtil.findViewCached(convertView, R.id.mViewRedPoint);

        // 获取数据实体
        LiveSimpleVo liveInfo = getItem(position);
        // Rows with no item or with state -1 are returned without binding or a click listener: a
        // newly inflated row stays at its layout defaults, and a recycled one keeps what was last
        // bound to it.
        if (liveInfo == null || liveInfo.getState() == -1) {
            return convertView;
        }

        // 绑定数据
        if (!CommonUtils.isNullOrEmptyText(liveInfo.getImageUrl())) {
            ImageLoader.loadPlaceholderImage(mIcon, liveInfo.getImageUrl());
        } else {
            ImageLoader.loadPlaceholderImage(mIcon, liveInfo.getLiveUserImageUrl());
        }
        // The dot is set to VISIBLE or GONE on every bind, so a recycled row never keeps a stale
        // dot.
        mPoint.setVisibility(hasRedPoint(liveInfo.getLiveId()) ? View.VISIBLE : View.GONE);
        // Both branches set visibility, because a recycled row may have been hidden by an earlier
        // item with no name.
        if (CommonUtils.isNullOrEmptyText(liveInfo.getLiveName())) {
            mIntroduction.setVisibility(View.GONE);
        } else {
            mIntroduction.setVisibility(View.VISIBLE);
            mIntroduction.setText(liveInfo.getLiveName());
        }
        // The host user name is inserted into the formatted string resource.
        mUser.setText(context.getString(R.string.live_adapter_001, liveInfo.getLiveUserName()));
        mPostCount.setText(liveInfo.getLiveTag());
        // The begin time is parsed once here only to compare its year with the current year in the
        // default time zone; the text itself is formatted from a second DateTime below.
        DateTime start = new DateTime(liveInfo.getBeginTime());
        // Every branch sets all six views (living animation, badge text, badge background, look
        // icon, date icon and count line), so nothing from a previous item carries over. Only
        // state 2 shows the watch count; every other branch shows the begin time. For example, a
        // begin time in the current year prints as month-day hours:minutes, and one in any other
        // year also has the year in front.
        switch (liveInfo.getState()) {
            case 1:
                mLiving.setVisibility(View.GONE);
                mStateText.setText(context.getString(R.string.live_adapter_002));
                mState.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_2);
                mLookIcon.setVisibility(View.GONE);
                mDateIcon.setVisibility(View.VISIBLE);
                if (start.getYear() == new DateTime().getYear()) {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                break;
            // 直播中
            case 2:
                mLiving.setVisibility(View.VISIBLE);
                mStateText.setText(context.getString(R.string.live_adapter_003));
                mState.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_1);
                mLookIcon.setVisibility(View.VISIBLE);
                mDateIcon.setVisibility(View.GONE);
                // The watch count is formatted by CommonUtils.formatCount with 1 as its third
                // argument.
                mLookCount.setText(CommonUtils.formatCount(context, liveInfo.getWatchCount(), 1));
                break;
            case 3:
                mLiving.setVisibility(View.GONE);
                mStateText.setText(context.getString(R.string.live_adapter_004));
                mState.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_4);
                mLookIcon.setVisibility(View.GONE);
                mDateIcon.setVisibility(View.VISIBLE);
                if (start.getYear() == new DateTime().getYear()) {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                break;
            case 4:
                mLiving.setVisibility(View.GONE);
                // State 4 takes its text from a resource named for another screen and shares its
                // background with the default branch.
                mStateText.setText(context.getString(R.string.recommend_fragment_019));
                mState.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_3);
                mLookIcon.setVisibility(View.GONE);
                mDateIcon.setVisibility(View.VISIBLE);
                if (start.getYear() == new DateTime().getYear()) {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                break;
            // Any state not handled above, such as 0 or an unknown code, shows the default text.
            default:
                mLiving.setVisibility(View.GONE);
                mStateText.setText(context.getString(R.string.live_adapter_005));
                mState.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_3);
                mLookIcon.setVisibility(View.GONE);
                mDateIcon.setVisibility(View.VISIBLE);
                if (start.getYear() == new DateTime().getYear()) {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookCount.setText(new DateTime(liveInfo.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                break;
        }
        // 监听事件
        convertView.setOnClickListener(new LiveItemClickListener(this, liveInfo));
        return convertView;
    }

    public static List<RedPointVo> redPointsOf(LiveListAdapter adapter) {
        return adapter.redPoints;
    }

    /**
     * Returns true on the first marker whose objId equals liveId; a null or empty list returns
     * false without scanning.
     */
    public final boolean hasRedPoint(long liveId) {
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            for (RedPointVo point : redPoints) {
                if (liveId == point.getObjId()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns only the first match, so if two markers share an objId, removing the returned one
     * still leaves hasRedPoint true for that live.
     */
    public final RedPointVo findRedPoint(long liveId) {
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            for (RedPointVo point : redPoints) {
                if (liveId == point.getObjId()) {
                    return point;
                }
            }
        }
        return null;
    }
}
