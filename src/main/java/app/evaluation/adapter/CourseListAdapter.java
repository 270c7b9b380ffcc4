/*
 * Shows courses as rows with an icon, a title, a read count and a learned marker. The marker is
 * decided per row by CourseUtils.hasCourseCompleted, using a user id and a company status key that
 * are read from preferences once, when the adapter is built.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.study.course.CourseUtils;
import app.ui.util.ImageLoader;

import java.util.List;

public class CourseListAdapter extends BaseListAdapter<CourseItemBean> {
    /**
     * Snapshot taken in the constructor; a later change in the preferences is not seen until a new
     * adapter is created.
     */
    public String userId, storageKey;

    public CourseListAdapter(Context context, List<CourseItemBean> data) {
        super(context, data);
        userId = UserPrefs.getUserId();
        storageKey = CompanyPrefs.getCompanyStatus();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.act_ablility_course_item, null);
        CourseItemBean bean = getItem(position);
        ImageView mIvIcon = ViewHolderUtil.findViewCached(convertView, R.id.mIvIcon);
        ImageLoader.loadPlaceholderImage(mIvIcon, bean.getSmallIcon());
        TextView mTvTitle = ViewHolderUtil.findViewCached(convertView, R.id.mTvTitle);
        TextView mTvHadLearned = ViewHolderUtil.findViewCached(convertView, R.id.mTvHadLearned);
        mTvTitle.setText(bean.getTitle());
        // The course id is turned into a string by concatenation before the lookup. The marker is
        // set VISIBLE or GONE on every bind, so a recycled row never keeps it.
        if (CourseUtils.hasCourseCompleted(userId, storageKey, bean.getCourseId() + "")) {
            mTvHadLearned.setVisibility(View.VISIBLE);
        } else {
            mTvHadLearned.setVisibility(View.GONE);
        }
        TextView mTvCommentCount = ViewHolderUtil.findViewCached(convertView, R.id.mTvCommentCount);
        mTvCommentCount.setText(bean.getReadNum() + "");
        TextView mTvDesc = ViewHolderUtil.findViewCached(convertView, R.id.mTvDesc);
        // Cleared on every bind, so a recycled row never shows text left from a previous item.
        mTvDesc.setText("");
        return convertView;
    }
}
