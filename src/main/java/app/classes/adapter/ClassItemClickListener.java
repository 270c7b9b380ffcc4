/*
 * Handles a tap on a class row. It first drops that class's red points from the adapter's shared
 * list, refreshes the list and clears the class red-point mask. It then opens a screen chosen by
 * class type and join state, relying on ClassListAdapter for the red-point list, the lookup and
 * the Context used to start activities.
 */
package app.classes.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;

import java.util.List;

public class ClassItemClickListener implements View.OnClickListener {

    public final ClassListAdapter adapter;
    public final ClassDefineAllVo classVo;

    public ClassItemClickListener(ClassListAdapter parent, ClassDefineAllVo classVo) {
        this.adapter = parent;
        this.classVo = classVo;
    }

    @Override
    public void onClick(View v) {
    	// The lookup returns a new list, so removing its elements from adapter.redPoints below
    	// does not alter the list being iterated.
    	List<RedPointVo> _redPoints = adapter.findRedPointsFor(classVo.getClassId());
        if (!CommonUtils.isCollectionEmpty(_redPoints)) {
            adapter.redPoints.removeAll(_redPoints);
            adapter.notifyDataSetChanged();
            // 16384: 班级红点
            RedPointManager.clearMaskForObject(16384L, classVo.getClassId());
        }
        // 1:普通班级 2:项目班级
        if (classVo.getClassType() == 1) {
            // Join state 2 opens the class detail and any other value opens the introduction; the
            // class id goes in as a string under the "classid" extra.
            if (classVo.getJoinState() != 2) {
                Intent intent = new Intent(adapter.getContext(),
                        ClassIntroductionActivity.class);
                intent.putExtra("classid", classVo.getClassId() + "");
                adapter.getContext().startActivity(intent);
            }
            else {
                Intent intent = new Intent(adapter.getContext(),
                        ClassDetailActivity.class);
                intent.putExtra("classid", classVo.getClassId() + "");
                adapter.getContext().startActivity(intent);
            }
        }
        else if (classVo.getClassType() == 2) {
        	if (classVo.getJoinState() != 2) {
        		ProjectClassInfoActivity.start(adapter.getContext(),classVo.getClassId());
        	}
        	else {
                ProjectClassActivity.start(adapter.getContext(),classVo.getClassId(),classVo.getClassName());
        	}
        }
    }
}
