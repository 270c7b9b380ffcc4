/*
 * Handles a tap on one class task row by opening the screen for the row's resource type, reading
 * context, classId and canFinishItem from the adapter that made it. Type 1 opens the course page,
 * type 2 goes through ResourceLauncher, type 3 opens the course package page, and type 10 opens a
 * workstation app. Types 4 to 7 all open TaskAndClassDetailActivity and differ only in examType
 * and the raffle extras. Types 4, 5, 6, 7 and 10 open only when canFinishItem is true or the
 * finish state is 2; otherwise a toast is shown. Any other type shows a different toast.
 */
package app.classlist;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResVo;

import app.util.MessageUtils;
import course.resource.ResourceLauncher;
import app.workstation.history.WorkstationAppLauncher;

/**
 * 班级任务条目点击
 */
public class ClassResClickListener implements View.OnClickListener {

    /**
     * Its public fields are read at click time, not copied at bind time, so changing classId or
     * canFinishItem later affects the next tap.
     */
    public final ClassTaskAdapter adapter;
    /**
     * The row's data as bound in ClassTaskAdapter.convert, which builds a new listener on every
     * bind.
     */
    public final ClassResVo classRes;

    public ClassResClickListener(ClassTaskAdapter adapter, ClassResVo classRes) {
        this.adapter = adapter;
        this.classRes = classRes;
    }

    @Override
    public void onClick(View view) {
        // Uses the same numbers that ClassTaskAdapter.bindTypeText uses to choose the type label,
        // so a new type needs a case in both switches.
        switch (classRes.getResType()) {
            case 1: //课程
                Intent courseIntent = new Intent(adapter.context, CourseInfoActivity.class);
                courseIntent.putExtra("courseId", classRes.getResId());
                // Besides the course id, the course page receives a "smartClass" flag, the class
                // id, the event-resource id and canFinishItem.
                courseIntent.putExtra("flag", "smartClass");
                courseIntent.putExtra("classId", adapter.classId);
                courseIntent.putExtra("eventResId", classRes.getEventResId());
                courseIntent.putExtra("canFinishItem", adapter.canFinishItem);
                adapter.context.startActivity(courseIntent);
                break;

            case 2:
                ResourceLauncher.openClassResource(adapter.context, classRes.getResId(), adapter.classId, classRes.getEventResId(), adapter.canFinishItem);
                break;

            case 3: //课程包
                Intent packageIntent = new Intent(adapter.context, SyroFenInfoActivity.class);
                // Only the resource id is passed here; unlike type 1, no class id, event-resource
                // id or canFinishItem goes along.
                packageIntent.putExtra("courseId", classRes.getResId());
                adapter.context.startActivity(packageIntent);
                break;

            case 10:
                // 不可完成且未完成时只提示
                if (adapter.canFinishItem || classRes.getFinishState() == 2) {
                    WorkstationAppLauncher.open(adapter.context, classRes.getResId());
                } else {
                    MessageUtils.showToast(adapter.context.getString(R.string.class_task_list_adapter_001));
                }
                break;

            case 4:
                // Same gate as type 10. Example: with canFinishItem false, finish state 1 shows
                // the toast and finish state 2 opens the detail screen.
                if (adapter.canFinishItem || classRes.getFinishState() == 2) {
                    Intent intent = new Intent(adapter.context, TaskAndClassDetailActivity.class);
                    intent.putExtra("classId", adapter.classId);
                    intent.putExtra("eventResId", classRes.getEventResId());
                    intent.putExtra("classTaskState", classRes.getFinishState());
                    intent.putExtra("objId", classRes.getResId());
                    intent.putExtra("fromWhere", 6);
                    // Cases 4, 5, 6 and 7 put identical extras except examType (2, 3, 4, 5 in that
                    // order) and the raffle type string, so keep them in step when adding an
                    // extra.
                    intent.putExtra("examType", 2);
                    intent.putExtra("examTitle", classRes.getResName());
                    intent.putExtra("canFinishItem", adapter.canFinishItem);
                    intent.putExtra("raffleEnterObjectType", "KS");
                    // Sent as a String by concatenating an empty string, while objId above carries
                    // the numeric id.
                    intent.putExtra("raffleEnterObjectId", classRes.getResId() + "");
                    adapter.context.startActivity(intent);
                } else {
                    MessageUtils.showToast(adapter.context.getString(R.string.class_task_list_adapter_001));
                }
                break;

            case 5:
                if (adapter.canFinishItem || classRes.getFinishState() == 2) {
                    Intent intent = new Intent(adapter.context, TaskAndClassDetailActivity.class);
                    intent.putExtra("classId", adapter.classId);
                    intent.putExtra("eventResId", classRes.getEventResId());
                    intent.putExtra("classTaskState", classRes.getFinishState());
                    intent.putExtra("objId", classRes.getResId());
                    intent.putExtra("fromWhere", 6);
                    intent.putExtra("examType", 3);
                    intent.putExtra("examTitle", classRes.getResName());
                    intent.putExtra("canFinishItem", adapter.canFinishItem);
                    intent.putExtra("raffleEnterObjectType", "LX");
                    intent.putExtra("raffleEnterObjectId", classRes.getResId() + "");
                    adapter.context.startActivity(intent);
                } else {
                    MessageUtils.showToast(adapter.context.getString(R.string.class_task_list_adapter_001));
                }
                break;

            case 6:
                if (adapter.canFinishItem || classRes.getFinishState() == 2) {
                    Intent intent = new Intent(adapter.context, TaskAndClassDetailActivity.class);
                    intent.putExtra("classId", adapter.classId);
                    intent.putExtra("eventResId", classRes.getEventResId());
                    intent.putExtra("classTaskState", classRes.getFinishState());
                    intent.putExtra("objId", classRes.getResId());
                    intent.putExtra("fromWhere", 6);
                    intent.putExtra("examType", 4);
                    intent.putExtra("examTitle", classRes.getResName());
                    intent.putExtra("canFinishItem", adapter.canFinishItem);
                    intent.putExtra("raffleEnterObjectType", "DY");
                    intent.putExtra("raffleEnterObjectId", classRes.getResId() + "");
                    adapter.context.startActivity(intent);
                } else {
                    MessageUtils.showToast(adapter.context.getString(R.string.class_task_list_adapter_001));
                }
                break;

            case 7:
                if (adapter.canFinishItem || classRes.getFinishState() == 2) {
                    Intent intent = new Intent(adapter.context, TaskAndClassDetailActivity.class);
                    intent.putExtra("classId", adapter.classId);
                    intent.putExtra("eventResId", classRes.getEventResId());
                    intent.putExtra("classTaskState", classRes.getFinishState());
                    intent.putExtra("objId", classRes.getResId());
                    intent.putExtra("fromWhere", 6);
                    // Unlike cases 4 to 6, this type puts no raffle entry extras.
                    intent.putExtra("examType", 5);
                    intent.putExtra("examTitle", classRes.getResName());
                    intent.putExtra("canFinishItem", adapter.canFinishItem);
                    adapter.context.startActivity(intent);
                } else {
                    MessageUtils.showToast(adapter.context.getString(R.string.class_task_list_adapter_001));
                }
                break;

            default:
                // Reached for any type outside 1 to 7 and 10, such as 8 or 9; nothing is opened.
                MessageUtils.showToast(adapter.context.getString(R.string.class_task_list_adapter_002));
                break;
        }
    }

}
