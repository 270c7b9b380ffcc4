/*
 * Routes the topic post screen's bottom menu choice: item 0 picks from all courses, item 1 from
 * the study collection, and any other index does nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import app.dialog.BottomMenuDialog;

/**
 * 菜单选项回调
 * 
 */
public class PostTopicPickerCallback implements BottomMenuDialog.ItemClickCallback {

    public final PostTopicActivity activity;

    public PostTopicPickerCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
        case 0:
            PostTopicActivity.pickAllCoursesFrom(activity);
            break;
        case 1:
            PostTopicActivity.pickStudyCollectionFrom(activity);
            break;
        }
    }

}
