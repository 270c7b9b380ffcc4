/*
 * Binds history entries to list rows: sender avatar and name, send time, app name, an optional
 * annotation and up to two key/value summary lines. The whole row is then set to open the entry's
 * detail screen. The sender block has three cases: no sender, an anonymous sender and a named
 * sender. Each optional part is hidden or shown on every bind, so a reused row shows only the
 * current entry's data.
 */
package app.workstation.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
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

public class HistoryAdapter extends SimpleListAdapter<AppsInfoVo> {
    public HistoryAdapter(Context context, List<AppsInfoVo> items) {
        super(context, items, R.layout.workstation_history_fragment_item);
    }

    /**
     * Lets HistoryItemClickListener get the context it needs to start the detail activity.
     */
    public static Context getContext(HistoryAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(ViewHolder holder, AppsInfoVo m, int position) {
        ImageView headPortraitImageView = (ImageView) holder.findView(R.id.mIvUserHeadPortrait);
        TextView userNameTextView = (TextView) holder.findView(R.id.mTvUserName);
        TextView sendTimeTextView = (TextView) holder.findView(R.id.mTvSendTime);
        ColorView redDotView = (ColorView) holder.findView(R.id.mViewRedPoint);
        TextView typeTextView = (TextView) holder.findView(R.id.mTvType);

        TextView annotationTextView = (TextView) holder.findView(R.id.mTvAnnotationContent);

        LinearLayout contentLl1 = (LinearLayout) holder.findView(R.id.mLayout1);
        TextView contentTvk1 = (TextView) holder.findView(R.id.mTvTitle1);
        TextView contentTvv1 = (TextView) holder.findView(R.id.mTvContent1);

        LinearLayout contentLl2 = (LinearLayout) holder.findView(R.id.mLayout2);
        TextView contentTvk2 = (TextView) holder.findView(R.id.mTvTitle2);
        TextView contentTvv2 = (TextView) holder.findView(R.id.mTvContent2);

        // A missing sender falls back to the default person drawable and a fixed label. An
        // anonymous sender (flag 1) gets the generated profile avatar keyed by the submit id, for
        // example submit id 15 as "15", together with a fixed name string rather than the
        // profile's name.
        if (m.getSender() != null) {
            UserInfoVo user = m.getSender();
            if (user.getIsAnonymous() == 1) {
                headPortraitImageView.setImageResource(AnonymousProfiles.getProfile(context, m.getSubmitId() + "").getAvatarRes());
                userNameTextView.setText(context.getString(R.string.workstation_history_list_adapter_001));
            } else {
                ImageLoader.loadHeadImage(headPortraitImageView, user.getAvatar(), user.getSex());
                userNameTextView.setText(m.getSender().getRealName());
            }
        } else {
            headPortraitImageView.setImageResource(R.drawable.head_person);
            userNameTextView.setText(context.getString(R.string.workstation_history_list_adapter_002));
        }

        sendTimeTextView.setText(TimeUtils.formatDateTimeDash(m.getSendTime()));
        typeTextView.setText(m.getAppsName());
        // Null or empty mark content hides the annotation line; any other content is shown.
        if (TextUtils.isEmpty(m.getMarkContent())) {
            annotationTextView.setVisibility(View.GONE);
        } else {
            annotationTextView.setText(m.getMarkContent());
            annotationTextView.setVisibility(View.VISIBLE);
        }

        // No summary entries hides both rows, and one entry fills only the first row. Two or more
        // entries fill both rows from the first two, so a list of 3 shows entries 0 and 1 and
        // drops the third. Each key is followed by a full-width colon.
        if (CommonUtils.isCollectionEmpty(m.getSynopsis())) {
            contentLl1.setVisibility(View.GONE);
            contentLl2.setVisibility(View.GONE);
        } else {
            if (m.getSynopsis().size() < 2) {
                //只显示一行
                AppsKVVo kvVo1 = m.getSynopsis().get(0);
                contentTvk1.setText(kvVo1.getKey() + "：");
                contentTvv1.setText(kvVo1.getValue());
                contentLl1.setVisibility(View.VISIBLE);
                contentLl2.setVisibility(View.GONE);
            } else {
                //显示两行
                AppsKVVo kvVo1 = m.getSynopsis().get(0);
                contentTvk1.setText(kvVo1.getKey() + "：");
                contentTvv1.setText(kvVo1.getValue());

                AppsKVVo kvVo2 = m.getSynopsis().get(1);
                contentTvk2.setText(kvVo2.getKey() + "：");
                contentTvv2.setText(kvVo2.getValue());

                contentLl1.setVisibility(View.VISIBLE);
                contentLl2.setVisibility(View.VISIBLE);
            }
        }

        // Each bind sets a new listener holding this row's entry, so a reused row opens the
        // current entry and not an earlier one.
        holder.getItemView().setOnClickListener(new HistoryItemClickListener(this, m));
    }
}
