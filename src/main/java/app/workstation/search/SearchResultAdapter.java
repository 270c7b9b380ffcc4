/*
 * Binds each search result record into one list row: a sender area, a state label, send time, app
 * name, an optional annotation and up to two key/value summary lines. The sender area shows an
 * anonymous profile, the named sender, or a fallback avatar and label when there is no sender.
 * SimpleListAdapter supplies the row layout and calls convert for each position with a ViewHolder.
 * Visibility of the annotation and summary views is set in both branches on every bind, so a
 * recycled row does not keep an earlier record's layout.
 */
package app.workstation.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsKVVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.List;

public class SearchResultAdapter extends SimpleListAdapter<AppsInfoVo> {

    public SearchResultAdapter(Context context, List<AppsInfoVo> list) {
        super(context, list, R.layout.lv_sorkstation_search_result_item);
    }

    // Exposes the adapter's context
    public static Context getAdapterContext(SearchResultAdapter adapter) {
        // Reads the context field inherited from SimpleListAdapter; being static, it lets code
        // that holds only the adapter reference reach that context.
        return adapter.context;
    }

    @Override
    public void convert(ViewHolder holder, final AppsInfoVo item, int position) {
        ImageView mIvUserHeadPortrait = holder.findView(R.id.mIvUserHeadPortrait);
        TextView mTvUserName = holder.findView(R.id.mTvUserName);
        TextView mTvState = holder.findView(R.id.mTvState);
        TextView mTvSendTime = holder.findView(R.id.mTvSendTime);
        TextView mTvType = holder.findView(R.id.mTvType);
        TextView mTvAnnotationContent = holder.findView(R.id.mTvAnnotationContent);
        LinearLayout mLayout1 = holder.findView(R.id.mLayout1);
        TextView mTvTitle1 = holder.findView(R.id.mTvTitle1);
        TextView mTvContent1 = holder.findView(R.id.mTvContent1);
        LinearLayout mLayout2 = holder.findView(R.id.mLayout2);
        TextView mTvTitle2 = holder.findView(R.id.mTvTitle2);
        TextView mTvContent2 = holder.findView(R.id.mTvContent2);

        // A null sender goes to the generic avatar and label in the else branch; otherwise the
        // anonymous flag decides whether the real avatar and name are shown.
        if (item.getSender() != null) {
            UserInfoVo user = item.getSender();
            // Only the value 1 counts as anonymous: the avatar comes from AnonymousProfiles,
            // looked up by the submit id turned into a string, and the name is a fixed string
            // resource.
            if (user.getIsAnonymous() == 1) {// 是匿名
                mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context, item.getSubmitId() + "").getAvatarRes());
                mTvUserName.setText(context.getString(R.string.workstation_search_result_activity_002));
            } else {// 不是匿名
                ImageLoader.loadHeadImage(mIvUserHeadPortrait, user.getAvatar(), user.getSex());
                mTvUserName.setText(item.getSender().getRealName());
            }

        } else {
            // With no sender object there is nothing to load, so a bundled drawable and a fixed
            // label are used.
            mIvUserHeadPortrait.setImageResource(R.drawable.head_person);
            mTvUserName.setText(context.getString(R.string.workstation_search_result_activity_003));
        }

        // State codes 1 through 6 each map to their own string resource.
        switch (item.getOptState()) {
            case 1:
                mTvState.setText(context.getString(R.string.workstation_search_result_activity_004));
                break;
            case 2:
                mTvState.setText(context.getString(R.string.workstation_search_result_activity_005));
                break;
            case 3:
                mTvState.setText(context.getString(R.string.workstation_search_result_activity_006));
                break;
            case 4:
                mTvState.setText(context.getString(R.string.workstation_search_result_activity_007));
                break;
            case 5:
                mTvState.setText(context.getString(R.string.workstation_search_result_activity_008));
                break;
            case 6:
                mTvState.setText(context.getString(R.string.workstation_search_result_activity_009));
                break;
        }

        mTvSendTime.setText(TimeUtils.formatDateTimeDash(item.getSendTime()));
        mTvType.setText(item.getAppsName());
        // TextUtils.isEmpty is true for null as well as zero-length text, so either one hides the
        // annotation view.
        if (TextUtils.isEmpty(item.getMarkContent())) {
            mTvAnnotationContent.setVisibility(View.GONE);
        } else {
            mTvAnnotationContent.setText(item.getMarkContent());
            mTvAnnotationContent.setVisibility(View.VISIBLE);
        }
        // 这里要注意一下。只显示两行
        if (!CommonUtils.isCollectionEmpty(item.getSynopsis())) {
            // The outer check has already ruled out an empty list, so this branch means exactly
            // one entry: only the first line is shown.
            if (item.getSynopsis().size() < 2) {
                AppsKVVo first = item.getSynopsis().get(0);
                mTvTitle1.setText(first.getKey() + "：");
                mTvContent1.setText(first.getValue());
                mLayout1.setVisibility(View.VISIBLE);
                mLayout2.setVisibility(View.GONE);
            } else {
                // Two or more entries: only indexes 0 and 1 are read, so a list of three shows its
                // first two. Each key gets a full-width colon appended.
                AppsKVVo first = item.getSynopsis().get(0);
                mTvTitle1.setText(first.getKey() + "：");
                mTvContent1.setText(first.getValue());
                AppsKVVo second = item.getSynopsis().get(1);
                mTvTitle2.setText(second.getKey() + "：");
                mTvContent2.setText(second.getValue());
                mLayout1.setVisibility(View.VISIBLE);
                mLayout2.setVisibility(View.VISIBLE);
            }
        } else {
            mLayout1.setVisibility(View.GONE);
            mLayout2.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a click refers to the record now in this
        // row.
        holder.getItemView().setOnClickListener(new AppsItemClickListener(this, item));
    }

    // Accessors used by this screen's helpers.
    public static Context contextOf(SearchResultAdapter adapter) {
        return adapter.context;
    }
}
