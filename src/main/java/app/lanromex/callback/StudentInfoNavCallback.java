/*
 * Handles the student page header. The left button closes the page and the right button opens the
 * material search for this student.
 */
package app.lanromex.callback;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.StudentInfoActivity;

import app.ui.widget.HeaderBar;

/**
 * === 学员详情头部回调 ===
 * 处理返回与搜索入口，打开学员资料搜索。
 * 触发原因：用户点击头部返回或搜索按钮。
 */
public class StudentInfoNavCallback extends HeaderBar.HeaderClickListener {
    public final StudentInfoActivity activity;

    public StudentInfoNavCallback(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(StudentInfoActivity.contextOf(activity), SearchDataActivity.class);
        // The search page receives fromWhere 2 and the id of StudentInfoActivity's current user,
        // so that user must be set before the right button is tapped.
        intent.putExtra("fromWhere", 2);
        intent.putExtra("userId", StudentInfoActivity.getUser(activity).getUserId());
        activity.startActivity(intent);
    }
}
