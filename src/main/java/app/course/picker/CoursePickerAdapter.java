/*
 * List adapter for picking courses. A null item is drawn as an add placeholder, and every other
 * item shows its small icon and a delete button. Clicks on the add and delete controls go through
 * small listener classes to onAddClicked and onDeleteClicked. Both methods throw a
 * NullPointerException in this class, so a subclass has to override them.
 */
package app.course.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.ImageLoader;

import java.util.List;

/**
 * 课程选择器适配器
 */
public class CoursePickerAdapter extends BaseListAdapter<CourseItemBean> {

    public CoursePickerAdapter(Context context, List<CourseItemBean> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflated without a parent, and only when there is no recycled view to reuse.
            convertView = inflater.inflate(R.layout.item_course_picker, null);
        }

        final CourseItemBean coursePickerItem = getItem(position);
        ImageView courseImage = (ImageView) ViewHolderUtil.findViewCached(convertView, R.id.iv_icon);
        ImageView deleteImage = (ImageView) ViewHolderUtil.findViewCached(convertView, R.id.iv_delete);
        LinearLayout addImage = (LinearLayout) ViewHolderUtil.findViewCached(convertView, R.id.mAddLayout);

        // 设置删除按钮的点击事件
        deleteImage.setOnClickListener(new CourseDeleteClickListener(this, position));

        // A null item marks the add slot. For example, a data list of one course followed by null
        // shows that course, then the add button.
        if (coursePickerItem == null) {
            // 添加按钮占位
            addImage.setOnClickListener(new AddCourseClickListener(this));
            courseImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            addImage.setVisibility(View.VISIBLE);
        } else {
            // 普通课程项显示
            convertView.setOnClickListener(null);
            // The small icon is loaded through ImageLoader's placeholder method.
            ImageLoader.loadPlaceholderImage(courseImage, coursePickerItem.getSmallIcon());

            // Visibility is set both ways in each branch because a recycled view may carry the
            // other layout.
            courseImage.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
        }

        // The same view is returned whether it was inflated here or reused.
        return convertView;
    }

    /**
     * 添加按钮回调
     */
    public void onAddClicked() {
        // 基类中不可调用
        throw null;
    }

    /**
     * 删除按钮回调
     *
     * @param position 位置
     */
    public void onDeleteClicked(int position) {
        // 基类中不可调用
        throw null;
    }
}
