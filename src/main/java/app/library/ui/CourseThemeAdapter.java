/*
 * Backs an expandable list of course stages: each group is one stage showing its name and an
 * expand arrow, and each child is one course from that stage's course list. Child rows show a
 * "new" badge for courses published or modified within the last week, a price when one is set, and
 * a learned tag for completed courses. Under the last loaded course of a stage that is not fully
 * loaded, a load-more strip appears. Clicks on a child go through ChildClickListener to the
 * CourseActionListener passed in.
 */
package app.library.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnCourseVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnStageVo;

import app.preferences.CompanyPrefs;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.base.ViewHolderUtil;
import app.study.course.CourseUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 专题课程列表
 */
public class CourseThemeAdapter extends BaseExpandableListAdapter {
    /** 课程操作(点击事件、加载更多)监听 */
    public interface CourseActionListener {
        /** 子项点击事件 */
        void onChildClick(int groupPosition, int childPosition);
        /** 加载更多 */
        void onLoadMore(int groupPosition);
    }

    public Context context;
    public LayoutInflater inflater;
    public List<MaterialColumnStageVo> stages;

    /**
     * The user id and the CompanyPrefs.getCompanyStatus value are read once in the constructor and
     * used in the completion check for every child; later changes are not picked up.
     */
    public String userId;
    public String sessionKey;
    /**
     * Whether the time label is shown, read from the module preference "V4M112" with a default of
     * true.
     */
    public boolean showViewTime;

    /**
     * Receives child clicks and load-more requests; if it is null, ChildClickListener drops those
     * clicks.
     */
    public CourseActionListener listener;

    public CourseThemeAdapter(Context context, List<MaterialColumnStageVo> stages, CourseActionListener listener) {
        this.context = context;
        this.stages = stages;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

        this.userId = UserPrefs.getUserId();
        this.sessionKey = CompanyPrefs.getCompanyStatus();
        showViewTime = ModulePrefs.getBoolean("V4M112", true);
    }

    public static CourseActionListener getListener(CourseThemeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return stages.get(groupPosition).getCourseLs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, just as getGroupId uses the group position.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_course_theme_item_child, null);
        }

        MaterialColumnStageVo stageVo = (MaterialColumnStageVo) getGroup(groupPosition);
        MaterialColumnCourseVo course = (MaterialColumnCourseVo) getChild(groupPosition, childPosition);

        TextView tvStageDesc = ViewHolderUtil.findViewCached(convertView, R.id.tv_desc);

        ImageView iv = ViewHolderUtil.findViewCached(convertView, R.id.iv_item_pic);
        TextView tv_item_title = ViewHolderUtil.findViewCached(convertView, R.id.tv_item_title);
        TextView tv_item_desc = ViewHolderUtil.findViewCached(convertView, R.id.tv_item_desc);

        ImageView mIvMoney = ViewHolderUtil.findViewCached(convertView, R.id.mIvMoney);
        TextView mTvMoney = ViewHolderUtil.findViewCached(convertView, R.id.mTvMoney);
        TextView mTvTime = ViewHolderUtil.findViewCached(convertView, R.id.mTvTime);
        TextView tv_HadLearned = ViewHolderUtil.findViewCached(convertView, R.id.mTvHadLearned);

        String description = ((MaterialColumnStageVo) getGroup(groupPosition)).getDescription();
        // Only the first child of a stage carries the stage description, so it appears once at the
        // top of each stage; a null or empty description hides it.
        if (childPosition == 0) {
            // 获取阶段描述，如果没有则不显示
            if (TextUtils.isEmpty(description)) {
                tvStageDesc.setVisibility(View.GONE);
            } else {
                tvStageDesc.setText(description);
                tvStageDesc.setVisibility(View.VISIBLE);
            }
        } else {
            tvStageDesc.setVisibility(View.GONE);
        }

        ImageLoader.loadPlaceholderImage(iv, course.getSmallIcon());
        long pubTime = course.getPubTime();
        long modTime = course.getModTime();
        Drawable d = context.getResources().getDrawable(R.drawable.tag_new);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The ImageSpan replaces the four characters "icon" with the tag_new drawable at its
        // intrinsic size, leaving two spaces before the title; the word itself never shows.
        SpannableString ss = new SpannableString("icon  ");
        ImageSpan span = new ImageSpan(d);
        ss.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Clearing the title first stops a recycled row from keeping an old badge. The badge is
        // set only when the time is recent, and the course title is then appended after it.
        tv_item_title.setText("");
        // Publish time takes priority; modify time is used only when publish time is 0.
        if (pubTime != 0) {
            mTvTime.setText(TimeUtils.formatTimeAgo(context, pubTime));
            if (isRecentlyPublished(pubTime)) {
                tv_item_title.setText(ss);
            }
        } else if (modTime != 0) {
            mTvTime.setText(TimeUtils.formatTimeAgo(context, modTime));
            if (isRecentlyPublished(modTime)) {
                tv_item_title.setText(ss);
            }
        }
        // INVISIBLE keeps the label's space when the time display is turned off.
        mTvTime.setVisibility(showViewTime ? View.VISIBLE : View.INVISIBLE);
        tv_item_title.append(course.getTitle());
        tv_item_desc.setText(course.getColumnName());
        String price2Str = course.getPrice2Str();
        // An empty price, "0.0" and "0" all count as free and hide both the price icon and the
        // price text.
        if (TextUtils.isEmpty(price2Str) || "0.0".equals(price2Str) || "0".equals(price2Str)) {
            mIvMoney.setVisibility(View.GONE);
            mTvMoney.setVisibility(View.GONE);
        } else {
            mIvMoney.setVisibility(View.VISIBLE);
            mTvMoney.setVisibility(View.VISIBLE);
            mTvMoney.setText(course.getPrice2Str());
            ImageLoader.loadImageDefaultRatio(mIvMoney, CourseUtils.getLoginToken(),
                    R.drawable.v4_pic_course_icon_gold, R.drawable.v4_pic_course_icon_gold);
        }
        // Only object type 1 is checked with CourseUtils.hasCourseCompleted, using the course id
        // as a string; other types never show the learned tag.
        if (course.getObjType() == 1) {
            boolean hadLearned = CourseUtils.hasCourseCompleted(userId, sessionKey, "" + course.getCourseId());
            if (hadLearned) {
                tv_HadLearned.setVisibility(View.VISIBLE);
            } else {
                tv_HadLearned.setVisibility(View.GONE);
            }
        } else {
            tv_HadLearned.setVisibility(View.GONE);
        }

        // 是否全部加载／是否加载更多显示
        View mLayoutLoadMore = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutLoadMore);
        boolean isLastItem = isLastChild;
        boolean allDataLoaded = stageVo.is_isAllDataLoaded();
        // Load more appears only on the last child of a stage whose is_isAllDataLoaded is false.
        // For example, a stage with 10 loaded courses that is not fully loaded shows it under
        // child 9.
        mLayoutLoadMore.setVisibility((isLastItem/* 显示最后一项 */
                && (!allDataLoaded) /* 没有全部加载数据 */)
                ? View.VISIBLE : View.GONE);

        // One listener per bind carries this row's positions. The row body and the load-more strip
        // share it, and it tells them apart by view id.
        ChildClickListener childClickListener = new ChildClickListener(this, groupPosition, childPosition);
        // 课程click事件
        convertView.findViewById(R.id.mLayoutItem).setOnClickListener(childClickListener);
        // Load click事件
        convertView.findViewById(R.id.mLayoutLoadMore).setOnClickListener(childClickListener);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MaterialColumnStageVo stageVo = stages.get(groupPosition);
        // A null stage counts as having zero children.
        return stageVo == null ? 0 : stageVo.getCourseLs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return stages.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_course_theme_item_group, null);
        }

        MaterialColumnStageVo stageVo = (MaterialColumnStageVo) getGroup(groupPosition);

        TextView mTvTitle = ViewHolderUtil.findViewCached(convertView, R.id.tv_title);
        mTvTitle.setText(stageVo.getStageName());

        ImageView ivArrow = ViewHolderUtil.findViewCached(convertView, R.id.iv_arrow);
        // The arrow shows jt_hide while the group is expanded and jt_open while it is collapsed.
        if (isExpanded) {
            ivArrow.setImageResource(R.drawable.jt_hide);
        } else {
            ivArrow.setImageResource(R.drawable.jt_open);
        }

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return stages.size();
    }

    /**
     * Recent means less than 604800000 ms (7 × 24 × 3600 × 1000, one week) before now. A future
     * timestamp gives a negative difference and also counts as recent.
     */
    public final boolean isRecentlyPublished(long pubTime) {
        Date pDate = new Date();
        long nDate = pDate.getTime();
        // 一周（毫秒）
        return (nDate - pubTime) < 604800000L;
    }
}
