/*
 * List adapter for choosing workers from a mixed list of department and user objects, each drawn
 * with its own row layout. Check state comes from the SelectionTree given to setSelector, and ids
 * in selectedIds show as fixed picks. Taps go through small listener objects, which read the
 * SelectListener and the select mode back through static accessors when tapped. The setters do not
 * notify the list, so their changes appear only on rows bound afterwards.
 */
package app.workstation.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.base.ViewHolderUtil;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.workstation.selecttree.SelectionTree;

import java.util.ArrayList;
import java.util.List;

public class WorkerSelectAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Holds DepartmentVo and UserInfoVo objects; anything that is not a DepartmentVo is cast to
     * UserInfoVo when bound.
     */
    public List<Object> items;
    public String keyword;
    public WorkerSelectAdapter.SelectListener listener;
    /**
     * Must be set before rows that query it are bound: user rows not in selectedIds, and
     * department rows in select mode or of type 1.
     */
    public SelectionTree selector;
    /**
     * When true, a label appears above a user row that starts the list or directly follows a
     * department row.
     */
    public boolean showLastWorker = false;
    /**
     * Decides whether department rows show a check icon, and whether a row tap checks the
     * department or opens it.
     */
    public boolean selectMode = true;
    /**
     * Users whose id is in this list get the mandatory icon instead of a checked or unchecked one;
     * null means there are none.
     */
    public List<Long> selectedIds;
    public Drawable moreIcon;

    public WorkerSelectAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        // Bounds are set once here because setCompoundDrawables, used for the "more" tag, draws a
        // drawable only if its bounds are already set.
        moreIcon = context.getResources().getDrawable(R.drawable.v4_pic_label_icon_more);
        moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());
    }

    /**
     * Static accessors used by the listener classes to read the mode, listener and context at
     * click time.
     */
    public static boolean isSelectMode(WorkerSelectAdapter adapter) {
        return adapter.selectMode;
    }

    public static WorkerSelectAdapter.SelectListener getListener(WorkerSelectAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(WorkerSelectAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        // Type 0 is a department and type 1 is any other object. With two view types, recycled
        // views are reused only for rows of the same type.
        return obj instanceof DepartmentVo ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return getItemViewType(position) == 0 ?
                getDepartmentView(position, view) :
                getUserView(position, view);
    }

    public void setSelector(SelectionTree selector) {
        this.selector = selector;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(WorkerSelectAdapter.SelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setShowLastWorker(boolean showLastWorker) {
        this.showLastWorker = showLastWorker;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final View getUserView(int position, View view) {
        if (view == null)
            view = inflater.inflate(R.layout.worker_select_activity_item_menber, null);

        View bigDivider = ViewHolderUtil.findViewCached(view, R.id.mViewBigDivider);
        View lastWorker = ViewHolderUtil.findViewCached(view, R.id.mTvLastWorker);
        ImageView selectView = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mIvSelect);
        ImageView avatarView = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mIvAvatar);
        TextView nameView = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvName);
        TextView labelView = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvLabel);

        FlexboxLayout tagLayout = (FlexboxLayout) ViewHolderUtil.findViewCached(view, R.id.mLayoutTag);
        ColorTextView tagView1 = (ColorTextView) ViewHolderUtil.findViewCached(view, R.id.mTvTag1);
        ColorTextView tagView2 = (ColorTextView) ViewHolderUtil.findViewCached(view, R.id.mTvTag2);
        ColorTextView tagView3 = (ColorTextView) ViewHolderUtil.findViewCached(view, R.id.mTvTag3);
        ColorTextView tagView4 = (ColorTextView) ViewHolderUtil.findViewCached(view, R.id.mTvTag4);

        UserInfoVo m = (UserInfoVo) getItem(position);

        // The divider and label depend on the previous row. After a department, the big divider
        // shows and so does the label if enabled. After another user, both are hidden. At position
        // 0, only the label can show. For [Dept, Dept, User, User], row 2 gets the divider and
        // label and row 3 gets neither.
        if (position > 0) { // 有上一个节点
            if (getItemViewType(position - 1) == 0) { // 上一个是部门列表标签
                bigDivider.setVisibility(View.VISIBLE);
                lastWorker.setVisibility(showLastWorker ? View.VISIBLE : View.GONE);
            } else {
                bigDivider.setVisibility(View.GONE);
                lastWorker.setVisibility(View.GONE);
            }
        } else { // 第一个节点
            bigDivider.setVisibility(View.GONE);
            lastWorker.setVisibility(showLastWorker ? View.VISIBLE : View.GONE);
        }

        // A mandatory id overrides the selector, so that user shows the fixed icon whatever the
        // tree reports.
        if (selectedIds != null && selectedIds.contains(m.getId()))
            selectView.setImageResource(R.drawable.v4_pic_workbench_icon_mandatory);
        else
            selectView.setImageResource(selector.isUserChecked(m) ?
                    R.drawable.v4_pic_course_icon_selected :
                    R.drawable.v4_pic_course_icon_unselected);

        nameView.setText(m.getRealName());
        CommonUtils.highlightText(nameView, keyword);
        labelView.setText(m.getDeptName());
        // User type 2 gets a suffix string after the department name; the tag dialog builds its
        // position line the same way.
        if (m.getUserType() == 2)
            labelView.append(context.getString(R.string.worker_adapter_001));

        ImageLoader.loadHeadImage(avatarView, m.getAvatar(), m.getSex());

        List<TagInfoVo> tagList = m.getUserTagList();

        // There are four fixed tag slots, and slots past the end of the list are hidden. Slot 3
        // shows the fourth tag, or, when there are more than four tags, a "more" label with an
        // icon that opens the full-tag dialog. With 6 tags, slots 0 to 2 show the first three
        // names and slot 3 shows "more"; with 2 tags, slots 2 and 3 are hidden.
        if (CommonUtils.isCollectionEmpty(tagList)) {
            tagLayout.setVisibility(View.GONE);
        } else {
            List<ColorTextView> tagViews = new ArrayList<>();
            tagViews.add(tagView1);
            tagViews.add(tagView2);
            tagViews.add(tagView3);
            tagViews.add(tagView4);
            for (int i = 0; i < tagViews.size(); i++) {
                ColorTextView tagView = tagViews.get(i);
                if (i >= tagList.size()) {
                    tagView.setVisibility(View.GONE);
                } else {
                    if (i == 3) {
                        // 超过4个显示更多提示
                        if (tagList.size() > 4) {
                            tagView.setText(context.getString(R.string.worker_adapter_005));
                            tagView.setCompoundDrawables(null, null, moreIcon, null);
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setOnClickListener(new UserTagDialogClickListener(this, m));
                            continue;
                        } else {
                            // Clears the icon and click handler that a reused view may still carry
                            // from a row that showed "more".
                            tagView.setCompoundDrawables(null, null, null, null);
                            tagView.setOnClickListener(null);
                            tagView.setClickable(false);
                        }
                    }
                    tagView.setText(tagList.get(i).getTagName());
                    tagView.setVisibility(View.VISIBLE);
                }
            }
            tagLayout.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind ties the row tap to the user now shown.
        view.setOnClickListener(new UserClickListener(this, m));

        return view;
    }

    public final View getDepartmentView(final int position, View view) {
        if (view == null)
            view = inflater.inflate(R.layout.worker_select_activity_item_group, null);

        ImageView selectView = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mIvSelect);
        TextView titleView = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvTitle);
        TextView countView = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvCheckedCount);
        TextView innerView = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvInner);
        View lastDiv = ViewHolderUtil.findViewCached(view, R.id.mViewLastDivider);

        final DepartmentVo m = (DepartmentVo) getItem(position);

        // 选择模式进行节点全选判断,否则,点击跳转下一级
        if (selectMode) {
            selectView.setVisibility(View.VISIBLE);
            // The icon's selected state follows the selector's fully-checked result for this
            // department.
            selectView.setSelected(selector.isDepartmentFullyChecked(m));
        } else
            selectView.setVisibility(View.GONE);

        // Only type 1 departments show counts, and the count is read from the selector even
        // outside select mode. With 3 of 10 checked, the title is the name, the accent counter
        // reads " (3/10)" and the inner control is enabled. At 10 of 10 the inner control is
        // disabled. With 0 checked, the title carries the total plus a suffix string.
        if (m.getType() == 1) {
            countView.setTextColor(ThemeUtils.getAccentColor());
            // 有多少在成员在已选集中
            int count = selector.getCheckedCount(m);
            if (count > 0) { // 有选中了 counterView
                titleView.setText(m.getName());
                countView.setText(" (" + count + "/" + m.getUserTotal() + ")");
                countView.setVisibility(View.VISIBLE);
                innerView.setEnabled(count < m.getUserTotal());
            } else {
                titleView.setText(m.getName() + " (" + m.getUserTotal() + context.getString(R.string.worker_adapter_004) + ")");
                countView.setVisibility(View.GONE);
                innerView.setEnabled(true);
            }
        } else {
            titleView.setText(m.getName());
            countView.setVisibility(View.GONE);
            innerView.setEnabled(true);
        }

        // 如果下一个是成员, 分割线隐藏
        if (position < getCount() - 1) {
            if (getItemViewType(position + 1) == 1)
                lastDiv.setVisibility(View.GONE);
            else
                lastDiv.setVisibility(View.VISIBLE);
        } else
            lastDiv.setVisibility(View.VISIBLE);

        // The row and the inner control get separate listeners. For the row, the choice between
        // check and open is made at click time from selectMode; the inner control always reports
        // onDepartmentClick.
        view.setOnClickListener(new DepartmentItemClickListener(this, m));
        innerView.setOnClickListener(new DepartmentCheckClickListener(this, m));

        return view;
    }

    /**
     * Callbacks for the host screen; each call passes the department or user bound to the tapped
     * row.
     */
    public interface SelectListener {
        void onDepartmentClick(DepartmentVo dept);

        void onDepartmentCheck(DepartmentVo dept);

        void onUserClick(UserInfoVo user);
    }
}
