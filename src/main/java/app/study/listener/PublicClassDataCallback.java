/*
 * Handles the competency class response for the public class screen. It stores the parsed list,
 * attaches a selection listener to the picker, and adds one picker item per class name in list
 * order. It then selects the first item, or, when there are no classes, sets a header title from a
 * string resource. On error the message goes to the toolbar title.
 */
package app.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.PublicClassActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

/**
 * Listener that consumes competency class payloads for {@link PublicClassActivity}.
 */
public class PublicClassDataCallback extends HttpCallback
{
    public final PublicClassActivity activity;

    public PublicClassDataCallback(PublicClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message)
    {
        this.activity.dismissProgressDialog();

        PublicClassActivity.setCompetencyClasses(this.activity, GsonUtils.<CompetencyClassVo>fromJsonArray(result, CompetencyClassVo[].class));
        // The listener is attached before items are added and selected, so it is already in place
        // when selectItem runs below.
        PublicClassActivity.getPicker(this.activity).setOnItemClickListener(new PublicClassItemSelectListener(this));

        final int count = PublicClassActivity.getCompetencyClasses(this.activity).size();

        for (int i = 0; i < count; i++)
        {
            // Items are added one at a time in list order, so picker index i always names class i.
            PublicClassActivity.getPicker(this.activity).addItems(new String[] {
                PublicClassActivity.getCompetencyClasses(this.activity).get(i).getName()
            });
        }

        // Example: three classes add three items and select index 0; zero classes leave the picker
        // empty and show the fallback title.
        if (count > 0)
        {
            PublicClassActivity.getPicker(this.activity).selectItem(0, true);
        }
        else
        {
            PublicClassActivity.applyHeaderTitle(this.activity, this.activity.getString(R.string.public_class_activity_002));
        }
    }

    @Override
    public void onError(int code, String message)
    {
        this.activity.dismissProgressDialog();
        PublicClassActivity.applyToolbarTitle(this.activity, message);
    }
}
