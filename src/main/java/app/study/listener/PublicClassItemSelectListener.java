/*
 * Picker listener created by PublicClassDataCallback; it reaches the activity through that
 * callback. Selecting any item shows loading, resets the page index to 1 and requests courses
 * again.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.PublicClassActivity;

/**
 * Picker selection handler that reloads the course page when a subcategory is chosen.
 */
public class PublicClassItemSelectListener implements app.ui.widget.HorizontalPicker.OnItemClickListener
{
    public final PublicClassDataCallback owner;

    public PublicClassItemSelectListener(PublicClassDataCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index)
    {
        this.owner.activity.showLoading();
        // With page 1 the next PublicClassPageCallback response clears the old items instead of
        // appending to them.
        PublicClassActivity.setPageIndex(this.owner.activity, 1);
        PublicClassActivity.invokeRequestCourses(this.owner.activity);
    }
}
