/*
 * Header bar listener for the public class screen. Left closes the screen, and a title tap hides
 * the keyboard using the list view. Right opens AllCourseActivity with the competency class
 * currently checked in the picker, passed as a Serializable extra under the key
 * "CompetencyClassVo".
 */
package app.study.listener;

import android.content.Intent;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.PublicClassActivity;

import java.io.Serializable;

/**
 * Back/title click handler for {@link PublicClassActivity}.
 */
public class PublicClassBackHandler extends HeaderBar.HeaderClickListener
{
    public final PublicClassActivity activity;

    public PublicClassBackHandler(PublicClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        this.activity.finish();
    }

    @Override
    public void onRightClick()
    {
        super.onRightClick();

        // Ignored until the class list has loaded with at least one class.
        if (PublicClassActivity.getCompetencyClasses(this.activity) == null
            || PublicClassActivity.getCompetencyClasses(this.activity).isEmpty())
        {
            // A null or empty list returns here, before any index into it.
            return;
        }

        // The picker's current check index selects the class. It lines up with the list because
        // PublicClassDataCallback adds picker items in list order.
        final Intent intent = new Intent(PublicClassActivity.getContext(this.activity), AllCourseActivity.class);
        // The cast makes putExtra use its Serializable overload; the receiving screen must read
        // the same key.
        intent.putExtra("CompetencyClassVo", (Serializable) PublicClassActivity.getCompetencyClasses(this.activity).get(
            PublicClassActivity.getPicker(this.activity).getCurrentCheckIndex()));

        this.activity.startActivity(intent);
    }

    @Override
    public void onTitleClick()
    {
        super.onTitleClick();
        CommonUtils.hideKeyboard(PublicClassActivity.getListView(this.activity));
    }
}
