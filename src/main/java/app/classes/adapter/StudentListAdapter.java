/*
 * Binds the class's students to a list in which each row shows a name, a company and a head image.
 * It uses the view-holder pattern, and each row opens the person info screen for that student when
 * tapped. Rows are recycled, so every bind resets the text, the image and the click listener.
 */
package app.classes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StudentInfoVo;

import app.ui.util.ImageLoader;

import java.util.List;

/**
 * 班级学员列表adapter
 */
public class StudentListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held as the caller's list; both binding and the click listener read it at the time they run.
     */
    public List<StudentInfoVo> students;

    public StudentListAdapter(Context context, List<StudentInfoVo> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The holder is created once per inflated row and stored as the view's tag, so recycled
        // rows skip the findViewById calls.
        StudentViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_stdinfo_item, null);
            viewHolder = new StudentViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_stu_name);
            viewHolder.companyText = (TextView) convertView.findViewById(R.id.tv_stu_company);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.student_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudentViewHolder) convertView.getTag();
        }

        StudentInfoVo student = students.get(position);
        viewHolder.nameText.setText(student.getName());
        viewHolder.companyText.setText(student.getCompany());
        String url = student.getImageurl();
        // The image URL and the student's sex both go to ImageLoader.loadHeadImage.
        ImageLoader.loadHeadImage(viewHolder.iconView, url, student.getSex());
        // A new listener is attached on each bind, so a recycled row's tap points at the student
        // currently shown in it.
        convertView.setOnClickListener(new StudentClickListener(position));
        return convertView;
    }

    public class StudentViewHolder {
        public TextView nameText;
        public TextView companyText;
        public ImageView iconView;
    }

    /**
     * Stores only the position and reads the student from the list when tapped, so it uses
     * whatever entry sits at that index at click time.
     */
    class StudentClickListener implements View.OnClickListener {

        public int position;

        public StudentClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, PersonInfoActivity.class);
            // The numeric user id is turned into a String by concatenating it with "", and the
            // name is passed alongside it.
            intent.putExtra("userId", students.get(position).getUserid() + "");

            intent.putExtra("name", students.get(position).getName());
            context.startActivity(intent);
        }
    }
}
