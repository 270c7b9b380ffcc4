/*
 * A Runnable that calls showFooter on the detail activity's comment list, looking the list up when
 * it runs rather than when it is built.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

/**
 * 评论列表任务
 */
public class TeacherDetailRefreshTask implements Runnable {

    public final TeacherDetailInfoActivity activity;

    public TeacherDetailRefreshTask(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TeacherDetailInfoActivity.getCommentList(activity).showFooter();
    }
}
