package app.notice.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageContentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.navigation.RedPointManager;
import app.preferences.CompanyPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists reward notices, pages of pageSize from pageNo 1, and marks unread records with red points
 * and a "new" divider.
 */
public class AwardNoticeFragment extends BaseFragment3 {
    public RefreshListView listView;
    public AwardNoticeAdapter adapter;
    /**
     * Page numbers start at 1; callbacks treat page 1 as the page that replaces the list.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Uuid of the newest unread reward; the row with this uuid shows the new-line divider.
     */
    public String topUuid = "";
    public String filterKey = "";
    public List<MessageNoticeRecordVo> records = new ArrayList<>();
    public List<RedPointVo> redPoints;

    // Accessors used by the listeners and callbacks of this fragment
    public static int getPageNo(AwardNoticeFragment fragment) {
        return fragment.pageNo;
    }

    public static int getPageNoAndIncrement(AwardNoticeFragment fragment) {
        // Post-increment: returns the old page and leaves pageNo one higher.
        return fragment.pageNo++;
    }

    public static int getPageNoAndDecrement(AwardNoticeFragment fragment) {
        // Post-decrement; callers only call this when pageNo > 1, so pageNo stays at 1 or above.
        return fragment.pageNo--;
    }

    public static void reloadNotices(AwardNoticeFragment fragment) {
        fragment.loadNotices();
    }

    public static void startLoading(AwardNoticeFragment fragment) {
        fragment.showProgressDialog();
    }

    public static void dismissLoadingOnSuccess(AwardNoticeFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static void dismissLoadingOnFailure(AwardNoticeFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static List<MessageNoticeRecordVo> getRecords(AwardNoticeFragment fragment) {
        return fragment.records;
    }

    public static int getPageSize(AwardNoticeFragment fragment) {
        return fragment.pageSize;
    }

    public static RefreshListView getListView(AwardNoticeFragment fragment) {
        return fragment.listView;
    }

    public static AwardNoticeAdapter getAdapter(AwardNoticeFragment fragment) {
        return fragment.adapter;
    }

    public static void refreshViews(AwardNoticeFragment fragment) {
        fragment.finishRefresh();
    }

    public static List<RedPointVo> getRedPoints(AwardNoticeFragment fragment) {
        return fragment.redPoints;
    }

    public static String getTopUuid(AwardNoticeFragment fragment) {
        return fragment.topUuid;
    }

    public static int setPageNo(AwardNoticeFragment fragment, int value) {
        fragment.pageNo = value;
        return value;
    }

    public static void showErrorMessage(AwardNoticeFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    public static void showMessage(AwardNoticeFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        adapter = new AwardNoticeAdapter(this, context, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(4);
        // Load more stays off until a full page arrives.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new AwardRefreshListener(this));
        // The first red point is taken as the newest unread; with none, topUuid stays empty and no
        // row shows the divider.
        redPoints = RedPointManager.getMessageUsesByTopLevel(new String[]{"REWARD_NOTICE"});
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            topUuid = redPoints.get(0).getMsgUuid();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Red points are cleared once data is ready, so the dots show only until then; the guard
        // covers calls before initView.
        if (redPoints != null && adapter != null) {
            redPoints.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Marks the red points read on the server, while the local list is kept for drawing the
        // dots.
        RedPointManager.markNoticesRead(redPoints);
        loadNotices();
    }

    public static class AwardNoticeAdapter extends SimpleListAdapter<MessageNoticeRecordVo> {
        // Owning fragment, for the listeners and callbacks created by this adapter
        final AwardNoticeFragment fragment;

        public AwardNoticeAdapter(AwardNoticeFragment fragment, Context context, List<MessageNoticeRecordVo> data) {
            super(context, data, R.layout.lv_award_notice_item);
            this.fragment = fragment;
        }

        public static Context getAdapterContext(AwardNoticeAdapter adapter) {
            return adapter.context;
        }

        public static Context getItemContext(AwardNoticeAdapter adapter) {
            return adapter.context;
        }

        public static Context getViewContext(AwardNoticeAdapter adapter) {
            return adapter.context;
        }

        public static Context getHostContext(AwardNoticeAdapter adapter) {
            return adapter.context;
        }

        public static void openLiveDetailFrom(AwardNoticeAdapter adapter, Context context, String liveId) {
            adapter.openLiveDetail(context, liveId);
        }

        @Override
        public void convert(ViewHolder holder, MessageNoticeRecordVo record, int position) {
            LinearLayout mLayoutRoot = holder.findView(R.id.mLayoutRoot);
            ImageView mIvUserHeadPortrait = holder.findView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = holder.findView(R.id.mTvUserName);
            TextView mTvTime = holder.findView(R.id.mTvTime);
            ColorView mViewRedPoint = holder.findView(R.id.mViewRedPoint);
            TextView mTvAwardCount = holder.findView(R.id.mTvAwardCount);
            TextView mTvGoldName = holder.findView(R.id.mTvGoldName);
            LinearLayout mLayoutMainObject = holder.findView(R.id.mLayoutMainObject);
            ColorTextView mTvTag1 = holder.findView(R.id.mTvTag1);
            ColorTextView mTvTag2 = holder.findView(R.id.mTvTag2);
            ImageView mIvObjectCover = holder.findView(R.id.mIvObjectCover);
            TextView mTvObjectTitle = holder.findView(R.id.mTvObjectTitle);
            LinearLayout mLayoutNewLine = holder.findView(R.id.mLayoutNewLine);

            // A null record collapses the row, so a recycled view shows nothing old.
            if (record == null) {
                mLayoutRoot.setVisibility(View.GONE);
                return;
            }

            mLayoutRoot.setVisibility(View.VISIBLE);
            MessageContentVo messageContentValue = GsonUtils.fromJsonOrEmpty(record.getMsgContent(), MessageContentVo.class);
            // The root is set visible again because recycled rows may have been hidden before.
            mTvTime.setText(TimeUtils.formatTimeAgo(context, record.getSendTime()));

            boolean hasRedPoint = false;
            // Linear scan per row; redPoints must be non-null, since it is set in initView.
            for (RedPointVo red_point : getRedPoints(fragment)) {
                if (red_point.getMsgUuid().equals(record.getUuid())) {
                    hasRedPoint = true;
                    break;
                }
            }
            mViewRedPoint.setVisibility(hasRedPoint ? View.VISIBLE : View.GONE);

            try {
                // Shows the amount as an integer, e.g. "5.0" becomes 5; non-numeric text is shown
                // as it is.
                mTvAwardCount.setText((int) Float.parseFloat(messageContentValue.getMessage()) + "");
            } catch (Exception e) {
                mTvAwardCount.setText(messageContentValue.getMessage());
            }
            mTvGoldName.setText(CompanyPrefs.getStudyIcon());

            JSONObject mainObject;
            try {
                // An empty "from" becomes "", which JSONObject rejects, so the row is hidden in
                // the catch.
                mainObject = new JSONObject(TextUtils.isEmpty(messageContentValue.getFrom()) ? "" : messageContentValue.getFrom());
                boolean isAnonymous = mainObject.optBoolean("isAnonymous", false);
                String mainObjectId = mainObject.optString("id", "");
                String mainObjectTitle = mainObject.optString("title", "");
                String mainObjectCoverUrl = mainObject.optString("smallIcon", "");

                if (isAnonymous) {
                    // Anonymous records take a generated profile keyed by the object id instead of
                    // the sender's avatar and name.
                    mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context, mainObjectId).getAvatarRes());
                    mTvUserName.setText(AnonymousProfiles.getProfile(context, mainObjectId).getName());
                } else {
                    ImageLoader.loadHeadImage(mIvUserHeadPortrait, messageContentValue.getAvatarURL(), messageContentValue.getGender());
                    mTvUserName.setText(messageContentValue.getNickname());
                }

                // Without a cover, tag 1 shows on its own; with one, tag 2 shows beside the image.
                if (TextUtils.isEmpty(mainObjectCoverUrl)) {
                    mIvObjectCover.setVisibility(View.GONE);
                    mTvTag1.setVisibility(View.VISIBLE);
                    mTvTag2.setVisibility(View.GONE);
                } else {
                    mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.loadPlaceholderImage(mIvObjectCover, mainObjectCoverUrl);
                    mIvObjectCover.setVisibility(View.VISIBLE);
                    mTvTag1.setVisibility(View.GONE);
                    mTvTag2.setVisibility(View.VISIBLE);
                }
                mTvObjectTitle.setText(mainObjectTitle);

                // An unknown secondary type hides the whole row.
                switch (record.getSecondLevelType()) {
                    case "REWARD_CIRCLE_NOTICE":
                        mTvTag1.setText(fragment.getString(R.string.notice_type_activity_009));
                        mTvTag2.setText(fragment.getString(R.string.notice_type_activity_009));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                        break;
                    case "REWARD_ANSWER_NOTICE":
                        mTvTag1.setText(fragment.getString(R.string.notice_type_activity_016));
                        mTvTag2.setText(fragment.getString(R.string.notice_type_activity_016));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                        break;
                    case "REWARD_LIVE_NOTICE":
                        mTvTag1.setText(fragment.getString(R.string.notice_type_activity_017));
                        mTvTag2.setText(fragment.getString(R.string.notice_type_activity_017));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                        break;
                    // Teacher rewards show a fixed title and no tags or cover.
                    case "REWARD_TEACHER_NOTICE":
                        mTvTag1.setVisibility(View.GONE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                        mTvObjectTitle.setText(fragment.getString(R.string.notice_type_activity_020));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mLayoutRoot.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mLayoutRoot.setVisibility(View.GONE);
            }

            // getUuid() is dereferenced, so a null uuid throws here.
            if (record.getUuid().equals(getTopUuid(fragment))) {
                mLayoutNewLine.setVisibility(View.VISIBLE);
            } else {
                mLayoutNewLine.setVisibility(View.GONE);
            }

            mLayoutMainObject.setOnClickListener(new RecordClickListener(this, record, messageContentValue));
        }

        public final void openLiveDetail(final Context context, String liveId) {
            // The loading dialog is dismissed by LiveDetailCallback on both success and failure.
            startLoading(fragment);
            ApiClient.getLiveDetail(liveId, new LiveDetailCallback(this, context));
        }
    }

    public final void loadNotices() {
        showProgressDialog();
        // Always asks for the REWARD_NOTICE category at the current pageNo.
        ApiClient.getMessageNotices(pageNo, pageSize, "", "", "REWARD_NOTICE", new AwardNoticeCallback(this));
    }

    /**
     * Ends every loading state; called after both success and failure.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.award_notice_fragment;
    }
}
